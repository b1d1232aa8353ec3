/*
 * Turns each RxJava event of one request into UI work. RxManager subscribes it, so onSubscribe
 * runs first and may show a dialog. Then onNext branches on the answer code, or onError maps the
 * exception to a message; both end in onSuccess, onFailed or the login screen. Every terminal path
 * calls finish, which closes the dialog and stops the RefreshLayout. finish can run twice for one
 * request: once in onNext and again in onComplete.
 */
package com.obterex.baselibrary.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.base.BaseApplication;
import com.obterex.baselibrary.base.LoadingDialog;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Handles one answer of the clinic platform: code 200 hands the result to onSuccess; code 401
 * (login expired) clears the stored token and opens the login screen; any other code, or a
 * network error, toasts the message (unless turned off) and hands it to onFailed.
 * With a Context the loading dialog shows while the request runs (not when a RefreshLayout is
 * given: the refresh header shows it); a RefreshLayout has its refresh and load-more finished.
 */
public abstract class RequestCallBack<T> implements Observer<HttpResult<T>> {
    private static final String TAG = "RequestCallBack";
    private static final String LOGIN_ACTIVITY = "com.obterex.life.login_register.LoginActivity";

    private Context context;
    private RefreshLayout refreshLayout;
    private boolean showLoading;
    /**
     * Only the boolean constructors turn this off. The login-expired toast ignores it.
     */
    private boolean showToast = true;
    /**
     * Created on the first showLoading and reused for later requests of this same instance.
     */
    private LoadingDialog ownDialog;

    public RequestCallBack() {
    }

    public RequestCallBack(Context context) {
        this.context = context;
        // The only place showLoading is set, so the RefreshLayout constructors never show a
        // dialog, and a null context shows none either.
        this.showLoading = context != null;
    }

    /**
     * @param showToast false: a failure is only handed to onFailed, without the toast
     */
    public RequestCallBack(Context context, boolean showToast) {
        // Chains to the one-argument constructor so the loading rule still comes from the context.
        this(context);
        this.showToast = showToast;
    }

    public RequestCallBack(Context context, RefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    public RequestCallBack(boolean showToast) {
        this.showToast = showToast;
    }

    public RequestCallBack(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailed(String msg);

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            showLoading();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Runs before branching, so the dialog and refresh indicator are stopped even if onSuccess
        // throws or opens a new screen.
        finish();
        if (result.getCode() == HttpResult.CODE_SUCCESS) {
            onSuccess(result.getResult());
        } else if (result.getCode() == HttpResult.CODE_LOGIN_EXPIRED) {
            loginExpired(result.getMsg());
        } else {
            fail(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        finish();
        String msg;
        if (e instanceof HttpException) {
            // For example, an HTTP 500 answer yields "服务器异常(500)".
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            // Falls back to toString when there is no message, so msg is never null here.
            msg = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        fail(msg);
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void fail(String msg) {
        // A null message becomes "": the toast is skipped for an empty message, but onFailed is
        // still called with it.
        if (msg == null) {
            msg = "";
        }
        if (showToast && !msg.isEmpty()) {
            ToastUtil.showToast(msg);
        }
        onFailed(msg);
    }

    /** Login expired: forget the token and start over at the login screen. */
    private void loginExpired(String msg) {
        // Falls back to the application context when none was given. That is why
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity, and CLEAR_TASK drops the existing
        // back stack.
        Context ctx = context != null ? context : BaseApplication.getInstance();
        // An empty token makes the RetrofitFactory interceptor send an empty token header from now
        // on.
        SPUtils.getInstance(ctx).putToken("");
        ToastUtil.showToast(msg == null || msg.isEmpty() ? "登录已过期，请重新登录" : msg);
        Intent intent = new Intent();
        // Named by string, so this module needs no reference to the login class; an unmatched name
        // makes startActivity throw.
        intent.setClassName(ctx, LOGIN_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    private void showLoading() {
        // A BaseActivity uses its own loading view and a plain Activity gets ownDialog; any other
        // context shows nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).loadingShow();
        } else if (context instanceof Activity) {
            if (ownDialog == null) {
                ownDialog = new LoadingDialog(context);
            }
            ownDialog.showSafely();
        }
    }

    private void finish() {
        // Guarded by the same flag as showing, so a callback that never showed a dialog never
        // dismisses one.
        if (showLoading) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).loadingDismiss();
            } else if (ownDialog != null) {
                ownDialog.dismissSafely();
            }
        }
        if (refreshLayout != null) {
            // Both are finished whichever of refresh or load-more started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
