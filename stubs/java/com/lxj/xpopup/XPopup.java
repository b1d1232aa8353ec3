// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context context;
        private boolean shadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether the screen behind the popup is dimmed. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.shadowBg = hasShadowBg;
            return this;
        }

        /** Keyboard placement; the list popups built here take no text input, so it changes nothing. */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        /** Keyboard placement; the list popups built here take no text input, so it changes nothing. */
        public Builder isCoverSoftInput(boolean coverSoftInput) {
            return this;
        }

        /**
         * A list dialog at the bottom of the screen; choosing an entry closes it and calls
         * listener.onSelect(index, text). Call show() on the result.
         */
        public AlertDialog asBottomList(CharSequence title, final String[] data, final OnSelectListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setItems(data, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(which, data[which]);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                if (!shadowBg) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            return dialog;
        }
    }
}
