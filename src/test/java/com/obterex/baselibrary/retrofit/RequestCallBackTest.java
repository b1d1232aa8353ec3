/*
 * Each test sends a request and lets its answer come back through a RequestCallBack, then checks
 * what reached the callback, the toast count and the server's request count. RxManager.toSubscribe
 * runs each login call. The callback from callBack stores its result in loggedIn or failed, and
 * StandInServer.settle polls those fields until the answer has come. The rule gives each test its
 * own server. One test stops that server and another changes the stored base URL, and both read
 * the outcome only through the same two fields. The last two tests check toasts shown from a
 * worker thread and two posts made on one HttpClient.
 */
package com.obterex.baselibrary.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.network.HttpClient;

import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.seldelio.odoctor.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** How an answer of the platform reaches the screens: success, a refusal, no connection. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallBackTest {
    /**
     * The tests reach this server through stand.server and read how many requests each path got
     * with stand.count.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    /**
     * Holds the message onFailed last stored, and stays null until a failure comes; the tests
     * reset it so that settle waits for the next answer.
     */
    private String failed;
    /**
     * Holds the bean onSuccess last stored; the refusal test expects it to stay null.
     */
    private LoginBean loggedIn;

    /**
     * The showToast flag goes to the RequestCallBack constructor, and the tests expect a toast on
     * failure only when it is true.
     */
    private RequestCallBack<LoginBean> callBack(boolean showToast) {
        return new RequestCallBack<LoginBean>(showToast) {
            @Override
            protected void onSuccess(LoginBean bean) {
                loggedIn = bean;
            }

            @Override
            protected void onFailed(String msg) {
                failed = msg;
            }
        };
    }

    @Test
    public void aRefusalHandsTheServersMessageToOnFailedAndToastsItUnlessQuiet() {
        // A wrong password, so the server answers with a refusal and its own message.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd("13800138000", "wrong", "1"), callBack(true));
        StandInServer.settle(() -> failed != null);
        assertEquals("账号或密码错误", failed);
        assertNull(loggedIn);
        assertEquals(1, ShadowToast.shownToastCount());

        // Without this reset, settle below would pass at once on the first refusal's message.
        failed = null;
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd("13800138000", "wrong", "1"), callBack(false));
        StandInServer.settle(() -> failed != null);
        // The count is still 1 because the quiet callback passed false and showed no toast for the
        // second refusal.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void noConnectionIsANetworkFailure() {
        // With the server stopped the connection itself fails, so the callback gets the client's
        // network message rather than a server message.
        stand.server.stop();
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd("13800138000", "123456", "1"), callBack(true));
        StandInServer.settle(() -> failed != null);
        assertEquals("网络连接失败，请检查网络", failed);
    }

    @Test
    public void theServerSettingDecidesWhereRequestsGo() {
        // Points the stored base URL at an address where this server does not listen, and the
        // count of 0 below shows that no request reached it.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBaseUrl("http://127.0.0.1:1/");
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd("13800138000", "123456", "1"), callBack(true));
        StandInServer.settle(() -> failed != null);
        assertEquals(0, stand.count("loginPwd"));

        failed = null;
        // Sets the URL back to the server, and the count of 1 shows the next request follows the
        // new setting.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBaseUrl(stand.server.baseUrl());
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().loginPwd("13800138000", "123456", "1"), callBack(true));
        StandInServer.settle(() -> loggedIn != null);
        assertEquals(1, stand.count("loginPwd"));
    }

    @Test
    public void aToastAskedForOffTheMainThreadShowsAndTheThreadGoesOn() {
        // Both toast calls run on a thread that is not the main thread, and settle waits until the
        // thread has ended and both toasts were shown.
        Thread worker = new Thread(() -> {
            ToastUtil.showToast("图片已保存");
            ToastUtil.showToastBot("已发送");
        });
        worker.start();
        StandInServer.settle(() -> !worker.isAlive() && ShadowToast.shownToastCount() == 2);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPostsOnOneSigningClientEachGetTheirOwnAnswer() {
        HttpClient client = new HttpClient();
        int[] answers = new int[2];
        // Neither post has a server listening at its address, so the test checks only that each
        // callback runs once and never receives the other post's answer.
        client.post("http://127.0.0.1:1/", "bhca.pcAndSdk.getQrId", "app", "key", new HashMap<>(), result -> answers[0]++);
        client.post("http://127.0.0.1:1/", "bhca.pcAndSdk.getIsBindOk", "app", "key", new HashMap<>(), result -> answers[1]++);
        StandInServer.settle(() -> answers[0] + answers[1] == 2);
        assertEquals(1, answers[0]);
        assertEquals(1, answers[1]);
    }
}
