/*
 * Edits the project bean held by the host activity. Typing in the item field asks the host for
 * matching items and shows them in a popup. Picking one copies its id, name, department and
 * instructions into both the bean and the views. The department row opens a second popup of the
 * host's executeDepts, but only when the exam config allows it. Instructions are edited in
 * KaidanZhutuoActivity and come back through onActivityResult under request code 126. The host
 * must be a KaidanProjectActivity, and its bean and checkConfigBean must be set before they are
 * read here.
 */
package com.obterex.life.kaidan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseFragment;
import com.obterex.baselibrary.bean.ExecuteDept;
import com.obterex.baselibrary.bean.ProjectDataBean;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.ZhenLiaoSelectPopup;
import com.obterex.life.popupwindow.ZxKsSelectPopup;
import com.obterex.life.utils.CleanableEditText;
import com.seldelio.odoctor.R;

import java.util.List;

/**
 * Form for one exam (检查单, order type 2) item: the item, its executing department and the
 * doctor's instructions. Like its siblings it edits the host KaidanProjectActivity's
 * kaiDanProjectBean directly.
 */
public class KaiDanProjectFragment2 extends BaseFragment implements ZhenLiaoSelectPopup.ZhenLiaoSelectCallBack, ZxKsSelectPopup.ZxKsSelectCallBack {
    @BindView(R.id.et_project)
    CleanableEditText et_project;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.ll_zxks)
    LinearLayout ll_zxks;
    @BindView(R.id.tv_zhutuo)
    TextView tv_zhutuo;

    /**
     * Both popups are created in initView, with this fragment as the callback that receives the
     * chosen entry.
     */
    private ZhenLiaoSelectPopup zhenLiaoSelectPopup;
    private ZxKsSelectPopup zxKsSelectPopup;
    /**
     * The host activity is cast in initView. This fragment reads and writes its kaiDanProjectBean,
     * and reads its isEdit, checkConfigBean and executeDepts.
     */
    KaidanProjectActivity kaidanProjectActivity;

    @Override
    protected int setLayout() {
        return R.layout.kaidan_project_fragment2;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        zhenLiaoSelectPopup = new ZhenLiaoSelectPopup(context, this);
        zxKsSelectPopup = new ZxKsSelectPopup(context, this);
        // The cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        kaidanProjectActivity = (KaidanProjectActivity) getActivity();
        // In edit mode the views start from the bean; otherwise they keep the layout's initial
        // text.
        if (kaidanProjectActivity.isEdit) {
            et_project.setText(kaidanProjectActivity.kaiDanProjectBean.getItemName());
            tv_keshi.setText(kaidanProjectActivity.kaiDanProjectBean.getImplementDeptName());
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());
        }
    }

    @Override
    protected void initData() {
        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Typing anything but the chosen name drops the choice, as on the other pages.
                if (kaidanProjectActivity.kaiDanProjectBean.getItemName() != null && !kaidanProjectActivity.kaiDanProjectBean.getItemName().equals(s.toString())) {
                    // For example, with item name "X" chosen, typing one more letter makes the
                    // text differ, so the name becomes "" and hiiId becomes 0 before the search
                    // runs. itemId and the department are left as they were.
                    kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                    kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);
                }
                // Text equal to the chosen name comes from setZhenLiaoSelect's setText, not from
                // typing, so it is not searched again.
                if (s.length() > 0 && s.toString().equals(kaidanProjectActivity.kaiDanProjectBean.getItemName())) {
                    return;
                }
                // When the text is empty, the check above fails and the search is still sent, with
                // an empty query.
                kaidanProjectActivity.getProjectData(s.toString(), new KaidanProjectActivity.ProjecDataListener() {
                    @Override
                    public void OnSuccessReceiveData(List<ProjectDataBean> dataBeans) {
                        // The popup always receives the new results. It is shown under et_project
                        // when there are any and closed when the list is empty.
                        zhenLiaoSelectPopup.setData(dataBeans);
                        if (dataBeans.size() > 0) {
                            zhenLiaoSelectPopup.showPopupWindow(et_project);
                        } else {
                            zhenLiaoSelectPopup.closePopupWindow();
                        }
                    }

                    @Override
                    public void OnDefailReceiveData(String message) {
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        et_project.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText editText) {
                // setText("") runs the watcher first, which itself sends an empty search. The
                // bean's item and department fields are then cleared, while the instructions text
                // and remake are left unchanged.
                et_project.setText("");
                tv_keshi.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);
                kaidanProjectActivity.kaiDanProjectBean.setItemId("");
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName("");
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId("");
            }
        });
    }

    /**
     * Only the views are reset; the host replaces the bean itself.
     */
    public void clearText() {
        // Each setText here also passes through the text watcher attached to et_project.
        et_project.setText("");
        tv_keshi.setText("");
        tv_zhutuo.setText("");
    }

    /**
     * The executing department shows only when the exam config asks for it (value 1).
     */
    public void refreshStatusView() {
        if (kaidanProjectActivity.checkConfigBean.getIsChooseCheckExcuteDept() == 1) {
            ll_zxks.setVisibility(View.VISIBLE);
        } else {
            ll_zxks.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_zhutuo, R.id.ll_zxks1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhutuo:
                Bundle bundle = new Bundle();
                // The value 1 is passed to KaidanZhutuoActivity as given; the result returns in
                // onActivityResult under request code 126.
                bundle.putInt("id", 1);
                readyGoForResult(KaidanZhutuoActivity.class, 126, bundle);
                break;
            case R.id.ll_zxks1:
                // The department popup opens only when the select flag is exactly 1; null or any
                // other value ignores the tap silently.
                if (kaidanProjectActivity.checkConfigBean.getIsChooseCheckExecDeptIsSelect() == null || kaidanProjectActivity.checkConfigBean.getIsChooseCheckExecDeptIsSelect() != 1) {
                    return;
                }
                // An item must be chosen first. A hiiId of null or 0, which the watcher and the
                // clear button both leave behind, shows a prompt instead.
                if (kaidanProjectActivity.kaiDanProjectBean.getHiiId() == null || kaidanProjectActivity.kaiDanProjectBean.getHiiId() == 0) {
                    ToastUtil.showToast("请选择诊疗项目");
                    et_project.setFocusable(true);
                    return;
                }
                // The departments are the host's executeDepts list as it stands at the moment of
                // the tap. An empty list shows a not-found message and closes any open popup.
                if (kaidanProjectActivity.executeDepts.size() > 0) {
                    zxKsSelectPopup.setData(kaidanProjectActivity.executeDepts);
                    zxKsSelectPopup.showPopupWindow(tv_keshi);
                } else {
                    ToastUtil.showToast("该执行科室不存在");
                    zxKsSelectPopup.closePopupWindow();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used. The returned "zhutuo" extra replaces remake
        // even when it is null, and the view shows the new value.
        if (requestCode == 126 && resultCode == Activity.RESULT_OK && data != null) {
            kaidanProjectActivity.kaiDanProjectBean.setRemake(data.getStringExtra("zhutuo"));
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());
        }
    }

    /**
     * The bean gets the item's values before the text is set, so the watcher keeps the choice.
     */
    @Override
    public void setZhenLiaoSelect(ProjectDataBean dataBean) {
        kaidanProjectActivity.kaiDanProjectBean.setHiiId(dataBean.getId());
        kaidanProjectActivity.kaiDanProjectBean.setItemId(dataBean.getItemId());
        kaidanProjectActivity.kaiDanProjectBean.setItemName(dataBean.getItemName());
        kaidanProjectActivity.kaiDanProjectBean.setRemake(dataBean.getRemake());
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(dataBean.getImplementDeptId());
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(dataBean.getImplementDeptName());
        // Because the text now equals itemName, the watcher also returns before searching, so the
        // popup is not reopened for the chosen name unless that name is empty.
        et_project.setText(dataBean.getItemName());
        tv_keshi.setText(dataBean.getImplementDeptName());
        tv_zhutuo.setText(dataBean.getRemake());
        Util.HideSoftKeyboard(context, et_project);
    }

    @Override
    public void setZxKsBean(ExecuteDept bean) {
        // Only the department changes; the chosen item stays as it was.
        tv_keshi.setText(bean.getDeptName());
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(bean.getDeptName());
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(bean.getDeptId());
    }
}
