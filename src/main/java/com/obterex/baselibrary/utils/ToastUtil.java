package com.obterex.baselibrary.utils;

import android.os.Handler;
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
     * Shared only by showToastBot so repeated bottom toasts reuse one instance with its text
     * replaced; showToast builds a toast of its own.
     */
    private static Toast toast;

    /**
     * Shows message centered in the custom layout_toast view for the short duration.
     */
    public static void showToast(String message) {
        try {
            Toast toast = new Toast(BaseApplication.getInstance());
            View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_toast, null);

            TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);

            tvToastMessage.setText(message);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // Called off the main thread: show the toast from the main looper, so the caller
            // returns at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast toast = new Toast(BaseApplication.getInstance());
                View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.layout_toast, null);

                TextView tvToastMessage = (TextView) view.findViewById(R.id.tv_toast_message);

                tvToastMessage.setText(message);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            });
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
            // Called off the main thread: show the toast from the main looper, so the caller
            // returns at once.
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 30);
                toast.setText(text);
                toast.show();
            });
        }
    }


}
