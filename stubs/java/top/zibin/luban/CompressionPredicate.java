// Stand-in for the Luban image compression library's CompressionPredicate (library not served by Maven Central here).
package top.zibin.luban;

/** Decides whether the image at path gets compressed; a rejected image is handed back as it is. */
public interface CompressionPredicate {

    boolean apply(String path);
}
