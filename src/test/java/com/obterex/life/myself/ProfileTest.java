/*
 * Drives the doctor's own screens under Robolectric against the StandInServer rule, whose server
 * records every request so the tests can read it back after the UI has acted. Each test builds an
 * activity, taps its views, and waits with StandInServer.settle until a condition shows that the
 * server's answer has arrived. When one screen starts another for a result, the test builds the
 * second screen from the recorded intent and hands its result back with receiveResult, because
 * nothing routes results between activities that were built separately. The @Before step stores a
 * signed-in doctor and keeps the SPUtils instance that the assertions read cached values from. The
 * request helper returns the last request of a path, so a second call checks the newest one.
 */
package com.obterex.life.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.seldelio.odoctor.StandInServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.account.withdraw.WithdrawBankActivity;
import com.obterex.life.base.MainActivity;
import com.obterex.life.homepage.MarketingActivity;
import com.obterex.life.login_register.ForgetPasswordActivity;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.yizhu.YiZhuAddActivity;
import com.obterex.life.yizhu.YiZhuSetActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;


import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The doctor's own account: certification, department and disease pickers, profile text, wallet history. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit 4 creates a new instance of the test class for each test, so each test gets its own
     * StandInServer and its own stand.server request list.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    /**
     * This is the same SPUtils the app reads and writes, so assertions see what the screens
     * stored: the cached doctor and resume, the token, and the authentication key.
     */
    private SPUtils spUtils;

    @Before
    public void signedIn() throws Exception {
        spUtils = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Runs before each test builds any activity, so every screen starts with a signed-in
        // doctor already stored.
        StandInServer.storeDoctor();
    }

    @Test
    public void certificationIsSubmittedThroughItsThreeSteps() {
        AuthenticationActivity1 step1 = stepOne();
        // The record's type is 身份证 (14): a number short of 18 characters is refused.
        ((EditText) step1.findViewById(R.id.et_idcode)).setText("1101011990");
        // The first tap comes while the ID number has only ten characters.
        step1.findViewById(R.id.tv_next).performClick();
        // No next step is started for the short number.
        assertNull(shadowOf(step1).getNextStartedActivity());
        // Running the main looper between the two taps of tv_next lets the second tap be taken as
        // a new tap rather than being dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) step1.findViewById(R.id.et_idcode)).setText("110101199003074514");
        ((EditText) step1.findViewById(R.id.et_intro)).setText(" 擅长高血压、糖尿病的长期管理。 ");
        // The resume was typed with spaces at both ends; the request checked below holds it
        // trimmed.
        step1.findViewById(R.id.tv_next).performClick();

        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(AuthenticationActivity2.class.getName(), next.getComponent().getClassName());
        AuthenticationActivity2 step2 = Robolectric.buildActivity(AuthenticationActivity2.class, next).setup().get();
        step2.findViewById(R.id.tv_commit).performClick();
        // Step two submits and only then starts step three, so a started activity shows that the
        // submit was answered.
        StandInServer.settle(() -> shadowOf(step2).peekNextStartedActivity() != null);

        // The body is JSON. The name and the specialty ids come from the server record that
        // stepOne waited for; this test types neither of them.
        JsonObject sent = JsonParser.parseString(request("saveAuthenInfo").body()).getAsJsonObject();
        assertEquals("赵明", sent.get("realname").getAsString());
        assertEquals("110101199003074514", sent.get("idcard").getAsString());
        assertEquals("擅长高血压、糖尿病的长期管理。", sent.get("resume").getAsString());
        // Specialty ids are joined with commas, in the order of the chosen list.
        assertEquals("1001,1003,1005", sent.get("strong").getAsString());
        // Both job-card image URLs are joined with a single comma and no spaces.
        assertEquals("http://127.0.0.1/files/jobcard1.jpg,http://127.0.0.1/files/jobcard2.jpg", sent.get("jobcardimg").getAsString());
        // After a successful submit, nothing is left cached under the key authentication.
        assertNull(spUtils.getObjectBean("authentication"));

        Intent last = shadowOf(step2).getNextStartedActivity();
        assertEquals(AuthenticationActivity3.class.getName(), last.getComponent().getClassName());
        AuthenticationActivity3 step3 = Robolectric.buildActivity(AuthenticationActivity3.class, last).setup().get();
        // Opening step three finishes both earlier steps, so back from step three does not return
        // into the form.
        assertTrue(step1.isFinishing() && step2.isFinishing());
        step3.findViewById(R.id.tv_complete).performClick();
        assertTrue(step3.isFinishing());
    }

    @Test
    public void certificationWithoutANameIsRefused() {
        AuthenticationActivity1 step1 = stepOne();
        ((EditText) step1.findViewById(R.id.et_name)).setText("  ");
        step1.findViewById(R.id.tv_next).performClick();

        assertNull(shadowOf(step1).getNextStartedActivity());
        assertEquals("请设置姓名", StandInServer.toast());
    }

    @Test
    public void aDepartmentOfTheHospitalIsPickedBackIntoTheCertification() {
        AuthenticationActivity1 step1 = stepOne();
        // rl_category opens the department list for a result.
        step1.findViewById(R.id.rl_category).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(step1).getNextStartedActivityForResult();
        // Request code 112 ties the list's answer to step one; receiveResult below reuses
        // pick.intent to deliver it.
        assertEquals(112, pick.requestCode);

        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, pick.intent).setup().get();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Five departments of the doctor's hospital load into the list.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 5);
        // The list is asked for with the hospitalid parameter 1.
        assertEquals("1", request("getCategoryList").params().get("hospitalid"));
        // Sorted by letter, "#" last.
        assertEquals("儿科", text(row(list, 0), R.id.tv_title));
        assertEquals("其他", text(row(list, 4), R.id.tv_title));
        // Row 2 is the third row after sorting, and the department it picks is the one checked on
        // tv_category below.
        row(list, 2).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        // The result code and intent that the list screen set are handed back to step one by hand.
        shadowOf(step1).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("皮肤科", ((TextView) step1.findViewById(R.id.tv_category)).getText().toString());
    }

    @Test
    public void aDiseaseFoundBySearchIsAddedToTheSpecialtiesAndSaved() {
        SkilledActivity skilled = Robolectric.buildActivity(SkilledActivity.class).setup().get();
        RecyclerView chosen = skilled.findViewById(R.id.selectRecycler);
        // Three specialties are already chosen on the server before the search starts.
        StandInServer.settle(() -> chosen.getAdapter().getItemCount() == 3);
        skilled.findViewById(R.id.ll_search).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(skilled).getNextStartedActivityForResult();
        // Request code 105 ties the search screen's answer back to the specialties screen.
        assertEquals(105, pick.requestCode);

        SkilledSearchActivity search = Robolectric.buildActivity(SkilledSearchActivity.class, pick.intent).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("慢性");
        // The keyboard's search action starts the query with the typed keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Two diseases match the keyword.
        StandInServer.settle(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("慢性", request("skilledSearch").params().get("keyword"));
        assertEquals("慢性支气管炎", text(row(found, 0), R.id.textview));
        row(found, 0).performClick();

        // Whatever the search screen set as its result, code and intent, is forwarded to the
        // specialties screen.
        shadowOf(skilled).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The picked disease is appended to the chosen list: the 3 that were chosen plus the 1
        // found makes 4.
        assertEquals(4, chosen.getAdapter().getItemCount());
        skilled.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(skilled::isFinishing);
        // Ids are sent in list order, so the new id 1002 comes last after 1001,1003,1005.
        assertEquals("1001,1003,1005,1002", request("skilledSave").params().get("sickIDs"));
        // A step one built after the save counts the saved list, so its 4 items show as 4项擅长.
        assertEquals("4项擅长", ((TextView) stepOne().findViewById(R.id.tv_Skilled)).getText().toString());
    }

    @Test
    public void theResumeIsEditedSavedAndShownInTheProfile() {
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        profile.findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        // The editor is started for a result under request code 104.
        assertEquals(104, edit.requestCode);

        EditPersonalDataActivity editor = Robolectric.buildActivity(EditPersonalDataActivity.class, edit.intent).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        // The editor starts from the resume cached in SPUtils, not from an empty field.
        assertEquals(spUtils.getDoctorInfoBean().getResume(), content.getText().toString());
        content.setText(" 内科主治医师，专注慢病随访。 ");
        editor.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(editor::isFinishing);
        // The resume is sent trimmed, even though it was typed with spaces at both ends.
        assertEquals("内科主治医师，专注慢病随访。", request("doctorUpdateResume").params().get("resume"));

        // The editor's result is handed back so the profile can show the new text.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("内科主治医师，专注慢病随访。", ((TextView) profile.findViewById(R.id.tv_content)).getText().toString());
        // The cached doctor in SPUtils holds the new resume as well, not only the screen.
        assertEquals("内科主治医师，专注慢病随访。", spUtils.getDoctorInfoBean().getResume());
    }

    @Test
    public void theWithdrawalHistoryIsListed() {
        // The two amounts are put as extras of different types: money as a String and alreadyMoney
        // as a double.
        Bundle extras = new Bundle();
        extras.putString("money", "980.5");
        extras.putDouble("alreadyMoney", 1280.5);
        WithdrawBankActivity withdraw = Robolectric.buildActivity(WithdrawBankActivity.class, new Intent().putExtras(extras)).setup().get();
        withdraw.findViewById(R.id.tv_withdraw_record).performClick();
        // The record link starts WithdrawRecordActivity directly, not for a result.
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawRecordActivity.class.getName(), next.getComponent().getClassName());

        WithdrawRecordActivity record = Robolectric.buildActivity(WithdrawRecordActivity.class, next).setup().get();
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // Two entries come back on the first page.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        // The list is asked for from page 1.
        assertEquals("1", request("getWithdrawList").params().get("page"));
        assertEquals("提现至银行卡", text(row(list, 0), R.id.tv_title));
        assertEquals("2026-11-28 15:12:00", text(row(list, 1), R.id.tv_time));
        // A withdrawal is shown as a negative amount with one decimal, -500.0.
        assertEquals("-500.0", text(row(list, 1), R.id.tv_money));
    }

    @Test
    public void aWithdrawalAsksForThePasswordRefusesAWrongOneAndAsksForTheRealName() {
        // Type 2 opens the password screen in the mode this test uses to set the withdrawal
        // password; the code typed is the SMS code StubServer accepts.
        Intent setPwd = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("type", 2);
        ForgetPasswordActivity password = Robolectric.buildActivity(ForgetPasswordActivity.class, setPwd).setup().get();
        ((EditText) password.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((EditText) password.findViewById(R.id.et_pwd)).setText("135790");
        password.findViewById(R.id.tv_login).performClick();
        // The screen finishing shows the password as saved; 135790 is the password the second
        // payment below types.
        StandInServer.settle(password::isFinishing);

        Bundle extras = new Bundle();
        extras.putString("money", "980.5");
        extras.putDouble("alreadyMoney", 1280.5);
        WithdrawBankActivity withdraw = Robolectric.buildActivity(WithdrawBankActivity.class, new Intent().putExtras(extras)).setup().get();
        TextView account = withdraw.findViewById(R.id.tv_account);
        EditText amount = withdraw.findViewById(R.id.et_price);
        // the card and the withdrawal limits (单笔限额) have both answered
        StandInServer.settle(() -> account.getText().toString().contains("0123") && String.valueOf(amount.getHint()).startsWith("单笔限额"));
        // The amount of 100 is entered once both answers are in, so the limit hint has already
        // arrived.
        amount.setText("100");
        // A wrong password goes first; the server refuses it and the result popup shows the
        // refusal.
        pay(withdraw, "246810");
        assertEquals("提现密码错误", text(popup(), R.id.tv_content));
        // The saved password passes the check, and the server then refuses the withdrawal because
        // the real-name data is incomplete.
        pay(withdraw, "135790");
        assertEquals("抱歉！您的实名身份信息不全，请您核对补全后方可正常提现。", text(popup(), R.id.tv_content));
        // Confirming the refusal popup leads to the real-name screen.
        popup().findViewById(R.id.tv_affirm).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // Each pay call sends two withdraw requests, the first with an empty pwd and the second
        // with the typed one; two calls give these four entries in order.
        assertEquals("[, 246810, , 135790]", stand.server.requests().stream().filter(r -> r.path().equals("withdraw"))
                .map(r -> r.params().get("pwd")).collect(Collectors.toList()).toString());
        // No withdraw or withdrawalPwd request carries a URL query, so the password travels only
        // in the request parameters.
        assertEquals("[]", stand.server.requests().stream().filter(r -> r.path().equals("withdraw") || r.path().equals("withdrawalPwd"))
                .map(StubServer.Request::query).filter(query -> !query.isEmpty()).collect(Collectors.toList()).toString());
    }

    @Test
    public void theWithdrawalPasswordStaysDigitsWhenShownOrHidden() {
        Intent setPwd = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("type", 2);
        ForgetPasswordActivity password = Robolectric.buildActivity(ForgetPasswordActivity.class, setPwd).setup().get();
        EditText pwd = password.findViewById(R.id.et_pwd);
        password.findViewById(R.id.iv_seePwd).performClick();
        // The first tap on the eye gives a numeric field with its digits hidden.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, pwd.getInputType());
        // The looper runs between the two taps so the second tap is taken.
        shadowOf(Looper.getMainLooper()).idle();
        password.findViewById(R.id.iv_seePwd).performClick();
        // The second tap shows the digits; both states keep TYPE_CLASS_NUMBER, so the number
        // keyboard stays.
        assertEquals(InputType.TYPE_CLASS_NUMBER, pwd.getInputType());
    }

    @Test
    public void theMarketingTotalsAreShown() {
        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        TextView grand = marketing.findViewById(R.id.tv_grand_total);
        // Waits until the totals answer has filled in the grand total.
        StandInServer.settle(() -> grand.getText().length() > 0);
        // The amount is shown with a currency sign and two decimals.
        assertEquals("累计金额：¥1080.00", grand.getText().toString());
        assertEquals("今日数量：2", ((TextView) marketing.findViewById(R.id.tv_today_count)).getText().toString());
        assertEquals("2026-12-01 至 2026-12-31", ((TextView) marketing.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void theMineTabHidesTheBalanceBehindTheEyeAndLogsOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_check4 switches to the fourth tab, the one that holds the balance.
        main.findViewById(R.id.tv_check4).performClick();
        TextView money = main.findViewById(R.id.tv_money);
        // The balance starts hidden as four asterisks.
        StandInServer.settle(() -> "****".equals(money.getText().toString()));
        main.findViewById(R.id.iv_money_show).performClick();
        // One tap on the eye shows the balance exactly as the server gave it.
        StandInServer.settle(() -> "980.5".equals(money.getText().toString()));
        // The history income is shown with two decimals.
        assertEquals("2780.50", ((TextView) main.findViewById(R.id.tv_history_income)).getText().toString());
        // A second tap on the eye hides the balance again.
        main.findViewById(R.id.iv_money_show).performClick();
        StandInServer.settle(() -> "****".equals(money.getText().toString()));

        main.findViewById(R.id.iv_set).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class, next).setup().get();
        set.findViewById(R.id.tv_logout).performClick();
        // The logout confirmation is the latest PopupWindow the application has shown.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_affirm).performClick();
        StandInServer.settle(() -> shadowOf(set).peekNextStartedActivity() != null);
        // Exactly one exitLogin request is sent.
        assertEquals(1, stand.count("exitLogin"));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // The stored token is emptied.
        assertEquals("", spUtils.getToken());
    }

    @Test
    public void loggingOutClosesTheSettingsScreen() {
        // The settings screen here is built directly, not reached through the main screen.
        MySetActivity set = Robolectric.buildActivity(MySetActivity.class).setup().get();
        set.findViewById(R.id.tv_logout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_affirm).performClick();
        StandInServer.settle(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // back on the login screen must not lead to the settings of the signed-out doctor
        assertTrue(set.isFinishing());
    }

    @Test
    public void reviewsAreListedForTheTagTapped() {
        EvaluateListActivity reviews = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        RecyclerView tags = reviews.findViewById(R.id.titleRecycler);
        RecyclerView list = reviews.findViewById(R.id.listRecycler);
        // Three reviews load for the first tag.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);
        // The first load asks for type 1001.
        assertEquals("1001", request("getEvaluateList").params().get("type"));
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));

        // Tapping the text of the second tag reloads the list for that tag.
        row(tags, 1).findViewById(R.id.textview).performClick();
        // Waits for the second getEvaluateList request; the request helper then returns this
        // newest one.
        StandInServer.settle(() -> stand.count("getEvaluateList") == 2);
        assertEquals("1003", request("getEvaluateList").params().get("type"));
        // Switching tags starts again at page 1.
        assertEquals("1", request("getEvaluateList").params().get("page"));
    }

    @Test
    public void feedbackIsSentAndShownButNotWhenEmpty() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = feedback.findViewById(R.id.recyclerView);
        EditText input = feedback.findViewById(R.id.et_input);
        // Three earlier messages are already in the list.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);
        input.setText("  ");
        feedback.findViewById(R.id.tv_send).performClick();
        // Running the looper gives any send the chance to go out, so the zero count below is
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        // Text that is only whitespace is not sent.
        assertEquals(0, stand.count("sendFeedBackList"));

        input.setText(" 希望增加夜间提醒 ");
        feedback.findViewById(R.id.tv_send).performClick();
        // The sent message adds a fourth row.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 4);
        // The content is sent trimmed.
        assertEquals("希望增加夜间提醒", request("sendFeedBackList").params().get("content"));
        // The new message appears at row 0, in its right_content field.
        assertEquals("希望增加夜间提醒", text(row(list, 0), R.id.right_content));
        // The input is cleared after the send.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void anAssistantWithoutANameIsRefusedAndOneIsAdded() {
        YiZhuSetActivity assistants = Robolectric.buildActivity(YiZhuSetActivity.class).setup().get();
        RecyclerView list = assistants.findViewById(R.id.rv_yizhu);
        // Two assistants are already listed.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        assistants.findViewById(R.id.tv_addYizhu).performClick();
        YiZhuAddActivity add = Robolectric.buildActivity(YiZhuAddActivity.class, shadowOf(assistants).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900139003");
        // tv_code asks for an SMS code for the typed phone number.
        add.findViewById(R.id.tv_code).performClick();
        // Waits for the toast that confirms the code was sent.
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        ((EditText) add.findViewById(R.id.et_code)).setText(StubServer.SMS_CODE);
        ((EditText) add.findViewById(R.id.et_pwd)).setText("zx123456");
        add.findViewById(R.id.tv_class2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first add is tapped while the name field is still empty.
        add.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A missing name is refused with a toast before any request goes out.
        assertEquals("请输入学生真实姓名", StandInServer.toast());
        assertEquals(0, stand.count("AddOrEditYizhu"));

        ((EditText) add.findViewById(R.id.et_name)).setText("周敏");
        add.findViewById(R.id.tv_add).performClick();
        // The screen finishing shows the add as done.
        StandInServer.settle(add::isFinishing);
        StubServer.Request sent = request("AddOrEditYizhu");
        assertEquals("周敏", sent.params().get("name"));
        assertEquals("13900139003", sent.params().get("phone"));
        assertEquals(StubServer.SMS_CODE, sent.params().get("code"));
        assertEquals("zx123456", sent.params().get("pwd"));
        // No URL query is sent; the phone number, code and password go only as parameters.
        assertEquals("", sent.query());
        // The role goes out as "0".
        assertEquals("0", sent.params().get("role"));
    }

    /** Step 1 for a certified doctor: the form comes from the server's record and the chosen specialties. */
    private AuthenticationActivity1 stepOne() {
        AuthenticationActivity1 step1 = Robolectric.buildActivity(AuthenticationActivity1.class).setup().get();
        TextView skilled = step1.findViewById(R.id.tv_Skilled);
        TextView name = step1.findViewById(R.id.et_name);
        // The name and the specialty summary both fill in from server answers, so a test can only
        // tap once both are non-empty.
        StandInServer.settle(() -> name.getText().length() > 0 && skilled.getText().length() > 0);
        return step1;
    }

    /** Confirms the withdrawal, which first goes without a password, and types it into the pad that opens. */
    private static void pay(WithdrawBankActivity withdraw, String pwd) {
        // The first tap and confirm send a withdraw request with no password.
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        popup().findViewById(R.id.tv_affirm).performClick();
        // Waits for the answer to open the popup that holds the number pad.
        StandInServer.settle(() -> popup().findViewById(R.id.numberKeyboard) != null);
        for (char digit : pwd.toCharArray()) {
            // popup() is read again for every digit; each key is found by its label and tapped.
            key(popup().findViewById(R.id.numberKeyboard), String.valueOf(digit)).performClick();
        }
        // Waits for the popup that holds the server's answer text.
        StandInServer.settle(() -> popup().findViewById(R.id.tv_content) != null);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The number pad's key of that digit. */
    private static View key(View view, String digit) {
        // Searches the view tree depth first for a TextView whose text equals the digit; the first
        // match in child order wins, and null comes back when no view in the subtree matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(digit)) {
            return view;
        }
        // The loop condition ends at once for a view that is not a ViewGroup, so leaf views are
        // never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View key = key(((ViewGroup) view).getChildAt(i), digit);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    private StubServer.Request request(String path) {
        // Returns the last recorded request of that path; Optional.get throws
        // NoSuchElementException when no such request was made.
        return stand.server.requests().stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).get();
    }

    private static String text(View row, int id) {
        // The view with this id must be a TextView inside the row, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
