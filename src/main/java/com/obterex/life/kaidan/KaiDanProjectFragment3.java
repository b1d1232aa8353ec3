/*
 * A fragment that edits one project item of an order, reading and writing the host
 * KaidanProjectActivity's kaiDanProjectBean as its shared state. Typing in et_project sends a
 * search to the activity, the results fill ZhenLiaoSelectPopup, and a choice comes back through
 * setZhenLiaoSelect, which fills both the bean and the views. Text in et_pl goes to the activity's
 * frequency search, and refreshView copies the chosen frequency back. The numeric fields write
 * their amounts into the bean from text watchers. Execution-department and note choices return
 * through setZxKsBean and onActivityResult, and initView must run before initListener because
 * every watcher dereferences kaidanProjectActivity.
 */
package com.obterex.life.kaidan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class KaiDanProjectFragment3 extends BaseFragment implements ZhenLiaoSelectPopup.ZhenLiaoSelectCallBack, ZxKsSelectPopup.ZxKsSelectCallBack {
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_zhutuo)
    TextView tv_zhutuo;
    @BindView(R.id.et_project)
    CleanableEditText et_project;
    @BindView(R.id.et_zl)
    EditText et_zl;
    @BindView(R.id.et_dl)
    EditText et_dl;
    @BindView(R.id.et_pl)
    CleanableEditText et_pl;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.ll_zxks)
    LinearLayout ll_zxks;

    /**
     * Both popups are given this fragment as their callback, so a pick in either one returns
     * through setZhenLiaoSelect or setZxKsBean.
     */
    private ZhenLiaoSelectPopup zhenLiaoSelectPopup;
    private ZxKsSelectPopup zxKsSelectPopup;
    /**
     * Set in initView. It holds the bean, the config flags and the execute-department list that
     * every method below reads.
     */
    KaidanProjectActivity kaidanProjectActivity;


    @Override
    protected int setLayout() {
        return R.layout.kaidan_project_fragment3;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        zhenLiaoSelectPopup = new ZhenLiaoSelectPopup(context, this);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        kaidanProjectActivity = (KaidanProjectActivity) getActivity();
        zxKsSelectPopup = new ZxKsSelectPopup(context, this);
        // In edit mode the fields are filled from the existing bean. If this runs before
        // initListener adds the watchers, these setText calls start no searches.
        if(kaidanProjectActivity.isEdit){//编辑状态
            et_project.setText(kaidanProjectActivity.kaiDanProjectBean.getItemName());
            et_zl.setText(kaidanProjectActivity.kaiDanProjectBean.getAmount()+"");
            et_dl.setText(kaidanProjectActivity.kaiDanProjectBean.getSingleAmount()+"");
            et_pl.setText(kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName());
            tv_keshi.setText(kaidanProjectActivity.kaiDanProjectBean.getImplementDeptName());
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());

        }
    }

    @Override
    protected void initData() {
        initListener();
    }

    /**
     * Once et_pl holds the bean's frequency name, its watcher finds the two equal and returns
     * without searching again.
     */
    public void refreshView(){
        et_pl.setText(kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName());
        Util.HideSoftKeyboard(context,et_pl);
    }

    private void initListener() {
        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing over a chosen item cancels the choice. For example, if "ABC" was chosen
                // and the user types "ABCD", the name becomes "" and hiiId becomes 0, and onClick
                // reads that state as no item chosen.
                if(kaidanProjectActivity.kaiDanProjectBean.getItemName()!=null&&!kaidanProjectActivity.kaiDanProjectBean.getItemName().equals(charSequence.toString())) {
                    kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                    kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);
                }
                // A remote search runs on every keystroke that does not match the chosen item,
                // including an empty string. The popup is
                // filled even when the list is empty, and it is only shown when at least one
                // result came back. Failures are ignored.
                if(!TextUtils.isEmpty(charSequence)&&charSequence.toString().equals(kaidanProjectActivity.kaiDanProjectBean.getItemName())){
                    return;
                }
                kaidanProjectActivity.getProjectData(charSequence.toString(), new KaidanProjectActivity.ProjecDataListener() {
                    @Override
                    public void OnSuccessReceiveData(List<ProjectDataBean> dataBeans) {
                        // The popup's data is replaced on every reply before the code decides
                        // whether to show or close it.
                        zhenLiaoSelectPopup.setData(dataBeans);
                        if(dataBeans.size()>0){
                            zhenLiaoSelectPopup.showPopupWindow(et_project);
                        }else{
                            zhenLiaoSelectPopup.closePopupWindow();
                        }

                    }

                    @Override
                    public void OnDefailReceiveData(String erroMessage) {

                    }
                });

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_pl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName()!=null&&kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName().equals(charSequence.toString())){//已经选择了具体频次就不需要搜索
                    return;
                }
                // Any text that differs from the stored frequency name is passed to the activity's
                // frequency search, and the activity handles the results.
                kaidanProjectActivity.getDoctorPrescriptFrequency(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_zl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence)){
                    // Text that is not a number within int range is ignored.
                    // When the field is cleared, the bean's amount is cleared with it.
                    try {
                        // For example, typing "3" stores 3. If the text then becomes "3a", the
                        // amount stays 3.
                        kaidanProjectActivity.kaiDanProjectBean.setAmount(Integer.valueOf(charSequence.toString()));
                    } catch (NumberFormatException e) {
                    }
                } else {
                    kaidanProjectActivity.kaiDanProjectBean.setAmount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_dl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence)) {
                    // This has the same rules as the total amount field: it ignores non-numeric
                    // input, and clearing the field clears the single amount in the bean.
                    try {
                        kaidanProjectActivity.kaiDanProjectBean.setSingleAmount(Integer.valueOf(charSequence.toString()));
                    } catch (NumberFormatException e) {
                    }
                } else {
                    kaidanProjectActivity.kaiDanProjectBean.setSingleAmount(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The clear button resets the item. Its setText("") runs the et_project watcher first,
        // which blanks the name and hiiId and starts a search for "". The item id and execution
        // department are then also cleared, because they came with the item.
        et_project.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText cleanableEditText) {
                et_project.setText("");
                tv_keshi.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);
                kaidanProjectActivity.kaiDanProjectBean.setItemId("");
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName("");
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId("");
            }
        });
        et_pl.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText cleanableEditText) {
                // The text is cleared while the bean still holds the old name, so the watcher sees
                // a difference and starts a frequency search for "". The id and name are reset
                // after that.
                et_pl.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyId(null);
                kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyName("");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.isSoftInputShow(kaidanProjectActivity);
        // 126 is the request code that onClick uses to open KaidanZhutuoActivity, and -1 is
        // Activity.RESULT_OK. The returned "zhutuo" extra replaces the bean's remark.
        if(requestCode==126&&resultCode==-1&&data!=null){//更新柱篆
            kaidanProjectActivity.kaiDanProjectBean.setRemake(data.getStringExtra("zhutuo"));
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());
        }
    }

    /**
     * Only the views are reset here. The et_zl and et_dl watchers clear the bean's amounts along
     * with their fields.
     */
    public void clearText(){
        // Clearing et_project also runs its watcher, which blanks the bean's item name and hiiId
        // when a name is set and starts a search with empty text.
        et_project.setText("");
        tv_keshi.setText("");
        tv_zhutuo.setText("");
        et_dl.setText("");
        et_pl.setText("");
        et_zl.setText("");
    }
    /**
     * Each config flag shows its row only when it equals 1. Any other value hides the row with
     * GONE, so it takes no space.
     */
    public void refreshStatusView(){
        if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesFrequency()==1){//频次对应关系控制是否显示频次
            ll_pl.setVisibility(View.VISIBLE);
        }else{
            ll_pl.setVisibility(View.GONE);
        }
        if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExcuteDept()==1){//耗材是否控制执行科室
            ll_zxks.setVisibility(View.VISIBLE);
        }else{
            ll_zxks.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ll_zhutuo, R.id.ll_zxks1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhutuo:
                // The extra "id" = 1 is passed to KaidanZhutuoActivity, and the result comes back
                // through onActivityResult under code 126.
                Bundle bundle = new Bundle();
                bundle.putInt("id", 1);
                readyGoForResult(KaidanZhutuoActivity.class, 126, bundle);
                break;
            case R.id.ll_zxks1:
                // The department picker reacts only when this config flag is exactly 1. The null
                // check keeps the Integer from being unboxed when it is null, and with any other
                // value the click does nothing.
                if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExecDeptIsSelect()!=null&&kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExecDeptIsSelect()==1) {
                    if(kaidanProjectActivity.kaiDanProjectBean.getHiiId()==null||kaidanProjectActivity.kaiDanProjectBean.getHiiId()==0){//没有选择诊疗项目不能选择执行科室
                        ToastUtil.showToast("请选择诊疗项目");
                        et_project.setFocusable(true);
                        return;
                    }
                    // The list comes from the activity. When it is empty, the user sees a toast
                    // and any open popup is closed.
                    if (kaidanProjectActivity.executeDepts.size() > 0) {
                        zxKsSelectPopup.setData(kaidanProjectActivity.executeDepts);
                        zxKsSelectPopup.showPopupWindow(tv_keshi);
                    }else{
                        ToastUtil.showToast("该执行科室不存在");
                        zxKsSelectPopup.closePopupWindow();
                    }
                }
                break;
        }
    }
    @Override
    public void setZhenLiaoSelect(ProjectDataBean dataBean) {
        // Every field of the chosen result is written into the bean before any view changes. This
        // order matters because the item name must already be in the bean when et_project.setText
        // runs.
        kaidanProjectActivity.kaiDanProjectBean.setHiiId(dataBean.getId());//标准及门店关联表id
        kaidanProjectActivity.kaiDanProjectBean.setItemId(dataBean.getItemId());//标准诊疗项目id
        kaidanProjectActivity.kaiDanProjectBean.setItemName(dataBean.getItemName());//标准诊疗项目名称
        kaidanProjectActivity.kaiDanProjectBean.setRemake(dataBean.getRemake());//柱篆备注
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(dataBean.getImplementDeptId());//执行科室id
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(dataBean.getImplementDeptName());//执行科室名称
        kaidanProjectActivity.kaiDanProjectBean.setAmount(dataBean.getAmount());
        kaidanProjectActivity.kaiDanProjectBean.setSingleAmount(dataBean.getSingleAmount());
        kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyId(dataBean.getDiagnosisAndFrequencyId());//频次id
        kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyName(dataBean.getDiagnosisAndFrequencyName());//对应中文翻译
        // The bean's name now equals this text, so the et_project watcher returns early and does
        // not search again for the item just chosen.
        et_project.setText(dataBean.getItemName());
        tv_keshi.setText(dataBean.getImplementDeptName());
        tv_zhutuo.setText(dataBean.getRemake());
        // The amount fields are overwritten only when the result carries a value. A null amount
        // leaves whatever text the field already had.
        if(dataBean.getSingleAmount()!=null)
        et_dl.setText(""+dataBean.getSingleAmount());
        et_pl.setText(dataBean.getDiagnosisAndFrequencyName());
        if(dataBean.getAmount()!=null)
        et_zl.setText(""+dataBean.getAmount());
        Util.HideSoftKeyboard(context,et_project);
    }

    @Override
    public void setZxKsBean(ExecuteDept bean) {
       // Choosing a department changes only the department name and id, and the rest of the item
       // stays as it was.
       tv_keshi.setText(bean.getDeptName());
       kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(bean.getDeptName());
       kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(bean.getDeptId());//执行科室Id
    }

}
