/*
 * Opens the order list screens under Robolectric against the StandInServer rule, checks the rows
 * they show and the parameters they send, and follows a row to its detail screen. Each test
 * settles until the list holds the expected number of rows, then reads single rows through
 * StandInServer.row and text. It finds the request of interest by filtering
 * stand.server.requests() by path. tabList reaches a pager tab's list through the fragment its
 * adapter holds, and typesAskedWithTypecode gathers the type values sent with one typecode, which
 * the kind-menu test uses to see that every tab reloaded.
 */
package com.obterex.life.kaidan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.seldelio.odoctor.StandInServer.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obterex.life.drugPurchaseOrder.PurchaseOrderDetailActivity;
import com.obterex.life.drugPurchaseOrder.PurchaseOrderListActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeDetailActivity;
import com.obterex.life.electronicPrescribe.ElectronicPrescribeListActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order lists (test orders, drug purchase orders), a test order voided and an e-prescription's detail, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void testOrdersAreListedInTheAllTab() {
        // Tab 0 of the pager is the tab whose list these rows come from.
        KaidanListActivity activity = Robolectric.buildActivity(KaidanListActivity.class).setup().get();
        RecyclerView list = tabList(activity.findViewById(R.id.viewPage), 0);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);

        View first = row(list, 0);
        assertEquals("王芳（60岁 女）", text(first, R.id.tv_patient));
        assertEquals("已支付", text(first, R.id.tv_status));
        assertEquals("问诊开单", text(first, R.id.tv_type));
        LinearLayout items = first.findViewById(R.id.ll_root);
        assertEquals(2, items.getChildCount());
        // Inside each item line the name is the second child, index 1.
        assertEquals("血常规", ((TextView) ((LinearLayout) items.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("面对面开单", text(row(list, 1), R.id.tv_type));
        assertEquals("已作废", text(row(list, 2), R.id.tv_status));
        // The request with an empty type is the one checked, and before any kind is chosen it
        // carries typecode 0.
        assertEquals("0", stand.server.requests().stream().filter(r -> r.path().equals("getKaidanList")
                && "".equals(r.params().get("type"))).findFirst().get().params().get("typecode"));
    }

    @Test
    public void aTestOrderIsVoidedWithAReasonAndNotWithout() throws Exception {
        // storeDoctor runs before the list is built; this voiding test is the only one here that
        // calls it.
        StandInServer.storeDoctor();
        KaidanListActivity activity = Robolectric.buildActivity(KaidanListActivity.class).setup().get();
        RecyclerView list = tabList(activity.findViewById(R.id.viewPage), 0);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        // The detail is built from the intent the row tap started, so it receives the first row's
        // record.
        KaidanDetailActivity detail = Robolectric.buildActivity(KaidanDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView orderNo = detail.findViewById(R.id.tv_order_id);
        // A filled order number marks the detail as loaded, and the void button is checked only
        // after that.
        StandInServer.settle(() -> orderNo.getText().length() > 0);
        // The detail asks for id 1, the first row's record.
        assertEquals("1", stand.server.requests().stream().filter(r -> r.path().equals("getKaidanDetail")).findFirst().get().params().get("id"));
        assertTrue(detail.findViewById(R.id.tv_zuofei).isEnabled());

        detail.findViewById(R.id.tv_zuofei).performClick();
        // The popup opened by the void tap is the latest one, and its content view is kept so the
        // same dialog can be used twice.
        View voiding = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        voiding.findViewById(R.id.tv_affirm).performClick();
        // Nothing is sent without a reason, so idling the main looper is enough to show the toast;
        // there is no reply to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择订单作废原因", StandInServer.toast());
        // A count of 0 proves that confirming without a reason made no void request.
        assertEquals(0, stand.count("zuofei"));
        ((RadioButton) voiding.findViewById(R.id.rb3)).setChecked(true);
        voiding.findViewById(R.id.tv_affirm).performClick();
        // With rb3 checked, a second confirm sends exactly one request.
        StandInServer.settle(() -> stand.count("zuofei") == 1);
        Map<String, String> sent = stand.server.requests().stream().filter(r -> r.path().equals("zuofei")).findFirst().get().params();
        // The reason sent is the option text of rb3, together with the same order id 1.
        assertEquals("信息填写错误", sent.get("reason"));
        assertEquals("1", sent.get("id"));
    }

    @Test
    public void choosingAKindInTheTitleReloadsEveryTabWithItsTypecode() {
        KaidanListActivity activity = Robolectric.buildActivity(KaidanListActivity.class).setup().get();
        RecyclerView list = tabList(activity.findViewById(R.id.viewPage), 0);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.title).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 2 of the title's popup menu is the kind chosen.
        row(menu.getContentView().findViewById(R.id.recyclerView), 2).performClick();
        // Four distinct type values under typecode 2 mean all four tabs reloaded with the new
        // kind.
        StandInServer.settle(() -> typesAskedWithTypecode("2").size() == 4);

        assertEquals("面对面开单", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // A set ignores order and repeats, so the tabs may reload in any order and more than once.
        assertEquals(Set.of("", "0", "1", "-1"), typesAskedWithTypecode("2"));
    }

    @Test
    public void purchaseOrdersAreListedAndARowOpensItsDetail() {
        PurchaseOrderListActivity activity = Robolectric.buildActivity(PurchaseOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("张伟（45岁 男）", text(first, R.id.tv_patient));
        assertEquals("待审核", text(first, R.id.tv_status));
        assertEquals("审核通过", text(row(list, 1), R.id.tv_status));
        // Paging starts at 1, not 0.
        assertEquals("1", stand.server.requests().stream().filter(r -> r.path().equals("doctorPurchaseGetPurchaseList"))
                .findFirst().get().params().get("page"));

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the row's record id 7101 and prescripttype 1 as extras.
        assertEquals("7101", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("prescripttype", -1));
    }

    @Test
    public void anEPrescriptionFromTheListShowsItsDiagnosisAndDrugs() {
        ElectronicPrescribeListActivity lists = Robolectric.buildActivity(ElectronicPrescribeListActivity.class).setup().get();
        RecyclerView list = tabList(lists.findViewById(R.id.viewPage), 0);
        StandInServer.settle(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals(ElectronicPrescribeDetailActivity.class.getName(), next.getComponent().getClassName());

        ElectronicPrescribeDetailActivity activity = Robolectric.buildActivity(ElectronicPrescribeDetailActivity.class, next).setup().get();
        RecyclerView drugs = activity.findViewById(R.id.recyclerView);
        StandInServer.settle(() -> drugs.getAdapter().getItemCount() == 3);

        // The detail asks for id 1001, the first row's record.
        assertEquals("1001", stand.server.requests().stream().filter(r -> r.path().equals("getEcPresDetail"))
                .findFirst().get().params().get("id"));
        assertEquals("EC202612100029", ((TextView) activity.findViewById(R.id.tv_orderid)).getText().toString());
        assertEquals("上传成功", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("张伟（45岁 男）", ((TextView) activity.findViewById(R.id.tv_patientinfo)).getText().toString());
        assertEquals("原发性高血压", ((TextView) activity.findViewById(R.id.tv_zhenduan)).getText().toString());
        // ll_bianbing stays hidden for this prescription.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bianbing).getVisibility());
        View drug = row(drugs, 0);
        assertEquals("苯磺酸氨氯地平片", text(drug, R.id.tv_name));
        assertEquals("2盒", text(drug, R.id.tv_num));
        assertEquals("口服一次1片,每日1次", text(drug, R.id.tv_useexplain));
    }

    private Set<String> typesAskedWithTypecode(String typecode) {
        // A set collapses repeated requests, so the size counts distinct tabs rather than calls.
        return stand.server.requests().stream()
                .filter(r -> r.path().equals("getKaidanList") && typecode.equals(r.params().get("typecode")))
                .map(r -> r.params().get("type")).collect(Collectors.toSet());
    }

    /** The list of the pager's tab at position (the tab fragments are the adapter's own). */
    private static RecyclerView tabList(ViewPager pager, int position) {
        // getItem returns a fragment the adapter already holds, and getView is non-null only after
        // the activity's setup has attached the pager.
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
