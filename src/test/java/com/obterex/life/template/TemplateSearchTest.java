package com.obterex.life.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.life.kaidan.KaidanProjectActivity;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;
import com.seldelio.stubserver.StubServer;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Prescription templates: found by name on the search screen, then opened or picked; an order template saved. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSearchTest {
    @Rule
    public StandInServer stand = new StandInServer();

    /**
     * Types the text into the search box and presses the keyboard's search key; returns once the
     * list shows a new answer (or at once for a search the screen does not send).
     */
    private static void search(TemplateSearchActivity screen, String text) {
        // Settling first lets any pending load land, so `shown` is the list the search must
        // replace and not one still being filled.
        StandInServer.settle(() -> true);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // This is the adapter's list reference, compared by identity later, so a new answer is
        // noticed only when the adapter is handed a new list object.
        List<?> shown = rows.getData();
        screen.findViewById(R.id.rl_search).performClick();
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        // the keyboard's action key sends the action the field declares
        EditorInfo key = new EditorInfo();
        // `onCreateInputConnection` fills `key` with the field's declared `imeOptions`; masking
        // with `IME_MASK_ACTION` keeps just the action id, e.g. `IME_ACTION_SEARCH`, so the test
        // presses whatever key the layout declares.
        box.onCreateInputConnection(key);
        box.onEditorAction(key.imeOptions & EditorInfo.IME_MASK_ACTION);
        // An empty search is expected to send nothing and leave the list as it is, so waiting for
        // a change would never end.
        if (!text.isEmpty()) {
            StandInServer.settle(() -> rows.getData() != shown);
        }
    }

    /** The row at that position once the list has been laid out (a frame passes). */
    private static android.view.View row(RecyclerView rows, int position) {
        // Views for adapter positions exist only after layout, and
        // `findViewHolderForAdapterPosition` returns null before it, so 100 ms of main-looper time
        // is let pass first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private StubServer.Request lastSearch() {
        // `reduce` keeps the last matching request; `get()` throws when no search was sent at all.
        return stand.server.requests().stream().filter(r -> r.path().equals("getTemplateList")).reduce((a, b) -> b).get();
    }

    @Test
    public void aTemplateFoundByNameOpensInTheTemplateEditor() {
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        templates.findViewById(R.id.rightImg).performClick();
        Intent next = shadowOf(templates).getNextStartedActivity();
        assertEquals(TemplateSearchActivity.class.getName(), next.getComponent().getClassName());

        TemplateSearchActivity screen = Robolectric.buildActivity(TemplateSearchActivity.class, next).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The opening load must be the only request so far and show three rows, so the search
        // below is the second request.
        StandInServer.settle(() -> stand.count("getTemplateList") == 1 && rows.getAdapter().getItemCount() == 3);
        search(screen, "感冒");
        assertEquals(2, stand.count("getTemplateList"));
        // The stub keeps only rows whose text holds `realname`, which is why one of the three rows
        // remains below.
        assertEquals("感冒", lastSearch().params().get("realname"));
        assertEquals("1", lastSearch().params().get("page"));

        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("感冒常用方", ((TextView) row(rows, 0).findViewById(R.id.tv_temp_name)).getText().toString());
        row(rows, 0).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(TemplateEdit1Activity.class.getName(), editor.getComponent().getClassName());
        // `type` 1 and `isEdit` true are the extras the editor is opened with from a search row.
        assertEquals(1, editor.getIntExtra("type", -1));
        assertTrue(editor.getBooleanExtra("isEdit", false));
        ActivityController<TemplateEdit1Activity> edit = Robolectric.buildActivity(TemplateEdit1Activity.class, editor).setup();
        assertEquals("感冒常用方", ((EditText) edit.get().findViewById(R.id.et_temp_name)).getText().toString());
        // Destroying the editor ends its lifecycle inside the test.
        edit.destroy();
    }

    @Test
    public void aTemplateOpenedForEditingShowsAndSavesItsDosePerTime() {
        TemplateSearchActivity screen = Robolectric.buildActivity(TemplateSearchActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);
        search(screen, "感冒");
        row(rows, 0).performClick();
        TemplateEdit1Activity edit = Robolectric.buildActivity(TemplateEdit1Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // 感冒常用方 is stored with 3 a time (countnum1)
        assertEquals("3", ((EditText) edit.findViewById(R.id.et_medicine3)).getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        // The save is async; the test waits until the stub has recorded exactly one `editTemp`
        // before reading its JSON body.
        StandInServer.settle(() -> stand.count("editTemp") == 1);
        JsonObject sent = JsonParser.parseString(stand.server.requests().stream()
                .filter(r -> r.path().equals("editTemp")).findFirst().get().body()).getAsJsonObject();
        assertEquals(3, sent.get("countnum1").getAsInt());
    }

    /**
     * An EventBus subscriber that keeps the template of the last message it receives; `template`
     * stays null if nothing is posted.
     */
    public static class Picked {
        EventBusMessage.Template template;

        @Subscribe
        public void onMessageEvent(EventBusMessage message) {
            template = message.getTemplate();
        }
    }

    @Test
    public void whenPrescribingAnEmptySearchIsNotSentAndThePickedTemplateGoesBackWithTheCurrentPharmacy() {
        // Type 0 with `isPres` stands for picking during prescribing; the kind (16, 颗粒剂) and
        // pharmacy are the values expected back on the picked bean.
        Intent intent = new Intent().putExtra("type", 0).putExtra("isPres", true)
                .putExtra("kindid", 16).putExtra("kindname", "颗粒剂").putExtra("pharid", 4).putExtra("pharname", "西城药房");
        SelectTemplateSearchActivity screen = Robolectric.buildActivity(SelectTemplateSearchActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> rows.getAdapter().getItemCount() == 3);
        search(screen, "");
        // Still only the opening load, so the empty search was not sent.
        assertEquals(1, stand.count("getTemplateList"));

        search(screen, "胃炎");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("胃炎", lastSearch().params().get("realname"));
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // With EventBus's default posting-thread delivery, the message reaches `picked` during the
        // click; `finally` unregisters it so later tests aren't affected.
        try {
            row(rows, 0).performClick();
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertEquals("toTemplateAdd", picked.template.getStatus());
        TemplateBean.ListBean bean = picked.template.getListBean();
        assertEquals("胃炎常用方", bean.getTitle());
        // The kind comes from the screen's intent, not the server row, so it proves the current
        // pharmacy's kind is carried back.
        assertEquals(16, bean.getKindid());
        assertEquals("颗粒剂", bean.getKindname());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderTemplateIsSavedWithTwoItemsButNotWithoutAName() throws Exception {
        StandInServer.storeDoctor();
        // as the order template list's add button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaidanTemplateEditActivity.class).putExtra("isEdit", false);
        KaidanTemplateEditActivity edit = Robolectric.buildActivity(KaidanTemplateEditActivity.class, intent).setup().get();
        // Two items are added in order; the header field then shows the latest one's name.
        addItem(edit, 1, 8, "血常规");
        addItem(edit, 2, 21, "胸部CT");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("胸部CT", ((TextView) edit.findViewById(R.id.jcd_xm)).getText().toString());
        // Sending without a name must only toast: no `AddSystemTemplate` request may reach the
        // stub.
        edit.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入模板名称", StandInServer.toast());
        assertEquals(0, stand.count("AddSystemTemplate"));

        ((EditText) edit.findViewById(R.id.et_name)).setText("入院检查");
        edit.findViewById(R.id.tv_send).performClick();
        // The screen finishes once the save answers, which marks the request as recorded.
        StandInServer.settle(edit::isFinishing);
        JsonObject sent = JsonParser.parseString(stand.server.requests().stream()
                .filter(r -> r.path().equals("AddSystemTemplate")).findFirst().get().body()).getAsJsonObject();
        assertEquals("入院检查", sent.get("name").getAsString());
        assertEquals(1, sent.get("hospitalId").getAsInt());
        JsonArray items = sent.getAsJsonArray("advCheckInspectionTemplateDetailInfoDTOS");
        // Items are sent in the order added, so the second is 胸部CT.
        assertEquals(2, items.size());
        assertEquals("胸部CT", items.get(1).getAsJsonObject().get("itemName").getAsString());
    }

    @Test
    public void aConsumableItemsAmountThatIsNotANumberOrIsClearedIsAskedFor() throws Exception {
        StandInServer.storeDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaidanTemplateEditActivity.class).putExtra("isEdit", false);
        KaidanTemplateEditActivity edit = Robolectric.buildActivity(KaidanTemplateEditActivity.class, intent).setup().get();
        addItem(edit, 3, 31, "换药");
        shadowOf(Looper.getMainLooper()).idle();
        // This opens the project screen for the consumable item (order type 3) so its amounts can
        // be edited.
        edit.findViewById(R.id.tv_hcd_modify).performClick();
        KaidanProjectActivity project = Robolectric.buildActivity(KaidanProjectActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        StandInServer.settle(() -> true);
        EditText total = project.findViewById(R.id.et_zl);
        // A total with a unit such as "2盒" is not a number and is refused like an empty one.
        total.setText("2盒");
        project.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入总量", StandInServer.toast());
        total.setText("2");
        EditText single = project.findViewById(R.id.et_dl);
        // The single amount is typed and then cleared, so the field reaches empty through an edit
        // rather than starting out empty.
        single.setText("1");
        single.setText("");
        // Idling runs main-looper work queued by the edits before the send is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        project.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入单量", StandInServer.toast());
        single.setText("1");
        // With the single amount valid again, clearing the total must bring back the total's
        // prompt.
        total.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        project.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入总量", StandInServer.toast());
    }

    /** Adds an item as the project screen gives it back. */
    private static void addItem(KaidanTemplateEditActivity edit, int orderType, int hiiId, String name) {
        // Pending main-looper work is run first, so the add button acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.add_project).performClick();
        ShadowActivity.IntentForResult project = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(KaidanProjectActivity.class.getName(), project.intent.getComponent().getClassName());
        KaiDanProjectBean item = new KaiDanProjectBean();
        item.setOrderType(orderType);
        item.setHiiId(hiiId);
        item.setItemName(name);
        // Delivers RESULT_OK with the bean under `kaiDanProjectBean`, standing in for the project
        // screen's return to the request it was started for.
        shadowOf(edit).receiveResult(project.intent, Activity.RESULT_OK, new Intent().putExtra("kaiDanProjectBean", item));
    }
}
