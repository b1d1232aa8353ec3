/*
 * Drives the prescribing and ordering screens under Robolectric against the StandInServer rule,
 * and checks both what the screens show and what they sent. Shared helpers build each form the way
 * its caller opens it (consultationForm, awaitingReview) and fill its required parts in the order
 * the form needs: pharmacy first, then settleForm, fillForm with adviceAndVisibility, and addDrug.
 * send confirms the form and taps again until a prescription request is recorded. Started screens
 * such as the drug, record and item screens are never built; each test makes the result intent
 * itself and hands it back with receiveResult. body reads the first recorded request of a path and
 * stand.count how many requests were made, while click, clickRow, later and settle move the main
 * looper on.
 */
package com.obterex.life.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.EcMedicineBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.advisory.HistoryPresListActivity;
import com.obterex.life.drugPurchaseOrder.PurchasePreviewActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeActivity;
import com.obterex.life.electronicPrescribe.WesternMedicineEditActivity;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.kaidan.FaceKaidanSuccessActivity;
import com.obterex.life.kaidan.KaidanDetailActivity;
import com.obterex.life.kaidan.KaidanProjectActivity;
import com.obterex.life.kaidan.OnlineBillActivity;
import com.obterex.life.medicalRecordTemplate.DiagnosticRecordActivity;
import com.obterex.life.template.SelectTemplateActiity;
import com.obterex.life.template.SelectTemplateListActivity;
import com.obterex.life.template.TemplateMedicineEdit2Activity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Prescribing and ordering: a prescription from a consultation (and one with no drug, refused), a
 * purchase prescribed again, a patient's prescription prescribed again from her history, a face-to-face
 * prescription (and one edited from its order), a face-to-face test order and its prices, a test order of a
 * consultation and its detail, the review of a
 * prescription an assistant entered, an e-prescription edited from its chat card (and a drug count changed in
 * its drug editor, not left without asking); the form's rules: the dose total of every herb, a pharmacy of no
 * hospital, a purchase of a patient with no ID number, lists that fail to load (visibility choices asked once,
 * the advice screen keeping the caller's choices).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescribeTest {
    /**
     * JUnit 4 creates a new test-class instance per test, so each test gets its own StandInServer
     * and its own request counts.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    @Before
    public void signedInDoctor() throws Exception {
        // Runs before each test, so every form is built for a signed-in doctor.
        StandInServer.storeDoctor();
    }

    @Test
    public void aPrescriptionOfAConsultationIsSentWithWhatTheDoctorEntered() {
        PrescribeActivity activity = consultationForm();
        fillForm(activity);
        addDrug(activity);
        send(activity);
        // A prescription made for a consultation finishes the form once it has been sent.
        StandInServer.settle(activity::isFinishing);

        JsonObject sent = body("productPrescribe");
        // adviceid is the consultation id that consultationForm passes as an extra.
        assertEquals("5001", sent.get("adviceid").getAsString());
        assertEquals("张伟", sent.get("realname").getAsString());
        // The diagnosis sent is the first suggestion of the 胃炎 search, not the typed text.
        assertEquals("慢性胃炎", sent.getAsJsonArray("diagnoseRemark").get(0).getAsString());
        assertEquals("苯磺酸氨氯地平片", sent.getAsJsonArray("prescriptContentList").get(0).getAsJsonObject().get("medicinename").getAsString());
        // num comes from the amount "2" that addDrug returns.
        assertEquals(2, sent.getAsJsonArray("prescriptContentList").get(0).getAsJsonObject().get("num").getAsInt());
        // The remark comes from the advice result that adviceAndVisibility hands back.
        assertEquals("饭后服用", sent.get("remark").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result gives the new prescription id and its drug name back to the screen that
        // opened the form.
        assertEquals("8001", shadowOf(activity).getResultIntent().getStringExtra("presid"));
        assertEquals("苯磺酸氨氯地平片", shadowOf(activity).getResultIntent().getStringExtra("prescribeName"));
    }

    @Test
    public void aTemplateFromAnUnavailablePharmacyBringsItsDrugsToTheFormsPharmacy() {
        PrescribeActivity activity = consultationForm();
        click(activity.findViewById(R.id.tv_go_template));
        SelectTemplateActiity templates = Robolectric.buildActivity(SelectTemplateActiity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // rl_type3 opens the list of templates that is used here.
        click(templates.findViewById(R.id.rl_type3));
        SelectTemplateListActivity list = Robolectric.buildActivity(SelectTemplateListActivity.class, shadowOf(templates).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list holds two templates.
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 2);
        // 感冒常用方, of pharmacy 42, which is not available
        clickRow(rows, 1);
        // Picking the template of the unavailable pharmacy brings up a popup that explains only
        // its drugs are carried over.
        assertEquals("模版药房不可用，仅带入药品信息", ((TextView) popup().findViewById(R.id.tv_content)).getText().toString());
        click(popup().findViewById(R.id.tv_affirm));
        // Confirming brings the drugs into the form, which then asks getNorm about them.
        StandInServer.settle(() -> stand.count("getNorm") > 0);
        fillForm(activity);
        send(activity);
        StandInServer.settle(activity::isFinishing);

        // Both getNorm and the prescription use pharmacy 1, the one picked in consultationForm,
        // not the template's pharmacy.
        assertEquals(1, body("getNorm").get("pharmacyId").getAsInt());
        JsonObject sent = body("productPrescribe");
        assertEquals(1, sent.get("pharmacyid").getAsInt());
        assertEquals("阿莫西林胶囊", sent.getAsJsonArray("prescriptContentList").get(0).getAsJsonObject().get("medicinename").getAsString());
    }

    @Test
    public void aPrescriptionWithoutADrugIsRefused() {
        PrescribeActivity activity = consultationForm();
        fillForm(activity);
        // Send is tapped with the whole form filled but no drug added.
        click(activity.findViewById(R.id.tv_send));
        shadowOf(Looper.getMainLooper()).idle();

        // The empty drug list is refused with a toast.
        assertEquals("请添加药材", StandInServer.toast());
        // Neither the getNorm check nor the prescription is sent.
        assertEquals(0, stand.count("getNorm"));
        assertEquals(0, stand.count("productPrescribe"));
        // The form stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDoseTotalCountsEveryHerbAndAPharmacyWithoutAHospitalIsTaken() {
        // As the home tab's face-to-face entry opens it; 仁和中药房's 中药饮片, two herbs from the herb screen.
        PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, new Intent()).setup().get();
        // Moves the main looper 1100 ms ahead before the form is used, as is done for every
        // PrescribeActivity in this file.
        later(1100);
        click(activity.findViewById(R.id.ll_change_phar));
        StandInServer.settle(() -> ((RecyclerView) popup().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The first pharmacy of the list is picked.
        clickRow(popup().findViewById(R.id.recyclerView), 0);
        click(activity.findViewById(R.id.tv_addMedicine));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // For this pharmacy the drug button opens MedicineEditActivity, not the screen that
        // addDrug expects.
        assertEquals(MedicineEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        ArrayList<MedicineBean> herbs = new ArrayList<>();
        // Two herbs are made, of 10 g and 5 g.
        for (String amount : new String[]{"10", "5"}) {
            MedicineBean herb = new MedicineBean();
            herb.setTitle("黄芪" + amount);
            herb.setAmount(amount);
            herb.setUnit("g");
            herb.setDecoction("煎法");
            herbs.add(herb);
        }
        // The herbs come back with the kind and pharmacy the herb screen would return.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("medicineList", herbs)
                .putExtra("kindid", 2).putExtra("pharid", 21).putExtra("kindName", "中药饮片").putExtra("pharName", "仁和中药房"));
        click(activity.findViewById(R.id.tv_change_amount));
        // The dose-total popup adds up every herb: 10 + 5 = 15.
        assertEquals("15", ((TextView) popup().findViewById(R.id.tv_num1)).getText().toString());

        // A pharmacy the list gives without its hospital: the form takes it as one of no hospital.
        PharmBean pharmacy = new PharmBean();
        pharmacy.setId(1);
        pharmacy.setTitle("东城药房");
        pharmacy.setKindid(313);
        pharmacy.setKindname("西药");
        pharmacy.setPrescripttype(1);
        // The number of getHisControls requests so far, to compare against after the pharmacy
        // change.
        long asked = stand.count("getHisControls");
        // getSelectPhar is called directly with a pharmacy that has no hospital set.
        activity.getSelectPhar(pharmacy);
        shadowOf(Looper.getMainLooper()).idle();
        // The label joins the kind name and the pharmacy title with a middle dot.
        assertEquals("西药·东城药房", text(activity, R.id.tv_pharName));
        // The count is unchanged, so no payment-choice request is made for a pharmacy without a
        // hospital.
        assertEquals(asked, stand.count("getHisControls"));
    }

    @Test
    public void aFailedLoadOfTheVisibilityChoicesIsNotAskedAgainAndAgain() throws Exception {
        // A platform that answers none of the form's paths (only the doctor's token is known).
        Path data = Files.createTempDirectory("platform");
        // Only the login answer is copied, so every other path the form asks for is refused.
        Files.copy(Paths.get("stubs/server/data/login.json"), data.resolve("login.json"));
        StubServer failing = StubServer.start(data);
        try {
            // The app's base URL is switched to this server before the form is built.
            SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBaseUrl(failing.baseUrl());
            PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, new Intent()).setup().get();
            later(1100);
            // One refusal toast appears for getGeneralData once the form has started.
            StandInServer.settle(() -> shown("没有这个接口：getGeneralData") == 1);
            // the advice screen's two lists, asked afterwards, refused too
            click(activity.findViewById(R.id.tv_medical_advice));
            // The advice screen is built from the intent the form started it with, and it asks for
            // its own two lists.
            Robolectric.buildActivity(DoctorRemindActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup();
            // At least three toasts appear: one from the form and two from the advice screen.
            StandInServer.settle(() -> shown("没有这个接口：getGeneralData") >= 3);

            // Through all of that, the visibility choices (query type=4) were asked for exactly
            // once.
            assertEquals(1, failing.requests().stream().filter(r -> r.path().equals("getGeneralData") && "type=4".equals(r.query())).count());
            click(activity.findViewById(R.id.tv_medical_visible));
            // Tapping visibility while the list is missing shows a loading toast rather than
            // asking again.
            assertEquals("正在加载数据，请稍后", StandInServer.toast());
        } finally {
            // The server is stopped whether the assertions pass or throw.
            failing.stop();
        }
    }

    @Test
    public void theAdviceScreenKeepsTheCallersChoicesOfAListThatDidNotLoad() {
        // Nothing listens on port 1 of the loopback address, so every request fails to connect.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBaseUrl("http://127.0.0.1:1/");
        // The caller's advice choices are passed in as extras.
        DoctorRemindActivity activity = Robolectric.buildActivity(DoctorRemindActivity.class, new Intent().putExtra("iswithin", 0)
                .putExtra("tabu", "忌辛辣").putExtra("eattime", "饭后").putExtra("remark", "饭后服用")).setup().get();
        // Waits for the connection-failure toast.
        StandInServer.settle(() -> "网络连接失败，请检查网络".equals(StandInServer.toast()));
        // ll_com confirms the screen without anything picked.
        click(activity.findViewById(R.id.ll_com));

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("忌辛辣", result.getStringExtra("tabu"));
        assertEquals("饭后", result.getStringExtra("eattime"));
        assertEquals("饭后服用", result.getStringExtra("remark"));
    }

    @Test
    public void aPurchaseIsPrescribedAgainIntoItsConsultation() throws Exception {
        // The purchase card is tapped in its consultation's chat, which stays open under the form;
        // its message list comes before the menu pages (whose grids share its id).
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("adviceid", "5001")).setup();
        // Only the message list is looked up by this id in the chat.
        RecyclerView list = chat.get().findViewById(R.id.recyclerView);
        StandInServer.settle(() -> list.getAdapter().getItemCount() > 0);
        // The number of messages before the prescription card is added.
        int rows = list.getAdapter().getItemCount();
        PurchasePreviewActivity preview = Robolectric.buildActivity(PurchasePreviewActivity.class,
                new Intent().putExtra("id", "3101")).setup().get();
        StandInServer.settle(() -> !text(preview, R.id.tv_patientName).isEmpty());
        // tv_quick starts the prescribing form for this purchase.
        click(preview.findViewById(R.id.tv_quick));
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(PrescribeActivity.class.getName(), next.getComponent().getClassName());
        // a patient whose ID card is not on file (it is optional here)
        next.removeExtra("idCard");

        // The form is built from the intent without the ID-card extra.
        PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, next).setup().get();
        later(1100);
        settleForm(activity);
        assertEquals("张伟", text(activity, R.id.tv_name));
        // The purchase's stock is not known: the doctor takes the drugs again from the pharmacy.
        addDrug(activity);
        adviceAndVisibility(activity);
        send(activity);
        StandInServer.settle(activity::isFinishing);

        // The purchase id goes out as a number, 3101.
        JsonObject sent = body("productPrescribe");
        assertEquals(3101, sent.get("purchaseOrderId").getAsInt());
        assertEquals("张伟", sent.get("realname").getAsString());
        assertEquals("原发性高血压", sent.getAsJsonArray("diagnoseRemark").get(0).getAsString());
        // With no ID-card extra, the ID number is sent as an empty string.
        assertEquals("", sent.get("idcard").getAsString());
        // One chat message carries the new prescription into the consultation.
        assertEquals(1, stand.count("saveChatContent"));
        // After sending, the form starts the chat again.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        // The open chat takes it (singleTask), reloads and shows the prescription's card last.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // Delivers the intent to the chat that is already open, as a singleTask launch does.
        chat.newIntent(again);
        // The reload shows exactly one more message than before.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == rows + 1);
        // the chat scrolls to its last message 300 ms after the reload
        later(300);
        // The new card sits at index rows, right after the earlier messages.
        assertEquals("苯磺酸氨氯地平片", ((TextView) StandInServer.row(list, rows).findViewById(R.id.tv_pre_title)).getText().toString());
        // The chat stayed open through the test, so its controller is taken down here.
        chat.pause().stop().destroy();
    }

    @Test
    public void anEPrescriptionEditedFromItsChatCardIsSentIntoItsConsultation() {
        // 张伟's chat 5001: 修改 on the card of e-prescription 1001, confirmed, voids it and opens it in the form.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("adviceid", "5001")).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerView);
        // More than one message must be present before the card is searched for.
        StandInServer.settle(() -> list.getAdapter().getItemCount() > 1);
        int rows = list.getAdapter().getItemCount();
        // The adapter's data holds the messages in row order, so the index found is also the row.
        List<ChatListBean> messages = ((BaseQuickAdapter<ChatListBean, ?>) list.getAdapter()).getData();
        int card = 0;
        // Finds the index of the first message of type ec, the e-prescription card.
        while (!"ec".equals(messages.get(card).getMsgtype())) {
            card++;
        }
        click(StandInServer.row(list, card).findViewById(R.id.tv_modify_ec));
        // Waits for the confirmation popup that tv_modify_ec opens.
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.tv_affirm) != null);
        click(popup().findViewById(R.id.tv_affirm));
        StandInServer.settle(() -> shadowOf(chat.get()).peekNextStartedActivity() != null);
        // The e-prescription form is built from the intent the chat started after the confirm.
        ElectronicPrescribeActivity activity = Robolectric.buildActivity(ElectronicPrescribeActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup().get();
        later(1100);
        // Waits for the record section to show and for the patient's name, which loads from the
        // prescription.
        StandInServer.settle(() -> activity.findViewById(R.id.ll_bljl).getVisibility() == View.VISIBLE && text(activity, R.id.et_user_name).equals("张伟"));
        // The phone number is shown in groups of 3, 4 and 4 digits.
        assertEquals("139 0000 1111", text(activity, R.id.et_phone));
        pick(activity, (EditText) activity.findViewById(R.id.et_bianbing), "感冒");
        pick(activity, (EditText) activity.findViewById(R.id.et_bianzheng), "风热");
        click(activity.findViewById(R.id.bljl_hint));
        // the record screen (DiagnosticRecordActivity) returns what it was given (the onset date) with the fields the hint asks for
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        // The bean the form passed to the record screen is reused, so what the form sent returns
        // along with the fields set here.
        DiagnosticRecordBean bean = (DiagnosticRecordBean) record.intent.getSerializableExtra("diagnosticRecordBean");
        bean.setComplaint("头晕一周");
        bean.setPresentHistory("血压偏高一周");
        bean.setPreviousHistory("高血压");
        bean.setPhysicalCheck("血压150/95");
        bean.setHandlingOpinions("按时服药");
        bean.setAllergyHistory("无");
        bean.setAuxiliaryExamination("无");
        bean.setPrimaryDiagnosis("原发性高血压");
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("diagnosticRecordBean", bean));
        // 医保类别, once the hospital's categories are in (queryEcMedicalCategory)
        View shown = popup();
        // Taps tv_yblb again on each round until a new popup replaces the one seen before.
        StandInServer.settle(() -> {
            click(activity.findViewById(R.id.tv_yblb));
            return popup() != shown;
        });
        // The first medical-insurance category is picked and the popup is confirmed.
        click(StandInServer.row(popup().findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_content));
        click(popup().findViewById(R.id.tv_sure));
        ((EditText) activity.findViewById(R.id.et_valiDays)).setText("1");
        // Clears earlier starts, so the peek below only sees what sending starts.
        shadowOf(activity).clearNextStartedActivities();
        send(activity);
        StandInServer.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The saved e-prescription carries the consultation's id, 5001, as a number.
        assertEquals(5001, body("saveEcDrupPrescribe").get("adviceId").getAsInt());
        // The open chat takes the return (singleTask) and shows the new card with the consultation's age.
        chat.newIntent(shadowOf(activity).getNextStartedActivity());
        StandInServer.settle(() -> list.getAdapter().getItemCount() == rows + 1);
        // the chat scrolls to its last message 300 ms after the reload
        later(300);
        // The card shows the sex and age from the consultation: 男 and 45岁.
        assertEquals("张伟（男 45岁）", ((TextView) StandInServer.row(list, rows).findViewById(R.id.tv_pres_patient)).getText().toString());
        chat.pause().stop().destroy();
    }

    @Test
    public void anEPrescriptionsDrugCountRaisedInItsEditorIsNotLeftWithoutAsking() {
        EcMedicineBean drug = new EcMedicineBean();
        drug.setId(1);
        drug.setDrugMedicareName("苯磺酸氨氯地平片");
        drug.setNum("1");
        ArrayList<EcMedicineBean> drugs = new ArrayList<>(Collections.singletonList(drug));
        WesternMedicineEditActivity activity = Robolectric.buildActivity(WesternMedicineEditActivity.class, new Intent()
                .putExtra("pharName", "仁和大药房").putExtra("kindName", "双通道药品").putExtra("medicineList", drugs).putExtra("hospitalid", 1)).setup().get();
        // Row 0 of the drug list, the only drug passed in.
        View row = StandInServer.row(activity.findViewById(R.id.recyclerView), 0);
        // + focuses the count field (as getCurrentFocus() then reports it) and adds one
        shadowOf(activity).setCurrentFocus(row.findViewById(R.id.et_num));
        // The + tap raises the count from 1 to 2.
        click(row.findViewById(R.id.tv_add));
        // Back is tapped right after the change.
        click(activity.findViewById(R.id.back));
        // 1 became 2: back asks whether to leave without saving instead of dropping the change.
        assertFalse(activity.isFinishing());
        assertEquals("确认退出吗？", ((TextView) popup().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aPrescriptionOfThePatientsHistoryIsPrescribedAgainWithHerIdNumber() {
        // 李娜's 历史医嘱 (ChatBaseActiity.tv_history_pre): her diabetes prescription 7010, 再次开方
        HistoryPresListActivity history = Robolectric.buildActivity(HistoryPresListActivity.class, new Intent()
                .putExtra("accountid", "1001").putExtra("patientid", "202").putExtra("patientName", "李娜")).setup().get();
        // Waits until the history list holds data.
        StandInServer.settle(() -> !((BaseQuickAdapter<?, ?>) ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty());
        // Lays out the list so that its rows, and their buttons, exist for findViewById.
        layout(history.findViewById(R.id.recyclerView));
        // The first row's 再次开方 button found in the laid-out list is tapped.
        click(history.findViewById(R.id.tv_again_pres));
        StandInServer.settle(() -> shadowOf(history).peekNextStartedActivity() != null);

        PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        later(1100);
        settleForm(activity);
        // The form masks the middle of the ID number on screen.
        assertEquals("110101********1222", text(activity, R.id.et_idCard));
        fillForm(activity);
        send(activity);
        StandInServer.settle(activity::isFinishing);

        JsonObject sent = body("productPrescribe");
        // The full ID number is sent.
        assertEquals("110101199405061222", sent.get("idcard").getAsString());
        assertEquals(202, sent.get("patientid").getAsInt());
        // Pharmacy 11 is sent even though this test picks no pharmacy.
        assertEquals(11, sent.get("pharmacyid").getAsInt());
        assertEquals("二甲双胍缓释片", sent.getAsJsonArray("prescriptContentList").get(0).getAsJsonObject().get("medicinename").getAsString());
        // One chat message carries the prescription to the patient.
        assertEquals(1, stand.count("saveChatContent"));
    }

    @Test
    public void aFaceToFaceTestOrderIsSentAndItsCardShown() {
        OnlineBillActivity activity = Robolectric.buildActivity(OnlineBillActivity.class,
                new Intent().putExtra("isKaidan", true)).setup().get();
        // Moves the looper 600 ms ahead before the order form is used.
        later(600);
        ((EditText) activity.findViewById(R.id.et_name)).setText("李娜");
        // rb_women is what makes sex 1 in the request.
        click(activity.findViewById(R.id.rb_women));
        ((EditText) activity.findViewById(R.id.et_idCard)).setText("110101199003071233");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800001111");
        // The diagnosis comes from the suggestion popup.
        pick((EditText) activity.findViewById(R.id.et_zhenduan), "胃炎");

        click(activity.findViewById(R.id.add_project));
        ShadowActivity.IntentForResult project = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KaidanProjectActivity.class.getName(), project.intent.getComponent().getClassName());
        KaiDanProjectBean item = new KaiDanProjectBean();
        item.setOrderType(1);
        item.setHiiId(8);
        item.setItemName("血常规");
        item.setImplementDeptName("检验科");
        // The item screen's answer is handed back under kaiDanProjectBean.
        shadowOf(activity).receiveResult(project.intent, Activity.RESULT_OK, new Intent().putExtra("kaiDanProjectBean", item));
        // The form shows the added item's name.
        assertEquals("血常规", text(activity, R.id.jyd_xm));
        // The third row of the form's list is chosen before sending.
        clickRow(activity.findViewById(R.id.recyclerView), 2);

        click(activity.findViewById(R.id.tv_send));
        // Waits for the confirmation popup that sending opens.
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.tv_confirm) != null);
        click(popup().findViewById(R.id.tv_confirm));
        StandInServer.settle(() -> stand.count("faceKaidan") > 0);
        // After the order request, the form starts the card screen for a result.
        StandInServer.settle(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        JsonObject sent = body("faceKaidan");
        assertEquals("李娜", sent.get("patientName").getAsString());
        // rb_women is sent as sex 1.
        assertEquals(1, sent.get("sex").getAsInt());
        assertEquals("110101199003071233", sent.get("idCard").getAsString());
        assertEquals("13800001111", sent.get("phone").getAsString());
        // The diagnosis sent is the first suggestion for 胃炎.
        assertEquals("慢性胃炎", sent.getAsJsonArray("diagnoseRemark").get(0).getAsString());
        assertEquals("血常规", sent.getAsJsonArray("advCheckInspectionOrderItemDetailVOList").get(0).getAsJsonObject().get("itemName").getAsString());
        Intent card = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FaceKaidanSuccessActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("李娜", card.getStringExtra("name"));
        // codeImg is the detail URL of the new order, id 8001, under the server's base URL.
        assertEquals(stand.server.baseUrl() + "getKaidanDetail?id=8001", card.getStringExtra("codeImg"));
    }

    @Test
    public void aTestOrderOfAConsultationIsAnsweredAsSentAndItsDetailShowsIt() throws Exception {
        // As ChatActivity.kaidan opens it for 李娜's consultation 5002.
        ChatInfoBean chat = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/getChatInfo.5002.json")), StandardCharsets.UTF_8), ChatInfoBean.class);
        OnlineBillActivity activity = Robolectric.buildActivity(OnlineBillActivity.class, new Intent()
                .putExtra("isKaidan", false).putExtra("isEditType", 1).putExtra("ChatInfoBean", chat)).setup().get();
        pick((EditText) activity.findViewById(R.id.et_zhenduan), "胃炎");
        // Two items are added, each handed back as the item screen would.
        addItem(activity, 20, "1023", "血常规");
        addItem(activity, 39, "1042", "肝功能");
        clickRow(activity.findViewById(R.id.recyclerView), 2);
        click(activity.findViewById(R.id.tv_send));
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.tv_confirm) != null);
        click(popup().findViewById(R.id.tv_confirm));
        // An order made for a consultation finishes its form after confirming.
        StandInServer.settle(activity::isFinishing);

        // What the chat's card shows: the order made, not a fixed one.
        Intent card = shadowOf(activity).getResultIntent();
        // The result holds the new order id, read with a default of 0.
        assertEquals(8001, card.getIntExtra("kaidanid", 0));
        assertEquals("血常规", card.getStringExtra("checkname"));
        // itemname joins every item's name with commas, while checkname holds only the first.
        assertEquals("血常规,肝功能", card.getStringExtra("itemname"));
        assertEquals("慢性胃炎", card.getStringExtra("diagnose"));
        // 查看开单详情
        KaidanDetailActivity detail = Robolectric.buildActivity(KaidanDetailActivity.class, new Intent().putExtra("id", "8001")).setup().get();
        // Waits until the detail's total price has loaded.
        StandInServer.settle(() -> !text(detail, R.id.tv_total_price).isEmpty());
        assertEquals("李娜", text(detail, R.id.tv_name));
        assertEquals("慢性胃炎", text(detail, R.id.tv_zhenduan));
        // The detail has one price line per item.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_money)).getChildCount());
        // The total is 25.00 + 68.00 = 93.00.
        assertEquals("¥93.00", text(detail, R.id.tv_total_price));
    }

    @Test
    public void aTestOrderShowsThePriceOfEachItemAndTheirTotal() throws Exception {
        OnlineBillActivity activity = Robolectric.buildActivity(OnlineBillActivity.class,
                new Intent().putExtra("isKaidan", true)).setup().get();
        later(600);
        // Two items are added one after the other.
        addItem(activity, 20, "1023", "血常规");
        addItem(activity, 39, "1042", "肝功能");
        // The first item is asked again with the second.
        StandInServer.settle(() -> text(activity, R.id.tv_total_price).equals("¥93.00"));

        // The stand-in prices each item from its catalog: 血常规 25.00, 肝功能 68.00.
        assertEquals("肝功能", text(activity, R.id.jyd_xm));
        // The item row shows the last item added and its own price.
        assertEquals("¥68.00", text(activity, R.id.jyd_price));
        // The total adds both prices: 25.00 + 68.00 = 93.00.
        assertEquals("¥93.00", text(activity, R.id.tv_total_price));
        // At least one getKaidanPrice body asks for item 39 of hospital 1.
        assertTrue(stand.server.requests().stream().filter(r -> r.path().equals("getKaidanPrice"))
                .map(r -> new Gson().fromJson(r.body(), JsonObject.class))
                .anyMatch(item -> item.get("hiiId").getAsInt() == 39 && item.get("hospitalId").getAsInt() == 1));
    }

    @Test
    public void aPrescriptionAwaitingReviewIsApprovedAndAnotherRefused() {
        OrderDetailActivity approved = awaitingReview();
        click(approved.findViewById(R.id.tv_check));
        // tv_pass approves the prescription.
        click(popup().findViewById(R.id.tv_pass));
        StandInServer.settle(approved::isFinishing);

        JsonObject sent = body("productPrescribe");
        assertEquals("张伟", sent.get("realname").getAsString());
        // The approved prescription sends the patient's age, 45, as a number.
        assertEquals(45, sent.get("age").getAsInt());
        assertEquals(1, stand.count("saveChatContent"));
        // Approving opens the consultation's chat.
        assertEquals(ChatActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());

        OrderDetailActivity refused = awaitingReview();
        click(refused.findViewById(R.id.tv_check));
        // tv_nopass refuses the second prescription.
        click(popup().findViewById(R.id.tv_nopass));
        StandInServer.settle(() -> "审核不通过".equals(StandInServer.toast()));
        // The refusal is sent once as checkNoPass.
        assertEquals(1, stand.count("checkNoPass"));
        // The refusal sends no prescription, so the count stays at the one approved.
        assertEquals(1, stand.count("productPrescribe"));
    }

    /** A prescription an assistant entered, awaiting review, as the 审方 list opens it (PresListFragment). */
    private OrderDetailActivity awaitingReview() {
        // The extras are the ones the review list passes; together they open order 7001 as a
        // prescription awaiting review.
        Intent intent = new Intent().putExtra("id", "7001").putExtra("prescripttype", 1).putExtra("doctorAssistantActionStatus", "0")
                .putExtra("typecode", "2").putExtra("presType", 0).putExtra("serverType", 0);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Waits until the patient information has loaded.
        StandInServer.settle(() -> !text(activity, R.id.tv_patientinfo).isEmpty());
        return activity;
    }

    /** The item as the item screen (KaidanProjectActivity) returns it. */
    private static void addItem(OnlineBillActivity activity, int hiiId, String itemId, String name) {
        click(activity.findViewById(R.id.add_project));
        ShadowActivity.IntentForResult project = shadowOf(activity).getNextStartedActivityForResult();
        KaiDanProjectBean item = new KaiDanProjectBean();
        item.setOrderType(1);
        item.setHiiId(hiiId);
        item.setItemId(itemId);
        item.setItemName(name);
        // The item comes back with RESULT_OK under kaiDanProjectBean; its hiiId is what the price
        // request later carries.
        shadowOf(activity).receiveResult(project.intent, Activity.RESULT_OK, new Intent().putExtra("kaiDanProjectBean", item));
    }

    @Test
    public void aFaceToFacePrescriptionIsSentAndItsCardShown() {
        // As the home tab's face-to-face entry opens it: no extras.
        PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, new Intent()).setup().get();
        // Moves the looper 1100 ms ahead before the form is used.
        later(1100);
        // Opened without extras, the form is the face-to-face one.
        assertEquals("面对面开方", text(activity, R.id.title));
        // There is no age without a patient.
        assertEquals("", text(activity, R.id.tv_age));
        ((EditText) activity.findViewById(R.id.tv_name)).setText("李娜");
        click(activity.findViewById(R.id.rb_women));
        ((EditText) activity.findViewById(R.id.et_idCard)).setText("110101199003071233");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800001111");
        click(activity.findViewById(R.id.ll_change_phar));
        // tv_product_medic switches the pharmacy popup to the list the first row is picked from.
        click(popup().findViewById(R.id.tv_product_medic));
        StandInServer.settle(() -> ((RecyclerView) popup().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        clickRow(popup().findViewById(R.id.recyclerView), 0);
        settleForm(activity);
        fillForm(activity);
        addDrug(activity);
        // Clears earlier starts, so the peek below only sees what sending starts.
        shadowOf(activity).clearNextStartedActivities();
        send(activity);
        StandInServer.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        JsonObject sent = body("productPrescribe");
        // The face-to-face form sends typecode 1.
        assertEquals(1, sent.get("typecode").getAsInt());
        assertEquals("李娜", sent.get("realname").getAsString());
        assertEquals(1, sent.get("sex").getAsInt());
        assertEquals("110101199003071233", sent.get("idcard").getAsString());
        assertEquals("13800001111", sent.get("phone").getAsString());
        // One QR-code request is made for the new prescription.
        assertEquals(1, stand.count("getPresDetailQrCode"));
        Intent card = shadowOf(activity).getNextStartedActivity();
        // A face-to-face prescription ends on the success card, not in a chat.
        assertEquals(FaceToFacePresSuccessActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("李娜", card.getStringExtra("name"));

        // Her face-to-face order 7002 (待付款, no consultation), 编辑 from its detail: made face to face again.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", "7002")
                .putExtra("prescripttype", 1).putExtra("typecode", "").putExtra("presType", 1).putExtra("serverType", 0)).setup().get();
        RecyclerView drugs = order.findViewById(R.id.recyclerView);
        // Waits for the order's two drugs to load.
        StandInServer.settle(() -> drugs.getAdapter() != null && drugs.getAdapter().getItemCount() == 2);
        click(order.findViewById(R.id.tv_edit));
        // Editing asks for a confirmation first.
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.tv_affirm) != null);
        click(popup().findViewById(R.id.tv_affirm));
        StandInServer.settle(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The form is built from the intent the order detail started.
        PrescribeActivity edit = Robolectric.buildActivity(PrescribeActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        later(1100);
        settleForm(edit);
        fillForm(edit);
        shadowOf(edit).clearNextStartedActivities();
        send(edit);
        StandInServer.settle(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(FaceToFacePresSuccessActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Two prescriptions are sent: the new one and the edited one.
        assertEquals(2, stand.count("productPrescribe"));
        // Neither prescription goes into a chat.
        assertEquals(0, stand.count("saveChatContent"));
    }

    /** The prescribing screen as the chat opens it for its consultation (ChatActivity.prescribe). */
    private PrescribeActivity consultationForm() {
        // The extras are those the chat passes; isPrescribe and adviceid tie the form to
        // consultation 5001.
        Intent intent = new Intent().putExtra("adviceid", "5001").putExtra("patientid", "201").putExtra("patientName", "张伟")
                .putExtra("sex", 0).putExtra("age", 45).putExtra("month", 0).putExtra("idCard", "11010119810101123X")
                .putExtra("phone", "13900001111").putExtra("isEdit", 0).putExtra("isPrescribe", true).putExtra("imname", "patient201");
        PrescribeActivity activity = Robolectric.buildActivity(PrescribeActivity.class, intent).setup().get();
        // Moves the looper 1100 ms ahead before the form is used.
        later(1100);
        assertEquals("张伟", text(activity, R.id.tv_name));
        // The middle of the ID number is masked on screen.
        assertEquals("110101********123X", text(activity, R.id.et_idCard));
        // The pharmacy, then the diagnoses and the record the hospital asks for.
        click(activity.findViewById(R.id.ll_change_phar));
        click(popup().findViewById(R.id.tv_product_medic));
        StandInServer.settle(() -> ((RecyclerView) popup().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        clickRow(popup().findViewById(R.id.recyclerView), 0);
        // Waits for the record and payment sections, which appear once the pharmacy is picked.
        settleForm(activity);
        return activity;
    }

    private void fillForm(PrescribeActivity activity) {
        // Three search fields each take their first suggestion.
        pick(activity, (EditText) activity.findViewById(R.id.et_zhenduan), "胃炎");
        pick(activity, (EditText) activity.findViewById(R.id.et_bianbing), "糖尿病");
        pick(activity, (EditText) activity.findViewById(R.id.et_bianzheng), "高血压");
        click(activity.findViewById(R.id.ll_bljl_btn));
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        // ll_bljl_btn opens the record screen for a result.
        assertEquals(DiagnosticRecordActivity.class.getName(), record.intent.getComponent().getClassName());
        // A new record bean is made here, since the record screen itself is never built.
        DiagnosticRecordBean bean = new DiagnosticRecordBean();
        bean.setComplaint("胃脘胀痛三天");
        bean.setPresentHistory("饭后胀痛");
        bean.setPreviousHistory("无");
        bean.setPhysicalCheck("上腹压痛");
        bean.setHandlingOpinions("抑酸护胃");
        bean.setAllergyHistory("无");
        // The record is handed back under diagnosticRecordBean.
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("diagnosticRecordBean", bean));
        adviceAndVisibility(activity);
    }

    /** The advice (DoctorRemindActivity), who may see the prescription, and the payment. */
    private void adviceAndVisibility(PrescribeActivity activity) {
        click(activity.findViewById(R.id.tv_medical_advice));
        ShadowActivity.IntentForResult remind = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be 110; the intent's text is the failure message if it is not.
        assertEquals(remind.intent.toString(), 110, remind.requestCode);
        // The advice screen's answer is handed back with a tabu, a time and a remark.
        shadowOf(activity).receiveResult(remind.intent, Activity.RESULT_OK,
                new Intent().putExtra("tabu", "忌辛辣").putExtra("eattime", "饭后").putExtra("remark", "饭后服用"));
        // the choices open once they are in (getGeneralData)
        View shown = popup();
        // Taps visibility again on each round until a new popup replaces the one seen before.
        StandInServer.settle(() -> {
            click(activity.findViewById(R.id.tv_medical_visible));
            return popup() != shown;
        });
        // The first visibility choice is picked.
        clickRow(popup().findViewById(R.id.recyclerView), 0);
        // iv_zf sets the payment.
        click(activity.findViewById(R.id.iv_zf));
    }

    /** The form's record section (doctorpharmacyconfigCheckConfig) and payment choice (getHisControls) are in. */
    private static void settleForm(Activity activity) {
        // Waits until both sections are visible.
        StandInServer.settle(() -> activity.findViewById(R.id.ll_bljl).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ll_zfsz).getVisibility() == View.VISIBLE);
    }

    /** The drug list as the drug screen returns it. */
    private void addDrug(PrescribeActivity activity) {
        click(activity.findViewById(R.id.tv_addMedicine));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // For the pharmacies these tests pick, the drug button opens
        // TemplateMedicineEdit2Activity.
        assertEquals(TemplateMedicineEdit2Activity.class.getName(), edit.intent.getComponent().getClassName());
        MedicineBean drug = new MedicineBean();
        drug.setId(8);
        drug.setTitle("苯磺酸氨氯地平片");
        drug.setAmount("2");
        drug.setUnit("盒");
        drug.setDecoction("");
        drug.setFinaltotal(30.0);
        // A stock count of -1 goes in as the drug's stock.
        drug.setStockCount(-1);
        drug.setAdministrationRouteId(1);
        drug.setAdministrationRouteName("口服");
        drug.setDosageCounts("5mg");
        drug.setDiagnosisAndFrequencyId(2);
        drug.setDiagnosisAndFrequencyName("每日一次");
        drug.setUseMedicationDay(14);
        // The result carries the drug list plus the kind and pharmacy of the picked drugs.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent()
                .putExtra("medicineList", new ArrayList<>(Collections.singletonList(drug)))
                .putExtra("kindid", 5).putExtra("pharid", 1).putExtra("kindName", "西药").putExtra("pharName", "东城药房"));
    }

    private void send(Activity activity) {
        click(activity.findViewById(R.id.tv_send));
        // Waits for the confirmation popup, which tv_recipe identifies.
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.tv_recipe) != null);
        // the popup drops a tap within a second (wall clock, ClickHelper) of the last it took, perhaps
        // in the test before: tap until it sends
        View confirm = popup().findViewById(R.id.tv_confirm);
        // Counts both kinds of prescription, so this helper serves the prescription form and the
        // e-prescription form alike.
        long before = stand.count("productPrescribe") + stand.count("saveEcDrupPrescribe");
        // Each round taps confirm and checks the count; settle repeats the rounds until the count
        // rises above before.
        StandInServer.settle(() -> {
            click(confirm);
            return stand.count("productPrescribe") + stand.count("saveEcDrupPrescribe") > before;
        });
    }

    /** Taps the field, types a search text and takes the first answer of the list under it (the e-prescription form asks 300 ms after the last change). */
    private void pick(Activity activity, EditText field, String text) {
        // The field takes focus before it gets text.
        field.requestFocus();
        field.setText(text);
        later(300);
        // Waits for the suggestion list under the field to show.
        StandInServer.settle(() -> activity.findViewById(R.id.searchRecycler).getVisibility() == View.VISIBLE);
        // The first suggestion is taken.
        clickRow(activity.findViewById(R.id.searchRecycler), 0);
    }

    /** Types a search text and takes the first answer of the suggestion popup. */
    private void pick(EditText field, String text) {
        field.setText(text);
        // Waits until a popup with a list is showing.
        StandInServer.settle(() -> popup() != null && popup().findViewById(R.id.recyclerView) != null);
        clickRow(popup().findViewById(R.id.recyclerView), 0);
    }

    /** How many toasts with that text were shown. */
    private static long shown(String text) {
        // Toasts here use a custom view, so each toast's text is read from tv_toast_message.
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> text.equals(((TextView) t.getView().findViewById(R.id.tv_toast_message)).getText().toString())).count();
    }

    private static View popup() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null until any popup has been shown; callers check for null before looking inside.
        return window == null ? null : window.getContentView();
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(View view) {
        view.performClick();
        // Running the main looper after every tap lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out.
        layout(list);
        // getChildAt counts only laid-out children, so the position must be within the rows that
        // fit in 1920 px.
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // The view is exactly 1080 px wide and at most 1920 px high.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void later(long millis) {
        // Advances the main looper's clock, running every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    private JsonObject body(String path) {
        // Returns the first recorded request of the path, parsed as JSON, so repeated calls see
        // the earliest one; get throws when no such request was made.
        return new Gson().fromJson(stand.server.requests().stream().filter(r -> r.path().equals(path)).findFirst().get().body(), JsonObject.class);
    }
}
