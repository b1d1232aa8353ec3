/*
 * A title-less, transparent dialog that neither the back key nor an outside touch can close; only
 * dismiss closes it. showSafely and dismissSafely guard against a closing activity and repeat
 * calls.
 */
package com.obterex.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.obterex.life.baselibrary.R;

/**
 * The loading indicator shown while a request runs: a small non-cancelable dialog with a spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.core_loading_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // The transparent window background leaves only the layout's own shape visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The text under the spinner; null or empty: the usual "loading". */
    public void setMessage(String message) {
        TextView text = findViewById(R.id.core_loading_text);
        // A null or empty message falls back to the core_loading string.
        text.setText(message == null || message.isEmpty() ? getContext().getString(R.string.core_loading) : message);
    }

    /** Shows the dialog unless its activity is already closing. */
    public void showSafely() {
        Context owner = getContext();
        // Dialog wraps the context it is given in a ContextThemeWrapper, so it is unwrapped here
        // to reach the Activity.
        if (owner instanceof android.view.ContextThemeWrapper) {
            owner = ((android.view.ContextThemeWrapper) owner).getBaseContext();
        }
        if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
            return;
        }
        // The isShowing check keeps repeat calls from showing the dialog again.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissSafely() {
        if (isShowing()) {
            try {
                // Dismissing after the activity's window is gone throws IllegalArgumentException,
                // which is ignored here.
                dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already removed with its activity
            }
        }
    }
}
