package com.obterex.life.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** A consultation's chat, opened as the order list opens it: the history shows and a typed message is sent. */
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
    public void aSentMessageIsStillShownAfterTheHistoryReloads() throws Exception {
        StandInServer.storeDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("adviceid", "5001").putExtra("sex", 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView list = chat.recyclerView;
        StandInServer.settle(() -> stand.count("getChatInfo") > 0 && list.getAdapter().getItemCount() > 0);
        int rows = list.getAdapter().getItemCount();

        ((EditText) chat.findViewById(R.id.et_input)).setText("明天早上空腹复查血压");
        chat.findViewById(R.id.tv_send).performClick();
        Object sending = chat.recyclerAdapter.getData();
        StandInServer.settle(() -> chat.recyclerAdapter.getData() != sending);

        assertEquals(rows + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View last = list.findViewHolderForAdapterPosition(rows).itemView;
        assertEquals("明天早上空腹复查血压", ((TextView) last.findViewById(R.id.tv_right_txt)).getText().toString());
    }
}

