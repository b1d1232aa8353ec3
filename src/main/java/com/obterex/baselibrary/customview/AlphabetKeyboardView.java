/*
 * Wires a KeyboardView to whichever EditText setEditText last supplied. The constructor loads the
 * R.xml.core_keyboard_alphabet layout and installs a listener whose onKey goes to handleKey and
 * whose onText goes to insert. handleKey picks the action from the key code and insert writes at
 * the field's cursor, so typing and deleting do nothing until a field is set. The switch key only
 * reaches the KeyboardViewHCallBack, which may be null.
 */
package com.obterex.baselibrary.customview;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.obterex.life.baselibrary.R;

/**
 * Drives a layout's KeyboardView as the in-app letter keyboard (for pinyin-initial search of
 * medicines): letter keys type into the current EditText at its cursor, delete removes the
 * character before it, the switch key asks the screen to change keyboards, the hide key closes it.
 */
public class AlphabetKeyboardView {
    /** Key code of the "switch keyboard" key. */
    private static final int KEYCODE_SWITCH = -2;

    /**
     * Implemented by the owning screen: changeKeyboard is called on the switch key, and the actual
     * swap is left to it.
     */
    public interface KeyboardViewHCallBack {
        void changeKeyboard();
    }

    private final KeyboardView keyboardView;
    private final KeyboardViewHCallBack callBack;
    /**
     * May be replaced at any time; later keys go to the new field.
     */
    private EditText editText;

    public AlphabetKeyboardView(Context context, KeyboardView keyboardView) {
        // With no callback the switch key does nothing.
        this(context, keyboardView, null);
    }

    public AlphabetKeyboardView(Context context, KeyboardView keyboardView, KeyboardViewHCallBack callBack) {
        this.keyboardView = keyboardView;
        this.callBack = callBack;
        keyboardView.setKeyboard(new Keyboard(context, R.xml.core_keyboard_alphabet));
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                handleKey(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
                insert(text);
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /** The field the keys type into. */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void handleKey(int code) {
        // Removes only the one character before the selection start, so a selected range is kept;
        // a start of 0 (cursor at the front) or -1 (no selection) deletes nothing.
        if (code == Keyboard.KEYCODE_DELETE) {
            if (editText == null) {
                return;
            }
            Editable text = editText.getText();
            int start = editText.getSelectionStart();
            if (text != null && start > 0) {
                text.delete(start - 1, start);
            }
        } else if (code == Keyboard.KEYCODE_CANCEL) {
            // Only hides the view; nothing here makes it visible again.
            keyboardView.setVisibility(View.GONE);
        } else if (code == KEYCODE_SWITCH) {
            if (callBack != null) {
                callBack.changeKeyboard();
            }
        } else if (code > 0) {
            insert(String.valueOf((char) code));
        }
    }

    private void insert(CharSequence chars) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor, so the text then goes in at the
        // front.
        int start = Math.max(editText.getSelectionStart(), 0);
        text.insert(start, chars);
    }
}
