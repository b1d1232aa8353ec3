/*
 * Loads a URL into an ImageView through Glide in one of three layouts: cropped or fitted according
 * to type, centred inside, or cut to a circle. Each public method first asks canLoad about the
 * Context and returns silently when it says no, which leaves the ImageView showing its old
 * content. Otherwise the method builds one request from Glide.with(context) and ends it with
 * into(imageView), which starts the load.
 */
package com.obterex.baselibrary.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from a URL into an ImageView with Glide.
 * type 1: a thumbnail cropped to fill the view (chat pictures, picture grids);
 * other types: the whole picture fitted into the view.
 */
public class GlideUtil {

    /**
     * Glide.with throws for a destroyed Activity, so such an Activity is refused here, and so is
     * one that is finishing. Any other non-null Context, such as the application context, passes.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void glideLoad(Context context, String url, ImageView imageView, int type) {
        if (!canLoad(context)) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Any type other than 1, including 0 and negative values, takes the fitCenter branch.
        if (type == 1) {
            request = request.centerCrop();
        } else {
            request = request.fitCenter();
        }
        request.into(imageView);
    }

    /** The whole picture, centred inside the view without enlarging it. */
    public static void glideLoadCenterInside(Context context, String url, ImageView imageView, int type) {
        if (!canLoad(context)) {
            return;
        }
        // Here type only chooses the disk cache: 1 keeps both the source and the transformed copy
        // (ALL), and any other value leaves the choice to Glide (AUTOMATIC).
        RequestOptions options = new RequestOptions().centerInside()
                .diskCacheStrategy(type == 1 ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** A profile picture: cropped to a circle. */
    public static void glideLoadHead(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
