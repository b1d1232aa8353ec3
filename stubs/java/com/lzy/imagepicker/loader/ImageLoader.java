// Stand-in for the image picker library's ImageLoader interface (library not served by Maven Central here).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads one picked image (a file path or a content uri string) into a thumbnail of the picker's
 * grid. The app gives its own loader through ImagePicker.setImageLoader.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
