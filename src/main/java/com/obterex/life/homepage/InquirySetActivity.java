/*
 * Shows and edits a doctor's consultation settings: it fetches one InquirySetInfoBean, fills
 * switches, price fields, a family-package grid, a do-not-disturb window and a
 * visible-prescription choice from it, then posts the edits back as JSON. Switch listeners keep
 * the int flags isfreeserver, isimgserver, isfamily and isVideoDiagnosis in step with the
 * switches, while st_send, st_search, the prescription choice and family prices are written
 * straight into inquirySetInfoBean. save() builds a Model from both sources plus the text fields.
 * setView must run before any handler reads the bean, and after a successful save the offline push
 * hours and the cached doctor info are updated.
 */
package com.obterex.life.homepage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.InquirySetInfoBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.InquiryCountsPopup;
import com.obterex.life.popupwindow.TimeSelectPopup;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 问诊设置
 */
public class InquirySetActivity extends BaseActivity implements CanseePrescriptionPopup.SelectCanseeCallBack {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_freeAdvice)
    LinearLayout ll_freeAdvice;
    @BindView(R.id.ll_givedoctor)
    LinearLayout ll_givedoctor;
    @BindView(R.id.ll_closestats)
    LinearLayout ll_closestats;
    @BindView(R.id.ll_isopenfamily)
    LinearLayout ll_isopenfamily;

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.tv_disturb_time)//免打扰时间
            TextView tv_disturb_time;
    @BindView(R.id.tv_inquiry_counts)//接诊数量
            TextView tv_inquiry_counts;
    @BindView(R.id.st_inquiry_advisory)
    Switch st_inquiry_advisory;
    @BindView(R.id.st_search)
    Switch st_search;
    @BindView(R.id.st_send)
    Switch st_send;
    @BindView(R.id.RL_price)
    RelativeLayout RL_price;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_sp_price)
    EditText et_sp_price;
    @BindView(R.id.st_video_advisory)
    Switch st_video_advisory;
    @BindView(R.id.st_family_doctor)
    Switch st_family_doctor;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_price_status)
    TextView tv_price_status;
    @BindView(R.id.tv_wz)
    TextView tv_wz;
    @BindView(R.id.ll_tw)
    LinearLayout ll_tw;
    @BindView(R.id.ll_sp)
    LinearLayout ll_sp;
    @BindView(R.id.st_free_advisory)
    Switch st_free_advisory;
    @BindView(R.id.tv_select_see)
    TextView tv_select_see;
    @BindView(R.id.rg_wz)
    RadioGroup rg_wz;
    @BindView(R.id.rb_twwz)
    RadioButton rb_twwz;
    @BindView(R.id.rb_spwz)
    RadioButton rb_spwz;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.top_root_view)
    RelativeLayout top_root_view;

    /**
     * Created in code by initWebView and added to ll_webview rather than bound, so it exists only
     * after initView; setView loads the server's advice HTML into it.
     */
    private WebView webView;
    /**
     * Built once in initView; it receives its option list only when the getGeneralData("4")
     * request in getCanseeData succeeds.
     */
    private CanseePrescriptionPopup canseePrescriptionPopup;
    /**
     * Holds the value TimeUtil.formattime gives for an "HH:mm" string, parsed as a long; the
     * popup, save() and setNotModel turn it back into "HH:mm" with formattimestamp.
     */
    private long startTime = 0;//免打扰 开始时间
    private long endTime = 0;//免打扰 结束时间
    /**
     * Null until the initData request succeeds; it is both the server copy and the working copy
     * for the fields that have no local flag.
     */
    private InquirySetInfoBean inquirySetInfoBean;
    /**
     * Each of these four is 0 or 1, set by setView and by OnCheckedChangeListener, and sent as-is
     * by save().
     */
    private int isfreeserver;//免费咨询
    private int isimgserver;//图文
    private int isfamily;//家庭医生
    private int isVideoDiagnosis;//视频诊断

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.inquiry_set_activity;
    }

    @Override
    protected void initView() {
        title.setText("问诊设置");
        // Two-column grid with 10dp spacing for the family-doctor packages filled in setView.
        rv_family.setLayoutManager(new GridLayoutManager(this, 2));
        rv_family.addItemDecoration(new GridSpacingItemDecoration(2, Util.dp2px(10), false));
        // The adapter applies the same setEditDigits(…, 2) call to every family price field.
        Util.setEditDigits(et_price, 2);

        initWebView();
        // Passing this as the callback routes the user's pick to selectCansee.
        canseePrescriptionPopup = new CanseePrescriptionPopup(context, root_view, this);


        // Swaps between the text pane ll_tw and the video pane ll_sp and moves the highlight
        // drawable onto the chosen button.
        rg_wz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_twwz:
                        selectIndex = 1;
                        rb_twwz.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_bot_1));
                        rb_spwz.setBackgroundColor(getResources().getColor(R.color.white));
                        ll_sp.setVisibility(View.GONE);
                        ll_tw.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_spwz:
                        selectIndex = 2;
                        rb_twwz.setBackgroundColor(getResources().getColor(R.color.white));
                        rb_spwz.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_bot_1));
                        ll_sp.setVisibility(View.VISIBLE);
                        ll_tw.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * 1 for the text button, 2 for the video button; the default 1 matches rb_twwz.
     */
    private int selectIndex = 1;

    @Override
    protected void initData() {
        // The settings are loaded once. Every handler that touches inquirySetInfoBean assumes this
        // request has succeeded, so a failure closes the screen.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                .getHttpApi().getInquirySet(), new RequestCallBack<InquirySetInfoBean>(context) {
            @Override
            protected void onSuccess(InquirySetInfoBean entity) {
                // Stored before setView because setView, getCanseeData and every click or switch
                // handler read this field.
                inquirySetInfoBean = entity;
                setView();
            }

            @Override
            protected void onFailed(String message) {
                finish();
            }
        });

    }


    private void setView() {
        // Guards the case where setView runs without loaded settings; nothing on screen changes
        // then.
        if (inquirySetInfoBean == null) {
            return;
        }
        // These four display flags are nullable: null or any value other than 1 hides the row.
        if (inquirySetInfoBean.getIsShowFreeAdvice() != null && inquirySetInfoBean.getIsShowFreeAdvice() == 1) {
            ll_freeAdvice.setVisibility(View.VISIBLE);
        } else {
            ll_freeAdvice.setVisibility(View.GONE);
        }

        if (inquirySetInfoBean.getIsShowGivedoctor() != null && inquirySetInfoBean.getIsShowGivedoctor() == 1) {
            ll_givedoctor.setVisibility(View.VISIBLE);
        } else {
            ll_givedoctor.setVisibility(View.GONE);
        }


        if (inquirySetInfoBean.getIsShowHideStatistics() != null && inquirySetInfoBean.getIsShowHideStatistics() == 1) {
            ll_closestats.setVisibility(View.VISIBLE);
        } else {
            ll_closestats.setVisibility(View.GONE);
        }

        if (inquirySetInfoBean.getIsShowFamily() != null && inquirySetInfoBean.getIsShowFamily() == 1) {
            ll_isopenfamily.setVisibility(View.VISIBLE);
        } else {
            ll_isopenfamily.setVisibility(View.GONE);
        }

        // Both price fields are locked when createtohis is 1.
        if (inquirySetInfoBean.getCreatetohis() == 1) {
            et_price.setEnabled(false);
            et_sp_price.setEnabled(false);
        } else {
            et_price.setEnabled(true);
            et_sp_price.setEnabled(true);

        }

        // Runs after the createtohis check, so it can only add a lock, never lift one: createtohis
        // 0 with isAdviceGrade 1 still ends with both fields disabled and the status text shown.
        if (inquirySetInfoBean.getIsAdviceGrade() != null && inquirySetInfoBean.getIsAdviceGrade() == 1) {
            tv_price_status.setVisibility(View.VISIBLE);
            et_price.setEnabled(false);
            et_sp_price.setEnabled(false);
        } else {
            tv_price_status.setVisibility(View.GONE);
        }

        // The radio group is hidden and the plain tv_wz label shown in its place.
        rb_twwz.setBackgroundColor(getResources().getColor(R.color.white));
        rg_wz.setVisibility(View.GONE);
        tv_wz.setVisibility(View.VISIBLE);

        // The server's HTML fragment is wrapped by getHtmlData in a gray div and loaded with no
        // base URL.
        webView.loadDataWithBaseURL(null, getHtmlData(inquirySetInfoBean.getDoctorconfigadv()),
                "text/html;charset=utf-8", "utf-8", null);


        // The flag is assigned here as well as in the listener because setChecked fires the
        // listener only when the state actually changes, so a switch that is already unchecked
        // would otherwise leave the flag untouched.
        if (inquirySetInfoBean.getIsfreeserver() == 1) {
            st_free_advisory.setChecked(true);
            isfreeserver = 1;
        } else {
            st_free_advisory.setChecked(false);
            isfreeserver = 0;
        }

        if (inquirySetInfoBean.getIsimgserver() == 1) {
            st_inquiry_advisory.setChecked(true);
            isimgserver = 1;
            RL_price.setVisibility(View.VISIBLE);
        } else {
            st_inquiry_advisory.setChecked(false);
            isimgserver = 0;
            RL_price.setVisibility(View.GONE);
        }

        // Concatenating with "" turns the stored amount into text; save() later sends this field's
        // text, not the bean value.
        et_price.setText("" + inquirySetInfoBean.getImgservermoney());
        // Its listener sets isVideoDiagnosis, which save() sends.
        st_video_advisory.setChecked(inquirySetInfoBean.getIsVideoDiagnosis() == 1);
        et_sp_price.setText(inquirySetInfoBean.getVideoDiagnosisPrice());
        // The count is shown with the "次" suffix; onClick and save() recover the number by
        // stripping that suffix, so the label format must stay this way.
        tv_inquiry_counts.setText(inquirySetInfoBean.getOrderselectionnum() + "次");
        if (inquirySetInfoBean.getIsopenfamily() == 1) {
            st_family_doctor.setChecked(true);
            rv_family.setVisibility(View.VISIBLE);
            isfamily = 1;
        } else {
            st_family_doctor.setChecked(false);
            rv_family.setVisibility(View.GONE);
            isfamily = 0;
        }

        if (inquirySetInfoBean.getClosestats() == 1) {
            st_search.setChecked(true);
        } else {
            st_search.setChecked(false);
        }

        if (inquirySetInfoBean.getIsgivedoctor() == 1) {
            st_send.setChecked(true);
        } else {
            st_send.setChecked(false);
        }


        // Both ends are converted to numbers so they can be compared below and reformatted later.
        startTime = Long.parseLong(TimeUtil.formattime("HH:mm", inquirySetInfoBean.getDisstarttime()));
        endTime = Long.parseLong(TimeUtil.formattime("HH:mm", inquirySetInfoBean.getDisendtime()));

        // Start and end both "00:00" means no quiet period and shows the "reachable anytime" text.
        // Otherwise, a start value not less than the end value gets the next-day prefix on the end
        // time: "08:00" to "08:00" gives equal values and shows "08:00 - 次日08:00".
        if (inquirySetInfoBean.getDisstarttime().equals("00:00")&&inquirySetInfoBean.getDisendtime().equals("00:00")){
            tv_disturb_time.setText("随时可找我");
        }else{
            if (startTime >= endTime) {
                tv_disturb_time.setText(inquirySetInfoBean.getDisstarttime() + " - " + "次日" + inquirySetInfoBean.getDisendtime());
            } else {
                tv_disturb_time.setText(inquirySetInfoBean.getDisstarttime() + " - " + inquirySetInfoBean.getDisendtime());
            }
        }

        // Each row's text watcher writes the entered price into inquirySetInfoBean.getSysfamily()
        // at the row's adapter position, which familyPrice and save() later read.
        familyServiceAdapter = new FamilyServiceAdapter(inquirySetInfoBean.getSysfamily());
        rv_family.setAdapter(familyServiceAdapter);

        // Chained here rather than from initData because its success handler compares options
        // against the loaded hidetype.
        getCanseeData();
    }


    /**
     * Fetches the options for the visible-prescription choice and both labels the current choice
     * and fills the popup.
     */
    private void getCanseeData() {
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                        .getHttpApi().getGeneralData("4"),
                new RequestCallBack<List<GeneralBean>>() {
                    @Override
                    protected void onSuccess(List<GeneralBean> list) {
                        // The label takes the title of the option whose id equals hidetype; with
                        // no match it keeps its layout text, and with duplicate ids the last match
                        // wins.
                        for (int i = 0; i < list.size(); i++) {
                            if (inquirySetInfoBean.getHidetype() == list.get(i).getId()) {
                                tv_select_see.setText(list.get(i).getTitle());
                            }
                        }
                        canseePrescriptionPopup.initView(list);
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    @Override
    public void selectCansee(GeneralBean generalBean) {
        inquirySetInfoBean.setHidetype(generalBean.getId());
        tv_select_see.setText(generalBean.getTitle());
    }

    @OnClick({R.id.back, R.id.rl_disturb_time, R.id.rl_inquiry_counts, R.id.tv_time_add, R.id.tv_save, R.id.rl_select_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_disturb_time:
                // The popup opens on the current window, reformatted to "HH:mm"; its callback only
                // updates startTime, endTime and the label, and nothing is sent until save().
                new TimeSelectPopup(context, root_view, new TimeSelectPopup.SelectTimeCallBack() {
                    @Override
                    public void getSelectTime(String startTimeText, String endTimeText) {
                        startTime = Long.parseLong(TimeUtil.formattime("HH:mm", startTimeText));
                        endTime = Long.parseLong(TimeUtil.formattime("HH:mm", endTimeText));
                        if (startTimeText.equals("00:00")&&endTimeText.equals("00:00")){
                            tv_disturb_time.setText("随时可找我");
                        }else{
                            if (startTime > endTime) {
                                tv_disturb_time.setText(startTimeText + " - " + "次日" + endTimeText);
                            } else {
                                tv_disturb_time.setText(startTimeText + " - " + endTimeText);
                            }
                        }
                    }
                }).showPopupWindow(TimeUtil.formattimestamp("HH:mm", startTime + ""), TimeUtil.formattimestamp("HH:mm", endTime + ""));
                break;
            case R.id.rl_inquiry_counts:
                // The list spans the allowed range, and the preselected index comes from the
                // current label with "次" stripped; indexOf returns -1 if the label's number is
                // outside the range.
                new InquiryCountsPopup(context, root_view, getInquiryCounts(), new InquiryCountsPopup.SelectCountsCallBack() {
                    @Override
                    public void getSelectCounts(int index) {
                        // The chosen count lives only in the label; save() re-reads it from there.
                        tv_inquiry_counts.setText(getInquiryCounts().get(index) + "次");
                    }
                }).showPopupWindow(getInquiryCounts().indexOf(tv_inquiry_counts.getText().toString().replace("次", "")));
                break;
            case R.id.tv_time_add:
                // Opens the video time screen; no result comes back to this one.
                readyGo(VideoTimeSetActivity.class);
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.rl_select_see:
                // The popup has options only after getCanseeData has succeeded.
                canseePrescriptionPopup.showPopupWindow();

                break;

        }
    }


    /**
     * Builds the inclusive range as strings, rebuilt on every call: min 5 and max 8 give "5", "6",
     * "7", "8"; a min above the max gives an empty list.
     */
    private List<String> getInquiryCounts() {
        List<String> list = new ArrayList<>();
        for (int i = inquirySetInfoBean.getOrderselectionnummin(); i <= inquirySetInfoBean.getOrderselectionnummax(); i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * One listener for several switches; it also runs when code calls setChecked and the state
     * changes, as in setView and the st_online_advisory branch.
     */
    @OnCheckedChanged({R.id.st_free_advisory, R.id.st_inquiry_advisory, R.id.st_video_advisory, R.id.st_family_doctor,
            R.id.st_send, R.id.st_online_advisory, R.id.st_search})
    public void OnCheckedChangeListener(CompoundButton view, boolean checked) {
        switch (view.getId()) {
            case R.id.st_free_advisory://免费咨询
                if (checked) {
                    isfreeserver = 1;
                } else {
                    isfreeserver = 0;
                }
                break;
            case R.id.st_inquiry_advisory://图文
                if (checked) {
                    isimgserver = 1;
                    RL_price.setVisibility(View.VISIBLE);
                } else {
                    isimgserver = 0;
                    RL_price.setVisibility(View.GONE);
                }
                break;
            case R.id.st_family_doctor://家庭医生
                if (checked) {
                    isfamily = 1;
                    rv_family.setVisibility(View.VISIBLE);
                } else {
                    isfamily = 0;
                    rv_family.setVisibility(View.GONE);
                }
                break;

            case R.id.st_send:

                // st_send and st_search have no local flag; their state goes straight into the
                // bean, which save() reads.
                if (checked) {
                    inquirySetInfoBean.setIsgivedoctor(1);

                } else {
                    inquirySetInfoBean.setIsgivedoctor(0);

                }
                break;

            case R.id.st_search:

                if (checked) {
                    inquirySetInfoBean.setClosestats(1);

                } else {
                    inquirySetInfoBean.setClosestats(0);

                }
                break;
            case R.id.st_video_advisory:
                // The video price field shows only while video consultation is on;
                // isVideoDiagnosis is what save() sends.
                if (checked) {
                    isVideoDiagnosis = 1;
                    st_video_advisory.setChecked(true);
                    et_sp_price.setVisibility(View.VISIBLE);
                } else {
                    isVideoDiagnosis = 0;
                    st_video_advisory.setChecked(false);
                    et_sp_price.setVisibility(View.GONE);
                }
                break;
            case R.id.st_online_advisory://关闭时关掉各项服务，开启时若都已关闭则恢复服务端的设置
                // Unchecking the three switches runs this same listener for each, which drops
                // their flags and hides their rows. Turning back on restores the server values
                // only when all three flags are 0: with server values free 1, text 0 and family 1,
                // off then on checks free and family again and leaves text off. The video switch
                // is not touched.
                if (!checked) {
                    st_free_advisory.setChecked(false);
                    st_inquiry_advisory.setChecked(false);
                    st_family_doctor.setChecked(false);
                } else {
                    if (isfreeserver == 0 && isimgserver == 0 && isfamily == 0) {

                        if (inquirySetInfoBean.getIsfreeserver() == 1) {
                            st_free_advisory.setChecked(true);
                        } else {
                            st_free_advisory.setChecked(false);

                        }

                        if (inquirySetInfoBean.getIsimgserver() == 1) {
                            st_inquiry_advisory.setChecked(true);
                        } else {
                            st_inquiry_advisory.setChecked(false);

                        }

                        if (inquirySetInfoBean.getIsopenfamily() == 1) {
                            st_family_doctor.setChecked(true);
                        } else {
                            st_family_doctor.setChecked(false);

                        }
                    }
                }
                break;

        }

    }

    /**
     * Returns false at the first package whose entered doctor price is above zero but below its
     * minimum, showing that package's day count and minimum in a toast. A price of 0 means the
     * package is not offered and passes: with minimum 100, entries 0 and 120 pass while 80 fails.
     */
    private boolean familyPrice() {
        boolean isEndoff = true;
        for (int i = 0; i < inquirySetInfoBean.getSysfamily().size(); i++) {
            double price = inquirySetInfoBean.getSysfamily().get(i).getPrice();
            double doctorPrice = inquirySetInfoBean.getSysfamily().get(i).getDoctorprice();
            if (doctorPrice > 0 && doctorPrice < price) {
                isEndoff = false;
                ToastUtil.showToast("家庭医生" + inquirySetInfoBean.getSysfamily().get(i).getDay() + "天的最低价格是" + inquirySetInfoBean.getSysfamily().get(i).getPrice() + "元");
                break;
            }
        }
        return isEndoff;
    }

    private void save() {

        String price;
        // The text price is checked only while that service is on; empty text or a value below
        // getMinimgservermoney stops the save with a toast.
        if (isimgserver == 1) {
            price = et_price.getText().toString().trim();
            if (TextUtils.isEmpty(price)
                    || Double.parseDouble(price) < inquirySetInfoBean.getMinimgservermoney()) {
                ToastUtil.showToast("问诊/复诊咨询价格不能小于" + inquirySetInfoBean.getMinimgservermoney() + "元/次");
                return;
            }

        }

        // Family prices are checked only while the family service is on; familyPrice has already
        // shown its toast when it fails.
        if (isfamily == 1 && !familyPrice()) {
            return;
        }

        // Only packages whose doctor price reaches the minimum are sent, and this runs whatever
        // isfamily is. With minimum 100, an entry of 0 is left out and 150 is sent as day plus
        // price 150; the doctor's price goes out under the name price.
        List<familyList> familyLists = new ArrayList<>();
        for (int i = 0; i < inquirySetInfoBean.getSysfamily().size(); i++) {
            if (inquirySetInfoBean.getSysfamily().get(i).getDoctorprice() >= inquirySetInfoBean.getSysfamily().get(i).getPrice()) {
                familyList familyList = new familyList();
                familyList.setDay(inquirySetInfoBean.getSysfamily().get(i).getDay());
                familyList.setPrice(inquirySetInfoBean.getSysfamily().get(i).getDoctorprice());
                familyLists.add(familyList);
            }
        }


        // Collects local flags, bean fields and current text into the request body; the price text
        // is sent even when the text service is off.
        Model model = new Model();
        model.setIsfreeserver(isfreeserver);
        model.setIsimgserver(isimgserver);
        model.setImgservermoney(et_price.getText().toString().trim());
        model.setIsfamily(isfamily);
        model.setFamilyList(familyLists);
        model.setClosestats(inquirySetInfoBean.getClosestats());
        model.setIsgivedoctor(inquirySetInfoBean.getIsgivedoctor());
        // The quiet window goes back to "HH:mm" strings for the request.
        model.setDisstarttime(TimeUtil.formattimestamp("HH:mm", startTime + ""));
        model.setDisendtime(TimeUtil.formattimestamp("HH:mm", endTime + ""));
        // Parses the count from the label text, relying on the "次" suffix format set in setView
        // and the counts popup.
        model.setOrderselectionnum(Integer.parseInt(tv_inquiry_counts.getText().toString().replace("次", "")));
        model.setHidetype(inquirySetInfoBean.getHidetype());
        model.setIsVideoDiagnosis(isVideoDiagnosis);
        model.setVideoDiagnosisPrice(et_sp_price.getText().toString().trim());

        // The Model becomes a JSON string through GsonUtil and is posted as an application/json
        // body.
        String pushParames = GsonUtil.parseBeanToJson(model);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pushParames);

        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance()
                        .getHttpApi().saveInquirySet(requestBody),
                new RequestCallBack<Object>(context) {
                    @Override
                    protected void onSuccess(Object entity) {
                        // On success the push settings are applied, the chosen hidetype is copied
                        // into the cached DoctorInfoBean as druginformationnot, and the screen
                        // closes.
                        setNotModel();
                        DoctorInfoBean doctorInfoBean = spUtils.getDoctorInfoBean();
                        doctorInfoBean.setDruginformationnot(inquirySetInfoBean.getHidetype());
                        spUtils.putDoctorInfoBean(doctorInfoBean);
                        ToastUtil.showToast("保存成功");
                        finish();
                    }

                    @Override
                    protected void onFailed(String message) {

                    }
                });
    }

    /**
     * Only the hour parts reach the push service: "22:30" and "07:15" give disableOfflinePush(22,
     * 7). When both hours are 0, offline push is enabled instead, so "00:30" to "00:45" behaves
     * like no quiet window.
     */
    private void setNotModel() {
        String startTimeText = TimeUtil.formattimestamp("HH:mm", startTime + "");//免打扰 开始时间
        String endTimeText = TimeUtil.formattimestamp("HH:mm", endTime + "");//免打扰 结束时间
        String[] start = startTimeText.split(":");
        String[] end = endTimeText.split(":");
        if (Integer.valueOf(start[0]) > 0 || Integer.valueOf(end[0]) > 0) {
            // The push calls run on EaseThreadManager's IO thread, and a HyphenateException is
            // only printed, so the save still reports success.
            EaseThreadManager.getInstance().runOnIOThread(() -> {
                try {
                    EMClient.getInstance().pushManager().disableOfflinePush(Integer.valueOf(start[0]), Integer.valueOf(end[0]));//开始小时，结束小时
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        } else {
            EaseThreadManager.getInstance().runOnIOThread(() -> {
                try {
                    EMClient.getInstance().pushManager().enableOfflinePush();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void initWebView() {
        // The view spans the container's width and grows to fit its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView = new WebView(context);
        webView.setLayoutParams(layoutParams);

        ll_webview.addView(webView);
    }

    private String getHtmlData(String bodyHTML) {
        // The gray div styles whatever HTML the server sent, inserted as-is between the head and
        // tail strings.
        String head = "<html><body><div style=\"color: #666666;\">";
        String end = "</div></body></html>";
        return head + bodyHTML + end;

    }

    private FamilyServiceAdapter familyServiceAdapter;

    /**
     * One grid cell per family package: day count, an editable doctor price and the package's
     * maxtime count, highlighted green while a price above zero is set.
     */
    private class FamilyServiceAdapter extends BaseQuickAdapter<InquirySetInfoBean.SysfamilyBean, BaseViewHolder> {

        public FamilyServiceAdapter(List<InquirySetInfoBean.SysfamilyBean> list) {
            super(R.layout.item_family_service_layout, list);
        }


        @Override
        protected void convert(BaseViewHolder helper, InquirySetInfoBean.SysfamilyBean item) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            TextView tv_day = helper.getView(R.id.tv_day);
            EditText et_price = helper.getView(R.id.et_price);
            TextView tv_counts = helper.getView(R.id.tv_counts);
            // The hint shows the package minimum with no decimals: a minimum of 120.0 reads
            // "最低120元".
            et_price.setHint("最低" + new DecimalFormat("0").format(item.getPrice()) + "元");
            tv_day.setText(item.getDay() + "天");
            // A zero price leaves the field empty so that the hint shows through.
            if (item.getDoctorprice() > 0) {
                et_price.setText(item.getDoctorprice() + "");
            } else {
                et_price.setText("");

            }
            tv_counts.setText(item.getMaxtime() + "次");

            // Green styling marks a package the doctor offers (price above zero); gray marks one
            // not offered.
            if (item.getDoctorprice() > 0) {
                ll_item.setBackgroundResource(R.drawable.frame_41ce8c_4_e9fff5);
                tv_day.setTextColor(getResources().getColor(R.color.color_41ce8c));
                et_price.setTextColor(getResources().getColor(R.color.color_41ce8c));
                tv_counts.setTextColor(getResources().getColor(R.color.color_41ce8c));
            } else {
                ll_item.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                tv_day.setTextColor(getResources().getColor(R.color.color_666666));
                et_price.setTextColor(getResources().getColor(R.color.color_666666));
                tv_counts.setTextColor(getResources().getColor(R.color.color_666666));
            }


            Util.setEditDigits(et_price, 2);
            // Each keystroke writes the parsed price back into the bean at this row's adapter
            // position, so familyPrice and save() see it without reading the views. Empty text
            // stores 0 and returns the row to gray.
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(et_price.getText().toString())) {
                        inquirySetInfoBean.getSysfamily().get(helper.getAdapterPosition()).setDoctorprice(0);
                    } else {
                        inquirySetInfoBean.getSysfamily().get(helper.getAdapterPosition()).setDoctorprice(Double.parseDouble(et_price.getText().toString()));
                    }

                    if (inquirySetInfoBean.getSysfamily().get(helper.getAdapterPosition()).getDoctorprice() > 0) {
                        ll_item.setBackgroundResource(R.drawable.frame_41ce8c_4_e9fff5);
                        tv_day.setTextColor(getResources().getColor(R.color.color_41ce8c));
                        et_price.setTextColor(getResources().getColor(R.color.color_41ce8c));
                        tv_counts.setTextColor(getResources().getColor(R.color.color_41ce8c));
                    } else {
                        ll_item.setBackgroundResource(R.drawable.frame_dcdcdc_line_4);
                        tv_day.setTextColor(getResources().getColor(R.color.color_666666));
                        et_price.setTextColor(getResources().getColor(R.color.color_666666));
                        tv_counts.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        }
    }


    /**
     * Request body for saveInquirySet; its fields and values become the JSON that save() posts.
     */
    private class Model {
        private int isfreeserver;

        public int getIsVideoDiagnosis() {
            return isVideoDiagnosis;
        }

        public void setIsVideoDiagnosis(int isVideoDiagnosis) {
            this.isVideoDiagnosis = isVideoDiagnosis;
        }

        public String getVideoDiagnosisPrice() {
            return videoDiagnosisPrice;
        }

        public void setVideoDiagnosisPrice(String videoDiagnosisPrice) {
            this.videoDiagnosisPrice = videoDiagnosisPrice;
        }

        /**
         * Flag and price for video consultation, taken from isVideoDiagnosis and et_sp_price.
         */
        private int isVideoDiagnosis;//视频诊断
        private String videoDiagnosisPrice;//视频诊断价格



        private int hidetype;
        private int orderselectionnum;
        private int isimgserver;
        private String imgservermoney;
        private int isfamily;
        /**
         * Holds only the packages that passed the price filter in save().
         */
        private List<familyList> familylist;
        private int closestats;
        private int isgivedoctor;
        private String disstarttime;
        private String disendtime;

        public int getHidetype() {
            return hidetype;
        }

        public void setHidetype(int hidetype) {
            this.hidetype = hidetype;
        }

        public int getOrderselectionnum() {
            return orderselectionnum;
        }

        public void setOrderselectionnum(int orderselectionnum) {
            this.orderselectionnum = orderselectionnum;
        }

        public int getIsfreeserver() {
            return isfreeserver;
        }

        public void setIsfreeserver(int isfreeserver) {
            this.isfreeserver = isfreeserver;
        }

        public int getIsimgserver() {
            return isimgserver;
        }

        public void setIsimgserver(int isimgserver) {
            this.isimgserver = isimgserver;
        }

        public String getImgservermoney() {
            return imgservermoney;
        }

        public void setImgservermoney(String imgservermoney) {
            this.imgservermoney = imgservermoney;
        }

        public int getIsfamily() {
            return isfamily;
        }

        public void setIsfamily(int isfamily) {
            this.isfamily = isfamily;
        }

        public List<familyList> getFamilyList() {
            return familylist;
        }

        public void setFamilyList(List<familyList> familylist) {
            this.familylist = familylist;
        }

        public int getClosestats() {
            return closestats;
        }

        public void setClosestats(int closestats) {
            this.closestats = closestats;
        }

        public int getIsgivedoctor() {
            return isgivedoctor;
        }

        public void setIsgivedoctor(int isgivedoctor) {
            this.isgivedoctor = isgivedoctor;
        }

        public String getDisstarttime() {
            return disstarttime;
        }

        public void setDisstarttime(String disstarttime) {
            this.disstarttime = disstarttime;
        }

        public String getDisendtime() {
            return disendtime;
        }

        public void setDisendtime(String disendtime) {
            this.disendtime = disendtime;
        }
    }

    /**
     * One offered family package in the request: its day count and the doctor's chosen price.
     */
    private class familyList {
        private int day;
        private double price;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

    }
}
