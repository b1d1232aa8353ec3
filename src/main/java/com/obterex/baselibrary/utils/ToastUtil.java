package com.obterex.baselibrary.utils;

import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obterex.baselibrary.base.BaseApplication;
import com.obterex.life.baselibrary.R;

public class ToastUtil {
    /**
     * Shared only by showToastBot so repeated bottom toasts reuse one instance; showToast
     * overwrites it with a centered custom-view toast, which showToastBot then keeps reusing with
     * its text replaced.
     */
    private static Toast toast;

    /**
     * Shows message centered in the custom layout_toast view for the short duration.
     */
    public static void showToast(String message) {
        try {
            toast = new Toast(BaseApplication.getInstance());
            View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_toast, null);

            TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);

            tvToastMessage.setText(message);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // Called off the main thread: run the toast on a temporary looper
            Looper.prepare();
            Toast toast = new Toast(BaseApplication.getInstance());
            View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_toast, null);

            TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);

            tvToastMessage.setText(message);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            Looper.loop();
        }
    }

    /**
     * Bottom toast raised 30 px; reuses the shared instance so a new message replaces the text
     * instead of queueing another toast.
     */
    public static void showToastBot(String text) {
        try {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 30);
            } else {
                toast.setText(text);
            }
            toast.show();
        } catch (Exception e) {
            // A thread that already has a looper fails again here, since Looper.prepare throws
            // when called twice.
            Looper.prepare();
            Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 30);
            toast.setText(text);
            toast.show();
            // Blocks this thread in the message loop, so the caller does not return after the
            // toast.
            Looper.loop();
        }
    }


}
