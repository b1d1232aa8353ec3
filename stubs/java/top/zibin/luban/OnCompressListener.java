// Stand-in for the Luban image compression library's OnCompressListener (library not served by Maven Central here).
package top.zibin.luban;

import java.io.File;

/** Progress of Luban.Builder.launch, called on the main thread. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
