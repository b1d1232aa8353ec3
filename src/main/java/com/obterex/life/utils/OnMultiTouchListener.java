/*
 * Detects a double tap on a view by comparing the event times of successive ACTION_DOWN events,
 * then reports the position the listener was built with.
 */
package com.obterex.life.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双击监听：两次按下间隔不超过 300ms 时回调 onDoubleClick(position)。
 * 不消费触摸事件，view 自己的点击照常处理。
 */
public class OnMultiTouchListener implements View.OnTouchListener {
    private static final long DOUBLE_CLICK_TIMEOUT = 300;
    private final int position;
    private final DoubleClickCallback callback;
    /**
     * Event time of the last unpaired press. A value of 0 means no press is waiting, so the next
     * press only opens a new pair.
     */
    private long lastDownTime;

    public interface DoubleClickCallback {
        void onDoubleClick(int position);
    }

    public OnMultiTouchListener(int position, DoubleClickCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long downTime = event.getEventTime();
            // Example: presses at 1000 and 1250 ms are 250 apart, so the callback fires. A third
            // press at 1400 only starts a new pair because lastDownTime was reset to 0, so three
            // quick taps fire once.
            if (lastDownTime != 0 && downTime - lastDownTime <= DOUBLE_CLICK_TIMEOUT) {
                lastDownTime = 0;
                if (callback != null) {
                    callback.onDoubleClick(position);
                }
            } else {
                lastDownTime = downTime;
            }
        }
        return false;
    }
}
