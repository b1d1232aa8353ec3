/*
 * Exercises the doctor app's contact, consultation, fan, group and article screens under
 * Robolectric, with the JUnit rule's StandInServer answering every request. Each test builds one
 * screen and waits with StandInServer.settle until the server's answer has filled it. It then
 * clicks a row or button, takes the intent that click queued and builds the next screen from it by
 * hand. Finally it checks what is shown and the parameters recorded for the path. The helpers all
 * work on this shared state: row forces a layout pass before reading a view holder, nextStarted
 * consumes the application's queue of started intents, and sent reads the most recent recorded
 * request to a path.
 */
package com.obterex.life.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obterex.baselibrary.bean.ContactBean;
import com.obterex.life.advisory.PatientDetailActivity;
import com.obterex.life.base.MainActivity;
import com.obterex.life.base.InformationFragment;
import com.obterex.life.contacts.MassSendActivity;
import com.obterex.life.doctorsNeed.remoteConsultation.ConsultationProgressActivity;
import com.obterex.life.doctorsNeed.remoteConsultation.DiseaseDescriptionActivity;
import com.obterex.life.doctorsNeed.remoteConsultation.DiseaseListActivity;
import com.obterex.life.homepage.FansMessageActivity;
import com.obterex.life.homepage.InviteSeeDocActivity;
import com.obterex.life.homepage.OperateFansListActivity;
import com.obterex.life.information.InformationActivity;
import com.obterex.life.information.SearchInfomationActivity;
import com.obterex.life.information.WebViewActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;
import com.tencent.qcloud.tuicore.TUILogin;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Remote consultations, fans, groups and articles: each job from the screen its starter opens,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * StandInServer and its own request record, which stand.count and stand.server.requests()
     * read.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    /** The row at that position, scrolled into view, once the list has been laid out (a frame passes). */
    private static View row(RecyclerView rows, int position) {
        // scrollToPosition only asks for a layout; no view holder is bound until the main looper
        // runs a frame.
        rows.scrollToPosition(position);
        // Idling the main looper for 100 ms lets that layout pass run. Without it,
        // findViewHolderForAdapterPosition returns null for a row not yet bound, and reading
        // itemView throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call removes one intent from the application's queue of started activities, so two
     * clicks need two calls. It returns null when nothing was started, which is what the
     * refused-selection test asserts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * reduce((a, b) -> b) keeps the last matching request, so after a list reloads this returns
     * the newest parameters. get() throws NoSuchElementException when the path was never
     * requested, which fails the test.
     */
    private Map<String, String> sent(String path) {
        return stand.server.requests().stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).get().params();
    }

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theApplyingSidesOrdersListAndOneOrdersDiseaseDescriptionIsShown() {
        // With identity 0, the list requests getConsultationOrderApply and never
        // getConsultationOrderRecive, as the assertions below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseListActivity.class).putExtra("identity", 0);
        DiseaseListActivity list = Robolectric.buildActivity(DiseaseListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first tab holds three orders from the server; row 0 is the one whose detail is
        // opened further down.
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);
        // The "all" tab asks for the orders this doctor applied for, with no status filter.
        assertEquals(0, stand.count("getConsultationOrderRecive"));
        // Paging starts at "1", not 0. The "all" tab leaves executionStatus out entirely rather
        // than sending an empty value.
        assertEquals("1", sent("getConsultationOrderApply").get("page"));
        assertFalse(sent("getConsultationOrderApply").containsKey("executionStatus"));
        assertEquals("陈静（35岁 女）", ((TextView) row(rows, 0).findViewById(R.id.tv_patient)).getText().toString());

        // tv_detail is a button inside the row, not the row itself, so the click goes to that
        // child view.
        row(rows, 0).findViewById(R.id.tv_detail).performClick();
        Intent next = nextStarted();
        assertEquals(DiseaseDescriptionActivity.class.getName(), next.getComponent().getClassName());
        DiseaseDescriptionActivity description = Robolectric.buildActivity(DiseaseDescriptionActivity.class, next).setup().get();
        // tv_content stays empty until the description answer arrives, so an empty text means the
        // answer has not yet been applied.
        StandInServer.settle(() -> !text(description, R.id.tv_content).isEmpty());
        // orderId "3" belongs to row 0, which shows that the detail button passes its own row's
        // order through the intent.
        assertEquals("3", sent("doctorRemoteDiseaseDescription").get("orderId"));
        assertEquals("陈静（35岁 女）", text(description, R.id.tv_patientName));
        assertEquals("反复头晕、头痛两周，晨起明显，血压最高160/100mmHg。", text(description, R.id.tv_content));
        assertEquals("高血压病史3年，规律服药", text(description, R.id.tv_presentHistory));
    }

    @Test
    public void theApplyingSideStartsTheVideoConsultationFromItsProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseListActivity.class).putExtra("identity", 0);
        DiseaseListActivity list = Robolectric.buildActivity(DiseaseListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);
        // The progress button of row 1 opens ConsultationProgressActivity; its intent is taken
        // from the queue on the next line.
        row(rows, 1).findViewById(R.id.tv_process).performClick();
        ConsultationProgressActivity progress = Robolectric.buildActivity(ConsultationProgressActivity.class, nextStarted()).setup().get();
        RecyclerView steps = progress.findViewById(R.id.recycleView);
        // The progress screen lists four steps. Step 2 is the one carrying the start button
        // checked below.
        StandInServer.settle(() -> steps.getAdapter().getItemCount() == 4);

        TextView start = row(steps, 2).findViewById(R.id.tv_btn);
        assertEquals("立即发起", start.getText().toString());
        start.performClick();
        // The count is checked with > 0 rather than == 1, so a repeated call request does not fail
        // the wait.
        StandInServer.settle(() -> stand.count("doctorRemoteVideoApplyCall") > 0);
        // orderId "6" differs from row 0's "3": the call is placed for the order whose progress
        // was opened from row 1.
        assertEquals("6", sent("doctorRemoteVideoApplyCall").get("orderId"));
        // the answer starts the call, or says 未登录 without a video sign-in
        StandInServer.settle(() -> TUILogin.isUserLogined() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theWaitingTabKeepsItsStatusWhenAllOrdersAreChosenFromTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseListActivity.class).putExtra("identity", 0);
        DiseaseListActivity list = Robolectric.buildActivity(DiseaseListActivity.class, intent).setup().get();
        // Tab index 1 of the pager is the waiting tab; its list is expected to hold a single
        // order.
        ViewPager tabs = list.findViewById(R.id.viewPage);
        tabs.setCurrentItem(1);
        RecyclerView waiting = tabs.getChildAt(1).findViewById(R.id.recyclerView);
        StandInServer.settle(() -> waiting.getAdapter().getItemCount() == 1);

        // The request count is taken before the title popup is used, so that the check below skips
        // every earlier request and looks only at the reloads.
        int before = stand.server.requests().size();
        // Clicking the title opens a popup window. The application shadow's latest popup is where
        // tv_allorder is found.
        list.findViewById(R.id.title).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_allorder).performClick();
        // each tab reloads (4 requests); 待接诊 asks again for its own status and still shows only 陈静's order
        StandInServer.settle(() -> stand.count("getConsultationOrderApply") == 6);
        // Among the requests made after the choice, at least one carries executionStatus "0", the
        // waiting tab's own filter.
        assertTrue(stand.server.requests().stream().skip(before).anyMatch(r -> "0".equals(r.params().get("executionStatus"))));
        // Counting 6 in total means 2 requests were made before the choice (the "all" tab and the
        // waiting tab) and 4 after it. The waiting list must still settle at one row.
        StandInServer.settle(() -> waiting.getAdapter().getItemCount() == 1);
        assertEquals("陈静（35岁 女）", ((TextView) row(waiting, 0).findViewById(R.id.tv_patient)).getText().toString());
    }

    /** A tall screen: the fans screen's list sits under its search and selection bars. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void theChosenFansAreInvitedWithTheTypedMessageAndNoneChosenIsRefused() {
        // The tall screen set by @Config keeps all three fan rows laid out under the bars, so row
        // can bind rows 0 and 2.
        OperateFansListActivity fans = Robolectric.buildActivity(OperateFansListActivity.class).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);

        // Pressing next with nobody chosen shows a toast and starts nothing; assertNull confirms
        // the intent queue is empty.
        fans.findViewById(R.id.LL_next).performClick();
        assertEquals("请选择患者", StandInServer.toast());
        assertNull(nextStarted());

        // Clicking a row toggles its selection. Rows 0 and 2 are chosen and row 1 is skipped.
        row(rows, 0).performClick();
        row(rows, 2).performClick();
        fans.findViewById(R.id.LL_next).performClick();
        Intent next = nextStarted();
        assertEquals(InviteSeeDocActivity.class.getName(), next.getComponent().getClassName());

        InviteSeeDocActivity invite = Robolectric.buildActivity(InviteSeeDocActivity.class, next).setup().get();
        // The chosen names are joined with "、" in list order.
        assertEquals("李娜、刘洋", text(invite, R.id.tv_patientTxt));
        ((EditText) invite.findViewById(R.id.et_message)).setText(" 您好，欢迎来院复诊。 ");
        invite.findViewById(R.id.ll_send).performClick();
        StandInServer.settle(invite::isFinishing);
        // The ids of rows 0 and 2 are comma-joined in list order, and row 1's 2002 is left out.
        assertEquals("2001,2003", sent("seeDoctor").get("ids"));
        // The message is sent trimmed: the leading and trailing spaces typed at the line above do
        // not reach the server.
        assertEquals("您好，欢迎来院复诊。", sent("seeDoctor").get("message"));
    }

    @Test
    public void aGroupsMembersAreShownAndPatientsCanBeAddedToIt() throws Exception {
        // groupId goes in as an int extra. The list request sends it as the string "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("groupName", "复诊患者").putExtra("groupId", 3);
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        RecyclerView rows = group.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("3", sent("getcontacts").get("groupId"));
        assertEquals("复诊患者", text(group, R.id.title));
        assertEquals("李娜（咽炎反复）", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());

        // The right-hand title button opens AddPatientActivity with the same group id. The -1
        // default makes a missing extra fail the assertion.
        group.findViewById(R.id.right).performClick();
        Intent next = nextStarted();
        assertEquals(AddPatientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("groupId", -1));

        // 设置分组 from a patient's long press: a group the patient already has is refused and sent once
        StandInServer.storeDoctor();
        // Clicking tv_check2 on MainActivity shows the contacts list inside fl_contacts, which is
        // read on the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_check2).performClick();
        RecyclerView patients = main.findViewById(R.id.fl_contacts).findViewById(R.id.recyclerView);
        StandInServer.settle(() -> patients.getAdapter().getItemCount() == 3);
        // A long press on row 2's root_view opens the first popup. Its content view is kept in
        // popup because a second popup replaces it as the latest one.
        row(patients, 2).findViewById(R.id.root_view).performLongClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_group).performClick();
        // The group list popup shows only after the groups arrive, so the wait polls until the
        // latest popup has a recyclerView.
        StandInServer.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView) != null);
        RecyclerView groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Row 2 of the groups is one the patient is already in, so choosing it shows the toast and
        // adds nothing.
        row(groups, 2).performClick();
        assertEquals("数据已经存在", StandInServer.toast());
        // tv_affirm is looked up in the view kept from the long press, not in the group list
        // popup.
        popup.findViewById(R.id.tv_affirm).performClick();
        StandInServer.settle(() -> stand.count("doctorMailAddPatientGroup") > 0);
        // The first recorded body must list group id 13 alone, with "]" right after it; the
        // refused choice is not sent as a second entry.
        assertTrue(stand.server.requests().stream().filter(r -> r.path().equals("doctorMailAddPatientGroup")).findFirst().get().body().contains("\"groupId\":[13]"));
    }

    @Test
    public void anArticleOpensFromItsChannelAndFromTheSearchScreensHotList() {
        // A bare FragmentActivity hosts InformationFragment so the article channel is tested
        // without MainActivity. commitNow attaches the fragment before the next line runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, InformationFragment.newInstance("")).commitNow();
        // recyclerView is null until the fragment's view exists, so the null check comes before
        // the cast.
        StandInServer.settle(() -> host.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // The channel request carries keycode "zx", even though the fragment was built with an
        // empty argument.
        assertEquals("zx", sent("getWebChannel").get("keycode"));
        RecyclerView articles = host.findViewById(R.id.recyclerView);
        assertEquals("冬季高血压患者如何保健", ((TextView) row(articles, 0).findViewById(R.id.tv_title)).getText().toString());
        row(articles, 0).performClick();
        Intent page = nextStarted();
        // A channel row opens WebViewActivity and passes the article's address as the "url" extra,
        // here "about:blank".
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("about:blank", page.getStringExtra("url"));

        SearchInfomationActivity search = Robolectric.buildActivity(SearchInfomationActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        // The search screen loads its hot list on its own when created; three entries are
        // expected.
        StandInServer.settle(() -> hot.getAdapter().getItemCount() == 3);
        row(hot, 0).performClick();
        Intent next = nextStarted();
        // A hot-list row opens InformationActivity, not the web view the channel rows use.
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        InformationActivity article = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        StandInServer.settle(() -> !text(article, R.id.tv_title).isEmpty());
        // The detail request carries id "1001", the id of the hot-list row that was clicked.
        assertEquals("1001", sent("getWebArticleDetail").get("id"));
        assertEquals("合理用药小常识", text(article, R.id.tv_title));
    }

    @Test
    public void aTypedArticleSearchIsShownInTheEmptyHistory() {
        SearchInfomationActivity search = Robolectric.buildActivity(SearchInfomationActivity.class).setup().get();
        // Waiting for the hot list first lets the screen's own load finish before the search is
        // typed.
        StandInServer.settle(() -> ((RecyclerView) search.findViewById(R.id.rv_hot)).getAdapter().getItemCount() == 3);
        // rl_search has to be clicked first to bring up the search box.
        search.findViewById(R.id.rl_search).performClick();
        EditText box = search.findViewById(R.id.et_search);
        box.setText("高血压");
        // onEditorAction with IME_ACTION_SEARCH runs the same handler as the keyboard's search
        // key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_content);
        StandInServer.settle(() -> found.getAdapter().getItemCount() == 1);
        // tv_cancle leaves the results and returns to the history panel, which then lists the one
        // term just searched.
        search.findViewById(R.id.tv_cancle).performClick();
        RecyclerView history = search.findViewById(R.id.rv_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("高血压", ((TextView) row(history, 0).findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void aPreparedMessageIsAddedToTheGroupMessage() {
        // Gson builds the patient from JSON, so only id and realname are set on the bean.
        ContactBean patient = new Gson().fromJson("{\"id\": \"1004\", \"realname\": \"李娜\"}", ContactBean.class);
        ArrayList<ContactBean> chosen = new ArrayList<>();
        chosen.add(patient);
        // The ArrayList goes in through the Serializable overload of putExtra, under "selectList".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MassSendActivity.class).putExtra("selectList", chosen);
        MassSendActivity send = Robolectric.buildActivity(MassSendActivity.class, intent).setup().get();
        send.findViewById(R.id.tv_add_message).performClick();
        // The message picker is started for a result, so it is taken from the activity's shadow
        // rather than from the application queue.
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(FansMessageActivity.class.getName(), pick.getComponent().getClassName());

        FansMessageActivity messages = Robolectric.buildActivity(FansMessageActivity.class, pick).setup().get();
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        // The picker lists five prepared messages; row 3 is chosen.
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 5);
        row(rows, 3).performClick();
        // Choosing a row finishes the picker at once, with no server request to wait for.
        assertTrue(messages.isFinishing());
        // Robolectric does not deliver results between activities built by hand, so receiveResult
        // hands the picker's code and intent to MassSendActivity.
        shadowOf(send).receiveResult(pick, shadowOf(messages).getResultCode(), shadowOf(messages).getResultIntent());
        // The chosen text lands in et_message.
        assertEquals("注意低盐低脂饮食，适量运动。", text(send, R.id.et_message));
    }

    @Test
    public void twoPatientsOfThePatientsTabShowTheirOwnAgeAndVisits() throws Exception {
        // StandInServer.storeDoctor runs before MainActivity is built, as in every test here that
        // opens MainActivity.
        StandInServer.storeDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_check2).performClick();
        RecyclerView patients = main.findViewById(R.id.fl_contacts).findViewById(R.id.recyclerView);
        StandInServer.settle(() -> patients.getAdapter().getItemCount() == 3);
        // Rows 0 and 2 have different ages and visits. A detail screen still showing the previous
        // patient's data would fail the second check.
        showsPatient(patients, 0, "女  32岁", "口干多饮三月");
        showsPatient(patients, 2, "女  60岁", "血糖控制不佳，空腹血糖8.6mmol/L。");
    }

    /** Opens the patient of that row and checks the age and the one visit shown. */
    private void showsPatient(RecyclerView patients, int position, String sexAndAge, String visit) {
        // A row click starts PatientDetailActivity; showsPatient builds it from the queued intent.
        row(patients, position).performClick();
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, nextStarted()).setup().get();
        RecyclerView visits = detail.findViewById(R.id.viewPage).findViewById(R.id.recordList);
        // Both conditions must hold together: the sex and age text has changed, and exactly one
        // visit is in the adapter's data.
        StandInServer.settle(() -> text(detail, R.id.tv_sex).equals(sexAndAge) && ((BaseQuickAdapter<?, ?>) visits.getAdapter()).getData().size() == 1);
        assertEquals(visit, ((TextView) row(visits, 0).findViewById(R.id.tv_condition)).getText().toString());
    }
}
