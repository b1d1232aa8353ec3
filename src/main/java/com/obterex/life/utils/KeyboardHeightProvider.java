/*
 * Measures the soft keyboard height using an invisible PopupWindow. The window has zero width and
 * full height and uses adjust-resize. On each global layout, its visible display frame is compared
 * with the activity's root view height. A gap smaller than 100dp is taken to be the navigation
 * bar, remembered, and reported as 0. Larger gaps have that bar height subtracted. The observer
 * hears only about changes.
 */
package com.obterex.life.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow {
    private View parentView; // 父布局
    /**
     * Starting at -1 means the first reading, even 0, counts as a change and is delivered.
     */
    private int lastKeyboardHeight = -1;
    private KeyboardHeightObserver observer;
    /**
     * Holds the last small gap seen. It stays unchanged when the gap is 0, so it is still
     * subtracted after the keyboard closes and reopens.
     */
    private int navBarHeight = 0;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        parentView = activity.findViewById(android.R.id.content);
        FrameLayout frameLayout = new FrameLayout(activity);
        setContentView(frameLayout); // 创建一个布局放置在PopupWindow中
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // Popupwindow设计为窗口可伸缩，并且一直显示软件盘
        setInputMethodMode(INPUT_METHOD_NEEDED); // 设置软件盘的显示模式
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT); // 宽度为0，高度为全屏
        // Posted so the popup is shown only once the content view is attached and laid out;
        // isShowing guards against a second show.
        parentView.post(() -> {
            if (!isShowing()) {
                setBackgroundDrawable(null);
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        });
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            frameLayout.getWindowVisibleDisplayFrame(r);
            // 计算根布局高度与可见区域底部的差值
            int keyboardHeight = parentView.getRootView().getHeight() - r.bottom;
            // Example: at density 3, 100dp is 300px. A gap of 126 sets navBarHeight to 126 and
            // reports 0. A later gap of 900 reports 774.
            if (keyboardHeight>0&&keyboardHeight<dpToPx(100)){
                navBarHeight = keyboardHeight;
                keyboardHeight=0;
            }else if (keyboardHeight>0){
                keyboardHeight-=navBarHeight;
            }
            if (lastKeyboardHeight != keyboardHeight) {
                lastKeyboardHeight = keyboardHeight;
                if (observer != null) {
                    observer.onKeyboardHeightChanged(keyboardHeight);
                }
            }
        });
    }

    // dp转px
    private int dpToPx(int dp) {
        // Uses the system display metrics, not the activity's resources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    // 设置高度变化的监听
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        // Changes that happen before an observer is set are not replayed, since lastKeyboardHeight
        // is already updated.
        this.observer = observer;
    }

    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int height);
    }
}
