/*
 * Lets the user fill in one order item of one of four kinds (order types 1 to 4, each edited on
 * its own KaiDanProjectFragment page) and returns the finished KaiDanProjectBean to the calling
 * screen as the activity result. In new mode the hospital controls are fetched first and decide
 * which of the type 1–3 pages exist. In edit mode a single page for the passed type is built.
 * Either way the hospital check configuration is fetched next, and both replies reach the UI
 * through handler codes 5 and 7. Public search methods fill a shared horizontal suggestion row; a
 * tap writes into the shared bean according to inputType and asks the matching page to redraw
 * through code 1 or 8. validationData decides from the order type and the check configuration
 * whether the bean may be returned, both for the send button and for the back dialogs.
 */
package com.obterex.life.kaidan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.ExecuteDept;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.InspectionItemBean;
import com.obterex.baselibrary.bean.InspectionSpecimenBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.ProjectDataBean;
import com.obterex.baselibrary.customview.SoftKeyBoardListener;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.adapter.SearchInspectionAdapter;
import com.obterex.life.popupwindow.SelectPopup;
import com.seldelio.odoctor.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also serves as the item-click listener of the suggestion adapter, so suggestion taps arrive in
 * onItemClick below.
 */
public class KaidanProjectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.back)
    ImageView back;
    /**
     * The labels tv_jyd, tv_jcd, tv_hcd and tv_zld stand for order types 1, 2, 3 and 4 throughout
     * onClick, editPageShow and changeViewStyle.
     */
    @BindView(R.id.tv_jyd)
    TextView tv_jyd;
    @BindView(R.id.tv_jcd)
    TextView tv_jcd;
    @BindView(R.id.tv_hcd)
    TextView tv_hcd;
    @BindView(R.id.tv_zld)
    TextView tv_zld;
    /**
     * Send button; it is hidden while the soft keyboard is up and shown again when the keyboard
     * closes.
     */
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    /**
     * Horizontal suggestion row shared by the specimen, collection-method and frequency searches;
     * it is set to GONE whenever there is nothing to pick.
     */
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    /**
     * Anchor view for both kinds of confirmation popup.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;
    /**
     * Pages in display order. A page's index depends on which types are enabled, so lookups by
     * class go through pageIndexOf.
     */
    private ArrayList<Fragment> mFragments;
    SearchInspectionAdapter searchAdapter;
    /**
     * Suggestions currently shown. The specimen and collection-method searches replace the
     * reference, and the frequency search refills it in place; onItemClick reads the tapped entry
     * from it by position, so it must match what the adapter shows.
     */
    public List<InspectionSpecimenBean> searchList = new ArrayList<>();
    /**
     * The item being built. A confirmed type switch replaces it with a fresh bean that keeps only
     * the hospital id and gets the new type, so always read this field instead of holding on to an
     * earlier object.
     */
    public KaiDanProjectBean kaiDanProjectBean = new KaiDanProjectBean();
    private ViewPagerAdapter adapter;
    /**
     * Kind of suggestion on display: 1 is specimen, 2 is collection method, 3 is frequency. It is
     * set when results arrive and read in onItemClick to choose which bean fields a tap fills.
     */
    private int inputType = 1;
    Boolean isSelectBody = false;
    SelectPopup selectPopup;
    /**
     * Order type from the intent, 1 by default. A tab tap that first needs a discard confirmation
     * sets it to the requested type, and the confirmation then builds the fresh bean with it.
     */
    private int type;
    /**
     * Passed as the second argument of the check-config request.
     */
    private int outpatientType = 2;
    /**
     * Hospital controls. They are null until getHisControls has answered, and in new mode their
     * type string then decides which pages exist.
     */
    HisControlsBean hisControlsBean;
    /**
     * List index of the edited item. It is read only in edit mode and sent back in the result
     * under the key positon.
     */
    private int position;
    /**
     * Edit mode shows exactly one page, built by editPageShow, and tab taps then leave the pager
     * where it is.
     */
    public Boolean isEdit;
    /**
     * Per-hospital rules for required fields. The check-config reply replaces the starting default
     * bean, and a new default bean is used on failure or when there is no hospital id.
     */
    public CheckConfigBean checkConfigBean = new CheckConfigBean();
    /**
     * Filled by requestQueryExecuteDept; it stays the empty list until the reply arrives.
     */
    public List<ExecuteDept> executeDepts = new ArrayList<>();
    /**
     * Main-looper handler that brings results into the UI: 5 means the controls are loaded, 7
     * means the check config is loaded, 1 refreshes the type 1 page after a specimen or
     * collection-method pick, and 8 refreshes the type 3 page after a frequency pick.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Messages that arrive once the screen is finishing or destroyed are dropped, so a
                // late network reply never touches released views. isDestroyed exists only from
                // API 17, hence the version test.
                if (!activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
                    switch (msg.what) {
                        case 5:
                            // Pages are built only when the controls carry a type string. The
                            // check-config request starts after the pages exist, so its code 7
                            // refresh finds them in place.
                            if (hisControlsBean != null && hisControlsBean.getIsOnlineInspectionCheckType() != null) {
                                nomalPageShow();
                                doctorpharmacyconfigCheckConfig();
                            }
                            break;
                        case 7:
                            // Each page of types 1 to 3 redraws its config-dependent parts once
                            // the check config has arrived; a type 4 page gets no refresh here.
                            for (Fragment fragment : mFragments) {
                                if (fragment.getClass() == KaiDanProjectFragment1.class) {
                                    ((KaiDanProjectFragment1) fragment).refreshCyksView();
                                } else if (fragment.getClass() == KaiDanProjectFragment2.class) {
                                    ((KaiDanProjectFragment2) fragment).refreshStatusView();
                                } else if (fragment.getClass() == KaiDanProjectFragment3.class) {
                                    ((KaiDanProjectFragment3) fragment).refreshStatusView();
                                }
                            }
                            break;
                        case 1:
                            for (Fragment fragment : mFragments) {
                                // When a type 1 page exists it sits at index 0, because
                                // nomalPageShow adds it first and edit mode has only one page.
                                // That is why get(0) reaches it.
                                if (fragment.getClass() == KaiDanProjectFragment1.class) {
                                    ((KaiDanProjectFragment1) mFragments.get(0)).refreshView();
                                    searchRecycler.setVisibility(View.GONE);
                                    // The suggestion row is closed and emptied, since the pick has
                                    // already been written into the bean.
                                    searchList.clear();
                                    break;
                                }
                            }
                            break;
                        case 8:
                            for (Fragment fragment : mFragments) {
                                // A type 3 page is always last: nomalPageShow adds it last, and in
                                // edit mode it is alone. So the last index reaches it.
                                if (fragment.getClass() == KaiDanProjectFragment3.class) {
                                    ((KaiDanProjectFragment3) mFragments.get(mFragments.size() - 1)).refreshView();
                                    searchRecycler.setVisibility(View.GONE);
                                    searchList.clear();
                                    break;
                                }
                            }
                            break;
                    }
                }
            }

        }
    };


    @Override
    protected int setLayout() {
        return R.layout.kaidan_project_activity;
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * No EventBus registration; network results travel through the handler instead.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Order matters here. The bean must exist before the execute-department request and before the
     * pages are set up, since both read its hospital id and order type.
     */
    @Override
    protected void initView() {
        // isEdit defaults to false and type defaults to 1 when the extras are missing.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        type = getIntent().getIntExtra("type", 1);
        // An edited item arrives ready-made. Otherwise a fresh bean gets the hospital id (0 when
        // the extra is missing) and the requested type. A hospital id of 0 later makes
        // getHisControls and the config request skip the network and use default beans.
        kaiDanProjectBean = (KaiDanProjectBean) getIntent().getSerializableExtra("KaiDanProjectBean");
        if (kaiDanProjectBean == null) {
            kaiDanProjectBean = new KaiDanProjectBean();
            int hospitalId = getIntent().getIntExtra("hospitalId", 0);
            kaiDanProjectBean.setHospitalId(hospitalId);
            kaiDanProjectBean.setOrderType(type);
        }
        // Runs alongside the rest of setup; the department list lands in executeDepts whenever the
        // reply comes.
        requestQueryExecuteDept();
        mFragments = new ArrayList<>();
        // Edit mode builds its single page now. New mode waits for the hospital controls, which
        // build the pages when code 5 arrives.
        if (isEdit) {
            position = getIntent().getIntExtra("position", 0);
            initTopbar(R.string.kaidan8, R.string.empty, 0, null, true);
            editPageShow();
        } else {
            initTopbar(R.string.kaidan4, R.string.empty, 0, null, true);
            getHisControls();
        }

        // The suggestion adapter starts on the searchList object; later searches hand it their
        // data through setNewData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        searchRecycler.setLayoutManager(layoutManager);
        searchAdapter = new SearchInspectionAdapter(context, searchList);
        searchRecycler.setAdapter(searchAdapter);
        // Taps on suggestions are routed to onItemClick of this activity.
        searchAdapter.setOnItemClickListener(this);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "onClick: ");
                onBackPressed();
            }
        });
        // Typing hides the send button. Closing the keyboard restores it and also throws away any
        // open suggestions.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_send.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                tv_send.setVisibility(View.VISIBLE);
                searchList.clear();
                searchAdapter.notifyDataSetChanged();
                searchRecycler.setVisibility(View.GONE);
            }
        });

        // Discard dialog for tab switches. When affirm runs, onClick has already set type to the
        // requested tab, but the bean still holds the old order type. So the old page's text is
        // cleared first, then a fresh bean gets the new type and the old hospital id, and
        // changeViewStyle highlights the new tab. Example: a type 1 item is chosen, the user taps
        // tv_jcd and confirms; the type 1 page is cleared and the new bean has order type 2.
        selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {//确定清空内容
                // The page for the current type is looked up by class, since its index depends on
                // which types are enabled and on edit mode.
                if (kaiDanProjectBean.getOrderType() == 1 && pageIndexOf(KaiDanProjectFragment1.class) >= 0) {
                    ((KaiDanProjectFragment1) mFragments.get(pageIndexOf(KaiDanProjectFragment1.class))).clearText();
                } else if (kaiDanProjectBean.getOrderType() == 2 && pageIndexOf(KaiDanProjectFragment2.class) >= 0) {
                    ((KaiDanProjectFragment2) mFragments.get(pageIndexOf(KaiDanProjectFragment2.class))).clearText();
                } else if (kaiDanProjectBean.getOrderType() == 3 && pageIndexOf(KaiDanProjectFragment3.class) >= 0) {
                    ((KaiDanProjectFragment3) mFragments.get(pageIndexOf(KaiDanProjectFragment3.class))).clearText();
                }
                // Only the hospital id survives the reset; every other field of the old item is
                // dropped.
                int hospitalId = kaiDanProjectBean.getHospitalId();
                kaiDanProjectBean = new KaiDanProjectBean();
                kaiDanProjectBean.setOrderType(type);
                kaiDanProjectBean.setHospitalId(hospitalId);
                changeViewStyle();
            }

            // Cancelling leaves the current item and the highlighted tab as they were.
            @Override
            public void cancle() {

            }
        });
        // Asks whether to give up the current item; the third argument labels the confirm button.
        selectPopup.setcontent("是否放弃当前编辑项目内容?", "取消", "确定");
    }

    /**
     * Builds one page per type found in the controls' type string, tested as substrings in the
     * fixed order 1, 2, 3, and shows each matching tab. For a string containing 1 and 3 the pages
     * are [type 1, type 3], so the type 3 page sits at index 1. A type 4 page is never built here.
     */
    private void nomalPageShow() {
        if (hisControlsBean != null && hisControlsBean.getIsOnlineInspectionCheckType().contains("1")) {
            mFragments.add(new KaiDanProjectFragment1());
            tv_jyd.setVisibility(View.VISIBLE);
        }
        if (hisControlsBean != null && hisControlsBean.getIsOnlineInspectionCheckType().contains("2")) {
            mFragments.add(new KaiDanProjectFragment2());
            tv_jcd.setVisibility(View.VISIBLE);
        }
        if (hisControlsBean != null && hisControlsBean.getIsOnlineInspectionCheckType().contains("3")) {
            mFragments.add(new KaiDanProjectFragment3());
            tv_hcd.setVisibility(View.VISIBLE);
        }
        // A new adapter is attached only after mFragments is complete, because the adapter reads
        // the list for its count and its pages.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive and the refresh
        // messages reach pages that are not on screen.
        viewPage.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * Index of the page whose class is exactly cls, or -1 when that type has no page. The discard
     * dialog checks for -1 before indexing mFragments.
     */
    private int pageIndexOf(Class<?> cls) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i).getClass() == cls) return i;
        }
        return -1;
    }

    /**
     * Edit mode builds one page for the passed type, shows and highlights that tab and hides the
     * other three. Values of type other than 1 to 4 add no page.
     */
    private void editPageShow() {
        switch (type) {
            case 1:
                mFragments.add(new KaiDanProjectFragment1());
                tv_jyd.setVisibility(View.VISIBLE);
                tv_jcd.setVisibility(View.GONE);
                tv_hcd.setVisibility(View.GONE);
                tv_zld.setVisibility(View.GONE);
                tv_jyd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                viewPage.setCurrentItem(0);
                break;
            case 2:
                mFragments.add(new KaiDanProjectFragment2());
                tv_jyd.setVisibility(View.GONE);
                tv_jcd.setVisibility(View.VISIBLE);
                tv_hcd.setVisibility(View.GONE);
                tv_zld.setVisibility(View.GONE);
                tv_jcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                viewPage.setCurrentItem(0);
                break;
            case 3:
                mFragments.add(new KaiDanProjectFragment3());
                tv_jyd.setVisibility(View.GONE);
                tv_jcd.setVisibility(View.GONE);
                tv_hcd.setVisibility(View.VISIBLE);
                tv_zld.setVisibility(View.GONE);
                tv_hcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                viewPage.setCurrentItem(0);
                break;
            case 4:
                mFragments.add(new KaiDanProjectFragment4());
                tv_jyd.setVisibility(View.GONE);
                tv_jcd.setVisibility(View.GONE);
                tv_hcd.setVisibility(View.GONE);
                tv_zld.setVisibility(View.VISIBLE);
                tv_zld.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                viewPage.setCurrentItem(0);
                break;
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(adapter);
        viewPage.setOffscreenPageLimit(mFragments.size());
        // No controls request runs in edit mode, so the config request starts straight away here.
        doctorpharmacyconfigCheckConfig();
    }

    /**
     * Back is intercepted so a finished item can still be returned.
     */
    @Override
    public void onBackPressed() {
        // Offered when the item passes validation. Yes returns the bean as the send button does;
        // no finishes without setting a result.
        SelectPopup otherPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("positon", position);
                    intent.putExtra("kaiDanProjectBean", kaiDanProjectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("kaiDanProjectBean", kaiDanProjectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void cancle() {
                finish();
            }
        });
        // Offered for a partly filled item. This local variable shadows the field of the same
        // name, which stays in use for tab switches.
        SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {
                finish();
            }

            @Override
            public void cancle() {
            }
        });
        selectPopup.setcontent("是否放弃当前编辑项目内容?", "取消", "确定");
        otherPopup.setcontent("是否增加该项目？", "否", "是");
        // Validation runs without toasts here, but it still blanks the implement department fields
        // when the config turns that choice off.
        if (validationData(false)) {
            otherPopup.showPopupWindow();
        } else {
            // An item name with failed validation means a half-filled item, so the user must
            // confirm discarding it. With no item name, back behaves as usual.
            if (kaiDanProjectBean.getItemName() != null) {
                selectPopup.showPopupWindow();
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Tab taps switch the order type; the send button validates and returns the bean.
     */
    @OnClick({R.id.tv_hcd, R.id.tv_jcd, R.id.tv_jyd, R.id.tv_zld, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // A failing rule shows its toast and keeps the screen open.
                if (!validationData(true)) {
                    return;
                }
                // Both branches return the bean with RESULT_OK; edit mode also adds the list
                // position it was opened with.
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("positon", position);
                    intent.putExtra("kaiDanProjectBean", kaiDanProjectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("kaiDanProjectBean", kaiDanProjectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.tv_jyd:
                // Switching to another type while an item is chosen needs confirmation first. type
                // records the target, and the discard dialog performs the switch in affirm. With
                // no item chosen, the switch happens right away below.
                if (kaiDanProjectBean.getOrderType() != 1 && kaiDanProjectBean.getItemName() != null) {
                    type = 1;
                    selectPopup.showPopupWindow();
                    return;
                }
                tv_jyd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                // Edit mode has a single page, so only the tab style and the order type change.
                if (!isEdit)
                    viewPage.setCurrentItem(0);
                // The order type is stored last; validationData and the search requests read it
                // from the bean.
                kaiDanProjectBean.setOrderType(1);
                break;
            case R.id.tv_jcd:
                // Same confirmation rule as the type 1 tab, for order type 2.
                if (kaiDanProjectBean.getOrderType() != 2 && kaiDanProjectBean.getItemName() != null) {
                    type = 2;
                    selectPopup.showPopupWindow();
                    return;
                }
                tv_jcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                // The jcd page is looked up by class, since its index depends on which types are
                // enabled.
                if (!isEdit)
                    viewPage.setCurrentItem(pageIndexOf(KaiDanProjectFragment2.class));
                kaiDanProjectBean.setOrderType(2);
                break;
            case R.id.tv_hcd:
                // Same confirmation rule, for order type 3.
                if (kaiDanProjectBean.getOrderType() != 3 && kaiDanProjectBean.getItemName() != null) {
                    type = 3;
                    selectPopup.showPopupWindow();
                    return;
                }
                tv_hcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                if (!isEdit)
                    viewPage.setCurrentItem(2);
                kaiDanProjectBean.setOrderType(3);
                break;
            case R.id.tv_zld:
                // Same confirmation rule, for order type 4.
                if (kaiDanProjectBean.getOrderType() != 4 && kaiDanProjectBean.getItemName() != null) {
                    type = 4;
                    selectPopup.showPopupWindow();
                    return;
                }
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_zld.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                if (!isEdit)
                    viewPage.setCurrentItem(3);
                kaiDanProjectBean.setOrderType(4);
                break;
        }
    }

    /**
     * Serves the pages straight from mFragments; getCount follows the list size.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);//显示第几个页面
        }

        @Override
        public int getCount() {
            return mFragments.size();//有几个页面
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * The tv_* labels act as tabs, so pages have no titles.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Restyles the tabs for the bean's current order type after the discard dialog has replaced
     * it. Outside edit mode it also moves the pager, the same way the tab taps in onClick do.
     */
    private void changeViewStyle() {
        switch (kaiDanProjectBean.getOrderType()) {
            case 1:
                tv_jyd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                if (!isEdit)
                    viewPage.setCurrentItem(0);
                break;
            case 2:
                tv_jcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                // The type 2 page's index depends on whether a type 1 page exists, so it is looked
                // up by class.
                if (!isEdit)
                    viewPage.setCurrentItem(pageIndexOf(KaiDanProjectFragment2.class));
                break;
            case 3:
                tv_hcd.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                if (!isEdit)
                    viewPage.setCurrentItem(2);
                break;
            case 4:
                tv_jyd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_jcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_hcd.setTextColor(getResources().getColor(R.color.color_cccccc));
                tv_zld.setTextColor(getResources().getColor(R.color.color_41CD8B));
                tv_zld.setBackground(getResources().getDrawable(R.drawable.frame_41ce8c_line_4));
                tv_jyd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_jcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                tv_hcd.setBackground(getResources().getDrawable(R.drawable.frame_cccccc_line_4));
                if (!isEdit)
                    viewPage.setCurrentItem(3);
                break;
        }
    }

    /**
     * Checks the bean against the rules for its order type and stops at the first failure;
     * iswarning decides whether that failure shows a toast. A pass has a side effect: when the
     * config turns off the execute-department choice for the type (flag 0), the implement
     * department name and id are set to empty strings, which is what the returned bean then
     * carries.
     */
    private Boolean validationData(Boolean iswarning) {
        // Every type needs both an item id and a non-empty item name.
        if (kaiDanProjectBean.getHiiId() == null || TextUtils.isEmpty(kaiDanProjectBean.getItemName())) {
            if (iswarning)
                ToastUtil.showToast("请选择诊疗项目");
            return false;
        }
        if (kaiDanProjectBean.getOrderType() == 1) {
            // && binds tighter than ||. So when the config requires a specimen (flag 1), this
            // fails if the specimen id is set to 0 or if the spec text is empty.
            if (checkConfigBean != null && checkConfigBean.getIsChooseInspectionSpec() == 1 && (kaiDanProjectBean.getHiipSpecimenId() != null && kaiDanProjectBean.getHiipSpecimenId() == 0 || TextUtils.isEmpty(kaiDanProjectBean.getSpec()))) {
                if (iswarning)
                    ToastUtil.showToast("请选择规格/标本");
                return false;
            }
            // Same pattern for the collection method: it fails on an id of 0 or an empty method
            // name when flag 1 is set.
            if (checkConfigBean != null && checkConfigBean.getIsChooseInspectionAcquisitionMethods() == 1 && (kaiDanProjectBean.getHiipAcquisitionMethodsId() != null && kaiDanProjectBean.getHiipAcquisitionMethodsId() == 0 || TextUtils.isEmpty(kaiDanProjectBean.getAcquisitionMethods()))) {
                if (iswarning)
                    ToastUtil.showToast("请选择采集方式");
                return false;
            }
            // The sampling department is required when its flag is 1; only its id is checked.
            if (checkConfigBean != null && checkConfigBean.getIsChooseInspectionDept() == 1 && TextUtils.isEmpty(kaiDanProjectBean.getExecuteDeptId())) {
                if (iswarning)
                    ToastUtil.showToast("请选择采样科室");
                return false;
            }
            if (checkConfigBean.getIsChooseInspectionExcuteDept() == 0) {
                kaiDanProjectBean.setImplementDeptName("");
                kaiDanProjectBean.setImplementDeptId("");
            }

        } else if (kaiDanProjectBean.getOrderType() == 2) {
            // The body-part rule applies only while isSelectBody is true, and then needs a
            // non-empty list of check-position entries.
            if (checkConfigBean.getIsChooseCheckPosition() == 1 &&
                    (kaiDanProjectBean.getAdvCheckInspectionTemplateInfoCheckDTOS() == null ||
                            kaiDanProjectBean.getAdvCheckInspectionTemplateInfoCheckDTOS().size() == 0) &&
                    isSelectBody) {
                if (iswarning)
                    ToastUtil.showToast("请选择检查部位");
                return false;
            }
            if (checkConfigBean.getIsChooseCheckExcuteDept() == 0) {
                kaiDanProjectBean.setImplementDeptName("");
                kaiDanProjectBean.setImplementDeptId("");
            }
        } else if (kaiDanProjectBean.getOrderType() == 3) {
            // Types 3 and 4 need a non-zero total and a non-zero single amount. For example, total
            // 5 with a single amount of 0 fails with the single-amount toast.
            if (kaiDanProjectBean.getAmount() == null || kaiDanProjectBean.getAmount() == 0) {
                if (iswarning)
                    ToastUtil.showToast("请输入总量");
                return false;
            }
            if (kaiDanProjectBean.getSingleAmount() == null || kaiDanProjectBean.getSingleAmount() == 0) {
                if (iswarning)
                    ToastUtil.showToast("请输入单量");
                return false;
            }
            // A required frequency needs both its id and its name.
            if (checkConfigBean != null && checkConfigBean.getIsChooseConsumablesFrequency() == 1 && (kaiDanProjectBean.getDiagnosisAndFrequencyId() == null || TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName()))) {
                if (iswarning)
                    ToastUtil.showToast("请输入频率");
                return false;
            }
            if (checkConfigBean.getIsChooseConsumablesExcuteDept() == 0) {
                kaiDanProjectBean.setImplementDeptName("");
                kaiDanProjectBean.setImplementDeptId("");
            }
        } else if (kaiDanProjectBean.getOrderType() == 4) {
            // Type 4 follows the same rules as type 3.
            if (kaiDanProjectBean.getAmount() == null || kaiDanProjectBean.getAmount() == 0) {
                if (iswarning)
                    ToastUtil.showToast("请输入总量");
                return false;
            }
            if (kaiDanProjectBean.getSingleAmount() == null || kaiDanProjectBean.getSingleAmount() == 0) {
                if (iswarning)
                    ToastUtil.showToast("请输入单量");
                return false;
            }
            if (checkConfigBean != null && checkConfigBean.getIsChooseConsumablesFrequency() == 1 && (kaiDanProjectBean.getDiagnosisAndFrequencyId() == null || TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName()))) {
                if (iswarning)
                    ToastUtil.showToast("请输入频率");
                return false;
            }
            if (checkConfigBean.getIsChooseConsumablesExcuteDept() == 0) {
                kaiDanProjectBean.setImplementDeptName("");
                kaiDanProjectBean.setImplementDeptId("");
            }
        }

        // Order types outside 1 to 4 pass once an item is chosen.
        return true;
    }


    /**
     * Fills the bean from the tapped suggestion according to inputType. Specimen and
     * collection-method picks send code 1 to refresh the type 1 page; frequency picks send code 8
     * to refresh the type 3 page. Both codes also close and empty the row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (searchAdapter == adapter) {
            InspectionSpecimenBean bean = searchList.get(position);
            if (inputType == 1) {
                kaiDanProjectBean.setHiipSpecimenId(bean.getId());
                kaiDanProjectBean.setSpec(bean.getTitle());
                handler.sendEmptyMessage(1);
            } else if (inputType == 2) {
                kaiDanProjectBean.setHiipAcquisitionMethodsId(bean.getId());
                kaiDanProjectBean.setAcquisitionMethods(bean.getTitle());
                // A collection method may carry its own execute department, which replaces the
                // bean's only when it is non-empty.
                if (!TextUtils.isEmpty(bean.getExecuteDeptId())){
                    kaiDanProjectBean.setExecuteDeptName(bean.getExecuteDeptName());
                    kaiDanProjectBean.setExecuteDeptId(bean.getExecuteDeptId());
                }
                handler.sendEmptyMessage(1);
            } else if (inputType == 3) {
                kaiDanProjectBean.setDiagnosisAndFrequencyName(bean.getTitle());
                kaiDanProjectBean.setDiagnosisAndFrequencyId(bean.getId());
                handler.sendEmptyMessage(8);
            }
        }
    }

    /**
     * Searches items of the current order type and reports them through the listener. A keyword
     * equal to the chosen item's name returns with no callback at all, so re-entering the chosen
     * name sends no request. An empty keyword is answered at once with an empty list.
     */
    public void getProjectData(String keyword, ProjecDataListener projecDataListener) {
        if (kaiDanProjectBean.getItemName() != null && kaiDanProjectBean.getItemName().equals(keyword))
            return;
        if (TextUtils.isEmpty(keyword)) {
            projecDataListener.OnSuccessReceiveData(new ArrayList<>());
            return;
        }
        InspectionItemBean itemBean = new InspectionItemBean();
        itemBean.setKeyword(keyword);
        itemBean.setHospitalId(kaiDanProjectBean.getHospitalId());
        // The order type is sent as text, for example "2" for type 2.
        itemBean.setInspectionType(kaiDanProjectBean.getOrderType() + "");
        String json = GsonUtil.parseBeanToJson(itemBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInspectionFastItem(body), new RequestCallBack<List<ProjectDataBean>>(context) {
            @Override
            protected void onSuccess(List<ProjectDataBean> list) {
                // An empty result still reaches the listener, after a not-found toast.
                if (list.size() == 0) {
                    ToastUtil.showToast("该诊疗项目不存在");
                }
                projecDataListener.OnSuccessReceiveData(list);

            }

            @Override
            protected void onFailed(String errorMsg) {
                // Failures are passed on as the error text; this method shows nothing itself.
                projecDataListener.OnDefailReceiveData(errorMsg);
            }
        });

    }

    public interface InspectionSpecimenListener {
        void OnSuccessReceiveData(List<InspectionSpecimenBean> searchList);

        void OnDefailReceiveData(String errorMsg);
    }

    /**
     * Callback pair for getProjectData: the result list on success, the error text on failure.
     */
    public interface ProjecDataListener {
        void OnSuccessReceiveData(List<ProjectDataBean> searchList);

        void OnDefailReceiveData(String errorMsg);
    }

    /**
     * Shows specimen suggestions. It sets inputType to 1 and swaps searchList for the given list,
     * so onItemClick indexes the same data the adapter shows.
     */
    public void setShowInspectionSpecime(List<InspectionSpecimenBean> data) {
        inputType = 1;
        searchList = data;
        searchRecycler.setVisibility(View.VISIBLE);
        searchAdapter.setNewData(searchList);
        searchAdapter.notifyDataSetChanged();
        // The scroll back to the start is posted with zero delay, so it runs after the adapter
        // change has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchRecycler.scrollToPosition(0);
            }
        }, 0);
    }

    /**
     * An empty keyword closes and empties the row without a request.
     */
    public void getInspectionSpecimen(String keyword, String itemId) {
        if (TextUtils.isEmpty(keyword)) {
            searchList.clear();
            searchRecycler.setVisibility(View.GONE);
            searchAdapter.setNewData(new ArrayList<>());
            searchAdapter.notifyDataSetChanged();
            return;
        }
        InspectionItemBean itemBean = new InspectionItemBean();
        itemBean.setKeyword(keyword);
        itemBean.setHospitalId(kaiDanProjectBean.getHospitalId());
        itemBean.setInspectionType(kaiDanProjectBean.getOrderType() + "");
        // The request carries the keyword, the hospital, the order type and the item id; a reply
        // is shown through setShowInspectionSpecime.
        itemBean.setItemId(itemId);
        String json = GsonUtil.parseBeanToJson(itemBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInspectionSpecimen(body), new RequestCallBack<List<InspectionSpecimenBean>>(context) {
            @Override
            protected void onSuccess(List<InspectionSpecimenBean> data) {
                setShowInspectionSpecime(data);
            }

            // A failed request leaves the row as it was.
            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Collection-method search, following the same steps as the specimen search.
     */
    public void getInspectionacquisition(String keyword, String itemId) {
        if (TextUtils.isEmpty(keyword)) {
            searchList.clear();
            searchRecycler.setVisibility(View.GONE);
            searchAdapter.setNewData(new ArrayList<>());
            searchAdapter.notifyDataSetChanged();
            return;
        }
        InspectionItemBean itemBean = new InspectionItemBean();
        itemBean.setKeyword(keyword);
        itemBean.setHospitalId(kaiDanProjectBean.getHospitalId());
        itemBean.setInspectionType(kaiDanProjectBean.getOrderType() + "");
        itemBean.setItemId(itemId);
        String json = GsonUtil.parseBeanToJson(itemBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getInspectionacquisition(body), new RequestCallBack<List<InspectionSpecimenBean>>(context) {
            @Override
            protected void onSuccess(List<InspectionSpecimenBean> data) {
                // Marks the row as collection methods so a tap fills the method fields and, if
                // present, the execute department.
                inputType = 2;
                searchList = data;
                searchRecycler.setVisibility(View.VISIBLE);
                searchAdapter.setNewData(searchList);
                searchAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    /**
     * Loads the hospital controls and always ends by sending code 5, whether the request succeeds,
     * fails or is skipped for hospital id 0.
     */
    private void getHisControls() {
        if (kaiDanProjectBean.getHospitalId() != 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHisControls(String.valueOf(kaiDanProjectBean.getHospitalId())), new RequestCallBack<HisControlsBean>(false) {
                @Override
                protected void onSuccess(HisControlsBean data) {
                    hisControlsBean = data;
                    handler.sendEmptyMessage(5);
                }

                @Override
                protected void onFailed(String errorMsg) {
                    // Failure uses an empty controls bean. Pages then appear only if its type
                    // string is non-null.
                    hisControlsBean = new HisControlsBean();
                    handler.sendEmptyMessage(5);
                }
            });

        } else {
            // Without a hospital id no request is made, and the flow continues with an empty
            // controls bean.
            hisControlsBean = new HisControlsBean();
            handler.sendEmptyMessage(5);
        }
    }

    //获取诊疗项目配置
    private void doctorpharmacyconfigCheckConfig() {
        // Loads the check config for the hospital and outpatientType and always ends by sending
        // code 7.
        if (kaiDanProjectBean.getHospitalId() != 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().doctorpharmacyconfigCheckConfig(kaiDanProjectBean.getHospitalId(), outpatientType), new RequestCallBack<CheckConfigBean>(false) {
                @Override
                protected void onSuccess(CheckConfigBean data) {
                    checkConfigBean = data;
                    handler.sendEmptyMessage(7);
                }

                @Override
                protected void onFailed(String errorMsg) {
                    // Failure and the missing-hospital case both fall back to a default config
                    // bean, so the page refresh still runs.
                    checkConfigBean = new CheckConfigBean();
                    handler.sendEmptyMessage(7);
                }
            });

        } else {
            checkConfigBean = new CheckConfigBean();
            handler.sendEmptyMessage(7);
        }
    }

    /**
     * Frequency search. An empty keyword closes the row without a request.
     */
    public void getDoctorPrescriptFrequency(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            searchList.clear();
            searchRecycler.setVisibility(View.GONE);
            searchAdapter.setNewData(new ArrayList<>());
            searchAdapter.notifyDataSetChanged();
            return;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getDoctorPrescriptFrequency(String.valueOf(kaiDanProjectBean.getHospitalId()), keyword), new RequestCallBack<List<DiagnoseBean>>() {
            @Override
            protected void onSuccess(List<DiagnoseBean> data) {
                // The list is refilled in place rather than replaced. inputType 3 makes a tap
                // store the frequency name and id.
                searchList.clear();
                inputType = 3;
                // Each DiagnoseBean is converted to an InspectionSpecimenBean carrying only id and
                // title, so the same adapter and the same onItemClick path serve frequencies.
                for (DiagnoseBean diagnoseBean : data) {
                    InspectionSpecimenBean specimenBean = new InspectionSpecimenBean();
                    specimenBean.setId(diagnoseBean.getId());
                    specimenBean.setTitle(diagnoseBean.getTitle());
                    searchList.add(specimenBean);
                }
                // Shown and scrolled to the start the same way as the other suggestion searches.
                searchRecycler.setVisibility(View.VISIBLE);
                searchAdapter.setNewData(searchList);
                searchAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchRecycler.scrollToPosition(0);
                    }
                }, 0);
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    //执行科室请求
    public void requestQueryExecuteDept() {
        // Loads the hospital's execute departments into executeDepts. A failure keeps the previous
        // list, which is empty at start.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().queryExecuteDept(kaiDanProjectBean.getHospitalId()), new RequestCallBack<List<ExecuteDept>>() {
            @Override
            protected void onSuccess(List<ExecuteDept> data) {
                executeDepts = data;
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }
}
