/*
 * Tests the home tab's service screens: registrations, clinic slot stops, the welcome text, video
 * times, consultation orders and settings, announcements, practice sites, question forms and the
 * e-signature. Each test builds a screen and lets StandInServer answer its loads. It acts through
 * clicks, typed text, switches, wheels or touch strokes, then checks the bodies or parameters
 * recorded for each path. Screens started for a result are built from the caller's shadow, and
 * their result is handed back with receiveResult. Helpers here work this way: tabList reaches a
 * pager tab's list through its adapter, touch scales percentage points to a view, addQuestion
 * chains popup, question screen and result, and sent returns the first request to a path.
 */
package com.obterex.life.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.seldelio.odoctor.StandInServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterex.baselibrary.customview.wheelview.MyWheelView;
import com.obterex.life.Consultation.ConsultationEditActivity;
import com.obterex.life.Consultation.ConsultationManageActivity;
import com.obterex.life.Consultation.ConsultationTopicActivity;
import com.obterex.life.advisory.ChatActivity;
import com.obterex.life.base.MainActivity;
import com.obterex.life.login_register.SelectHospActivity;
import com.obterex.life.myself.AddNoticeActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.questionNaire.QuestionNaireEditActivity;
import com.obterex.life.questionNaire.QuestionNaireManageActivity;
import com.obterex.life.questionNaire.QuestionNaireTopicActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab's services: registrations, a clinic slot's stop reason, the welcome message, video times, the e-signature. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with its own StandInServer
     * and an empty request record.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    @Before
    public void signedIn() throws Exception {
        StandInServer.storeDoctor();
    }

    @Test
    public void registrationsAreListedByTypeAndOneOpens() {
        ReserveOrderActivity orders = Robolectric.buildActivity(ReserveOrderActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewPage);
        // The pager has four tabs, and index 1 is the waiting one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("待接诊", pager.getAdapter().getPageTitle(1).toString());
        StandInServer.settle(() -> tabList(pager, 0).getAdapter().getItemCount() == 3);

        // Selecting tab 1 makes that tab load its own list. Sorting the type parameters makes the
        // check independent of request order, so exactly two requests with types 0 and 1 are
        // expected.
        pager.setCurrentItem(1);
        StandInServer.settle(() -> tabList(pager, 1).getAdapter().getItemCount() == 3);
        assertEquals("[0, 1]", stand.server.requests().stream().filter(r -> r.path().equals("getRegList"))
                .map(r -> r.params().get("type")).sorted().collect(Collectors.toList()).toString());

        // Row 1 of the waiting tab opens ReserveDetailActivity with id "6" as a String extra.
        row(tabList(pager, 1), 1).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReserveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));

        ReserveDetailActivity detail = Robolectric.buildActivity(ReserveDetailActivity.class, next).setup().get();
        StandInServer.settle(() -> text(detail, R.id.tv_patient).length() > 0);
        assertEquals("患者  李娜（32岁 女）", text(detail, R.id.tv_patient));
        assertEquals("待接诊", text(detail, R.id.tv_status));
        assertEquals("就诊时间  2026-12-14 08:00~12:00", text(detail, R.id.tv_endtime));
        // findFirst gives the one detail request; it also sends requesttype "1".
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("getRegDetail")).findFirst().get();
        assertEquals("6", sent.params().get("id"));
        assertEquals("1", sent.params().get("requesttype"));

        // its 开处方 prescribes face to face (no consultation), for that patient
        row(tabList(pager, 1), 1).findViewById(R.id.tv_pres).performClick();
        // The prescribe button of the same row starts PrescribeActivity from the orders screen's
        // queue.
        PrescribeActivity form = Robolectric.buildActivity(PrescribeActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // idleFor 1100 ms runs main-looper work posted up to 1.1 s ahead before the title and name
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("面对面开方", text(form, R.id.title));
        assertEquals("李娜", text(form, R.id.tv_name));
    }

    @Test
    public void aSlotIsStoppedWithItsReasonAndNotWithoutOne() {
        // The extras VisitSetActivity puts when a slot is to be stopped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitSetContentActivity.class)
                .putExtra("askid", "1153").putExtra("nowDate", "2026-12-14").putExtra("type", "1");
        // askid, nowDate and type come from the intent extras and are echoed as request parameters
        // below.
        VisitSetContentActivity activity = Robolectric.buildActivity(VisitSetContentActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        // Content made only of spaces counts as empty: a toast appears, no stopRegAsk request is
        // sent, and the screen stays open.
        activity.findViewById(R.id.tv_save).performClick();
        // idle() runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入停诊原因", StandInServer.toast());
        assertEquals(0, stand.count("stopRegAsk"));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_content)).setText(" 临时外出会诊 ");
        activity.findViewById(R.id.tv_save).performClick();
        // Waiting until the screen is finishing means the stop request has been answered.
        StandInServer.settle(activity::isFinishing);
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("stopRegAsk")).findFirst().get();
        assertEquals("1153", sent.params().get("askid"));
        assertEquals("2026-12-14", sent.params().get("nowDate"));
        assertEquals("1", sent.params().get("type"));
        // The reason is sent trimmed.
        assertEquals("临时外出会诊", sent.params().get("content"));
        // RESULT_OK is left for the screen that started this one.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theWelcomeMessageIsShownAndSaved() {
        // The saved welcome text is asserted right after setup, with no settle, so it is already
        // in et_content.
        WelocomSetActivity activity = Robolectric.buildActivity(WelocomSetActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        assertEquals("您好，我是赵医生，请描述您的症状。", content.getText().toString());

        content.setText("您好，我是赵医生，复诊请带上病历。");
        activity.findViewById(R.id.tv_save).performClick();
        // The save request is answered, the success toast shows and the screen finishes.
        StandInServer.settle(activity::isFinishing);
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("saveWelcometext")).findFirst().get();
        assertEquals("您好，我是赵医生，复诊请带上病历。", sent.params().get("welcometext"));
        assertEquals("保存成功", StandInServer.toast());
    }

    @Test
    public void aVideoTimeIsAddedAndTheSlotsReload() {
        VideoTimeSetActivity times = Robolectric.buildActivity(VideoTimeSetActivity.class).setup().get();
        RecyclerView slots = times.findViewById(R.id.rv_set);
        // Three saved slots load, and the top bar is shown.
        StandInServer.settle(() -> slots.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, times.findViewById(R.id.ll_top).getVisibility());

        // tv_add starts AcceptsTimeSetActivity directly, not for a result.
        times.findViewById(R.id.tv_add).performClick();
        Intent next = shadowOf(times).getNextStartedActivity();
        assertEquals(AcceptsTimeSetActivity.class.getName(), next.getComponent().getClassName());
        AcceptsTimeSetActivity add = Robolectric.buildActivity(AcceptsTimeSetActivity.class, next).setup().get();
        ((MyWheelView) add.findViewById(R.id.wv1)).setCurrentItem(9);
        ((MyWheelView) add.findViewById(R.id.wv2)).setCurrentItem(30);
        ((MyWheelView) add.findViewById(R.id.wv3)).setCurrentItem(11);
        ((MyWheelView) add.findViewById(R.id.wv4)).setCurrentItem(0);
        ((MyWheelView) add.findViewById(R.id.wv5)).setCurrentItem(4);
        // Wheels wv1 to wv5 are set to 9, 30, 11, 0 and 4 before this save.
        add.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(add::isFinishing);

        String body = stand.server.requests().stream().filter(r -> r.path().equals("doctorAdviceTimeSave")).findFirst().get().body();
        // The wheel indexes become "09:30" to "11:00". The fifth wheel's index 4 becomes
        // diagnosisCount 5, so that wheel's first entry is one.
        assertTrue(body, body.contains("\"startTime\":\"09:30\"") && body.contains("\"endTime\":\"11:00\"") && body.contains("\"diagnosisCount\":5"));
        // The slot list is requested a second time although no result is handed back to the times
        // screen.
        StandInServer.settle(() -> stand.count("doctorAdviceTimeList") == 2);
    }

    @Test
    public void consultationOrdersAreListedAndOneOpensItsChat() {
        InquiryListActivity orders = Robolectric.buildActivity(InquiryListActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewPage);
        // The first tab of the consultation orders shows five rows.
        StandInServer.settle(() -> tabList(pager, 0).getAdapter().getItemCount() == 5);
        View first = row(tabList(pager, 0), 0);
        // Row 0 shows its order number with a fixed text prefix, and its status.
        assertEquals("订单号：AD202612100001", ((TextView) first.findViewById(R.id.tv_orderid)).getText().toString());
        assertEquals("咨询中", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // Row 1's tv_openchat button is the one that is clicked.
        TextView open = row(tabList(pager, 0), 1).findViewById(R.id.tv_openchat);
        assertEquals("进入聊天", open.getText().toString());
        open.performClick();

        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat intent carries adviceid "5002" as a String and sex as an int; the -1 default
        // catches a missing extra.
        assertEquals("5002", next.getStringExtra("adviceid"));
        assertEquals(1, next.getIntExtra("sex", -1));
    }

    @Test
    public void consultationSettingsRefuseAPriceUnderTheMinimumAndSaveTheSwitches() {
        InquirySetActivity set = Robolectric.buildActivity(InquirySetActivity.class).setup().get();
        // the screen's own price box (the family packages' rows above it hold boxes of the same id)
        EditText price = set.et_price;
        // The loaded price "30" must be shown before editing, or the typed values could be
        // overwritten by the answer.
        StandInServer.settle(() -> "30".equals(price.getText().toString()));
        // 5 is below the 10.0 minimum, so saving shows the toast and sends no saveInquirySet.
        price.setText("5");
        set.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("问诊/复诊咨询价格不能小于10.0元/次", StandInServer.toast());
        assertEquals(0, stand.count("saveInquirySet"));

        // 45 is above the minimum. Both switches are turned on and the video price is set to 60
        // before saving.
        price.setText("45");
        ((Switch) set.findViewById(R.id.st_free_advisory)).setChecked(true);
        ((Switch) set.findViewById(R.id.st_video_advisory)).setChecked(true);
        ((EditText) set.findViewById(R.id.et_sp_price)).setText("60");
        set.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(set::isFinishing);
        // The body is JSON. The two switches become 1 and the prices go out as strings.
        JsonObject sent = JsonParser.parseString(stand.server.requests().stream()
                .filter(r -> r.path().equals("saveInquirySet")).findFirst().get().body()).getAsJsonObject();
        assertEquals(1, sent.get("isfreeserver").getAsInt());
        // isimgserver is sent as 1 although no switch for it is touched in this test.
        assertEquals(1, sent.get("isimgserver").getAsInt());
        assertEquals("45", sent.get("imgservermoney").getAsString());
        assertEquals(1, sent.get("isVideoDiagnosis").getAsInt());
        assertEquals("60", sent.get("videoDiagnosisPrice").getAsString());
        // familylist holds two entries, one for each family package row on the screen.
        assertEquals(2, sent.getAsJsonArray("familylist").size());
    }

    @Test
    public void consultationSettingsSavedUntouchedKeepTheVideoService() {
        InquirySetActivity set = Robolectric.buildActivity(InquirySetActivity.class).setup().get();
        // Waiting for the loaded price makes sure the saved settings have been applied before the
        // switch is read.
        StandInServer.settle(() -> "30".equals(set.et_price.getText().toString()));
        // The loaded settings already have the video switch on.
        assertTrue(((Switch) set.findViewById(R.id.st_video_advisory)).isChecked());
        set.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(set::isFinishing);
        JsonObject sent = JsonParser.parseString(stand.server.requests().stream()
                .filter(r -> r.path().equals("saveInquirySet")).findFirst().get().body()).getAsJsonObject();
        // Saving without changes sends the video service as on, with its loaded price "50".
        assertEquals(1, sent.get("isVideoDiagnosis").getAsInt());
        assertEquals("50", sent.get("videoDiagnosisPrice").getAsString());
    }

    @Test
    public void anAnnouncementIsAddedButNotEmptyAndOneIsPinnedAndOneDeleted() {
        NoticeManageActivity notices = Robolectric.buildActivity(NoticeManageActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.newRecyclerView);
        // Two announcements load into newRecyclerView.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        // The right-hand button starts AddNoticeActivity for a result; its intent is also used
        // later to hand the result back.
        notices.findViewById(R.id.right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(notices).getNextStartedActivityForResult();
        AddNoticeActivity editor = Robolectric.buildActivity(AddNoticeActivity.class, add.intent).setup().get();
        // Sending with no content shows the toast and makes no saveNotice request.
        editor.findViewById(R.id.ll_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请添加内容", StandInServer.toast());
        assertEquals(0, stand.count("saveNotice"));

        ((EditText) editor.findViewById(R.id.et_content)).setText(" 元旦停诊一天。 ");
        ((Switch) editor.findViewById(R.id.st_top)).setChecked(true);
        // The content is sent trimmed, and the switched-on st_top becomes istop "1".
        editor.findViewById(R.id.ll_send).performClick();
        StandInServer.settle(editor::isFinishing);
        StubServer.Request saved = sent("saveNotice");
        assertEquals("元旦停诊一天。", saved.params().get("content"));
        assertEquals("1", saved.params().get("istop"));
        // The adapter's current data list is kept by reference, so the wait below succeeds only
        // when a reload replaces that list object.
        Object shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Handing the editor's result back is what triggers the list reload.
        shadowOf(notices).receiveResult(add.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        StandInServer.settle(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown);

        // The pin button of row 1 sends topNotice for id "32", and the wait ends on the success
        // toast.
        row(list, 1).findViewById(R.id.tv_top).performClick();
        StandInServer.settle(() -> "置顶成功".equals(StandInServer.toast()));
        assertEquals("32", sent("topNotice").params().get("id"));
        // The delete button of row 0 sends deleteNotice for id "31". Each path is requested once
        // here, so sent's first match is that request.
        row(list, 0).findViewById(R.id.tv_delate).performClick();
        StandInServer.settle(() -> stand.count("deleteNotice") == 1);
        assertEquals("31", sent("deleteNotice").params().get("id"));
    }

    @Test
    public void anAnnouncementIsEditedFromItsRow() {
        NoticeManageActivity notices = Robolectric.buildActivity(NoticeManageActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.newRecyclerView);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        // The edit button of row 1 starts the editor for a result with that announcement's text
        // already filled in.
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(notices).getNextStartedActivityForResult();
        AddNoticeActivity editor = Robolectric.buildActivity(AddNoticeActivity.class, edit.intent).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        assertEquals("冬季是心脑血管疾病高发期，请高血压患者按时服药、注意保暖。", content.getText().toString());
        content.setText("冬季请高血压患者按时服药。");
        editor.findViewById(R.id.ll_send).performClick();
        StandInServer.settle(editor::isFinishing);
        // Editing sends updateNotice, not saveNotice, with the row's id "32".
        assertEquals("32", sent("updateNotice").params().get("id"));
        assertEquals("冬季请高血压患者按时服药。", sent("updateNotice").params().get("content"));
    }

    @Test
    public void theAutomaticMessageSwitchSendsItsState() {
        ConsultationManageActivity manage = Robolectric.buildActivity(ConsultationManageActivity.class).setup().get();
        Switch send = manage.findViewById(R.id.st_search);
        // the loaded state is shown, and echoed back by the switch's listener
        StandInServer.settle(() -> stand.count("updateSendstate") == 1);
        // The loaded state is on. performClick toggles it off and sends a second request.
        assertTrue(send.isChecked());
        send.performClick();
        StandInServer.settle(() -> stand.count("updateSendstate") == 2);
        // reduce keeps the last request, the one sent by the click: id "1" with sendstate "0".
        StubServer.Request last = stand.server.requests().stream().filter(r -> r.path().equals("updateSendstate")).reduce((a, b) -> b).get();
        assertEquals("1", last.params().get("id"));
        assertEquals("0", last.params().get("sendstate"));
    }

    @Test
    public void aPracticeSitePickedThroughTheHospitalListIsSaved() {
        HospitalManageActivity sites = Robolectric.buildActivity(HospitalManageActivity.class).setup().get();
        RecyclerView list = sites.findViewById(R.id.recyclerView);
        // Two practice sites load. rl_add starts AddHospitalActivity for a result.
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        sites.findViewById(R.id.rl_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(sites).getNextStartedActivityForResult();
        AddHospitalActivity site = Robolectric.buildActivity(AddHospitalActivity.class, add.intent).setup().get();
        // the region picker opens once the regions are in
        StandInServer.settle(() -> {
            // The click sits inside the polled condition, so it is repeated on each poll until the
            // regions have loaded and a dialog shows.
            site.findViewById(R.id.ll_address).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Pressing the positive button accepts the picker's initial choice, which shows as three
        // names joined by spaces.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市 北京市 东城区", text(site, R.id.tv_address));
        // ll_hospital starts SelectHospActivity for a result; the hospital list holds two rows.
        site.findViewById(R.id.ll_hospital).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(site).getNextStartedActivityForResult();
        SelectHospActivity select = Robolectric.buildActivity(SelectHospActivity.class, pick.intent).setup().get();
        RecyclerView hospitals = select.findViewById(R.id.rv_hosp);
        StandInServer.settle(() -> hospitals.getAdapter().getItemCount() == 2);
        row(hospitals, 1).performClick();
        // The picked hospital reaches the site screen only through this hand-back of the result.
        shadowOf(site).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("东城社区卫生服务中心", text(site, R.id.tv_hospital));

        site.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(site::isFinishing);
        // hospId "3" is the id of the hospital in row 1.
        assertEquals("3", sent("saveRegAskAddress").params().get("hospId"));
        // Handing the site screen's result back makes the sites list request itself a second time.
        shadowOf(sites).receiveResult(add.intent, shadowOf(site).getResultCode(), shadowOf(site).getResultIntent());
        StandInServer.settle(() -> stand.count("getvisitSetHospList") == 2);
    }

    @Test
    public void anInquiryFormIsSavedWithTwoQuestionsButNotWithoutATitle() {
        ConsultationEditActivity form = Robolectric.buildActivity(ConsultationEditActivity.class).setup().get();
        // Two questions are added in order through addQuestion, and a remark is typed.
        addQuestion(form, ConsultationTopicActivity.class, "哪里不舒服？");
        addQuestion(form, ConsultationTopicActivity.class, "持续多久了？");
        ((EditText) form.findViewById(R.id.et_remark)).setText("初诊患者填写");
        // Saving with no name shows the toast and sends no saveHospTemp.
        form.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入问诊单名称", StandInServer.toast());
        assertEquals(0, stand.count("saveHospTemp"));

        ((EditText) form.findViewById(R.id.et_name)).setText("头痛问诊单");
        form.findViewById(R.id.right).performClick();
        StandInServer.settle(form::isFinishing);
        // The JSON body carries the name as title and the remark as notes. stateVOList keeps the
        // questions in the order they were added.
        JsonObject sent = JsonParser.parseString(sent("saveHospTemp").body()).getAsJsonObject();
        assertEquals("头痛问诊单", sent.get("title").getAsString());
        assertEquals("初诊患者填写", sent.get("notes").getAsString());
        assertEquals(2, sent.getAsJsonArray("stateVOList").size());
        assertEquals("持续多久了？", sent.getAsJsonArray("stateVOList").get(1).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aQuestionnaireIsSavedWithTwoQuestionsButNotWithoutATitle() {
        QuestionNaireEditActivity form = Robolectric.buildActivity(QuestionNaireEditActivity.class).setup().get();
        addQuestion(form, QuestionNaireTopicActivity.class, "近一周血压多少？");
        addQuestion(form, QuestionNaireTopicActivity.class, "是否按时服药？");
        // With no title, saving is refused with a toast and no template request.
        form.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入随访问卷标题", StandInServer.toast());
        assertEquals(0, stand.count("randomQuestionnaireWebSaveTemplateDoc"));

        ((EditText) form.findViewById(R.id.et_name)).setText("高血压随访");
        form.findViewById(R.id.right).performClick();
        StandInServer.settle(form::isFinishing);
        // The saved body lists the two questions in order, the second one last.
        JsonObject sent = JsonParser.parseString(sent("randomQuestionnaireWebSaveTemplateDoc").body()).getAsJsonObject();
        assertEquals("高血压随访", sent.get("title").getAsString());
        assertEquals(2, sent.getAsJsonArray("stateVOList").size());
        assertEquals("是否按时服药？", sent.getAsJsonArray("stateVOList").get(1).getAsJsonObject().get("title").getAsString());

        // sent with id 0, it is listed as a new one and deleted by an id of its own
        QuestionNaireManageActivity list = Robolectric.buildActivity(QuestionNaireManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // Three rows are listed, the new questionnaire at index 2.
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);
        // opened, it shows the questions saved
        row(rows, 2).findViewById(R.id.root_view).performClick();
        // Clicking the row's root_view opens QuestionNaireEditActivity, which loads the two saved
        // questions.
        RecyclerView questions = Robolectric.buildActivity(QuestionNaireEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get().findViewById(R.id.recycleView);
        StandInServer.settle(() -> questions.getAdapter().getItemCount() == 2);
        assertEquals("是否按时服药？", ((TextView) row(questions, 1).findViewById(R.id.tv_title)).getText().toString());
        // A long press on the same row opens a popup; its tv_affirm deletes the row and the list
        // shrinks to two.
        row(rows, 2).findViewById(R.id.root_view).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_affirm).performClick();
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("9000", sent("randomQuestionnaireWebDeleteHospTempDoc").params().get("id"));
    }

    @Test
    public void aSignatureRedrawnAfterResetIsSavedAndShownWhenReopened() {
        // The controller is kept so the home screen can be paused and resumed later in the test.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView channel = home.get().findViewById(R.id.frameLayout).findViewById(R.id.recyclerView);
        // The home channel list has four entries; entry 1 opens the signature pad.
        StandInServer.settle(() -> channel.getAdapter().getItemCount() == 4);
        channel.scrollToPosition(1);
        row(channel, 1).performClick();
        ElectronicSignatureActivity pad = Robolectric.buildActivity(ElectronicSignatureActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        View save = pad.findViewById(R.id.tv_save);
        // A stroke is drawn across the pad and then reset, so the pad is blank again.
        touch(pad.findViewById(R.id.signature_view), 10, 50, 40, 30, 70, 60, 90, 40);
        touch(pad.findViewById(R.id.tv_reset), 50, 50);
        // a blank pad is not saved: 保存 waits for a new stroke
        touch(save, 50, 50);
        // After the reset, save stays disabled. The click sends neither the upload nor the save
        // request.
        assertFalse(save.isEnabled());
        assertEquals(0, stand.count("upload") + stand.count("saveSignatureImg"));
        // A new stroke enables save again. The image is uploaded and its address sent as the
        // "data" parameter.
        touch(pad.findViewById(R.id.signature_view), 10, 50, 40, 30, 70, 60, 90, 40);
        touch(save, 50, 50);
        StandInServer.settle(pad::isFinishing);
        String address = sent("saveSignatureImg").params().get("data");
        // The address starts with the server's base URL followed by "files/1_".
        assertTrue(address, address.startsWith(stand.server.baseUrl() + "files/1_"));

        // back on the home tab, which loads the doctor again (tokenLogin, then passCout): the screen opens with the new signature and loads it
        home.pause().resume();
        // Resuming makes the home tab load the doctor again; passCout reaches 2, one load at setup
        // and one after the resume.
        StandInServer.settle(() -> stand.count("passCout") == 2);
        row(channel, 1).performClick();
        Intent again = shadowOf(home.get()).getNextStartedActivity();
        // The pad's intent now carries the saved address as its "sign" extra.
        assertEquals(address, again.getStringExtra("sign"));
        Robolectric.buildActivity(ElectronicSignatureActivity.class, again).setup();
        // The address with the base URL removed is the path counted, so the reopened pad fetched
        // the saved image exactly once.
        StandInServer.settle(() -> stand.count(address.substring(stand.server.baseUrl().length())) == 1);
    }

    /** Adds a question-and-answer question through the add popup and the question screen. */
    private static void addQuestion(Activity form, Class<? extends Activity> topicScreen, String title) {
        // tv_add opens a popup, and tv_questions_answers in it picks the question-and-answer type.
        // That starts topicScreen for a result.
        form.findViewById(R.id.tv_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_questions_answers).performClick();
        ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        Activity topic = Robolectric.buildActivity(topicScreen, next.intent).setup().get();
        ((EditText) topic.findViewById(R.id.et_name)).setText(title);
        // tv_next finishes the question screen with its result, which is handed back to the form.
        // This must come after tv_next or the form receives no question.
        topic.findViewById(R.id.tv_next).performClick();
        shadowOf(form).receiveResult(next.intent, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
    }

    /** One finger over the view, down, through the points and up (per cent of its width and height), and the looper idled. */
    private static void touch(View view, float... xy) {
        // Even indexes are x and scale by width; odd ones are y and scale by height. On a 200×100
        // view, 10, 50 becomes 20, 50. A view with no size yet turns every point into 0.
        for (int i = 0; i < xy.length; i++) {
            // The scaling writes into the varargs array in place, and each call passes a new
            // array.
            xy[i] *= (i % 2 == 0 ? view.getWidth() : view.getHeight()) / 100f;
        }
        // StandInServer.stroke plays the points as one gesture. Idling then runs whatever the
        // touch handlers posted.
        StandInServer.stroke(view, xy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the pager's tab at position (the tab fragments are the adapter's own). */
    private static RecyclerView tabList(ViewPager pager, int position) {
        // The list is found through the adapter's fragment for that position, not the pager's
        // child views, so the index always means the tab position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerView);
    }

    private StubServer.Request sent(String path) {
        // Unlike the contacts tests' helper, this keeps the first request to the path. It throws
        // NoSuchElementException if the path was never requested.
        return stand.server.requests().stream().filter(r -> r.path().equals(path)).findFirst().get();
    }


    private static String text(Activity activity, int id) {
        // The cast fails with ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
