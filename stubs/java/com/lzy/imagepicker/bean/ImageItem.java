// Stand-in for the image picker library's ImageItem bean (library not served by Maven Central here).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image: path is the file path (may be empty for a media item that has none), uri the
 * content uri string of a media item.
 */
public class ImageItem implements Serializable {
    public String path;
    public String uri;
}
