/*
 * Creates or edits an order template: a hospital, a name and a list of projects
 * (KaiDanProjectBean) that is saved to the server as one JSON body. All edits go through the
 * single shared AddTemplateBean, and selectPosition points at the project whose details are shown.
 * New projects come back from KaidanProjectActivity through onActivityResult. Projects can also be
 * merged from another template through an EventBus message. Every change to the list ends in
 * changeContentView, which redraws the tab strip and the one detail panel that matches the
 * selected project's orderType. Saving or deleting posts a "changeKaiDanTemp" EventBusMessage and
 * closes the screen.
 */
package com.obterex.life.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.AddTemplateBean;
import com.obterex.baselibrary.bean.ConbyhospcidBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.KaiDanProjectBean;
import com.obterex.baselibrary.bean.QuerySystemTemplateBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.bean.TemplateDetalBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.kaidan.KaidanProjectActivity;
import com.obterex.life.popupwindow.KaidanSelectPopup;
import com.obterex.life.popupwindow.SelectPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utils.KaiDanEventBusMessage;
import com.seldelio.odoctor.R;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements KaidanSelectPopup.SelectCallBack so the hospital picker can report its choice back
 * through onSelectItem.
 */
public class KaidanTemplateEditActivity extends BaseActivity implements KaidanSelectPopup.SelectCallBack {


    /**
     * Template name input. tv_send copies it into addTemplateBean only at save time, and
     * changeContentView fills it from the bean only while it is empty.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.add_project)
    TextView add_project;
    /**
     * Placeholder shown instead of the tab strip and detail panels when the template has no
     * projects.
     */
    @BindView(R.id.no_project)
    LinearLayout no_project;
    @BindView(R.id.projectRecyclerView)
    RecyclerView projectRecyclerView;

    /**
     * Detail panels for orderType 1 to 4, in that order (ll_jyd, ll_jcd, ll_hcd, ll_zld). Each
     * inner row is hidden when the text it would show is empty.
     */
    @BindView(R.id.ll_jyd)
    LinearLayout ll_jyd;
    @BindView(R.id.ll_gg)
    LinearLayout ll_gg;
    @BindView(R.id.ll_cyks)
    LinearLayout ll_cyks;
    @BindView(R.id.ll_cjfs)
    LinearLayout ll_cjfs;
    @BindView(R.id.ll_jyd_zxks)
    LinearLayout ll_jyd_zxks;
    @BindView(R.id.ll_jyd_yz)
    LinearLayout ll_jyd_yz;

    @BindView(R.id.ll_jcd)
    LinearLayout ll_jcd;
    @BindView(R.id.ll_bw)
    LinearLayout ll_bw;
    @BindView(R.id.ll_jcd_zxks)
    LinearLayout ll_jcd_zxks;
    @BindView(R.id.ll_jcd_yz)
    LinearLayout ll_jcd_yz;
    @BindView(R.id.ll_hcd)
    LinearLayout ll_hcd;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.ll_hcd_zxks)
    LinearLayout ll_hcd_zxks;
    @BindView(R.id.ll_hcd_yz)
    LinearLayout ll_hcd_yz;
    @BindView(R.id.ll_zld)
    LinearLayout ll_zld;
    @BindView(R.id.ll_zld_pl)
    LinearLayout ll_zld_pl;
    @BindView(R.id.ll_zld_zxks)
    LinearLayout ll_zld_zxks;
    @BindView(R.id.ll_zld_yz)
    LinearLayout ll_zld_yz;

    /**
     * Detail text fields, filled by changeContentView from the selected project. Each prefix
     * matches the panel it belongs to.
     */
    @BindView(R.id.jyd_xm)
    TextView jyd_xm;
    @BindView(R.id.jyd_price)
    TextView jyd_price;
    @BindView(R.id.jyd_gg)
    TextView jyd_gg;
    @BindView(R.id.jyd_cyks)
    TextView jyd_cyks;
    @BindView(R.id.jyd_cjfs)
    TextView jyd_cjfs;
    @BindView(R.id.jyd_ks)
    TextView jyd_ks;
    @BindView(R.id.jyd_yz)
    TextView jyd_yz;
    @BindView(R.id.jcd_xm)
    TextView jcd_xm;
    @BindView(R.id.jcd_bw)
    TextView jcd_bw;
    @BindView(R.id.jcd_price)
    TextView jcd_price;
    @BindView(R.id.jcd_ks)
    TextView jcd_ks;
    @BindView(R.id.jcd_yz)
    TextView jcd_yz;
    @BindView(R.id.hcd_xm)
    TextView hcd_xm;
    @BindView(R.id.hcd_zl)
    TextView hcd_zl;
    @BindView(R.id.hcd_dl)
    TextView hcd_dl;
    @BindView(R.id.hcd_pl)
    TextView hcd_pl;
    @BindView(R.id.hcd_ks)
    TextView hcd_ks;
    @BindView(R.id.hcd_yz)
    TextView hcd_yz;
    @BindView(R.id.zld_xm)
    TextView zld_xm;
    @BindView(R.id.zld_sl)
    TextView zld_sl;
    @BindView(R.id.zld_bw)
    TextView zld_bw;
    @BindView(R.id.zld_pl)
    TextView zld_pl;
    @BindView(R.id.zld_ks)
    TextView zld_ks;
    @BindView(R.id.zld_yz)
    TextView zld_yz;

    /**
     * Modify and delete buttons for each panel. All of them act on the project at selectPosition.
     */
    @BindView(R.id.tv_jyd_modify)
    TextView tv_jyd_modify;
    @BindView(R.id.tv_jyd_delete)
    TextView tv_jyd_delete;

    @BindView(R.id.tv_jcd_modify)
    TextView tv_jcd_modify;
    @BindView(R.id.tv_jcd_delete)
    TextView tv_jcd_delete;

    @BindView(R.id.tv_hcd_modify)
    TextView tv_hcd_modify;
    @BindView(R.id.tv_hcd_delete)
    TextView tv_hcd_delete;


    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.template_from)
    TextView template_from;

    /**
     * Drives the grid of project tabs. Its item count is the size of the template's project list.
     */
    ProjectNameAdapter projectNameAdapter;

    /**
     * Read from the "type" intent extra in initView. It decides whether the hospital comes from
     * the logged-in doctor or from the server copy of an existing template.
     */
    private int type;// 1新建 2编辑

    /**
     * Funnels list refreshes onto the main thread. dealProjectModel can run from an EventBus
     * subscriber, which by default is called on the thread that posted the event, so it sends
     * message 4 here instead of touching views directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages may arrive after the screen is gone. Touching views or the adapter then
            // would act on a dead activity, so those messages are dropped.
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices rely on the
            // isFinishing check alone.
            if (activity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed())) {
                return;
            }
            switch (msg.what) {
                // Redraws the detail panel before notifying the adapter, so the panel already
                // matches selectPosition when the tabs rebind.
                case 4://刷新中间页面
                    changeContentView();
                    projectNameAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Tells BaseActivity to register this screen on EventBus, without which onMessageEvent would
     * never be called.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(KaiDanEventBusMessage event) {
        // Only messages with status "toKaiDanTemplateAdd" are handled. Other statuses, and a
        // missing list bean, leave the template untouched.
        if (event.getTemplate().getStatus().equals("toKaiDanTemplateAdd")) {
            if (event.getTemplate().getListBean() == null) {
                return;
            }
            QueryTemplateBean.ListDTO listBean = event.getTemplate().getListBean();
            // The hospital is overwritten, but the template id is not, so a later save still
            // targets this template's id, if any.
            addTemplateBean.setHospitalId(listBean.getHospitalId());
            addTemplateBean.setHospitalName(listBean.getHospitalName());
            addTemplateBean.setName(listBean.getName());
            List<QueryTemplateBean.ListDTO.AdvCheckInspectionTemplateInfoVOListDTO> advCheckInspectionTemplateInfoVOList = listBean.getAdvCheckInspectionTemplateInfoVOList();
            // Each item goes through the add path, so an item whose hiiId is already in the list
            // is skipped with a toast. Other items are still appended, and the last one added
            // becomes selected.
            for (QueryTemplateBean.ListDTO.AdvCheckInspectionTemplateInfoVOListDTO advCheckInspectionTemplateInfoVOListDTO : advCheckInspectionTemplateInfoVOList) {
                dealProjectModel(project(advCheckInspectionTemplateInfoVOListDTO), false);
            }
        }
    }

    /** A template's project as an order's project (the edited template's and the test order's 从模板导入). */
    public static KaiDanProjectBean project(QueryTemplateBean.ListDTO.AdvCheckInspectionTemplateInfoVOListDTO advCheckInspectionTemplateInfoVOListDTO) {
        // Field-by-field copy. The template item's name becomes itemName and its type becomes
        // orderType, the value changeContentView branches on to choose a panel.
        KaiDanProjectBean kaiDanProjectBean = new KaiDanProjectBean();
        kaiDanProjectBean.setSpec(advCheckInspectionTemplateInfoVOListDTO.getSpec());
        kaiDanProjectBean.setItemName(advCheckInspectionTemplateInfoVOListDTO.getName());
        kaiDanProjectBean.setHiiId(advCheckInspectionTemplateInfoVOListDTO.getHiiId());
        kaiDanProjectBean.setOrderType(advCheckInspectionTemplateInfoVOListDTO.getType());
        kaiDanProjectBean.setImplementDeptName(advCheckInspectionTemplateInfoVOListDTO.getImplementDeptName());
        kaiDanProjectBean.setImplementDeptId(advCheckInspectionTemplateInfoVOListDTO.getImplementDeptId());
        kaiDanProjectBean.setHiipSpecimenId(advCheckInspectionTemplateInfoVOListDTO.getHiipSpecimenId());
        kaiDanProjectBean.setHiipAcquisitionMethodsId(advCheckInspectionTemplateInfoVOListDTO.getHiipAcquisitionMethodsId());
        kaiDanProjectBean.setCheckMethod(advCheckInspectionTemplateInfoVOListDTO.getCheckMethod());
        kaiDanProjectBean.setRemake(advCheckInspectionTemplateInfoVOListDTO.getRemake());
        kaiDanProjectBean.setAcquisitionMethods(advCheckInspectionTemplateInfoVOListDTO.getAcquisitionMethods());
        kaiDanProjectBean.setAdvCheckInspectionTemplateInfoCheckDTOS(advCheckInspectionTemplateInfoVOListDTO.getAdvCheckInspectionTemplateInfoCheckDTOS());

        kaiDanProjectBean.setExecuteDeptId(advCheckInspectionTemplateInfoVOListDTO.getExecuteDeptId());
        kaiDanProjectBean.setExecuteDeptName(advCheckInspectionTemplateInfoVOListDTO.getExecuteDeptName());
        kaiDanProjectBean.setAmount(advCheckInspectionTemplateInfoVOListDTO.getAmount());
        kaiDanProjectBean.setSingleAmount(advCheckInspectionTemplateInfoVOListDTO.getSingleAmount());
        kaiDanProjectBean.setDiagnosisAndFrequencyName(advCheckInspectionTemplateInfoVOListDTO.getDiagnosisAndFrequencyName());
        kaiDanProjectBean.setDiagnosisAndFrequencyId(advCheckInspectionTemplateInfoVOListDTO.getDiagnosisAndFrequencyId());
        return kaiDanProjectBean;
    }


    @Override
    protected int setLayout() {
        return R.layout.kaidan_template_edit_activity;
    }

    /**
     * The single source of truth for the screen: hospital, name, id and project list. Every
     * handler reads and mutates it directly, and AddSystemTemplate serializes all of it.
     */
    AddTemplateBean addTemplateBean;

    @Override
    protected void initView() {
        // Defaults to 1 when no extra is passed, so a bare launch behaves as the create case.
        type = getIntent().getIntExtra("type", 1);
        addTemplateBean = new AddTemplateBean();
        if (type == 1) {
            // Create mode takes the doctor's own hospital. Integer.parseInt throws if the stored
            // hospital id is not a plain integer string.
            DoctorInfoBean doctorInfoBean = spUtils.getDoctorInfoBean();
            addTemplateBean.setHospitalId(Integer.parseInt(doctorInfoBean.getHospitalid()));
            addTemplateBean.setHospitalName(doctorInfoBean.getHospitalname());
            tv_hospital.setText(doctorInfoBean.getHospitalname());
        } else {
            // Edit mode needs an "id" string extra holding an integer. The detail is then fetched
            // and fills the screen asynchronously through getSystemTemplate.
            String id = getIntent().getStringExtra("id");
            addTemplateBean.setId(Integer.parseInt(id));
            getSystemTemplate();
        }

        // Title and right-hand label resources depend on type, and only type 2 gets the delete
        // label. The click listener is attached in both modes and always asks for confirmation
        // before calling delete().
        initTopbar(type == 1 ? R.string.kaidan9 : R.string.kaidan10, type == 2 ? R.string.delate : R.string.empty, R.color.color_F42E2E, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPopup selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
                    @Override
                    public void affirm() {
                        delete();
                    }

                    @Override
                    public void cancle() {
                    }
                });
                selectPopup.setcontent("确定删除该模板?", "取消", "确定");
                selectPopup.showPopupWindow();
            }
        }, true);
        // Created once and reused by getHospital. Its choice comes back through onSelectItem.
        kaidanSelectPopup = new KaidanSelectPopup(context, this);
        initListener();
        // Project tabs are laid out four per row, so a fifth project starts a second row.
        projectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        projectNameAdapter = new ProjectNameAdapter();
        projectRecyclerView.setAdapter(projectNameAdapter);
        // Shared confirmation popup for all four panel delete buttons. It always removes the
        // project at selectPosition.
        selectPopup = new SelectPopup(context, root_view, new SelectPopup.SelectCallBack() {
            @Override
            public void affirm() {//删除项目
                // After the removal the first project is selected again. If the list is now empty,
                // changeContentView shows the placeholder and never reads index 0.
                addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().remove(selectPosition);
                selectPosition = 0;
                // Already on the main thread here, so the refresh is done directly rather than
                // through the handler.
                changeContentView();
                projectNameAdapter.notifyDataSetChanged();
            }

            @Override
            public void cancle() {
            }
        });
        selectPopup.setcontent("确定删除该项目？", "取消", "确定");
    }

    private void delete() {
        // The id is sent as a string. For a template created in this screen and never saved, no id
        // was set by this class.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().deleteInspectionTemplate(addTemplateBean.getId() + ""), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.showToast("删除成功");
                // Lets other screens that listen for "changeKaiDanTemp" reload their template
                // lists before this one closes.
                EventBus.getDefault().post(new EventBusMessage("changeKaiDanTemp"));
                finish();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.template_from, R.id.back, R.id.add_project, R.id.tv_send, R.id.tv_hospital, R.id.tv_jyd_modify, R.id.tv_jyd_delete, R.id.tv_jcd_modify, R.id.tv_jcd_delete, R.id.tv_hcd_modify, R.id.tv_hcd_delete, R.id.tv_zld_modify, R.id.tv_zld_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // Save rule: a non-empty name and at least one project. Either failure shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showToast("请输入模板名称");
                    return;
                }
                if (addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().size() == 0) {
                    ToastUtil.showToast("请添加项目");
                    return;
                }
                // The typed name replaces whatever name was loaded or merged, just before
                // serialization.
                addTemplateBean.setName(et_name.getText().toString());
                AddSystemTemplate();
                break;
            case R.id.tv_hospital:
                getHospital();
                break;
            case R.id.add_project://添加
                // A hospital id of 0 is treated as none chosen. Projects are looked up per
                // hospital, so adding one is blocked until a hospital is set.
                if (addTemplateBean.getHospitalId() == 0) {
                    ToastUtil.showToast("请先选择医院");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("hospitalId", addTemplateBean.getHospitalId());
                // Request code 129 means add. onActivityResult appends the returned project.
                readyGoForResult(KaidanProjectActivity.class, 129, bundle);
                break;

            case R.id.tv_jyd_modify:


                Bundle bundle1 = new Bundle();
                // Edit request for the selected project. "type" 1 to 4 matches the orderType of
                // the panel whose button was pressed, and request code 131 makes the result
                // replace the item at selectPosition.
                bundle1.putBoolean("isEdit", true);
                bundle1.putInt("type", 1);//检验单
                bundle1.putInt("position", selectPosition);
                KaiDanProjectBean kaiDanProjectBean = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().get(selectPosition);
                // Stamps the current hospital onto the list item itself before it is put into the
                // bundle.
                kaiDanProjectBean.setHospitalId(addTemplateBean.getHospitalId());
                bundle1.putSerializable("KaiDanProjectBean", kaiDanProjectBean);
                readyGoForResult(KaidanProjectActivity.class, 131, bundle1);
                break;
            case R.id.tv_jyd_delete:
                // Each delete button opens the same confirmation. Nothing is removed until the
                // user confirms.
                selectPopup.showPopupWindow();
                break;

            case R.id.tv_jcd_modify://检查单
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isEdit", true);
                bundle2.putInt("type", 2);
                bundle2.putInt("position", selectPosition);
                KaiDanProjectBean kaiDanProjectBean2 = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().get(selectPosition);
                kaiDanProjectBean2.setHospitalId(addTemplateBean.getHospitalId());
                bundle2.putSerializable("KaiDanProjectBean", kaiDanProjectBean2);
                readyGoForResult(KaidanProjectActivity.class, 131, bundle2);
                break;
            case R.id.tv_jcd_delete:
                selectPopup.showPopupWindow();
                break;

            case R.id.tv_hcd_modify:
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isEdit", true);
                bundle3.putInt("type", 3);
                bundle3.putInt("position", selectPosition);
                KaiDanProjectBean kaiDanProjectBean3 = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().get(selectPosition);
                kaiDanProjectBean3.setHospitalId(addTemplateBean.getHospitalId());
                bundle3.putSerializable("KaiDanProjectBean", kaiDanProjectBean3);
                readyGoForResult(KaidanProjectActivity.class, 131, bundle3);
                break;
            case R.id.tv_hcd_delete:
                selectPopup.showPopupWindow();
                break;

            case R.id.tv_zld_modify://治疗单
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("isEdit", true);
                bundle4.putInt("type", 4);
                bundle4.putInt("position", selectPosition);
                KaiDanProjectBean kaiDanProjectBean4 = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().get(selectPosition);
                kaiDanProjectBean4.setHospitalId(addTemplateBean.getHospitalId());
                bundle4.putSerializable("KaiDanProjectBean", kaiDanProjectBean4);
                readyGoForResult(KaidanProjectActivity.class, 131, bundle4);
                break;
            case R.id.tv_zld_delete:
                selectPopup.showPopupWindow();
                break;
            case R.id.template_from:
                // "isSelect" 1 opens the template list for picking. It is started without a
                // request code, so nothing returns through onActivityResult; a template that
                // arrives as a KaiDanEventBusMessage is merged by onMessageEvent.
                Bundle tempBundle = new Bundle();
                tempBundle.putInt("isSelect", 1);
                readyGo(KaiDanTemplateActivity.class, tempBundle);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent is used. A cancelled picker leaves the list
        // unchanged.
        if (requestCode == 129) {//创建一个新的项目
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned extra key starts with a lowercase k, unlike the
                    // "KaiDanProjectBean" key sent out. Both must match what KaidanProjectActivity
                    // uses.
                    KaiDanProjectBean kaiDanProjectBean = (KaiDanProjectBean) data.getSerializableExtra("kaiDanProjectBean");
                    dealProjectModel(kaiDanProjectBean, false);
                }
            }
        } else if (requestCode == 131) {//修改
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    KaiDanProjectBean kaiDanProjectBean = (KaiDanProjectBean) data.getSerializableExtra("kaiDanProjectBean");
                    // Replaces in place at selectPosition, which still holds the index that was
                    // sent as "position" when the editor opened.
                    dealProjectModel(kaiDanProjectBean, true);
                }
            }
        }
    }

    /**
     * Project-delete confirmation built in initView. A separate local popup handles whole-template
     * deletion.
     */
    protected SelectPopup selectPopup;
    private KaidanSelectPopup kaidanSelectPopup;

    @Override
    public void onSelectItem(String tag, ConbyhospcidBean result, int position) {
        switch (tag) {
            case "hospital":
                tv_hospital.setText(result.getTitle());
                addTemplateBean.setHospitalId(result.getId());
                addTemplateBean.setHospitalName(result.getTitle());
                break;
        }
    }

    private void getHospital() {
        // Fetches the hospitals for the picker on each tap. An empty list shows a toast instead of
        // an empty popup.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getHospitalList(), new RequestCallBack<List<ConbyhospcidBean>>(context) {
            @Override
            protected void onSuccess(List<ConbyhospcidBean> response) {
                if (response.size() > 0) {
                    // The empty third argument passed to the popup is left exactly as it stands.
                    kaidanSelectPopup.setData("hospital", response, "");
                    kaidanSelectPopup.showPopupWindow();
                } else {
                    ToastUtil.showToast("就诊医院为空");
                }
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    private void initListener() {

    }


    /**
     * Tabs for the projects. The selected tab is green with its divider hidden; the rest are white
     * with grey text. The selected views are remembered in oldView, oldBtn and lineView so a tap
     * can restyle them without a full rebind.
     */
    class ProjectNameAdapter extends RecyclerView.Adapter<ProjectNameAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(KaidanTemplateEditActivity.this).inflate(R.layout.item_kaidan_project_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Redraws the detail panel on every bind, so it stays in step with selectPosition
            // whenever the grid rebinds.
            changeContentView();
            // The tab being bound as selected becomes the one the next tap will reset to white.
            if (position == selectPosition) {
                holder.radioButton.setTextColor(getResources().getColor(R.color.white));
                holder.lineView.setVisibility(View.GONE);
                holder.radioButton.setBackgroundColor(getResources().getColor(R.color.color_41ce8c));
                oldView = holder.radioButton;
                oldBtn = holder.radioButton;
                lineView = holder.lineView;
            } else {
                holder.radioButton.setTextColor(getResources().getColor(R.color.color_999999));
                holder.radioButton.setBackgroundColor(getResources().getColor(R.color.white));
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // Labels are 1-based: position 0 reads "项目1", position 2 reads "项目3".
            holder.radioButton.setText("项目" + (position + 1));
            // The view id is set to the adapter position so the click listener can read the index
            // back from v.getId().
            holder.radioButton.setId(position);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with three tabs and tab 0 selected, tapping tab 2 turns it green,
                    // resets tab 0 through the remembered views, sets selectPosition to 2 and
                    // shows project 2's details, all without notifying the adapter.
                    v.setBackgroundColor(getResources().getColor(R.color.color_41ce8c));
                    holder.radioButton.setTextColor(getResources().getColor(R.color.white));
                    holder.lineView.setVisibility(View.GONE);

                    // Null until a selected tab has been bound once, so the first tap may have
                    // nothing to reset.
                    if (oldView != null) {
                        oldView.setBackgroundColor(getResources().getColor(R.color.white));
                        oldBtn.setTextColor(getResources().getColor(R.color.color_999999));
                        lineView.setVisibility(View.VISIBLE);
                    }
                    oldView = v;
                    oldBtn = holder.radioButton;
                    lineView = holder.lineView;
                    selectPosition = v.getId();
                    changeContentView();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Relies on the bean's project list being non-null, as does every other size() and
            // get() call in this class.
            return addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private RadioButton radioButton;
            private View lineView;

            public Holder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.tv_name);
                lineView = itemView.findViewById(R.id.lineView);
            }
        }
    }


    /**
     * oldView and oldBtn are always assigned the same RadioButton together with its divider
     * lineView, and together they mark the highlighted tab.
     */
    private View lineView;
    private View oldView;
    private RadioButton oldBtn;

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Index of the project shown in the detail panel. It moves to the last item after an add, back
     * to 0 after a delete, and to the tapped tab on click.
     */
    private int selectPosition = 0;

    /**
     * Rebuilds the middle of the screen from addTemplateBean and selectPosition. It is called on
     * every tab tap, on every adapter bind and after every list change.
     */
    private void changeContentView() {
        // Fills the name only into an empty field, so text the user has typed is never overwritten
        // by a loaded or merged name.
        if (addTemplateBean.getName() != null && TextUtils.isEmpty(et_name.getText().toString())) {
            et_name.setText(addTemplateBean.getName());
        }
        tv_hospital.setText(addTemplateBean.getHospitalName());

        // With no projects, all four detail panels are hidden and only the placeholder shows.
        if (addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().size() == 0) {
            no_project.setVisibility(View.VISIBLE);
            projectRecyclerView.setVisibility(View.GONE);
            ll_jyd.setVisibility(View.GONE);
            ll_jcd.setVisibility(View.GONE);
            ll_hcd.setVisibility(View.GONE);
            ll_zld.setVisibility(View.GONE);
        } else {
            no_project.setVisibility(View.GONE);
            projectRecyclerView.setVisibility(View.VISIBLE);
            // Requires 0 <= selectPosition < size. Every caller that changes the list also resets
            // or moves selectPosition first.
            KaiDanProjectBean kaiDanProjectBean = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().get(selectPosition);
            Double total = 0.0;
            if (!TextUtils.isEmpty(kaiDanProjectBean.getTotal())) {
                total = Double.parseDouble(kaiDanProjectBean.getTotal());
            }
            // orderType picks exactly one of the four panels to show. Any value other than 1 to 4
            // leaves the panels as they were.
            if (kaiDanProjectBean.getOrderType() == 1) {
                ll_jyd.setVisibility(View.VISIBLE);
                ll_jcd.setVisibility(View.GONE);
                ll_hcd.setVisibility(View.GONE);
                ll_zld.setVisibility(View.GONE);
                jyd_xm.setText(kaiDanProjectBean.getItemName());

                jyd_gg.setText(kaiDanProjectBean.getSpec());
                jyd_cjfs.setText(kaiDanProjectBean.getAcquisitionMethods());
                jyd_ks.setText(kaiDanProjectBean.getImplementDeptName());
                jyd_yz.setText(kaiDanProjectBean.getRemake());

                // Each optional row is hidden when its value is empty. For example, a project with
                // no spec hides ll_gg while its name still shows.
                if (TextUtils.isEmpty(kaiDanProjectBean.getExecuteDeptName())) {
                    ll_cyks.setVisibility(View.GONE);
                } else {
                    ll_cyks.setVisibility(View.VISIBLE);
                    jyd_cyks.setText(kaiDanProjectBean.getExecuteDeptName());
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getSpec())) {
                    ll_gg.setVisibility(View.GONE);
                } else {
                    ll_gg.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getAcquisitionMethods())) {
                    ll_cjfs.setVisibility(View.GONE);
                } else {
                    ll_cjfs.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                    ll_jyd_zxks.setVisibility(View.GONE);
                } else {
                    ll_jyd_zxks.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                    ll_jyd_yz.setVisibility(View.GONE);
                } else {
                    ll_jyd_yz.setVisibility(View.VISIBLE);
                }
            } else if (kaiDanProjectBean.getOrderType() == 2) {
                // Panel for orderType 2. Its ll_bw row shows checkMethod.
                ll_jyd.setVisibility(View.GONE);
                ll_jcd.setVisibility(View.VISIBLE);
                ll_hcd.setVisibility(View.GONE);
                ll_zld.setVisibility(View.GONE);
                jcd_xm.setText(kaiDanProjectBean.getItemName());
                jcd_bw.setText(kaiDanProjectBean.getCheckMethod());
                jcd_ks.setText(kaiDanProjectBean.getImplementDeptName());
                jcd_yz.setText(kaiDanProjectBean.getRemake());

                if (TextUtils.isEmpty(kaiDanProjectBean.getCheckMethod())) {
                    ll_bw.setVisibility(View.GONE);
                } else {
                    ll_bw.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                    ll_jcd_zxks.setVisibility(View.GONE);
                } else {
                    ll_jcd_zxks.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                    ll_jcd_yz.setVisibility(View.GONE);
                } else {
                    ll_jcd_yz.setVisibility(View.VISIBLE);
                }
            } else if (kaiDanProjectBean.getOrderType() == 3) {
                // Panel for orderType 3. The two amounts are turned into text by string
                // concatenation and have no row of their own to hide.
                ll_jyd.setVisibility(View.GONE);
                ll_jcd.setVisibility(View.GONE);
                ll_hcd.setVisibility(View.VISIBLE);
                ll_zld.setVisibility(View.GONE);
                hcd_xm.setText(kaiDanProjectBean.getItemName());
                hcd_zl.setText(kaiDanProjectBean.getAmount() + "");
                hcd_dl.setText(kaiDanProjectBean.getSingleAmount() + "");

                hcd_pl.setText(kaiDanProjectBean.getDiagnosisAndFrequencyName());
                hcd_ks.setText(kaiDanProjectBean.getImplementDeptName());
                hcd_yz.setText(kaiDanProjectBean.getRemake());
                if (TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName())) {
                    ll_pl.setVisibility(View.GONE);
                } else {
                    ll_pl.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                    ll_hcd_zxks.setVisibility(View.GONE);
                } else {
                    ll_hcd_zxks.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                    ll_hcd_yz.setVisibility(View.GONE);
                } else {
                    ll_hcd_yz.setVisibility(View.VISIBLE);
                }
            } else if (kaiDanProjectBean.getOrderType() == 4) {
                // Panel for orderType 4. It fills no view from the amounts.
                ll_jyd.setVisibility(View.GONE);
                ll_jcd.setVisibility(View.GONE);
                ll_hcd.setVisibility(View.GONE);
                ll_zld.setVisibility(View.VISIBLE);
                zld_xm.setText(kaiDanProjectBean.getItemName());

                zld_pl.setText(kaiDanProjectBean.getDiagnosisAndFrequencyName());
                zld_ks.setText(kaiDanProjectBean.getImplementDeptName());
                zld_yz.setText(kaiDanProjectBean.getRemake());

                if (TextUtils.isEmpty(kaiDanProjectBean.getDiagnosisAndFrequencyName())) {
                    ll_zld_pl.setVisibility(View.GONE);
                } else {
                    ll_zld_pl.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(kaiDanProjectBean.getImplementDeptName())) {
                    ll_zld_zxks.setVisibility(View.GONE);
                } else {
                    ll_zld_zxks.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(kaiDanProjectBean.getRemake())) {
                    ll_zld_yz.setVisibility(View.GONE);
                } else {
                    ll_zld_yz.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the whole template as one JSON body. Edits carry the id loaded in initView or
     * getSystemTemplate, so the same call serves both create and update.
     */
    private void AddSystemTemplate() {
        // Sends only when SPUtils.isFastClick() returns true; otherwise the tap is ignored without
        // a message.
        if (!SPUtils.isFastClick()) {
            return;
        }
        // The name and project list in the body are exactly what is in addTemplateBean at this
        // moment, after tv_send has copied in the typed name.
        String jsonStr = GsonUtil.parseBeanToJson(addTemplateBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().AddSystemTemplate(body), new RequestCallBack<Object>(context) {
            @Override
            protected void onSuccess(Object result) {
                ToastUtil.showToast("保存模板成功");
                EventBus.getDefault().post(new EventBusMessage("changeKaiDanTemp"));
                finish();
            }

            @Override
            protected void onFailed(String msg) {
            }
        });
    }

    /**
     * Single entry point for adding or replacing a project. It is used by the activity result, the
     * template merge and nothing else.
     */
    private void dealProjectModel(KaiDanProjectBean kaiDanProjectBean, boolean isModify) {
        if (!isModify) {
            for (KaiDanProjectBean kaidanproject : addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS()) {
                // An add is rejected when any project in the list has the same hiiId. Replacements
                // skip this check, so an edit keeps its own hiiId.
                if (kaiDanProjectBean.getHiiId() == kaidanproject.getHiiId()) {
                    ToastUtil.showToast("该项目已经存在，请重新添加/修改");
                    return;
                }
            }
        }
        if (isModify) {
            // Replaces the item at selectPosition; the list size does not change.
            addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().set(selectPosition, kaiDanProjectBean);
        } else {
            addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().add(kaiDanProjectBean);
            // The new project becomes selected. For example, adding to a list of 2 makes the size
            // 3 and selectPosition 2, so the third tab lights up.
            selectPosition = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS().size() - 1;
        }
        // Refresh through the handler so it runs on the main thread, whichever thread called this
        // method.
        handler.sendEmptyMessage(4);
    }

    /**
     * Loads an existing template by id and turns its items into projects. It runs only in edit
     * mode, from initView.
     */
    private void getSystemTemplate() {
        QuerySystemTemplateBean querySystemTemplateBean = new QuerySystemTemplateBean();
        // The request body carries only the id set in initView.
        querySystemTemplateBean.setId(addTemplateBean.getId());
        String requestJson = GsonUtil.parseBeanToJson(querySystemTemplateBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), requestJson);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getSystemTemplateDetail(body), new RequestCallBack<TemplateDetalBean>(context) {
            @Override
            protected void onSuccess(TemplateDetalBean templateDetalBean) {
                addTemplateBean.setName(templateDetalBean.getName());
                addTemplateBean.setHospitalName(templateDetalBean.getHospitalName());
                addTemplateBean.setHospitalId(templateDetalBean.getHospitalId());
                // The server id arrives as a string. Integer.parseInt throws if it is not a plain
                // integer.
                addTemplateBean.setId(Integer.parseInt(templateDetalBean.getId()));

                // Items are appended to the current list rather than replacing it, so any projects
                // added before the response arrives are kept ahead of the loaded ones.
                List<KaiDanProjectBean> kaiDanProjectBeans = addTemplateBean.getAdvCheckInspectionTemplateDetailInfoDTOS();
                List<TemplateDetalBean.AdvCheckInspectionTemplateInfoVOListDTO> advCheckInspectionTemplateInfoVOList = templateDetalBean.getAdvCheckInspectionTemplateInfoVOList();
                for (TemplateDetalBean.AdvCheckInspectionTemplateInfoVOListDTO advCheckInspectionTemplateInfoVOListDTO : advCheckInspectionTemplateInfoVOList) {
                    KaiDanProjectBean kaiDanProjectBean = new KaiDanProjectBean();
                    kaiDanProjectBean.setSpec(advCheckInspectionTemplateInfoVOListDTO.getSpec());
                    kaiDanProjectBean.setAcquisitionMethods(advCheckInspectionTemplateInfoVOListDTO.getAcquisitionMethods());
                    kaiDanProjectBean.setItemName(advCheckInspectionTemplateInfoVOListDTO.getName());
                    kaiDanProjectBean.setHiiId(advCheckInspectionTemplateInfoVOListDTO.getHiiId());
                    kaiDanProjectBean.setOrderType(advCheckInspectionTemplateInfoVOListDTO.getType());
                    kaiDanProjectBean.setImplementDeptName(advCheckInspectionTemplateInfoVOListDTO.getImplementDeptName());
                    kaiDanProjectBean.setImplementDeptId(advCheckInspectionTemplateInfoVOListDTO.getImplementDeptId());

                    kaiDanProjectBean.setHiipSpecimenId(advCheckInspectionTemplateInfoVOListDTO.getHiipSpecimenId());
                    kaiDanProjectBean.setHiipAcquisitionMethodsId(advCheckInspectionTemplateInfoVOListDTO.getHiipAcquisitionMethodsId());
                    kaiDanProjectBean.setCheckMethod(advCheckInspectionTemplateInfoVOListDTO.getCheckMethod());
                    kaiDanProjectBean.setRemake(advCheckInspectionTemplateInfoVOListDTO.getRemake());

                    kaiDanProjectBean.setExecuteDeptId(advCheckInspectionTemplateInfoVOListDTO.getExecuteDeptId());
                    kaiDanProjectBean.setExecuteDeptName(advCheckInspectionTemplateInfoVOListDTO.getExecuteDeptName());
                    kaiDanProjectBean.setAmount(advCheckInspectionTemplateInfoVOListDTO.getAmount());
                    kaiDanProjectBean.setSingleAmount(advCheckInspectionTemplateInfoVOListDTO.getSingleAmount());

                    kaiDanProjectBean.setDiagnosisAndFrequencyId(advCheckInspectionTemplateInfoVOListDTO.getDiagnosisAndFrequencyId());
                    kaiDanProjectBean.setDiagnosisAndFrequencyName(advCheckInspectionTemplateInfoVOListDTO.getDiagnosisAndFrequencyName());
                    kaiDanProjectBeans.add(kaiDanProjectBean);

                }
                // Stores the same list object back into the bean.
                addTemplateBean.setAdvCheckInspectionTemplateDetailInfoDTOS(kaiDanProjectBeans);
                et_name.setText(templateDetalBean.getName());
                tv_hospital.setText(templateDetalBean.getHospitalName());
                // Sets the fields directly, then redraws the panel and tabs through the handler.
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onFailed(String msg) {
            }
        });


    }


}
