package com.obterex.life.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A consultation's chat, opened as the order list opens it: the history shows and a typed message is sent; its refund and report forms. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void theChatShowsItsHistoryAndSendsATypedMessage() throws Exception {
        StandInServer.storeDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("adviceid", "5001").putExtra("sex", 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        StandInServer.settle(() -> stand.count("getChatList") > 0 && stand.count("getChatInfo") > 0);
        TextView title = chat.findViewById(R.id.title);
        StandInServer.settle(() -> title.getText().toString().startsWith("张伟"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("请按时服药");
        chat.findViewById(R.id.tv_send).performClick();
        StandInServer.settle(() -> stand.count("saveChatContent") > 0);
        StubServer.Request sent = stand.server.requests().stream().filter(r -> r.path().equals("saveChatContent")).findFirst().get();
        assertTrue(sent.body().contains("\"adviceid\":\"5001\""));
        assertTrue(sent.body().contains("请按时服药"));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void aRefundSendsTheReasonPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class).putExtra("adviceid", "5001");
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        RecyclerView reasons = refund.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> reasons.getAdapter().getItemCount() == 3);
        View second = row(reasons, 1);
        assertEquals("医生暂时无法接诊", ((TextView) second.findViewById(R.id.textview)).getText().toString());
        second.performClick();
        StandInServer.settle(refund::isFinishing);
        StubServer.Request sent = sent("refund");
        assertEquals("5001", sent.params().get("adviceid"));
        assertEquals("医生暂时无法接诊", sent.params().get("refundreason"));
    }

    @Test
    public void aReportIsSentWithItsTextButNotEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("adviceid", "5001").putExtra("tomemberid", "301");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        report.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入举报内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString());
        assertEquals(0, stand.count("report"));

        ((EditText) report.findViewById(R.id.et_content)).setText("患者发送广告信息");
        report.findViewById(R.id.tv_send).performClick();
        StandInServer.settle(report::isFinishing);
        StubServer.Request sent = sent("report");
        assertEquals("5001", sent.params().get("adviceid"));
        assertEquals("301", sent.params().get("tomemberid"));
        assertEquals("患者发送广告信息", sent.params().get("content"));
    }

    private StubServer.Request sent(String path) {
        return stand.server.requests().stream().filter(r -> r.path().equals(path)).findFirst().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
