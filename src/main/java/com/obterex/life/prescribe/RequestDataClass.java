/*
 * Fetches diagnosis suggestions and hands them to a caller's RequestCallback. It also manages two
 * comma-separated EditText fields. Typed spaces are dropped and full-width commas become ASCII
 * commas. Done appends a trailing comma, and delete at the end removes the whole last item. Every
 * text change in either field is forwarded to onTextChangedCallback, which must be set before any
 * change happens.
 */
package com.obterex.life.prescribe;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;

import java.util.List;

public class RequestDataClass implements TextWatcher {
    private Context context;
    private onTextChangedCallback onTextChangedCallback;

    public RequestDataClass(Context context) {
        this.context = context;
    }

    public void getDiagnoseData(String word, String type, String describe, int diagnoseType, final RequestCallback requestCallback) {
        // diagnoseType 1 sends "3" in place of describe; any other value sends describe unchanged.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDiagnoseData(word, type, diagnoseType == 1 ? "3" : describe, 1, 0, 0), new RequestCallBack<List<DiagnoseBean>>() {

            @Override
            protected void onSuccess(List<DiagnoseBean> o) {
                requestCallback.success(o);
            }

            @Override
            protected void onFailed(String message) {
                requestCallback.filed(message);
            }
        });
    }

    /**
     * Both fields share one filter and this one TextWatcher, so the text callback does not tell
     * which field changed.
     */
    public void setEditListener(final EditText et_bianbing, final EditText et_bianzheng) {
        // setFilters replaces any filters the field already had.
        et_bianbing.setFilters(new InputFilter[]{filter});
        et_bianzheng.setFilters(new InputFilter[]{filter});
        et_bianbing.addTextChangedListener(this);
        et_bianzheng.addTextChangedListener(this);

        et_bianbing.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Done appends a comma unless one is already last, e.g. "a,b" becomes "a,b,". The
                // cursor moves to the end, and false lets the default Done action still run.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    String s = et_bianbing.getText().toString();
                    if (!s.isEmpty()) {
                        if (!s.subSequence(s.length() - 1, s.length()).toString().equals(",")) {
                            s += ",";
                            et_bianbing.setText(s);
                        }
                    }
                    et_bianbing.setSelection(et_bianbing.length());
                }
                return false;
            }
        });
        et_bianzheng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Same Done handling as the first field.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    String s = et_bianzheng.getText().toString();
                    if (!s.isEmpty()) {
                        if (!s.subSequence(s.length() - 1, s.length()).toString().equals(",")) {
                            s += ",";
                            et_bianzheng.setText(s);
                        }
                    }
                    et_bianzheng.setSelection(et_bianzheng.length());
                }
                return false;
            }
        });


        et_bianbing.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按了删除键
                if (et_bianbing.getSelectionEnd() == et_bianbing.length() && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //光标在末尾
                    String s = et_bianbing.getText().toString().trim();
                    if (!s.isEmpty()) {
                        if (s.substring(s.length() - 1, s.length()).equals(",")) {
                            String sNew = "";
                            String[] strings = s.split(",");
                            for (int i = 0; i < strings.length - 1; i++) {
                                if (sNew.isEmpty()) {
                                    sNew = strings[i] + ",";
                                } else {
                                    sNew = sNew + strings[i] + ",";
                                }
                            }
                            et_bianbing.setText(sNew);
                            et_bianbing.setSelection(et_bianbing.length());
                            return true;
                        }
                    }
                }
                // Otherwise the key falls through to the normal one-character delete.
                return false;
            }
        });

        et_bianzheng.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按了删除键
                if (et_bianzheng.getSelectionEnd() == et_bianzheng.length() && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //光标在末尾
                    String s = et_bianzheng.getText().toString().trim();
                    if (!s.isEmpty()) {
                        if (s.substring(s.length() - 1, s.length()).equals(",")) {
                            String sNew = "";
                            String[] strings = s.split(",");
                            for (int i = 0; i < strings.length - 1; i++) {
                                if (sNew.isEmpty()) {
                                    sNew = strings[i] + ",";
                                } else {
                                    sNew = sNew + strings[i] + ",";
                                }
                            }
                            et_bianzheng.setText(sNew);
                            et_bianzheng.setSelection(et_bianzheng.length());
                            return true;
                        }
                    }
                }
                return false;
            }
        });


    }

    public interface RequestCallback {
        void success(Object data);

        /**
         * Receives the failure message from the request.
         */
        void filed(Object data);
    }

    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only matches when the inserted text is exactly that one character. Typing "a b" key
            // by key yields "ab"; null keeps the input as is.
            if (source.equals(" ")) return "";
            else if (source.equals("，")) return ",";
            return null;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also fires for the setText calls made by the Done and delete handlers.
        onTextChangedCallback.onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface onTextChangedCallback {
        void onTextChanged(String text);
    }

    public void setOnTextChangedCallback(RequestDataClass.onTextChangedCallback onTextChangedCallback) {
        this.onTextChangedCallback = onTextChangedCallback;
    }
}
