/*
 * setListener builds an instance whose global-layout callback on the decor view compares the
 * visible window height with the last recorded one. The observer holds the only reference to the
 * instance, so it lives as long as that view tree, and nothing here removes it.
 */
package com.obterex.baselibrary.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when the soft keyboard opens or closes, with its height, by watching how much
 * of the window stays visible.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the starting height; nothing is reported for it.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height || listener == null) {
                    return;
                }
                // A change of more than 200 px is the keyboard, not a bar.
                if (visibleHeight - height > 200) {
                    // E.g. a visible height of 2000 px falling to 1200 reports keyBoardShow(800)
                    // and makes 1200 the new baseline; rising back to 2000 then reports
                    // keyBoardHide(800).
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
