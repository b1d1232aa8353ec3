/*
 * Slides a view down into place or up out of sight, through one shared instance from with(). Each
 * method checks the view's current visibility first, so a second call in a row does nothing.
 */
package com.obterex.baselibrary.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a panel in from the top or back up out of sight.
 */
public class AnimationUtil {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final AnimationUtil INSTANCE = new AnimationUtil();

    public static AnimationUtil with() {
        return INSTANCE;
    }

    /** Shows the view, sliding down from above its place. */
    public void topMoveToViewLocation(View view, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Y runs from -1 of the view's own height to 0: a 200 px panel starts 200 px above its
        // place and ends in it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        // Stops any animation still running on the view, so a show that quickly follows a hide
        // starts clean.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /** Slides the view up out of its place and hides it. */
    public void moveToViewTop(View view, long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Y runs from 0 to -1 of the view's own height: the view rises by its full height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(duration);
        view.clearAnimation();
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
