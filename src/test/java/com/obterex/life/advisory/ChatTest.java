/*
 * Opens a consultation's chat and its linked screens as the app opens them, then checks the
 * screens and the requests they send to the StandInServer. openChat stores a doctor and builds
 * ChatActivity for consultation 5001 from an intent. It waits until the history and info requests
 * have gone out and the title shows the patient, and it keeps the controller in chat so that
 * closeChat can destroy the activity after each test. The refund, report, inquiry, questionnaire
 * and record-edit screens are built directly from their own intents. Each of those tests waits
 * until its screen is finishing, then reads the sent request through sent, which returns the first
 * request recorded for a path.
 */
package com.obterex.life.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.seldelio.odoctor.StandInServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterex.baselibrary.bean.PreAdviceReportBean;
import com.obterex.life.Consultation.ConsultationSelectActivity;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.questionNaire.QuestionNaireListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A consultation's chat, opened as the order list opens it: the history shows, a typed message is sent and a prescription made from it comes back as its card; a doctor's message is forwarded; another consultation's launch is taken by the open chat; its refund, report, inquiry and questionnaire forms; its record's images picked in the edit. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Each test gets its own server, so request counts and recorded requests start empty.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    /**
     * Stays null in tests that never call openChat, and closeChat skips those tests.
     */
    private ActivityController<ChatActivity> chat;

    @Test
    public void theChatShowsItsHistoryAndSendsATypedMessage() throws Exception {
        ChatActivity chat = openChat();
        RecyclerView list = chat.recyclerView;
        // The row count is read only after the history has loaded, so the rows + 1 check below
        // measures just the sent message.
        StandInServer.settle(() -> list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.et_input)).setText("请按时服药");
        chat.findViewById(R.id.tv_send).performClick();
        // Keeps the adapter's current list so that settle can tell when the reload after sending
        // has replaced it.
        Object sending = chat.recyclerAdapter.getData();
        StandInServer.settle(() -> stand.count("saveChatContent") > 0 && chat.recyclerAdapter.getData() != sending);
        // The chat message goes as a JSON body, so the checks search the body text instead of form
        // parameters.
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("saveChatContent")).findFirst().get();
        assertTrue(sent.body().contains("\"adviceid\":\"5001\""));
        assertTrue(sent.body().contains("请按时服药"));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_input)).getText().toString());
        // the history reloads after the send and still holds the message
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // Scrolls the new row into place before row reads its view.
        list.scrollToPosition(rows);
        assertEquals("请按时服药", ((TextView) row(list, rows).findViewById(R.id.tv_right_txt)).getText().toString());

        // a prescription made from 开方 comes back (109) as its card, which names the patient
        StandInServer.settle(() -> ((TextView) chat.findViewById(R.id.tv_patient)).length() > 0);
        // prescribe starts another screen for a result, and the next line answers it as that
        // screen would, with the prescription's name, id and type.
        chat.prescribe();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("prescribeName", "阿莫西林胶囊").putExtra("presid", "1001").putExtra("prestype", 1));
        list.scrollToPosition(rows + 1);
        assertEquals("张伟（男 45岁）", ((TextView) row(list, rows + 1).findViewById(R.id.tv_pres_patient)).getText().toString());
        // the card just sent opens its prescription's detail
        shadowOf(chat).clearNextStartedActivities();
        row(list, rows + 1).findViewById(R.id.ll_pres).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the presid handed back by the prescription result.
        assertEquals("1001", detail.getStringExtra("id"));
    }

    @Test
    public void theScreenShowsSeveralRowsAndTheDoctorsBubbleIsForwardedByALongPress() throws Exception {
        ChatActivity chat = openChat();
        StandInServer.settle(() -> chat.recyclerView.getAdapter().getItemCount() > 1);
        // Runs the main looper on for 300 ms so that the list's own scroll has taken place before
        // its position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the list scrolls by itself and shows its latest rows (older pages load at its top)
        assertTrue(chat.recyclerView.getChildCount() > 1);
        // The list can still scroll up, so it is not resting at its first row.
        assertTrue(chat.recyclerView.canScrollVertically(-1));
        int mine = 0;
        // Finds the first row of item type 1, the kind of row that carries tv_right_txt; the loop
        // assumes such a row is in the loaded history.
        while (chat.chatListBeans.get(mine).getItemType() != 1) {
            mine++;
        }
        // The long press opens a popup window, which the next line looks up through the
        // application and uses to pick forward.
        row(chat.recyclerView, mine).findViewById(R.id.tv_right_txt).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_forward).performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(TranspondActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals("text", forward.getStringExtra("type"));
    }

    @Test
    public void anotherConsultationsLaunchIsTakenByTheOpenChat() throws Exception {
        // ChatActivity is singleTask: 李娜's 发消息 (PatientDetailActivity) brings the open chat forward with her consultation
        ChatActivity open = openChat();
        // once its own patient's complaint is in (a later answer of 5001's would fill 5005's header)
        StandInServer.settle(() -> ((TextView) open.findViewById(R.id.tv_content)).getText().toString().equals("头晕，血压偏高一周。"));
        // The new intent goes to the activity already open instead of building a second one, and
        // the header is then expected to change to 5005's complaint.
        chat.newIntent(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("adviceid", "5005").putExtra("sex", 1));
        StandInServer.settle(() -> ((TextView) open.findViewById(R.id.tv_content)).getText().toString().equals("口干多饮三月，夜尿增多。"));
    }

    @Test
    public void aRefundSendsTheReasonPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("adviceid", "5001");
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        RecyclerView reasons = refund.findViewById(R.id.recyclerView);
        // Waits for the three reasons that the server's list returns.
        StandInServer.settle(() -> reasons.getAdapter().getItemCount() == 3);
        View second = row(reasons, 1);
        assertEquals("医生暂时无法接诊", ((TextView) second.findViewById(R.id.textview)).getText().toString());
        // A single click on a reason sends the refund and closes the screen, with no separate
        // confirm step.
        second.performClick();
        StandInServer.settle(refund::isFinishing);
        StubServer.Request sent = sent("refund");
        // The refund is sent as form parameters, unlike the chat message's JSON body.
        assertEquals("5001", sent.params().get("adviceid"));
        assertEquals("医生暂时无法接诊", sent.params().get("refundreason"));
    }

    @Test
    public void aReportIsSentWithItsTextButNotEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("adviceid", "5001").putExtra("tomemberid", "301");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        report.findViewById(R.id.tv_send).performClick();
        // Runs the main looper so that the empty-content toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入举报内容", StandInServer.toast());
        assertEquals(0, stand.count("report"));

        // a picture taken (拍照) is uploaded and shown with its delete icon
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.png");
        // Writes a real 200×200 PNG, so the picture handed back from the camera exists as a file
        // to upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera permission is granted ahead of time, so picking the camera goes straight on
        // to an activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        report.findViewById(R.id.tv_addImg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        StandInServer.settle(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        ImageItem taken = new ImageItem();
        taken.path = picture.getPath();
        // Answers that activity as ImagePicker does, with a list holding the one taken item.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(taken))));
        RecyclerView pictures = report.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> pictures.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(pictures, 0).findViewById(R.id.iv_delete).getVisibility());

        ((EditText) report.findViewById(R.id.et_content)).setText("患者发送广告信息");
        report.findViewById(R.id.tv_send).performClick();
        StandInServer.settle(report::isFinishing);
        StubServer.Request sent = sent("report");
        assertEquals("5001", sent.params().get("adviceid"));
        // The image_url sent is the address the server returned for the upload, under its files/
        // path.
        assertTrue(sent.params().get("image_url").startsWith(stand.server.baseUrl() + "files/"));
        assertEquals("301", sent.params().get("tomemberid"));
        assertEquals("患者发送广告信息", sent.params().get("content"));
    }

    @Test
    public void anInquiryFormPickedInTheChatIsSentToThePatient() throws Exception {
        // The chat of 5001 is open before the form is sent, and the test later expects a
        // saveChatContent request carrying the form's card.
        openChat();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationSelectActivity.class)
                .putExtra("adviceid", "5001").putExtra("patientid", "201");
        ConsultationSelectActivity select = Robolectric.buildActivity(ConsultationSelectActivity.class, intent).setup().get();
        ExpandableListView forms = select.findViewById(R.id.expandableListView);
        StandInServer.settle(() -> forms.getExpandableListAdapter().getGroupCount() == 2);
        // Builds the second child view of the first group through the adapter and clicks its root,
        // which picks that form.
        forms.getExpandableListAdapter().getChildView(0, 1, true, null, forms).findViewById(R.id.root_view).performClick();
        StandInServer.settle(select::isFinishing);
        StubServer.Request sent = sent("sendInquiry");
        assertEquals("82", sent.params().get("ids"));
        assertEquals("5001", sent.params().get("adviceid"));
        assertEquals("201", sent.params().get("patientid"));
        // The card is saved as a chat message after sendInquiry, and its ext field holds JSON text
        // that contains the ID.
        StandInServer.settle(() -> stand.count("saveChatContent") > 0);
        JsonObject card = JsonParser.parseString(sent("saveChatContent").body()).getAsJsonObject();
        assertEquals("inquiry", card.get("msgtype").getAsString());
        assertTrue(card.get("ext").getAsString().contains("\"ID\":\"1001\""));
    }

    @Test
    public void aQuestionnairePickedInTheChatIsSentToThePatient() throws Exception {
        openChat();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionNaireListActivity.class)
                .putExtra("adviceid", "5001").putExtra("patientid", "201").putExtra("isSend", true);
        QuestionNaireListActivity select = Robolectric.buildActivity(QuestionNaireListActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recycleView);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);
        // The first row is the platform questionnaire, and the second row shows the send status
        // that a click acts on.
        assertEquals("平台问卷", ((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("发送", ((TextView) row(list, 1).findViewById(R.id.tv_status)).getText().toString());
        row(list, 1).performClick();
        StandInServer.settle(select::isFinishing);
        StubServer.Request sent = sent("randomQuestionnaireWebSnedStatetemplate");
        assertEquals("92", sent.params().get("id"));
        assertEquals("5001", sent.params().get("adviceid"));
        StandInServer.settle(() -> stand.count("saveChatContent") > 0);
        JsonObject card = JsonParser.parseString(sent("saveChatContent").body()).getAsJsonObject();
        // The questionnaire's card has its own msgtype, while its ext carries the ID as the
        // inquiry card's does.
        assertEquals("followUp", card.get("msgtype").getAsString());
        assertTrue(card.get("ext").getAsString().contains("\"ID\":\"1001\""));
    }

    @Test
    public void aRecordThatCameWithNoImagesSavesTheSixPicked() throws Exception {
        StandInServer.storeDoctor();
        // No images are set on the record, so the edit opens with an image list holding a single
        // item, which the click below uses to start the picker.
        PreAdviceReportBean record = new PreAdviceReportBean();
        record.setContent("头晕、血压偏高一周");
        record.setTakeMedicine("苯磺酸氨氯地平片");
        record.setPreviousHistory("无药物过敏史");
        record.setPresentHistory("高血压病史五年");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutpatientRecordEditActivity.class)
                .putExtra("id", "5001").putExtra("preAdviceReportBean", record);
        OutpatientRecordEditActivity edit = Robolectric.buildActivity(OutpatientRecordEditActivity.class, intent).setup().get();
        RecyclerView images = edit.findViewById(R.id.rv_image);
        StandInServer.settle(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 1);
        row(images, 0).findViewById(R.id.image).performClick();
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            picked.add("http://img/" + i + ".png");
        }
        // Returns six image URLs under the imgList extra, as the picker does on success.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imgList", picked));
        edit.findViewById(R.id.tv_save).performClick();
        StandInServer.settle(edit::isFinishing);
        JsonObject sent = JsonParser.parseString(sent("preAdviceReportUpdate").body()).getAsJsonObject();
        // The update body's imgs must equal the picked list as a JSON array, in the same order.
        assertEquals(JsonParser.parseString(new Gson().toJson(picked)), sent.get("imgs"));
    }

    /** The chat of consultation 5001, opened as the order list opens it, once its patient is in. */
    private ChatActivity openChat() throws Exception {
        // A doctor is stored before the chat is built.
        StandInServer.storeDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("adviceid", "5001").putExtra("sex", 0);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Both the history and the info request must have gone out before the title check means
        // the patient's data is in.
        StandInServer.settle(() -> stand.count("getChatList") > 0 && stand.count("getChatInfo") > 0);
        TextView title = chat.get().findViewById(R.id.title);
        StandInServer.settle(() -> title.getText().toString().startsWith("张伟"));
        return chat.get();
    }

    /** Closes the chat, as leaving it does, so that it no longer takes the app's events in later tests. */
    @After
    public void closeChat() {
        if (chat != null) {
            // Runs the lifecycle down in order, pause before stop before destroy.
            chat.pause().stop().destroy();
        }
    }

    /**
     * Optional.get throws if no request to the path was recorded, so callers settle on the screen
     * finishing or on the request count first.
     */
    private StubServer.Request sent(String path) {
        return stand.server.requests().stream().filter(r -> r.path().equals(path)).findFirst().get();
    }
}

