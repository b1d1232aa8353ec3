/*
 * Fragment of the order-entry screen where an order item is typed and picked, then given an
 * executing department, a frequency and remark text. It keeps no order data of its own. Each
 * selection is written straight into the host activity's kaiDanProjectBean, and lookups go through
 * the host's getProjectData and getDoctorPrescriptFrequency. Typing in the project field asks the
 * host for matches and shows them in ZhenLiaoSelectPopup, and a pick comes back through
 * setZhenLiaoSelect. The department popup opens only once a project id is set, and the host's
 * checkConfigBean decides which rows are visible and whether the department click runs at all.
 */
package com.obterex.life.kaidan;

import android.app.Activity;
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

/**
 * Implements both popup callbacks, so a pick from either popup is written into the host's bean.
 */
public class KaiDanProjectFragment4 extends BaseFragment
		implements ZhenLiaoSelectPopup.ZhenLiaoSelectCallBack, ZxKsSelectPopup.ZxKsSelectCallBack {

	@BindView(R.id.root_view)
	LinearLayout root_view;
	@BindView(R.id.tv_keshi)
	TextView tv_keshi;
	@BindView(R.id.tv_buwei)
	TextView tv_buwei;
	@BindView(R.id.tv_zhutuo)
	TextView tv_zhutuo;
	@BindView(R.id.et_project)
	CleanableEditText et_project; 
	@BindView(R.id.et_sl)
	EditText et_sl; 
	@BindView(R.id.et_pl)
	CleanableEditText et_pl; 
	@BindView(R.id.ll_pl)
	LinearLayout ll_pl; 
	@BindView(R.id.ll_zxks)
	LinearLayout ll_zxks; 
	
	/**
	 * Both popups are built in initView with this fragment as callback; the project popup's
	 * content is replaced on every lookup result.
	 */
	private ZhenLiaoSelectPopup zhenLiaoSelectPopup;
	private ZxKsSelectPopup zxKsSelectPopup;
	
	//拿到开单管理类
	KaidanProjectActivity kaidanProjectActivity;
	@Override
	protected int setLayout() {
		return R.layout.kaidan_project_fragment4;
	}

	@Override
	protected void initView() {
		zhenLiaoSelectPopup = new ZhenLiaoSelectPopup(context, this);
		// The host must be a KaidanProjectActivity or this cast fails; every later method reads
		// the shared bean and config through this reference.
		kaidanProjectActivity=(KaidanProjectActivity)getActivity();
		zxKsSelectPopup = new ZxKsSelectPopup(context, this);
		// In edit mode the fields are filled from the bean being edited; quantity and the buwei
		// text are not restored here.
		if(kaidanProjectActivity.isEdit){
			et_project.setText(kaidanProjectActivity.kaiDanProjectBean.getItemName());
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
	 * Shows the frequency name already stored in the bean; since the text then equals the stored
	 * name, et_pl's watcher returns without a new frequency lookup.
	 */
	public void refreshView(){
	    et_pl.setText(kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName());
	    Util.HideSoftKeyboard(context, et_pl);
    }
	
	private void initListener() {
		et_project.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text equal to the stored selected name means nothing to look up, which covers
				// text set by code after a pick.
				if(!TextUtils.isEmpty(kaidanProjectActivity.kaiDanProjectBean.getItemName())
						&&kaidanProjectActivity.kaiDanProjectBean.getItemName().equals(s.toString()))
					return;
				// Any change away from a stored non-null name drops the selection: the name
				// becomes empty and hiiId 0, which the department click treats as no project
				// chosen. For example, with "AB" stored, typing "ABC" sets hiiId to 0 and then
				// looks up "ABC".
				if(kaidanProjectActivity.kaiDanProjectBean.getItemName()!=null&&!kaidanProjectActivity.kaiDanProjectBean.getItemName().equals(s.toString())) {
					kaidanProjectActivity.kaiDanProjectBean.setItemName("");
					kaidanProjectActivity.kaiDanProjectBean.setHiiId(0);
				}
					// Every keystroke that differs from the stored name triggers a lookup; the
					// setText from setZhenLiaoSelect matches it and is skipped; failures are ignored.
					kaidanProjectActivity.getProjectData(s.toString(), new KaidanProjectActivity.ProjecDataListener() {
						@Override
						public void OnSuccessReceiveData(List<ProjectDataBean> list) {
							zhenLiaoSelectPopup.setData(list);
                            // An empty result closes a popup left open by an earlier keystroke.
                            if(list.size()>0){
                                zhenLiaoSelectPopup.showPopupWindow(et_project);
                            }else{
                                zhenLiaoSelectPopup.closePopupWindow();
                            }

						}

						@Override
						public void OnDefailReceiveData(String msg) {
                        }
                    });
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pl.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same guard as the project field: text equal to the stored frequency name, such
				// as after refreshView, triggers no frequency lookup.
				if(kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName()!=null
						&&kaidanProjectActivity.kaiDanProjectBean.getDiagnosisAndFrequencyName().equals(s.toString()))
					return;
				kaidanProjectActivity.getDoctorPrescriptFrequency(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_sl.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				TextUtils.isEmpty(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		//清除输入框时同步清空开单中对应的数据
		et_project.setCustomDeletedCallback(new CleanableEditText.CustomDeletedCallback() {
			@Override
			public void onDeleted(CleanableEditText editText) {
				// setText runs et_project's watcher at once, while the bean still holds the old
				// name, so it already resets name and hiiId and requests a lookup for empty text
				// before the explicit clearing below.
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
			public void onDeleted(CleanableEditText editText) {
				// As with the project field, this setText runs et_pl's watcher first, which
				// requests a frequency lookup for empty text while the old name is still stored.
				et_pl.setText("");
				kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyId(null);
				kaidanProjectActivity.kaiDanProjectBean.setDiagnosisAndFrequencyName("");
			}
		});
	}

	@Override
	protected boolean isBindEventBus() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Util.isSoftInputShow(kaidanProjectActivity);
        //嘱托
        if (requestCode == 126 && resultCode == Activity.RESULT_OK&&data!=null) {
            kaidanProjectActivity.kaiDanProjectBean.setRemake(data.getStringExtra("zhutuo"));
            tv_zhutuo.setText(kaidanProjectActivity.kaiDanProjectBean.getRemake());
        }
	}

	/**
	 * Clears only the visible fields and leaves the bean's values in place. Emptying et_project
	 * and et_pl runs their watchers, which can reset the selected name and hiiId and request
	 * lookups for empty text.
	 */
	public void clearText(){
	    et_project.setText("");
	    tv_keshi.setText("");
	    tv_zhutuo.setText("");
	    et_sl.setText("");
	    et_pl.setText("");
	    tv_buwei.setText("");
    }
    public void refreshStatusView(){
	    // A flag of exactly 1 shows the row; any other value hides it.
	    if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesFrequency()==1){
            ll_pl.setVisibility(View.VISIBLE);
        }else{
            ll_pl.setVisibility(View.GONE);
        }
        if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExcuteDept()==1){
            ll_zxks.setVisibility(View.VISIBLE);
        }else{
            ll_zxks.setVisibility(View.GONE);
        }
    }
	@OnClick({R.id.ll_zhutuo,R.id.ll_zxks1})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_zhutuo:
                // The extra id 1 goes to KaidanZhutuoActivity, and the result returns to
                // onActivityResult under code 126.
                Bundle bundle=new Bundle();
                bundle.putInt("id",1);
				readyGoForResult(KaidanZhutuoActivity.class,126,bundle);
				break;
			case R.id.ll_zxks1:
                // The project check and the popup run only when the exec-dept-select flag is 1; if
                // the flag is null or holds any other value, this click does nothing.
                if(kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExecDeptIsSelect()!=null &&
                        kaidanProjectActivity.checkConfigBean.getIsChooseConsumablesExecDeptIsSelect()==1)
                if(kaidanProjectActivity.kaiDanProjectBean.getHiiId()==null||
                        kaidanProjectActivity.kaiDanProjectBean.getHiiId()==0){
                    ToastUtil.showToast("请选择诊疗项目");
                    et_project.setFocusable(true);
                }else {
                    // The department list comes from the host's executeDepts; an empty list gives
                    // a toast instead of an empty popup.
                    if(kaidanProjectActivity.executeDepts.size()>0){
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
	public void setZhenLiaoSelect(ProjectDataBean projectDataBean) {
		// ImplementDeptId is set with the name, so a department id from an earlier setZxKsBean
		// does not stay with the new project's department name.
		kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(projectDataBean.getImplementDeptId());
		kaidanProjectActivity.kaiDanProjectBean.setHiiId(projectDataBean.getId());
		kaidanProjectActivity.kaiDanProjectBean.setItemId(projectDataBean.getItemId());
		kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(projectDataBean.getImplementDeptName());
		// Storing the name before et_project.setText keeps the watcher from clearing the hiiId
		// just set above and from firing a new lookup.
		kaidanProjectActivity.kaiDanProjectBean.setItemName(projectDataBean.getItemName());
		et_project.setText(projectDataBean.getItemName());
		tv_keshi.setText(projectDataBean.getImplementDeptName());
		Util.HideSoftKeyboard(context, et_project);
	}

	@Override
	public void setZxKsBean(ExecuteDept executeDept) {
		tv_keshi.setText(executeDept.getDeptName());
		kaidanProjectActivity.kaiDanProjectBean.setImplementDeptName(executeDept.getDeptName());
		kaidanProjectActivity.kaiDanProjectBean.setImplementDeptId(executeDept.getDeptId());
	}
}
