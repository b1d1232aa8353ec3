/*
 * An edit text that shows a clear icon at its end while it is enabled and has text, and empties
 * itself when that icon is tapped. init picks the icon and adds a text watcher. Every text change
 * and every enable change recomputes whether the icon is shown, and onTouchEvent checks whether a
 * tap lands on it.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击后清空文字并回调 CustomDeletedCallback。
 * The icon is the right/end drawable given in the layout, or the platform's clear icon.
 */
public class CleanableEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private CustomDeletedCallback mCustomDeletedCallback;

    public interface CustomDeletedCallback {
        void onDeleted(CleanableEditText editText);
    }

    public CleanableEditText(Context context) {
        super(context);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] absolute = getCompoundDrawables();
        // The layout's end drawable wins over its right drawable; index 2 is the end or right slot
        // in each array.
        mClearDrawable = relative[2] != null ? relative[2] : absolute[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so an icon without bounds
        // gets a square 1.2 times the text size; for example, 48 px for 40 px text.
        if (mClearDrawable != null && mClearDrawable.getBounds().isEmpty()) {
            int size = Math.round(getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    public void setCustomDeletedCallback(CustomDeletedCallback customDeletedCallback) {
        mCustomDeletedCallback = customDeletedCallback;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept; only the right slot switches between the
        // icon and null.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    private boolean isClearIconShown() {
        // Compared by identity, so the icon counts as shown only while this exact drawable is in
        // the right slot.
        return mClearDrawable != null && getCompoundDrawables()[2] == mClearDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearIconShown() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect bounds = mClearDrawable.getBounds();
            // The tap zone runs from the icon's left edge, widened by the drawable padding, to the
            // view's right edge; with a width of 600, right padding 20, an icon of 48 and padding
            // 8, any x from 524 to 600 clears the text.
            int iconLeft = getWidth() - getPaddingRight() - bounds.width();
            if (event.getX() >= iconLeft - getCompoundDrawablePadding() && event.getX() <= getWidth()) {
                // Clearing the text fires the watcher first, so the icon is already hidden when
                // the callback runs; returning true keeps the release from reaching the normal
                // edit-text handling.
                setText("");
                if (mCustomDeletedCallback != null) {
                    mCustomDeletedCallback.onDeleted(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
