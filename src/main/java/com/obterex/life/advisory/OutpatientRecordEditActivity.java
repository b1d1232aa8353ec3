/*
 * Lets the user edit a consultation report passed in by intent, then posts the edited report as
 * JSON and closes. The screen has four text boxes with live length counters, a single-choice grid
 * of illness-duration labels, and an image grid. initView copies the incoming report into an
 * update bean and marks the stored duration label. It also queries the server for this advice's
 * chat images; the reply sets isAddImg and builds the image grid on the main thread through the
 * handler. imgList is both the grid's data and the list sent on save, with an empty string
 * standing for the add tile; deletes and picker results change it and then refresh the adapter. A
 * successful save posts an EventBus message and finishes.
 */
package com.obterex.life.advisory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.PreAdviceReportBean;
import com.obterex.baselibrary.bean.PreAdviceReportUpdateBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改病历
 */
public class OutpatientRecordEditActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.et_content)
    EditText et_content;//描述病情
    /**
     * Five-column grid of the eight duration labels; its adapter writes the tapped label into
     * preAdviceReportBean.
     */
    @BindView(R.id.rv_durationOfIllness)
    RecyclerView rv_durationOfIllness;
    @BindView(R.id.et_presentHistory)
    EditText et_presentHistory;//既往病史
    @BindView(R.id.et_previousHistory)
    EditText et_previousHistory;//过敏史
    @BindView(R.id.et_takeMedicine)
    EditText et_takeMedicine;//服药描述
    @BindView(R.id.rv_image)
    RecyclerView rv_image;//图片

    /**
     * Each *_num view shows its box's current length over a fixed figure, 500 for et_content and
     * 200 for the other three, rewritten by the watchers set in setView.
     */
    @BindView(R.id.tv_content_num)
    TextView tv_content_num;
    @BindView(R.id.tv_presentHistory_num)
    TextView tv_presentHistory_num;
    @BindView(R.id.tv_previousHistory_num)
    TextView tv_previousHistory_num;
    @BindView(R.id.tv_takeMedicine_num)
    TextView tv_takeMedicine_num;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;

    /**
     * Built only in setImgView, which runs after the image query replies, so it exists only from
     * then on.
     */
    private RecordListImgAdapter recordListImgAdapter;
    private DurationOfIllnessAdapter durationOfIllnessAdapter;
    /**
     * Image URLs shown in rv_image, possibly with an empty-string entry for the add tile; on save
     * this same list is set on the bean.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Duration options; initView and the click handler each leave at most one entry selected.
     */
    private List<GeneralBean> taduList = new ArrayList<>();

    /**
     * Read from the "id" extra; it keys the image query, tags the update bean and is passed to
     * ChatImageActivity.
     */
    private String adviceId;
    /**
     * Update payload: text fields are overwritten from the boxes on save, and the duration is
     * overwritten on each label tap.
     */
    private PreAdviceReportUpdateBean preAdviceReportBean;

    @Override
    protected void initView() {
        initTopbar(R.string.prescribe64, R.string.empty, R.color.color_41ce8c, null, true);


        // Must be read before queryPreAdviceChatImages, which sends it as the query key.
        adviceId = getIntent().getStringExtra("id");
        queryPreAdviceChatImages();
        // The caller must pass a PreAdviceReportBean under this key, since its getters are called
        // directly below.
        PreAdviceReportBean bean = (PreAdviceReportBean) getIntent().getSerializableExtra("preAdviceReportBean");

        // Only this fresh copy, tagged with the advice id, is edited and sent; the incoming bean
        // is left as received.
        preAdviceReportBean = new PreAdviceReportUpdateBean();
        preAdviceReportBean.setAdviceId(adviceId);
        preAdviceReportBean.setContent(bean.getContent());
        preAdviceReportBean.setImgs(bean.getImgs());
        preAdviceReportBean.setPresentHistory(bean.getPresentHistory());
        preAdviceReportBean.setTakeMedicine(bean.getTakeMedicine());
        preAdviceReportBean.setPreviousHistory(bean.getPreviousHistory());

        preAdviceReportBean.setDurationOfIllness(bean.getDurationOfIllness());

        // The label text itself is what ends up in durationOfIllness, so these strings are the
        // values sent.
        taduList = new ArrayList<>();
        taduList.add(new GeneralBean("1天", false));
        taduList.add(new GeneralBean("3天内", false));
        taduList.add(new GeneralBean("1周内", false));
        taduList.add(new GeneralBean("1月内", false));
        taduList.add(new GeneralBean("3月内", false));
        taduList.add(new GeneralBean("半年内", false));
        taduList.add(new GeneralBean("1年内", false));
        taduList.add(new GeneralBean("超过一年", false));

        // Selects the first label whose text equals the stored duration; a stored value matching
        // none, or null, leaves all eight unselected.
        for (GeneralBean generalBean : taduList) {
            if (generalBean.getTitle().equals(preAdviceReportBean.getDurationOfIllness())) {
                generalBean.setSelect(true);
                break;
            }
        }

        // With five columns, the eight labels lay out as a row of five and a row of three.
        GridLayoutManager linearLayoutManagerMNS = new GridLayoutManager(context, 5);
        rv_durationOfIllness.setLayoutManager(linearLayoutManagerMNS);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, Util.dp2px(10), false);
        rv_durationOfIllness.addItemDecoration(gridSpacingItemDecoration);

        durationOfIllnessAdapter = new DurationOfIllnessAdapter(taduList);
        rv_durationOfIllness.setAdapter(durationOfIllnessAdapter);

        // When the bean already has a list, imgList is that same object, so grid edits change the
        // bean's images directly.
        imgList = preAdviceReportBean.getImgs();

        // A null list becomes a new empty one that the bean holds only from save onward.
        imgList = imgList == null ? new ArrayList<>() : imgList;


        setView();

    }

    /**
     * Set by the image query: true when the advice has at least one chat image, which is what
     * allows the add tile.
     */
    private Boolean isAddImg = false;

    /**
     * Runs grid updates on the main thread and drops messages once the activity is finishing or
     * destroyed; isDestroyed needs API 17, hence the version check. what=1 refreshes after a
     * delete, what=2 builds the grid after the query.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;

            if (activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Restores the add tile only when adding is allowed, the tile is absent and
                    // fewer than six entries remain. Example: six images and no tile; deleting one
                    // leaves five, so the tile is appended, making six entries.
                    if (imgList.size() < 6 && !imgList.contains("") && isAddImg) {
                        imgList.add("");
                    }
                    recordListImgAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    setImgView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Appends the tile if under six entries and adding is allowed, then binds a four-column grid
     * to imgList itself, so later list changes need only notifyDataSetChanged.
     */
    private void setImgView() {
        if (imgList.size() < 6 && isAddImg) {
            imgList.add("");
        }

        GridLayoutManager gridLayoutManagerMNS = new GridLayoutManager(context, 4);
        rv_image.setLayoutManager(gridLayoutManagerMNS);
        GridSpacingItemDecoration gridSpacingItemDecorationMNS = new GridSpacingItemDecoration(4, Util.dp2px(10), false);
        rv_image.addItemDecoration(gridSpacingItemDecorationMNS);
        recordListImgAdapter = new RecordListImgAdapter(imgList);
        rv_image.setAdapter(recordListImgAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.outpatient_edit_record_activity;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    /**
     * Text is set before the watchers are attached, so the starting counters come from the
     * explicit setText lines that follow. Each watcher rewrites its counter on every change.
     * Example: a 12-character description shows 12/500.
     */
    private void setView(){
        et_content.setText(preAdviceReportBean.getContent());
        et_takeMedicine.setText(preAdviceReportBean.getTakeMedicine());
        et_previousHistory.setText(preAdviceReportBean.getPreviousHistory());
        et_presentHistory.setText(preAdviceReportBean.getPresentHistory());

        tv_content_num.setText(et_content.getText().toString().length() + "/500");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_content_num.setText(s.toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The three remaining boxes use the same pattern with 200 as the shown figure.
        tv_takeMedicine_num.setText(et_takeMedicine.getText().toString().length() + "/200");
        et_takeMedicine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_takeMedicine_num.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_previousHistory_num.setText(et_previousHistory.getText().toString().length() + "/200");
        et_previousHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_previousHistory_num.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_presentHistory_num.setText(et_presentHistory.getText().toString().length() + "/200");
        et_presentHistory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_presentHistory_num.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                updateRecordData();
                break;
        }
    }

    /**
     * Copies the trimmed box text into the bean and stops at the first empty field, showing a
     * toast and opening the keyboard on that box. Only if all four are filled does it send the
     * bean. Checks run content, takeMedicine, previousHistory, presentHistory, so only the first
     * empty one is reported.
     */
    private void updateRecordData() {

        preAdviceReportBean.setContent(et_content.getText().toString().trim());
        preAdviceReportBean.setTakeMedicine(et_takeMedicine.getText().toString().trim());
        preAdviceReportBean.setPreviousHistory(et_previousHistory.getText().toString().trim());
        preAdviceReportBean.setPresentHistory(et_presentHistory.getText().toString().trim());

        // Whitespace-only input counts as empty because the text was trimmed above.
        if (TextUtils.isEmpty(preAdviceReportBean.getContent())) {
            ToastUtil.showToast("请对病情描述");
            Util.showSoftInputFromWindow(context, et_content);
            return;
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getTakeMedicine())) {
            ToastUtil.showToast("请对服用药物描述");
            Util.showSoftInputFromWindow(context, et_takeMedicine);
            return;
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getPreviousHistory())) {
            ToastUtil.showToast("请对过敏史描述");
            Util.showSoftInputFromWindow(context, et_previousHistory);
            return;
        }
        if (TextUtils.isEmpty(preAdviceReportBean.getPresentHistory())) {
            ToastUtil.showToast("请对既往病史描述");
            Util.showSoftInputFromWindow(context, et_presentHistory);
            return;
        }
        // The grid's list is what is sent (a record that came with no images holds none of its
        // own), with the empty placeholder removed so it is never sent as an image URL.
        preAdviceReportBean.setImgs(imgList);
        if (imgList.contains("")) {
            preAdviceReportBean.getImgs().remove("");
        }

        // Serialized only after validation, so the body carries the trimmed text, the current
        // duration label and the images without the tile.
        String json = GsonUtil.parseBeanToJson(preAdviceReportBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().preAdviceReportUpdate(requestBody), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object object) {
                ToastUtil.showToast("保存成功");
                EventBus.getDefault().post(new EventBusMessage("updateOutpatientRecord"));
                finish();
            }

            @Override
            protected void onFailed(String desc) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 139) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> list = (List<String>) data.getSerializableExtra("imgList");
                if (imgList.size() + list.size() > 6) {
                    imgList.remove("");
                    imgList.addAll(list);
                } else {
                    imgList.addAll(imgList.size() - 1, list);
                }
                recordListImgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any non-empty reply enables the add tile, and either way message 2 builds the grid. This is
     * the only place that message is sent, so the image grid appears only after a successful
     * reply.
     */
    private void queryPreAdviceChatImages() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryPreAdviceChatImages(adviceId), new RequestCallBack<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                if (data.size() > 0) {
                    isAddImg = true;

                } else {
                    isAddImg = false;
                }

                handler.sendEmptyMessage(2);
            }

            @Override
            protected void onFailed(String desc) {

            }
        });
    }

    /**
     * Binds imgList entries: an empty string shows the add tile, and any other entry is a URL
     * shown with a delete button and a tap-to-view action.
     */
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecordListImgAdapter(List<String> data) {
            super(R.layout.item_img_edit_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView iv_img = helper.getView(R.id.image);
            RelativeLayout relativeLayout = helper.getView(R.id.root_view);
            // Width and height get the same value, so each cell is square.
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((Util.getDisplay("w") - Util.dp2px(70)) / 4, (Util.getDisplay("w") - Util.dp2px(70)) / 4));
            ImageButton iv_delate = helper.getView(R.id.iv_delate);

            if (TextUtils.isEmpty(item)) {
                iv_img.setImageDrawable(getResources().getDrawable(R.drawable.addimg_icon));
                iv_delate.setVisibility(View.GONE);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("adviceId", adviceId);
                        // The limit is 7 minus the list size because the list includes the tile.
                        // Example: five images plus the tile (6) allows one more, reaching six
                        // images.
                        bundle.putInt("maxLength", 7 - imgList.size());
                        readyGoForResult(ChatImageActivity.class, 139, bundle);
                    }
                });
            } else {
                iv_delate.setVisibility(View.VISIBLE);
                iv_delate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by value, so the first equal URL goes. The refresh goes through
                        // the handler (what=1), which may bring the tile back.
                        imgList.remove(item);
                        handler.sendEmptyMessage(1);
                    }
                });
                GlideUtil.glideLoad(context, item, iv_img, 2);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The viewer receives the whole imgList, whose last entry may be the empty
                        // tile, along with the tapped position.
                        bundle.putInt("position", helper.getLayoutPosition());
                        bundle.putStringArrayList("imgList", (ArrayList<String>) imgList);
                        bundle.putInt("type", 2);
                        readyGo(PhotoViewActivity.class, bundle);
                    }
                });
            }
        }
    }


    /**
     * Single-choice grid over taduList; a tap moves the selection and writes the chosen label into
     * the bean.
     */
    private class DurationOfIllnessAdapter extends BaseQuickAdapter<GeneralBean, BaseViewHolder> {

        public DurationOfIllnessAdapter(List<GeneralBean> data) {
            super(R.layout.textview_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GeneralBean item) {
            TextView textview = helper.getView(R.id.textview);
            textview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textview.setPadding(0, Util.dp2px(6), 0, Util.dp2px(6));
            textview.setGravity(Gravity.CENTER);
            textview.setText(item.getTitle());
            textview.setTextSize(15);
            // The selected label gets white text on the frame_5_59be9c drawable; the others get
            // black text on frame_5_f6f6f6.
            if (item.isSelect()) {
                textview.setTextColor(Color.parseColor("#ffffff"));
                textview.setBackground(getDrawable(R.drawable.frame_5_59be9c));
            } else {
                textview.setTextColor(Color.parseColor("#000000"));
                textview.setBackground(getDrawable(R.drawable.frame_5_f6f6f6));
            }
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag, then sets the tapped position, so exactly one label is
                    // selected after any tap. The whole grid is redrawn so the old selection loses
                    // its highlight.
                    for (GeneralBean Bean : taduList) {
                        Bean.setSelect(false);
                    }
                    taduList.get(helper.getLayoutPosition()).setSelect(true);

                    preAdviceReportBean.setDurationOfIllness(item.getTitle());
                    notifyDataSetChanged();
                }
            });
        }
    }

}
