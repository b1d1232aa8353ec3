/*
 * Reuses the template search screen for picking a template. Instead of opening the editor, a tap
 * hands the template to the prescribing or editing page as an EventBus message. The template's
 * kind and pharmacy may first be overwritten with the ones the caller passed in. The caller's
 * choices arrive as intent extras, read after the base setup.
 */
package com.obterex.life.template;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.life.popupwindow.SelectTempPhar1Pop;
import com.obterex.life.popupwindow.SelectTempPharPop;
import com.obterex.life.utils.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择模板时的搜索：选中的模板与SelectTemplateListActivity一样通过EventBus带回开方/编辑页
 */
public class SelectTemplateSearchActivity extends TemplateSearchActivity {
    /**
     * The calling page's current kind and pharmacy; missing ids default to 0 and missing names to
     * null.
     */
    private int kindid, pharid;
    private String kindname, pharname;
    private boolean isPres = false;
    private boolean isFromEditPage = false;
    private boolean isFromList = false;

    @Override
    protected void initView() {
        super.initView();
        // Read after super.initView; only select uses these values, when an item is tapped.
        kindid = getIntent().getIntExtra("kindid", 0);
        pharid = getIntent().getIntExtra("pharid", 0);
        kindname = getIntent().getStringExtra("kindname");
        pharname = getIntent().getStringExtra("pharname");
        isPres = getIntent().getBooleanExtra("isPres", false);
        isFromEditPage = getIntent().getBooleanExtra("isFromEditPage", false);
        isFromList = getIntent().getBooleanExtra("isFromList", false);
    }

    @Override
    protected boolean showEdit() {
        return false;
    }

    /**
     * 规则同SelectTemplateListActivity：药房不同时让医生选择用模板的药房还是当前药房
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TemplateBean.ListBean item = tempList.get(position);
        // Same pharmacy: the current kind and pharmacy are applied unless the call came from the
        // edit page. For example, with isFromEditPage false both flags passed to select are true.
        if (item.getPharmacyid() == pharid) {
            select(item, !isFromEditPage, !isFromEditPage);
        } else if (!isFromEditPage && isPres && (TextUtils.isEmpty(item.getPharmacyname()) || item.getPharmacyStatus() == 1)) {
            // Outside the edit page, while prescribing, a template with no pharmacy name or with
            // status 1 can only be taken with the current kind and pharmacy. If both conditions
            // hold, the status-1 message wins because it is assigned last.
            String hemte = "";
            if (TextUtils.isEmpty(item.getPharmacyname())) {
                hemte = "仅带入药品信息";
            }
            if (item.getPharmacyStatus() == 1) {
                hemte = "模版药房不可用，仅带入药品信息";
            }
            new SelectTempPhar1Pop(context, root_view, hemte, new SelectTempPhar1Pop.SelectCallBack() {
                @Override
                public void affirm() {
                    select(item, true, true);
                }
            }).showPopupWindow();
        } else {
            // Otherwise the doctor chooses: yes keeps the template's own kind and pharmacy, no
            // replaces both with the current ones.
            new SelectTempPharPop(context, root_view, new SelectTempPharPop.SelectCallBack() {
                @Override
                public void yes() {
                    select(item, false, false);
                }

                @Override
                public void no() {
                    select(item, true, true);
                }
            }).showPopupWindow();
        }
    }

    /**
     * 带回模板（可换成当前的剂型/药房），关闭搜索及选择页面
     */
    private void select(TemplateBean.ListBean item, boolean setKind, boolean setPhar) {
        // Mutates the list item itself, so the row's data in tempList changes as well.
        if (setKind) {
            item.setKindid(kindid);
            item.setKindname(kindname);
        }
        if (setPhar) {
            item.setPharmacyid(pharid);
            item.setPharmacyname(pharname);
        }
        EventBusMessage.Template template = new EventBusMessage.Template();
        // Subscribers use the status string to tell whether the template goes to the edit page or
        // to the add flow.
        template.setStatus(isFromEditPage ? "toTemplateEditAdd" : "toTemplateAdd");
        template.setListBean(item);
        EventBus.getDefault().post(new EventBusMessage(template));
        // Closes this screen, then the list screen if the search was opened from it, then
        // SelectTemplateActiity.
        finish();
        if (isFromList) {
            ActivityManager.getActivityManager().finishActivity(SelectTemplateListActivity.class);
        }
        ActivityManager.getActivityManager().finishActivity(SelectTemplateActiity.class);
    }
}
