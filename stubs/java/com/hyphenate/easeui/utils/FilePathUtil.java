// Stand-in for the Hyphenate EaseUI kit's FilePathUtil (SDK not served by Maven Central here).
package com.hyphenate.easeui.utils;

import android.content.Context;

import java.io.File;

/** The folders of the IM kit's files, under the app's external files folder (else its files folder). */
public final class FilePathUtil {
    private static File voiceDir;

    private FilePathUtil() {
    }

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        voiceDir = new File(base, "voice");
        voiceDir.mkdirs();
    }

    /** Where voice messages are recorded; null before init. */
    public static File getVoiceDir() {
        return voiceDir;
    }
}
