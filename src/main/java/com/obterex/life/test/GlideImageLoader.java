/*
 * Lets the image picker show images through Glide, decoding each one at the requested size and
 * center-cropping it to fill the view.
 */
package com.obterex.life.test;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImagePicker 的图片加载器：用 Glide 显示选中的图片（文件路径或 content uri）
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Binding the request to the activity ties it to that activity's lifecycle.
        Glide.with(activity)
                .load(path)
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
