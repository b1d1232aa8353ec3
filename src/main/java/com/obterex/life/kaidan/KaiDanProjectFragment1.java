/*
 * Runs the item-selection form of an order screen, keeping all its state in the host
 * KaidanProjectActivity's kaiDanProjectBean, which the activity also reads and updates. Typing in
 * et_project asks the activity for matching items, shows them in ZhenLiaoSelectPopup, and a pick
 * comes back through setZhenLiaoSelect, which fills the bean and then every field. et_guige and
 * et_caiji query the activity only once an item with a non-zero HiiId is chosen. inputType
 * remembers which of the two searched last, so refreshView can hide the right keyboard. The host
 * must be a KaidanProjectActivity with kaiDanProjectBean and checkConfigBean already set, since
 * nearly every method dereferences them.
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
import com.obterex.baselibrary.bean.ExcutedeptBean;
import com.obterex.baselibrary.bean.ExecuteDept;
import com.obterex.baselibrary.bean.ProjectDataBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.popupwindow.ExcutedeptSelectPopup;
import com.obterex.life.popupwindow.FloatBtnUtil;
import com.obterex.life.popupwindow.ZhenLiaoSelectPopup;
import com.obterex.life.popupwindow.ZxKsSelectPopup;
import com.obterex.life.utils.CleanableEditText;
import com.seldelio.odoctor.R;

import java.util.List;

public class KaiDanProjectFragment1 extends BaseFragment implements ZhenLiaoSelectPopup.ZhenLiaoSelectCallBack, ExcutedeptSelectPopup.ExcutedeptSelectCallBack, ZxKsSelectPopup.ZxKsSelectCallBack {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.et_guige)
    CleanableEditText et_guige;
    @BindView(R.id.et_caiji)
    CleanableEditText et_caiji;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.ll_cyks)
    LinearLayout ll_cyks;
    @BindView(R.id.tv_cyks)
    TextView tv_cyks;

    @BindView(R.id.tv_zhutuo)
    TextView tv_zhutuo;

    @BindView(R.id.et_project)
    CleanableEditText et_project;
    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;
    @BindView(R.id.ll_cj)
    LinearLayout ll_cj;
    @BindView(R.id.ll_zxks)
    LinearLayout ll_zxks;

    /**
     * The three popups are built in initView with this fragment as callback, so a selection in
     * each comes back through setZhenLiaoSelect, setExcutedeptBean or setZxKsBean.
     */
    private ZhenLiaoSelectPopup zhenLiaoSelectPopup;
    private ExcutedeptSelectPopup excutedeptSelectPopup;
    private ZxKsSelectPopup zxKsSelectPopup;
    /**
     * Written by the et_guige and et_caiji watchers just before they query the activity, and 0
     * until then; when the activity's searchList is non-empty, only the field matching this value
     * may search again.
     */
    private int inputType; //1 规格  2 采样
    /**
     * Set by casting getActivity(); every read and write of the form's data goes through its
     * kaiDanProjectBean.
     */
    KaidanProjectActivity kaidanProjectActivity;
    FloatBtnUtil floatBtnUtil;

    @Override
    protected int setLayout() {
        return R.layout.kaidan_project_fragment1;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        zhenLiaoSelectPopup = new ZhenLiaoSelectPopup(context, this);
        excutedeptSelectPopup = new ExcutedeptSelectPopup(context, this);
        zxKsSelectPopup = new ZxKsSelectPopup(context, this);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        kaidanProjectActivity = (KaidanProjectActivity) getActivity();
        // In edit mode the fields start from the existing bean instead of being empty.
        if (kaidanProjectActivity.isEdit) {
            et_project.setText(kaidanProjectActivity.kaiDanProjectBean.getItemName());
            et_caiji.setText(kaidanProjectActivity.kaiDanProjectBean.getAcquisitionMethods());
            tv_keshi.setText(kaidanProjectActivity.kaiDanProjectBean.getImplementDeptName());
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());
            et_guige.setText(kaidanProjectActivity.kaiDanProjectBean.getSpec());
            tv_cyks.setText(kaidanProjectActivity.kaiDanProjectBean.getExecuteDeptName());//采样科室

        }
    }

    @Override
    protected void initData() {
        // Listeners are attached here rather than in initView.
        initListener();
    }

    /**
     * Clears five visible fields only; tv_cyks and the bean keep their values.
     */
    public void clearText() {
        et_project.setText("");
        et_caiji.setText("");
        et_guige.setText("");
        tv_zhutuo.setText("");
        tv_keshi.setText("");
    }

    /**
     * Re-reads spec, acquisition method and execute dept from the bean after the activity has
     * changed them; because the bean already holds the new text, the et_guige watcher sees equal
     * text and does not query again.
     */
    public void refreshView() {
        et_guige.setText(kaidanProjectActivity.kaiDanProjectBean.getSpec());
        et_caiji.setText(kaidanProjectActivity.kaiDanProjectBean.getAcquisitionMethods());
        tv_cyks.setText(kaidanProjectActivity.kaiDanProjectBean.getExecuteDeptName());
        // Any value other than 1, including the initial 0, hides the keyboard of et_caiji.
        if (inputType == 1) {
            Util.HideSoftKeyboard(context, et_guige);
        } else {
            Util.HideSoftKeyboard(context, et_caiji);

        }
    }

    /**
     * Each config flag equal to 1 shows its row and any other value hides it; the four checks are
     * independent.
     */
    public void refreshCyksView() {
        if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionDept() == 1) {//是否选择检查科室
            ll_cyks.setVisibility(View.VISIBLE);
        } else {
            ll_cyks.setVisibility(View.GONE);
        }
        if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionSpec() == 1) {//是否选择检查标本
            ll_gg.setVisibility(View.VISIBLE);
        } else {
            ll_gg.setVisibility(View.GONE);
        }
        if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionAcquisitionMethods() == 1) {//是否选择采集方法
            ll_cj.setVisibility(View.VISIBLE);
        } else {
            ll_cj.setVisibility(View.GONE);
        }
        if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionExcuteDept() == 1) {//是否选择执行科室
            ll_zxks.setVisibility(View.VISIBLE);
        } else {
            ll_zxks.setVisibility(View.GONE);
        }
    }


    private void initListener() {


        et_project.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // If the user edits text away from the chosen item's name, the choice is dropped
                // by blanking the name and zeroing HiiId, which makes the other fields refuse
                // input until a new item is picked.
                if (kaidanProjectActivity.kaiDanProjectBean.getItemName() != null && !kaidanProjectActivity.kaiDanProjectBean.getItemName().equals(s.toString())) {
                    kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                    kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);//id
                }
                // Text equal to the chosen name comes from a programmatic setText, not from typing,
                // so it is not searched again.
                if (s.length() > 0 && s.toString().equals(kaidanProjectActivity.kaiDanProjectBean.getItemName())) {
                    return;
                }
                // Searches on every other keystroke, including an empty string. An empty result
                // closes the popup and failures are ignored.
                kaidanProjectActivity.getProjectData(s.toString(), new KaidanProjectActivity.ProjecDataListener() {
                    @Override
                    public void OnSuccessReceiveData(List<ProjectDataBean> projectDataBeans) {
                        zhenLiaoSelectPopup.setData(projectDataBeans);
                        if (projectDataBeans.size() > 0) {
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
        et_guige.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A null or 0 HiiId means no item is chosen yet: a toast is shown, the keyboard is
                // hidden and the query is skipped.
                if (kaidanProjectActivity.kaiDanProjectBean.getHiiId() == null || kaidanProjectActivity.kaiDanProjectBean.getHiiId() == 0) {
                    ToastUtil.showToast("请选择诊疗项目");
                    Util.HideSoftKeyboard(context, et_guige);
                    et_project.setFocusable(true);
                    return;
                }
                // With results already listed for et_caiji (inputType 2), typing here is ignored
                // so the other field's list is not replaced.
                int searchListLenth = kaidanProjectActivity.searchList.size();
                if (searchListLenth > 0 && inputType != 1) {
                    return;
                }
                // Text equal to the bean's spec was set by code (setZhenLiaoSelect or
                // refreshView), so no query is sent.
                if (kaidanProjectActivity.kaiDanProjectBean.getSpec() != null && kaidanProjectActivity.kaiDanProjectBean.getSpec().equals(s.toString())) {
                    return;
                }
                // Recorded before the request so refreshView later knows which field to hide the
                // keyboard for.
                inputType = 1;
                kaidanProjectActivity.getInspectionSpecimen(s.toString(), String.valueOf(kaidanProjectActivity.kaiDanProjectBean.getItemId()));//项目id
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_caiji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (kaidanProjectActivity.kaiDanProjectBean.getHiiId() == null || kaidanProjectActivity.kaiDanProjectBean.getHiiId() == 0) {
                    ToastUtil.showToast("请选择诊疗项目");
                    Util.HideSoftKeyboard(context, et_caiji);
                    et_project.setFocusable(true);
                    return;
                }
                int searchListLenth = kaidanProjectActivity.searchList.size();
                if (searchListLenth > 0 && inputType != 2) {
                    return;
                }
                // Unlike the et_guige watcher, inputType is set here before the equality check, so
                // even text set by code marks et_caiji as the last searched field.
                inputType = 2;
                if (kaidanProjectActivity.kaiDanProjectBean.getAcquisitionMethods() != null && kaidanProjectActivity.kaiDanProjectBean.getAcquisitionMethods().equals(s.toString())) {
                    return;
                }
                kaidanProjectActivity.getInspectionacquisition(s.toString(), String.valueOf(kaidanProjectActivity.kaiDanProjectBean.getItemId()));//项目id
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Clearing the item also resets every bean value that depended on it: ids go back to 0 or
        // "", names to "". Remark and execute-dept values are left as they are.
        et_project.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText editText) {
                et_project.setText("");
                et_guige.setText("");
                et_caiji.setText("");
                tv_keshi.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setItemName("");
                kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);//id
                kaidanProjectActivity.kaiDanProjectBean.setItemId("");//项目id
                kaidanProjectActivity.kaiDanProjectBean.setHiipAcquisitionMethodsId(0);//诊疗采集方法id
                kaidanProjectActivity.kaiDanProjectBean.setAcquisitionMethods("");
                kaidanProjectActivity.kaiDanProjectBean.setHiipSpecimenId(0);
                kaidanProjectActivity.kaiDanProjectBean.setSpec("");
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName("");//执行科室名称
                kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId("");//执行科室编码
            }
        });
        // Clearing the spec resets only the specimen id and spec, keeping the chosen item.
        et_guige.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText editText) {
                et_guige.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setHiipSpecimenId(0);
                kaidanProjectActivity.kaiDanProjectBean.setSpec("");
            }
        });
        et_caiji.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
            @Override
            public void onDeleted(CleanableEditText editText) {
                et_caiji.setText("");
                kaidanProjectActivity.kaiDanProjectBean.setHiipAcquisitionMethodsId(0);
                kaidanProjectActivity.kaiDanProjectBean.setAcquisitionMethods("");
            }
        });
    }


    /**
     * The bean is filled before any setText so the watchers fired by those calls find text equal
     * to the bean values. For example, et_project gets the same name and returns early, and
     * et_guige gets the same spec and returns without querying.
     */
    @Override
    public void setZhenLiaoSelect(ProjectDataBean projectDataBean) {
        kaidanProjectActivity.kaiDanProjectBean.setHiiId(projectDataBean.getId());//id
        kaidanProjectActivity.kaiDanProjectBean.setItemId(projectDataBean.getItemId());//项目id
        kaidanProjectActivity.kaiDanProjectBean.setItemName(projectDataBean.getItemName());
        kaidanProjectActivity.kaiDanProjectBean.setRemake(projectDataBean.getRemake());//备注
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(projectDataBean.getImplementDeptId());//执行科室编码
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(projectDataBean.getImplementDeptName());//执行科室名称
        kaidanProjectActivity.kaiDanProjectBean.setExecuteDeptId(projectDataBean.getExecuteDeptId());
        kaidanProjectActivity.kaiDanProjectBean.setExecuteDeptName(projectDataBean.getExecuteDeptName());
        kaidanProjectActivity.kaiDanProjectBean.setHiipAcquisitionMethodsId(projectDataBean.getHiipAcquisitionMethodsId());//采集方法id
        kaidanProjectActivity.kaiDanProjectBean.setAcquisitionMethods(projectDataBean.getAcquisitionMethods());//采集方法名称
        kaidanProjectActivity.kaiDanProjectBean.setSpec(projectDataBean.getSpec());
        kaidanProjectActivity.kaiDanProjectBean.setHiipSpecimenId(projectDataBean.getHiipSpecimenId());

        et_project.setText(projectDataBean.getItemName());
        tv_keshi.setText(projectDataBean.getImplementDeptName());//执行科室
        et_guige.setText(projectDataBean.getSpec());
        et_caiji.setText(projectDataBean.getAcquisitionMethods());//采集方法
        tv_zhutuo.setText(projectDataBean.getRemake());//备注
        tv_cyks.setText(projectDataBean.getExecuteDeptName());//采样科室


        // Only when the chosen item has no specimen id yet but offers a non-empty specimen list is
        // that list handed to the activity and the keyboard opened on et_guige; otherwise the
        // keyboard is hidden.
        if (projectDataBean.getHiipSpecimenId() == null && projectDataBean.getHisInspectionSpecimenVOList() != null && projectDataBean.getHisInspectionSpecimenVOList().size() > 0) {//查询规格
            //有无规格值 及 是否显示规格列表
            Util.showSoftInputFromWindow(context, et_guige);
            kaidanProjectActivity.setShowInspectionSpecime(projectDataBean.getHisInspectionSpecimenVOList());
        } else {
            Util.HideSoftKeyboard(context, et_project);
        }
    }

    /**
     * Requests the departments for the bean's hospital and the given inspection type. A non-empty
     * list opens the popup under tv_cyks, an empty one shows a toast and closes it, and failures
     * are ignored. onClick passes 1.
     */
    public void inspectionQueryExcutedept(int inspectionType) {//采样科室
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().inspectionQueryExcutedept(kaidanProjectActivity.kaiDanProjectBean.getHospitalId(), inspectionType), new RequestCallBack<List<ExcutedeptBean>>() {
            @Override
            protected void onSuccess(List<ExcutedeptBean> data) {
                excutedeptSelectPopup.setData(data);
                if (data.size() > 0) {
                    excutedeptSelectPopup.showPopupWindow(tv_cyks);
                } else {
                    ToastUtil.showToast("该采样科室不存在");
                    excutedeptSelectPopup.closePopupWindow();
                }
            }

            @Override
            protected void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void setExcutedeptBean(ExcutedeptBean excutedeptBean) {
        // Only the execute-dept pair of the bean changes; the implement dept shown in tv_keshi is
        // untouched.
        tv_cyks.setText(excutedeptBean.getExecuteDeptName());
        kaidanProjectActivity.kaiDanProjectBean.setExecuteDeptId(excutedeptBean.getExecuteDeptId());//采样科室编码
        kaidanProjectActivity.kaiDanProjectBean.setExecuteDeptName(excutedeptBean.getExecuteDeptName());//采样科室名称
    }

    @Override
    public void setZxKsBean(ExecuteDept executeDept) {
        // Overrides the implement dept that setZhenLiaoSelect copied from the chosen item.
        tv_keshi.setText(executeDept.getDeptName());
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(executeDept.getDeptName());//执行科室名称
        kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(executeDept.getDeptId());//执行科室编码
    }


    @OnClick({R.id.ll_cyks, R.id.ll_zhutuo, R.id.ll_zxks1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cyks:
                // Choosing a sampling department requires a chosen item, the same HiiId test the
                // watchers use.
                if (kaidanProjectActivity.kaiDanProjectBean.getHiiId() == null || kaidanProjectActivity.kaiDanProjectBean.getHiiId() == 0) {
                    ToastUtil.showToast("请选择诊疗项目");
                    et_project.setFocusable(true);
                    return;
                }
                inspectionQueryExcutedept(1);
                //采样科室
                break;
            case R.id.ll_zhutuo:
                Bundle bundle = new Bundle();
                bundle.putInt("id", 1);
                // Request code 126 is the one onActivityResult matches to read the returned
                // remark.
                readyGoForResult(KaidanZhutuoActivity.class, 126, bundle);
                break;
            case R.id.ll_zxks1:
                // Null is tested first because the comparison with 1 would unbox it; either case
                // returns without any message.
                if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionExecDeptIsSelect() == null) {
                    return;
                }
                if (kaidanProjectActivity.checkConfigBean.getIsChooseInspectionExecDeptIsSelect() != 1) {
                    return;
                }
                if (kaidanProjectActivity.kaiDanProjectBean.getHiiId() == null || kaidanProjectActivity.kaiDanProjectBean.getHiiId() == 0) {
                    ToastUtil.showToast("请选择诊疗项目");
                    et_project.setFocusable(true);
                    return;
                }
                // The list comes from the activity's executeDepts; an empty list shows a toast
                // instead of the popup.
                if (kaidanProjectActivity.executeDepts.size() > 0) {
                    zxKsSelectPopup.setData(kaidanProjectActivity.executeDepts);//执行科室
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
        Util.isSoftInputShow(kaidanProjectActivity);
        // Only a 126 result with RESULT_OK and non-null data updates the remark; the "zhutuo"
        // extra is stored in the bean and then shown.
        if (requestCode == 126) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    kaidanProjectActivity.kaiDanProjectBean.setRemake(data.getStringExtra("zhutuo"));
                    tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());//备注
                }

            }
        }
    }
}
