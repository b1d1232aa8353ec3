/*
 * Lets the user pick contraindications and administration times from two grids of options loaded
 * from the server, and write a free-text remark, then returns all three to the calling screen. The
 * caller passes its previous choices as the comma-separated extras "tabu" and "eattime", plus
 * "remark". initView builds both grids over empty lists and initData sends one request per group.
 * Each successful load marks the options whose titles appear in the caller's string, then hands
 * the list to its adapter. Each adapter's click handler flips selection in the activity's list
 * field, so that field and the adapter must share one list object. Confirm writes the selected
 * titles back under the same extra keys with RESULT_OK.
 */
package com.obterex.life.prescribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.CommonManageActivity;
import com.obterex.life.utils.EmojiInputFilter;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DoctorRemindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_select_expressions)
    TextView tv_select_expressions;
    @BindView(R.id.et_supplement)
    EditText et_supplement;

    /**
     * One adapter per grid: the first holds contraindication options and the second holds
     * administration times.
     */
    private DoctorRemindAdapter doctorRemindAdapter1, doctorRemindAdapter2;
    /**
     * Always the very list the first adapter displays: it starts as the empty list built in
     * initrecyclerView and is replaced together with the adapter data on a successful load. Clicks
     * index into it by adapter position.
     */
    private List<GeneralBean> taduList;
    /**
     * Same contract as taduList, for the administration-time grid and its adapter.
     */
    private List<GeneralBean> eatTimeList;

    @Override
    protected void initView() {
        initTopbar(R.string.prescribe42, R.string.empty, 0, null, false);
        initrecyclerView();
        // Filters emoji out of what is typed into the remark box.
        et_supplement.setFilters(new InputFilter[]{new EmojiInputFilter()});
        et_supplement.setText(getIntent().getStringExtra("remark"));
    }

    private void initrecyclerView() {
        //服用期间禁忌
        taduList = new ArrayList<>();
        // Both grids use four columns with 10dp gaps between cells.
        GridLayoutManager manager1 = new GridLayoutManager(context, 4);
        recyclerView1.setLayoutManager(manager1);
        GridSpacingItemDecoration gridSpacingItemDecoration1 = new GridSpacingItemDecoration(4, Util.dp2px(10), false);
        recyclerView1.addItemDecoration(gridSpacingItemDecoration1);
        // The type string chooses which list the click handler toggles: "tabu" for this grid,
        // anything else for the time grid.
        doctorRemindAdapter1 = new DoctorRemindAdapter("tabu", taduList);
        recyclerView1.setAdapter(doctorRemindAdapter1);

        //服用时间
        eatTimeList = new ArrayList<>();
        GridLayoutManager manager2 = new GridLayoutManager(context, 4);
        recyclerView2.setLayoutManager(manager2);
        GridSpacingItemDecoration gridSpacingItemDecoration2 = new GridSpacingItemDecoration(4, Util.dp2px(10), false);
        recyclerView2.addItemDecoration(gridSpacingItemDecoration2);
        doctorRemindAdapter2 = new DoctorRemindAdapter("eatTime", eatTimeList);
        recyclerView2.setAdapter(doctorRemindAdapter2);
    }

    @Override
    protected void initData() {
        // Type "3" loads contraindication options and "2" loads administration times. The two
        // requests are independent and may finish in either order; each touches only its own list
        // and adapter.
        getData("3");
        getData("2");
    }

    private void getData(String type) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getGeneralData(type), new RequestCallBack<List<GeneralBean>>(context) {
            @Override
            protected void onSuccess(List<GeneralBean> list) {
                // Results are routed by the request type captured from getData's parameter.
                if (type.equals("3")){
                    // A null or empty result leaves the grid on its initial empty list, which
                    // makes confirm fall back to the caller's string for that group.
                    if (list != null && list.size() > 0) {
                        String tabu = getIntent().getStringExtra("tabu");
                        if (!TextUtils.isEmpty(tabu)){
                            // Preselection: each comma piece must equal an option title exactly.
                            // For example, "a,c" against titles a, b, c selects a and c, while "a,
                            // c" selects only a because of the space. Pieces that match no title
                            // are dropped from the result on confirm.
                            String[] split = tabu.split(",");
                            for (int i = 0; i < split.length; i++) {
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    if (split[i].equals(list.get(i1).getTitle())){
                                        list.get(i1).setSelect(true);
                                    }

                                }
                            }
                        }
                        // Field and adapter get the same list, which keeps the click handler's
                        // index lookups aligned with what is shown.
                        taduList = list;
                        doctorRemindAdapter1.setNewData(list);
                    }
                }else if (type.equals("2")){
                    if (list != null && list.size() > 0) {
                        // Same exact-title matching as for contraindications, using the "eattime"
                        // extra.
                        String eattime = getIntent().getStringExtra("eattime");
                        if (!TextUtils.isEmpty(eattime)){
                            String[] split = eattime.split(",");
                            for (int i = 0; i < split.length; i++) {
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    if (split[i].equals(list.get(i1).getTitle())){
                                        list.get(i1).setSelect(true);
                                    }

                                }
                            }
                        }
                        eatTimeList = list;
                        doctorRemindAdapter2.setNewData(list);
                    }
                }
            }

            // A failed load is toasted and the group stays empty; confirm then keeps the caller's
            // selections for it.
            @Override
            protected void onFailed(String message) {

            }
        });
    }


    @OnClick({R.id.tv_select_expressions, R.id.ll_com})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the saved-phrases screen in send mode; the chosen phrase comes back under
            // request code 115 in onActivityResult.
            case R.id.tv_select_expressions:   //常用说明
                Bundle bundle = new Bundle();
                bundle.putBoolean("send", true);
                bundle.putString("type", "doctorRemid");
                readyGoForResult(CommonManageActivity.class, 115, bundle);
                break;
            // Confirm: joins selected titles with commas, in list order, with no leading comma,
            // e.g. selected "a" and "c" give "a,c"; nothing selected gives "". A group whose list
            // did not load returns the caller's selections unchanged.
            case R.id.ll_com:
                Intent intent = new Intent();
                // The remark is trimmed before returning, so input of only whitespace becomes an
                // empty string.
                String remark = et_supplement.getText().toString().trim();
                String tabu = taduList.isEmpty() ? getIntent().getStringExtra("tabu") : "";
                String eattime = eatTimeList.isEmpty() ? getIntent().getStringExtra("eattime") : "";
                for (int i = 0; i < taduList.size(); i++) {
                    if (taduList.get(i).isSelect()) {
                        if (TextUtils.isEmpty(tabu)) {
                            tabu = taduList.get(i).getTitle();
                        } else {
                            tabu = tabu + "," + taduList.get(i).getTitle();
                        }
                    }
                }
                for (int i = 0; i < eatTimeList.size(); i++) {
                    if (eatTimeList.get(i).isSelect()) {
                        if (TextUtils.isEmpty(eattime)) {
                            eattime = eatTimeList.get(i).getTitle();
                        } else {
                            eattime = eattime + "," + eatTimeList.get(i).getTitle();
                        }
                    }
                }
                intent.putExtra("tabu", tabu);
                intent.putExtra("eattime", eattime);
                intent.putExtra("remark", remark);
                setResult(RESULT_OK, intent); //数据回传
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 115:   //处方说明回传结果
                // -1 is RESULT_OK; a cancelled or empty result leaves the remark untouched.
                if (resultCode != -1 || data == null) {
                    return;
                } else {
                    // The phrase is appended directly to the trimmed remark with no separator:
                    // "warm" plus "after meals" gives "warmafter meals". The cursor then moves to
                    // the end.
                    et_supplement.setText(et_supplement.getText().toString().trim() + data.getStringExtra("title"));
                    et_supplement.setSelection(et_supplement.getText().toString().length());
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.doctor_remind_activity;
    }

    /**
     * Renders each option as a full-width, centred text cell, green-framed when selected and
     * grey-framed otherwise, and toggles the option on tap.
     */
    private class DoctorRemindAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {

        private String type = "";

        public DoctorRemindAdapter(String type, List<GeneralBean> s) {
            super(R.layout.textview_layout, s);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textview = helper.getView(R.id.textview);
            // Size, padding and gravity are set in code on every bind, so a recycled cell always
            // gets the same full-width, centred look.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(lp);
            textview.setPadding(0, Util.dp2px(6), 0, Util.dp2px(6));
            textview.setGravity(Gravity.CENTER);
            textview.setText(item.getTitle());
            textview.setTextSize(14);
            if (item.isSelect()) {
                textview.setTextColor(Color.parseColor("#45CF8E"));
                textview.setBackgroundResource(R.drawable.frame_3_45cf8e);
            } else {
                textview.setTextColor(Color.parseColor("#3D3D3D"));
                textview.setBackgroundResource(R.drawable.frame_3_dcdcdc);
            }

            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Contraindications toggle freely. Times toggle only when the "iswithin" extra
                    // is 0; any other value, including the -1 default for a missing extra, shows a
                    // toast and leaves the selection unchanged.
                    if (type == "tabu") {
                        if (item.isSelect()) {
                            // The flag is written on the activity's list by adapter position,
                            // which is the same object as item while field and adapter share the
                            // list.
                            taduList.get(helper.getAdapterPosition()).setSelect(false);
                        } else {
                            taduList.get(helper.getAdapterPosition()).setSelect(true);
                        }
                    } else {
                        if (getIntent().getIntExtra("iswithin", -1) == 0) {
                            if (item.isSelect()) {
                                eatTimeList.get(helper.getAdapterPosition()).setSelect(false);
                            } else {
                                eatTimeList.get(helper.getAdapterPosition()).setSelect(true);
                            }
                        } else {
                            ToastUtil.showToast("外用不能选择");
                        }
                    }
                    // Rebinding just this cell redraws its colour and frame for the new state.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        }
    }
}
