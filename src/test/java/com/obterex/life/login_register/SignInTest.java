/*
 * Drives the sign-in, gesture lock, registration, password reset and change, agreement page and
 * server-address screens under Robolectric, and checks what each screen sends to a stub server and
 * leaves in the app's preferences. The StandInServer rule gives each test a running stub server,
 * reached through stand.server, and exposes counts of requests by path. The tests prepare
 * preferences through sp before building a screen. They type into fields, tap views, then wait
 * with settle on a condition or drain the main looper with idle before asserting. Recorded
 * requests are read back by path through sent.
 */
package com.obterex.life.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.base.MainActivity;
import com.obterex.life.myself.AuthenticationActivity1;
import com.obterex.life.myself.DomainSwitchActivity;
import com.obterex.life.prescribe.PrescribeAgreeActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing in, the gesture lock, registration, a forgotten or changed password, the agreement page and the server address. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One number serves as the code-login phone, the password-login account and the reset phone,
     * and is also checked as the stored login account after a code sign-in.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public StandInServer stand = new StandInServer();

    /**
     * The preferences singleton of the Robolectric application; tests write the token, gesture key
     * or base URL here before building an activity so that the screen reads the prepared values
     * when it is created.
     */
    private final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());

    private static void idle() {
        // Runs the tasks queued on the main looper, so work that a click posts has taken effect
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StubServer.Request sent(StubServer server, String path) {
        // Returns the first recorded request whose path equals the given name; if there is none,
        // get() throws NoSuchElementException, so the test fails at the lookup instead of on a
        // later field comparison.
        return server.requests().stream().filter(r -> r.path().equals(path)).findFirst().get();
    }

    private LoginActivity loginWithCode(String code) {
        // Starts from an empty stored token, so the token asserted after the sign-in can only have
        // come from this login.
        sp.putToken("");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        // The code is requested before it is typed, and the success toast is awaited so the code
        // request has finished before the login tap.
        activity.findViewById(R.id.tv_code).performClick();
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) activity.findViewById(R.id.cb_select)).setChecked(true);
        // Returns right after the tap without waiting; the caller chooses whether to settle on the
        // screen finishing or only to idle, as the empty-code test does.
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void theDoctorSignsInWithPhoneAndSmsCode() {
        LoginActivity activity = loginWithCode(StubServer.SMS_CODE);
        StandInServer.settle(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StubServer.Request login = sent(stand.server, "loginCode");
        assertEquals(PHONE, login.params().get("phone"));
        assertEquals(StubServer.SMS_CODE, login.params().get("code"));
        // The code login carries type "0" alongside the phone and code.
        assertEquals("0", login.params().get("type"));
        assertEquals(StandInServer.TOKEN, sp.getToken());
        assertEquals(PHONE, sp.getLoginAccount());
        // The doctor record saved after sign-in must carry id "101", so the login response is
        // stored as well as the token.
        assertEquals("101", sp.getDoctorInfoBean().getId());
    }

    @Test
    public void theDoctorSignsInWithAccountAndPasswordThatStayOutOfTheUrl() {
        sp.putToken("");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to its password form; idle lets that switch apply before the account
        // and password fields are filled.
        activity.findViewById(R.id.tv_pwdLogin).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_account)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.tv_pwd_login).performClick();
        StandInServer.settle(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StubServer.Request login = sent(stand.server, "loginPwd");
        // An empty query means the account and password travelled only in the request parameters
        // and never in the URL.
        assertEquals("", login.query());
        assertEquals(PHONE, login.params().get("account"));
        assertEquals("123456", login.params().get("pwd"));
        assertEquals(StandInServer.TOKEN, sp.getToken());
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        LoginActivity activity = loginWithCode("");
        idle();
        // Neither the doctor query nor the code login was recorded, so the empty code stopped the
        // flow before any request went out.
        assertEquals(0, stand.count("queryYizhuOrdoctor"));
        assertEquals(0, stand.count("loginCode"));
        assertFalse(activity.isFinishing());
    }

    /** Draws a stroke through the dots (numbered row by row in the 3 x 3 grid). */
    private static void draw(View lock, int... dots) {
        // Worked example for a 300 x 600 view: cell = 100, left = 0, top = (600 - 300) / 2 = 150;
        // dot 5 has column 5 % 3 = 2 and row 5 / 3 = 1, giving the centre x = 0 + 200 + 50 = 250
        // and y = 150 + 100 + 50 = 300.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - 3 * cell) / 2f;
        float top = (lock.getHeight() - 3 * cell) / 2f;
        // Holds the centres as flattened x, y pairs in stroke order, the form passed on to stroke.
        float[] xy = new float[2 * dots.length];
        for (int i = 0; i < dots.length; i++) {
            xy[2 * i] = left + cell * (dots[i] % 3) + cell / 2f;
            xy[2 * i + 1] = top + cell * (dots[i] / 3) + cell / 2f;
        }
        StandInServer.stroke(lock, xy);
    }

    @Test
    public void theStoredGestureUnlocksTheApp() {
        // The stored key lists the same dots that are drawn next, so this stroke matches the saved
        // gesture.
        sp.putCoreLockPwdKey("[0, 1, 2, 5]");
        GestureLoginActivity activity = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        draw(activity.findViewById(R.id.gesture_view), 0, 1, 2, 5);
        StandInServer.settle(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one token-login request follows a correct gesture.
        assertEquals(1, stand.count("tokenLogin"));
    }

    @Test
    public void aWrongGestureIsRefusedAndFiveSignOut() {
        sp.putCoreLockPwdKey("[0, 1, 2, 5]");
        GestureLoginActivity activity = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        View lock = activity.findViewById(R.id.gesture_view);
        // A first wrong stroke shows the error hint but keeps the screen open.
        draw(lock, 0, 3, 6, 7);
        idle();
        TextView hint = activity.findViewById(R.id.hintTV);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("图案错误，请重新绘制", hint.getText().toString());
        assertFalse(activity.isFinishing());

        // Four more wrong strokes make five in all, which signs the doctor out.
        for (int i = 0; i < 4; i++) {
            draw(lock, 0, 3, 6, 7);
        }
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Signing out clears both the token and the stored gesture key, and no token login is
        // attempted.
        assertEquals("", sp.getToken());
        assertEquals("", sp.getCoreLockPwdKey());
        assertEquals(0, stand.count("tokenLogin"));
    }

    @Test
    public void aPickedHospitalGoesIntoTheRegistration() {
        sp.putToken("");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the region picker opens once the regions are in
        StandInServer.settle(() -> {
            register.findViewById(R.id.ll_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Confirms the picker's selection, which the hospital-list request later shows to be
        // region 110101.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        register.findViewById(R.id.ll_organiz).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(SelectHospActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The hospital picker is started for a result with request code 103.
        assertEquals(103, pick.requestCode);

        SelectHospActivity select = Robolectric.buildActivity(SelectHospActivity.class, pick.intent).setup().get();
        RecyclerView hospitals = select.findViewById(R.id.rv_hosp);
        // The stub answers with two hospitals; position 1, the second, is the one picked below.
        StandInServer.settle(() -> hospitals.getAdapter().getItemCount() == 2);
        assertEquals("110101", sent(stand.server, "getRegionHospitalList").params().get("regionid"));
        idle();
        hospitals.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(select.isFinishing());
        // Hands the picker's result code and intent back to the registration screen, as the
        // platform would on return.
        shadowOf(register).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("东城社区卫生服务中心", ((TextView) register.findViewById(R.id.tv_organiz)).getText().toString());

        ((EditText) register.findViewById(R.id.et_name)).setText("钱大夫");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13700137000");
        idle();
        register.findViewById(R.id.tv_code).performClick();
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        ((EditText) register.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((CheckBox) register.findViewById(R.id.cb_select)).setChecked(true);
        ((EditText) register.findViewById(R.id.et_pwd)).setText("12345678");
        register.findViewById(R.id.tv_register).performClick();
        idle();
        // A password of digits only is refused locally with this toast, and no register request is
        // sent.
        assertEquals("密码必须包含字母和数字", StandInServer.toast());
        assertEquals(0, stand.count("register"));

        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc12345");
        register.findViewById(R.id.tv_register).performClick();
        StandInServer.settle(register::isFinishing);
        StubServer.Request sent = sent(stand.server, "register");
        // The picked hospital reaches the server as hospId "3", and the password stays out of the
        // URL.
        assertEquals("3", sent.params().get("hospId"));
        assertEquals("13700137000", sent.params().get("phone"));
        assertEquals(StubServer.SMS_CODE, sent.params().get("code"));
        assertEquals("abc12345", sent.params().get("pwd"));
        assertEquals("", sent.query());
        assertEquals("钱大夫", sent.params().get("name"));
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRegionsAreAskedAgainByATapAfterTheirRequestFailed() {
        sp.putToken("");
        // Nothing answers on port 1 of the loopback address, so the region request fails with the
        // network toast; the base URL is then restored to the stub server.
        sp.putBaseUrl("http://127.0.0.1:1/");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        StandInServer.settle(() -> "网络连接失败，请检查网络".equals(StandInServer.toast()));
        sp.putBaseUrl(stand.server.baseUrl());
        StandInServer.settle(() -> {
            register.findViewById(R.id.ll_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The failed request never reached the stub, so the single counted region request is the
        // one a tap triggered after the failure.
        assertEquals(1, stand.count("regionList"));
    }

    @Test
    public void theTypedPasswordIsHiddenUntilTheEyeIsTapped() {
        sp.putToken("");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The same eye toggle is checked on both screens: hidden, shown after one tap, hidden
        // again after a second.
        for (Activity screen : new Activity[]{register, forget}) {
            EditText pwd = screen.findViewById(R.id.et_pwd);
            pwd.setText("abc12345");
            assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
            screen.findViewById(R.id.iv_seePwd).performClick();
            assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
            idle();
            screen.findViewById(R.id.iv_seePwd).performClick();
            assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
            idle();
        }
    }

    @Test
    public void aForgottenPasswordIsResetAndTheHomeTabOpens() {
        sp.putToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The forgotten-password link opens the password screen with type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText(PHONE);
        forget.findViewById(R.id.tv_code).performClick();
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        ((EditText) forget.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((EditText) forget.findViewById(R.id.et_pwd)).setText("newPass123");
        // The reset submits phone, code and new password and signs the doctor in, so the stored
        // token is set afterwards.
        forget.findViewById(R.id.tv_login).performClick();
        StandInServer.settle(forget::isFinishing);

        StubServer.Request sent = sent(stand.server, "forgetPwd");
        assertEquals(PHONE, sent.params().get("phone"));
        assertEquals(StubServer.SMS_CODE, sent.params().get("code"));
        assertEquals("newPass123", sent.params().get("pwd"));
        assertEquals("", sent.query());
        assertEquals(StandInServer.TOKEN, sp.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginPasswordIsChangedOutOfTheUrl() {
        // Type 1 opens the same screen to change the password; no phone is typed and no code is
        // requested before submitting.
        Intent change = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("type", 1);
        ForgetPasswordActivity password = Robolectric.buildActivity(ForgetPasswordActivity.class, change).setup().get();
        ((EditText) password.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((EditText) password.findViewById(R.id.et_pwd)).setText("newPass123");
        password.findViewById(R.id.tv_login).performClick();
        StandInServer.settle(password::isFinishing);

        StubServer.Request sent = sent(stand.server, "changePwd");
        assertEquals("", sent.query());
        assertEquals("newPass123", sent.params().get("pwd"));
        // The change succeeds with a toast, and the new password is carried only in the
        // parameters.
        assertEquals("修改成功", StandInServer.toast());
    }

    @Test
    public void theAgreementPageOfItsKeycodeIsShown() {
        // as the sign-in and registration screens' privacy link opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeAgreeActivity.class).putExtra("keycode", "ysxy");
        PrescribeAgreeActivity page = Robolectric.buildActivity(PrescribeAgreeActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.title);
        StandInServer.settle(() -> "隐私政策".equals(title.getText().toString()));
        assertEquals("ysxy", sent(stand.server, "getWebKeycodeBean").params().get("keycode"));
        // The page body is loaded into the WebView as data with a base URL, so the text check
        // reads the last data load.
        String html = shadowOf((WebView) page.findViewById(R.id.LL_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("我们仅在提供问诊、处方等服务所必需的范围内收集和使用您的个人信息"));
    }

    @Test
    public void aNewDoctorIsLedIntoCertification() {
        sp.putToken("");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_name)).setText("钱大夫");
        ((EditText) register.findViewById(R.id.et_phone)).setText("13700137000");
        register.findViewById(R.id.tv_code).performClick();
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        ((EditText) register.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc12345");
        ((CheckBox) register.findViewById(R.id.cb_select)).setChecked(true);
        register.findViewById(R.id.tv_register).performClick();
        StandInServer.settle(register::isFinishing);
        // Registration stores a token other than the one sign-in returns, together with the
        // entered real name.
        assertFalse(StandInServer.TOKEN.equals(sp.getToken()));
        assertEquals("钱大夫", sp.getDoctorInfoBean().getRealname());

        Intent next = shadowOf(register).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits until the home screen shows the doctor's name, so the doctor record has loaded
        // before the inquiry tap.
        StandInServer.settle(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().length() > 0);
        main.findViewById(R.id.ll_inquiry).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The inquiry tap opens a popup whose status reads as pending certification, and its
        // button starts the first certification screen.
        assertEquals("待认证", ((TextView) popup.findViewById(R.id.tv_status)).getText().toString());
        popup.findViewById(R.id.tv_authen).performClick();
        assertEquals(AuthenticationActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsGoToTheServerAddressSet() throws Exception {
        // A second stub server from the same data directory; the finally block stops it even when
        // an assertion fails.
        StubServer other = StubServer.start(Paths.get("stubs/server/data"));
        try {
            DomainSwitchActivity domain = Robolectric.buildActivity(DomainSwitchActivity.class).setup().get();
            EditText address = domain.findViewById(R.id.et_domain);
            assertEquals(stand.server.baseUrl(), address.getText().toString());
            // A bare address without scheme is refused: the screen stays open and the stored base
            // URL is unchanged.
            address.setText("127.0.0.1");
            domain.findViewById(R.id.tv_save).performClick();
            idle();
            assertFalse(domain.isFinishing());
            assertEquals(stand.server.baseUrl(), sp.getBaseUrl());

            // A full base URL is accepted and closes the screen.
            address.setText(other.baseUrl());
            domain.findViewById(R.id.tv_save).performClick();
            assertTrue(domain.isFinishing());

            // The region id is passed directly, without the registration screen.
            Intent area = new Intent().putExtra("id", "110101");
            SelectHospActivity select = Robolectric.buildActivity(SelectHospActivity.class, area).setup().get();
            RecyclerView hospitals = select.findViewById(R.id.rv_hosp);
            StandInServer.settle(() -> hospitals.getAdapter().getItemCount() == 2);
            // The hospital list request reached the second server once and the first server not at
            // all, so later requests follow the saved address.
            assertEquals(1, other.requests().stream().filter(r -> r.path().equals("getRegionHospitalList")).count());
            assertEquals(0, stand.count("getRegionHospitalList"));
        } finally {
            other.stop();
        }
    }
}
