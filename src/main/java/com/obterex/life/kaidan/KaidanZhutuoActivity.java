/*
 * Lets the user pick items from a server-supplied list of chips, add free text, and return both to
 * the caller as one string. initView splits any incoming "zhutuo" extra into a comma-joined
 * selection part and a supplement part before initData requests the list. onSuccess then marks
 * each fetched item whose title appears in that selection. Chip taps toggle the select flag in
 * zhutuoList, and tv_affirm joins the selected titles with the supplement and finishes with
 * RESULT_OK.
 */
package com.obterex.life.kaidan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.CommonManageActivity;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

public class KaidanZhutuoActivity extends BaseActivity {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.et_supplement)
    EditText et_supplement;
    /**
     * onSuccess replaces zhutuoList with the server list and gives that same list to the adapter,
     * so chip taps and tv_affirm both work on one object.
     */
    private ZhutuoAdapter zhutuoAdapter;
    private List<GeneralBean> zhutuoList = new ArrayList<>();

    String strZhutuo="";

    /**
     * zhutuo1 holds the comma-joined preselected titles and zhutuo2 the supplement text, both
     * parsed from strZhutuo.
     */
    String zhutuo1="";
    String zhutuo2="";

    @Override
    protected void initView() {
        initTopbar(R.string.kaidan1,R.string.empty,0,null,false);
        initrecyclerView();

        // strZhutuo is overwritten only when the extra is non-empty, so a missing extra leaves it
        // "" and skips parsing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("zhutuo"))) {
            strZhutuo=getIntent().getStringExtra("zhutuo");
        }

        // 格式: 已选项(逗号分隔);补充内容
        if (!TextUtils.isEmpty(strZhutuo)){
            // String.split drops trailing empty strings, so "a,b;" yields one element and zhutuo2
            // stays "". Any text after a second ';' is ignored.
            // A value with no ';' is the supplement alone, as tv_affirm gives it with no selection.
            String[] split = (strZhutuo.contains(";") ? strZhutuo : ";" + strZhutuo).split(";");
            // For example "A,B;note" gives zhutuo1 "A,B" and zhutuo2 "note", while "note" becomes
            // ";note" and gives zhutuo1 "" and zhutuo2 "note".
            if (split.length>0){
                zhutuo1=split[0];
                if (split.length>1){
                    zhutuo2=split[1];
                }
            }
        }
        // The supplement is shown at once, but the selections can only be applied once the list
        // has been fetched.
        et_supplement.setText(zhutuo2);

    }

    @Override
    protected int setLayout() {
        return R.layout.kaidan_zhutuo_activity;
    }

    @Override
    protected void initData() {
        // An id of 2 requests list 416, and any other value requests 417, including a missing
        // extra that defaults to 0.
        int type = getIntent().getIntExtra("id", 0);
        if (type == 2) {
            getData(416);
        } else {
            getData(417);
        }
    }

    private void initrecyclerView(){
        // Chips flow horizontally and wrap, with 6dp and 15dp spacing passed to the decoration.
        ChipsLayoutManager manager=ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerView1.setLayoutManager(manager);
        recyclerView1.addItemDecoration(new SpacingItemDecoration
                (Util.dp2px(6), Util.dp2px(15)));
        zhutuoAdapter = new ZhutuoAdapter(zhutuoList);
        recyclerView1.setAdapter(zhutuoAdapter);
    }

    /**
     * 获取嘱托列表
     */
    private void getData(int type) {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().
                getKaidanZhutuo(type),new RequestCallBack<List<GeneralBean>>(context) {
            @Override
            protected void onSuccess(List<GeneralBean> data) {
                // A null or empty response leaves the current list untouched, and onFailed does
                // nothing, so a failed fetch shows no chips and no message.
                if (data != null&&data.size()>0) {
                    if (!TextUtils.isEmpty(zhutuo1)) {
                        // Titles are matched by exact equality against every item, so duplicate
                        // titles in data are all selected. A preselected title that is absent from
                        // data is dropped and will not appear in the returned string.
                        String[] split = zhutuo1.split(",");
                        for (int i = 0; i < split.length; i++) {
                            for (int j = 0; j < data.size(); j++) {
                                if (split[i].equals(data.get(j).getTitle())){
                                    data.get(j).setSelect(true);
                                }
                            }
                        }
                    }
                    zhutuoList = data;
                    zhutuoAdapter.setNewData(zhutuoList);
                }
            }

            @Override
            protected void onFailed(final String errorMsg) {

            }
        });
    }

    @OnClick({R.id.tv_select_expressions,R.id.tv_affirm})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_select_expressions:
                //选择常用语
                Bundle bundle = new Bundle();
                bundle.putBoolean("send", true);
                bundle.putString("type", "doctorRemid");
                // Request code 115 must match the check in onActivityResult for the chosen phrase
                // to be received.
                readyGoForResult(CommonManageActivity.class, 115, bundle);
                break;
            case R.id.tv_affirm:
                Util.isSoftInputShow(this);

                Intent intent=new Intent();
                String content="";
                // Selected titles are joined in list order: if A and C are selected, content
                // becomes "A,C".
                for (int i = 0; i < zhutuoList.size(); i++) {
                    if (zhutuoList.get(i).isSelect()) {
                        if (TextUtils.isEmpty(content)){
                            content=zhutuoList.get(i).getTitle();
                        } else {
                            content=content+","+zhutuoList.get(i).getTitle();
                        }
                    }
                }
                // With nothing selected, the result is the untrimmed supplement with no ';', which
                // initView reads back as supplement only. Otherwise it is, for example,
                // "A,C;note", with the supplement trimmed.
                if (TextUtils.isEmpty(content)){
                    intent.putExtra("zhutuo", et_supplement.getText().toString());
                } else {
                    intent.putExtra("zhutuo", content + ";" + et_supplement.getText().toString().trim());
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if (requestCode == 115 && resultCode == -1) {
            if (data != null) {
                String title = data.getStringExtra("title");
                // The chosen title is appended straight after the trimmed existing text with no
                // separator, and the next line moves the cursor to the end.
                et_supplement.setText(et_supplement.getText().toString().trim()+title);
                et_supplement.setSelection(et_supplement.getText().toString().length());
            }
        }
    }

    private class ZhutuoAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {

        public ZhutuoAdapter(List<GeneralBean> data) {
            super(R.layout.textview_layout,data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final GeneralBean item) {
            LinearLayout ll_view = helper.getView(R.id.ll_view);
            // -2 is WRAP_CONTENT, so each chip sizes to its own text inside the chip layout.
            ll_view.setLayoutParams(new LinearLayout.LayoutParams(-2,-2));
            TextView textview=helper.getView(R.id.textview);
            textview.setLayoutParams(new LinearLayout.LayoutParams(-2,-2));
            textview.setPadding(Util.dp2px(6),Util.dp2px(4),Util.dp2px(6),Util.dp2px(4));
            textview.setGravity(Gravity.LEFT);
            textview.setText(item.getTitle());
            textview.setTextSize(14);
            textview.setLineSpacing(Util.dp2px(5),1);
            // Both branches set colour and background because holders are recycled and would
            // otherwise keep another item's look.
            if (item.isSelect()){
                textview.setTextColor(Color.parseColor("#45CF8E"));
                textview.setBackgroundResource(R.drawable.frame_3_45cf8e);
            } else {
                textview.setTextColor(Color.parseColor("#3D3D3D"));
                textview.setBackgroundResource(R.drawable.frame_3_dcdcdc);
            }

            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read from the bound item but written through the holder's
                    // current adapter position. notifyItemChanged then rebinds only that chip so
                    // convert reapplies its colours.
                    if (item.isSelect()){
                        zhutuoList.get(helper.getAdapterPosition()).setSelect(false);
                    } else {
                        zhutuoList.get(helper.getAdapterPosition()).setSelect(true);
                    }
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        }


    }

}
