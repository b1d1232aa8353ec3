/*
 * Shows a patient's past consultations that carry prescriptions of type 1, each as a timeline card
 * with its prescriptions and description images, and lets the doctor open a prescription's order
 * detail or prescribe it again. The list is loaded lazily: onFirstUserVisible calls getData, which
 * reads the ids passed through newInstance, filters the response and fills infoListBeanList, the
 * list the outer adapter shows. Prescribing again runs as a chain of requests that share the
 * presDetailBean field: againPres fetches the prescription detail, then either goes through
 * sendReturnVisit or goes straight to prescribe. prescribe sends the old medicines to a pharmacy
 * endpoint, and editPres turns the returned medicines into a PrescribeBean and opens
 * PrescribeActivity. presDetailBean must be set before prescribe, editPres, presTomedicine or
 * medicineTopres run, and every end of the chain, success or failure, calls loadingDismiss.
 */
package com.obterex.life.advisory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterex.baselibrary.base.LazyFragment;
import com.obterex.baselibrary.bean.ChangePharBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.customview.ShapedImageView;
import com.obterex.baselibrary.glide.GlideUtil;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.TimeUtil;
import com.obterex.baselibrary.utils.Util;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.prescribe.PrescribeActivity;
import com.obterex.life.popupwindow.HintPopup;
import com.obterex.life.utils.EventBusMessage;
import com.obterex.life.utilsactivity.PhotoViewActivity;
import com.seldelio.odoctor.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

//历史记录处方列表
public class HistoryPresListFragment extends LazyFragment {
    /**
     * Bound by ButterKnife to the list in the layout returned by setLayout, and given its manager
     * and adapter in initView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last patient detail response from getData. The detail buttons in PrescriptionListAdapter
     * read its adviceid, imname and serverType, so they depend on a completed load.
     */
    private PatientDetailBean patientDetailBean;
    private RecordListAdapter recordListAdapter;
    /**
     * Backing list shared with recordListAdapter. getData appends the consultations that survive
     * filtering and then hands this same list back to the adapter.
     */
    private List<PatientDetailBean.AdvBean> infoListBeanList = new ArrayList<>();
    /**
     * Popup anchored to refreshLayout. sendReturnVisit uses it to show the server's message when
     * the return visit is refused.
     */
    private HintPopup hintPopup;

    /**
     * Shared state of the prescribe-again chain. It is set when againPres succeeds, and its
     * adviceid may be replaced by sendReturnVisit. prescribe, editPres, presTomedicine and
     * medicineTopres then read it.
     */
    private PresDetailBean presDetailBean;

    /**
     * Stores both ids as strings under the keys "accountid" and "patientid", which getData reads
     * back. These keys must stay in step with getData.
     */
    public static HistoryPresListFragment newInstance(String accountid, String patientid) {
        HistoryPresListFragment fragment = new HistoryPresListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountid", accountid);
        bundle.putString("patientid", patientid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        // The layout must contain the recyclerView and refreshLayout ids bound above, or the
        // ButterKnife fields have nothing to bind to.
        return R.layout.recycleview_layout;
    }

    @Override
    protected void initView() {
        // Outer vertical list with one card per consultation. The adapter wraps infoListBeanList
        // directly, so changes to that list reach the screen once the adapter is notified.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recordListAdapter = new RecordListAdapter(infoListBeanList);
        recyclerView.setAdapter(recordListAdapter);
        // The empty view appears when no consultation is left. This covers a failed load and a
        // load where every prescription was filtered out.
        recordListAdapter.setEmptyView(getEmptyLayout(R.drawable.icon_wushuju));

        // Pull-to-refresh and load-more are both switched off, so the listener below is not
        // reached by gestures. If they are turned back on, both gestures call the same full
        // getData request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Built once here because the popup needs a context and an anchor view, both of which
        // exist only after the views are bound.
        hintPopup = new HintPopup(context, refreshLayout);
    }

    @Override
    protected void onFirstUserVisible() {
        // Runs the first time the fragment is shown to the user, which is the only place getData
        // is started from visibility.
        getData();
    }

    /**
     * Left empty, so becoming visible again does not reload. The list keeps what the first load
     * produced.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Fetches the patient detail and keeps only consultations that have at least one type-1
     * prescription. Example: prescription types [1, 2, 1] keep two entries, [2] drops the
     * consultation, and an empty list drops it as well. The kept prescriptions replace the
     * consultation's own list, so PrescriptionListAdapter never sees other types.
     */
    private void getData() {
        String accountid = getArguments().getString("accountid");
        String patientid = getArguments().getString("patientid");
        // The context passed here goes to RequestCallBack, unlike the callbacks in againPres and
        // sendReturnVisit, which are built without one.
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPatientDetail(accountid, patientid), new RequestCallBack<PatientDetailBean>(context) {
            @Override
            protected void onSuccess(PatientDetailBean t) {
                patientDetailBean = t;
                // 处理处方
                for (int i = 0; i < patientDetailBean.getAdv().size(); i++) {
                    if (patientDetailBean.getAdv().get(i).getPrescriptList().size() > 0) {
                        List<PatientDetailBean.AdvBean.PrescriptListBean> presList = new ArrayList<>();
                        for (int j = 0; j < patientDetailBean.getAdv().get(i).getPrescriptList().size(); j++) {
                            // 只保留类型为1的处方
                            if (patientDetailBean.getAdv().get(i).getPrescriptList().get(j).getType() == 1) {
                                presList.add(patientDetailBean.getAdv().get(i).getPrescriptList().get(j));
                            }
                        }
                        // 大于0证明，处方有符合的
                        if (presList.size() > 0) {
                            // The filtered list is written back onto the response object, so
                            // patientDetailBean from now on holds only type-1 prescriptions too.
                            patientDetailBean.getAdv().get(i).setPrescriptList(presList);
                            infoListBeanList.add(patientDetailBean.getAdv().get(i));
                        }
                    }
                }
                // Passes the same list reference the adapter was built with, so the adapter
                // redraws from the appended data.
                recordListAdapter.setNewData(infoListBeanList);
            }

            // Failures are ignored here. The list keeps its current contents, and the empty view
            // stays if there were none.
            @Override
            protected void onFailed(String error) {

            }
        });
    }

    // 重新开药
    private void againPres(String orderId, int prescripttype, int serverType) {
        // Chooses the detail endpoint by prescription type: 0 uses getPresDetail and any other
        // value uses getProductPresDetail. Both branches store the result in presDetailBean and
        // continue the same way.
        if (prescripttype == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getPresDetail(orderId, serverType), new RequestCallBack<PresDetailBean>() {
                @Override
                protected void onSuccess(PresDetailBean t) {
                    presDetailBean = t;
                    // Advice statuses 171, 172, 173, 362 and 10218 go through sendReturnVisit,
                    // which gets a new adviceid before prescribing. Any other status prescribes at
                    // once against the adviceid already in the detail.
                    if (presDetailBean.getAdvstatus() == 171 || presDetailBean.getAdvstatus() == 172 || presDetailBean.getAdvstatus() == 173 || presDetailBean.getAdvstatus() == 362 || presDetailBean.getAdvstatus() == 10218) {
                        sendReturnVisit();
                    } else {
                        prescribe();
                    }
                }

                @Override
                protected void onFailed(String error) {
                    // A failed detail request ends the chain. It only dismisses loading, and the
                    // user gets no message from this code.
                    loadingDismiss();
                }
            });
        } else {
            // Product branch. It mirrors the branch above apart from the endpoint, so a change to
            // the status routing has to be made in both places.
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getProductPresDetail(orderId, serverType), new RequestCallBack<PresDetailBean>() {
                @Override
                protected void onSuccess(PresDetailBean t) {
                    presDetailBean = t;
                    if (presDetailBean.getAdvstatus() == 171 || presDetailBean.getAdvstatus() == 172 || presDetailBean.getAdvstatus() == 173 || presDetailBean.getAdvstatus() == 362 || presDetailBean.getAdvstatus() == 10218) {
                        sendReturnVisit();
                    } else {
                        prescribe();
                    }
                }

                @Override
                protected void onFailed(String error) {
                    loadingDismiss();
                }
            });
        }

    }

    /**
     * 发送复诊后开处方
     */
    private void sendReturnVisit() {
        // The second argument stays null unless the detail's kindid is 10178. For example, kindid
        // 10178 sends 1, and any other kind sends null.
        Integer value = null;
        if (presDetailBean.getKindid() == 10178) {
            value = 1;
        }
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().sendReturnVisit(presDetailBean.getAdviceid(), value), new RequestCallBack<ReturnVisitBean>() {
            @Override
            protected void onSuccess(ReturnVisitBean t) {
                // An adviceid of "-1" means the server refused. The chain stops, loading is
                // dismissed and the server message is shown in hintPopup. Otherwise the new id is
                // posted on EventBus as "resetChatData" and written into presDetailBean before
                // prescribe runs, because editPres puts that adviceid into the PrescribeActivity
                // bundle.
                if (t.getAdviceid().equals("-1")) {
                    loadingDismiss();
                    hintPopup.setcontent(t.getMessage());
                    hintPopup.showPopupWindow();
                } else {
                    EventBus.getDefault().post(new EventBusMessage("resetChatData", t.getAdviceid()));
                    presDetailBean.setAdviceid(t.getAdviceid());
                    prescribe();
                }
            }

            @Override
            protected void onFailed(String error) {
                // On failure the chain stops after dismissing loading, and nothing is prescribed.
                loadingDismiss();
            }
        });
    }

    // 拼接开处方必要数据
    public void prescribe() {
        // 获取药房信息
        ChangePharBean changePharBean = new ChangePharBean();
        // Builds the pharmacy request from presDetailBean: kind, pharmacy, serverType and the old
        // prescription contents converted by presTomedicine. Gson then serializes it into a JSON
        // request body.
        changePharBean.setKindid(presDetailBean.getKindid());
        changePharBean.setPharmacyid(presDetailBean.getPharmacyid());
        changePharBean.setList(presTomedicine());
        changePharBean.setServerType(presDetailBean.getServerType());
        String json = GsonUtil.parseBeanToJson(changePharBean);
        // In this OkHttp 3 overload the media type comes first and the string content second. The
        // body is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // Prescription type 0 posts to changePharMedicine and any other type to changePharProduct.
        // Both pass the returned medicine list to editPres, and a failure only dismisses loading.
        if (presDetailBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharMedicine(requestBody), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> list) {
                    editPres(list);
                }

                @Override
                protected void onFailed(String error) {
                    loadingDismiss();
                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().changePharProduct(requestBody), new RequestCallBack<List<MedicineBean>>(context) {
                @Override
                protected void onSuccess(List<MedicineBean> list) {
                    editPres(list);
                }

                @Override
                protected void onFailed(String error) {
                    loadingDismiss();
                }
            });
        }

    }

    /**
     * Copies the stored prescription detail into a fresh PrescribeBean. The medicine lines are not
     * copied from the old content; they come from the pharmacy response list, converted by
     * medicineTopres. The method then packs patient data and fixed flags into a bundle, opens
     * PrescribeActivity, and dismisses loading last.
     */
    private void editPres(List<MedicineBean> list) {
        PrescribeBean prescribeBean = new PrescribeBean();
        prescribeBean.setPrescripttype(presDetailBean.getPrescripttype());
        prescribeBean.setRealname(presDetailBean.getPatientname());
        prescribeBean.setAge(presDetailBean.getPatientage());
        prescribeBean.setSex(presDetailBean.getPatientsex());
        // The id card is upper-cased only when it is present.
        prescribeBean.setIdcard(TextUtils.isEmpty(presDetailBean.getIdcard()) ? presDetailBean.getIdcard() : presDetailBean.getIdcard().toUpperCase());
        // The new bean keeps the old prescription's id and its count and day values, so the editor
        // starts from the previous prescription rather than from a template.
        prescribeBean.setId(presDetailBean.getPrescriptid());
        // 处方内容 复制 不使用模板
        prescribeBean.setCountnum(presDetailBean.getCountnum());
        prescribeBean.setCountnum1(presDetailBean.getCountnum1());
        prescribeBean.setDaynum(presDetailBean.getDaynum());
        // 中医的数据
        prescribeBean.setDiagnoseRemark(presDetailBean.getDiagnoseRemarks());
        prescribeBean.setDiseaseRemark(presDetailBean.getDiseaseRemark());
        prescribeBean.setDialecticalRemark(presDetailBean.getDialecticalRemark());
        prescribeBean.setEattime(presDetailBean.getEattime());
        prescribeBean.setHidetype(presDetailBean.getHidetype());
        prescribeBean.setIstemplate(0);
        prescribeBean.setIswithin(presDetailBean.getIswithin());
        prescribeBean.setKindid(presDetailBean.getKindid());
        prescribeBean.setKindName(presDetailBean.getKindname());


        // The patient id arrives as text. Null or empty becomes null, and anything else goes
        // through Integer.valueOf, so it has to be a decimal integer string, for example "123"
        // becomes 123.
        prescribeBean.setPatientid(TextUtils.isEmpty(presDetailBean.getPatientid()) ? null : Integer.valueOf(presDetailBean.getPatientid()));
        prescribeBean.setPharmacyid(presDetailBean.getPharmacyid());
        prescribeBean.setPharmcacyName(presDetailBean.getPharmacyname());
        // The pharmacy description and the template name are set to empty strings rather than
        // copied from the detail.
        prescribeBean.setPharmcacyDescribe("");
        prescribeBean.setPhartype(presDetailBean.getPharmacytype());
        prescribeBean.setRemark(presDetailBean.getRemark());
        prescribeBean.setServertotal(presDetailBean.getServertotal());
        prescribeBean.setSpecialmethod(presDetailBean.getSpecialmethod());
        prescribeBean.setTabu(presDetailBean.getTabu());
        prescribeBean.setTemplatename("");
        prescribeBean.setTimenum(presDetailBean.getTimenum());
        prescribeBean.setTotal(presDetailBean.getTotal());
        prescribeBean.setTypecode(presDetailBean.getTypecode());
        // The prescription contents come from the pharmacy response list passed into editPres, so
        // prices and ids reflect that response rather than the stored detail.
        prescribeBean.setPrescriptContentList(medicineTopres(list));
        // Concatenating with an empty string stores the hospital id as text, for example 12
        // becomes "12".
        prescribeBean.setHospitalid("" + presDetailBean.getHospitalId());
        // 病历信息
        prescribeBean.setComplaint(presDetailBean.getAddComplaint());
        prescribeBean.setPresentHistory(presDetailBean.getPresentHistory());
        prescribeBean.setPreviousHistory(presDetailBean.getPreviousHistory());
        prescribeBean.setPhysicalCheck(presDetailBean.getPhysicalCheck());
        prescribeBean.setHandlingOpinions(presDetailBean.getHandlingOpinions());
        prescribeBean.setAllergyHistory(presDetailBean.getAllergyHistory());
        prescribeBean.setOnsetDate(presDetailBean.getOnsetDate());
        prescribeBean.setAuxiliaryExamination(presDetailBean.getAuxiliaryExamination());
        prescribeBean.setPrimaryDiagnosis(presDetailBean.getPrimaryDiagnosis());
        // 基础病历信息
        prescribeBean.setMedicineTherapeutic(presDetailBean.getMedicineTherapeutic());
        prescribeBean.setMedicineTherapeuticCode(presDetailBean.getMedicineTherapeuticCode());
        prescribeBean.setMedicineFourDiagnostic(presDetailBean.getMedicineFourDiagnostic());
        prescribeBean.setMenstrualHistory(presDetailBean.getMenstrualHistory());
        prescribeBean.setServerType(presDetailBean.getServerType());
        // 患者基础信息
        prescribeBean.setNationa(presDetailBean.getNationa());
        prescribeBean.setProfession(presDetailBean.getProfession());
        prescribeBean.setMaritalstatus(presDetailBean.getMaritalstatus());
        prescribeBean.setPatientCategory(presDetailBean.getPatientCategory());
        prescribeBean.setNationaName(presDetailBean.getNationaName());
        prescribeBean.setProfessionName(presDetailBean.getProfessionName());
        prescribeBean.setMaritalstatusName(presDetailBean.getMaritalstatusName());
        prescribeBean.setPatientCategoryName(presDetailBean.getPatientCategoryName());

        // 中药数据
        prescribeBean.setAdministrationRoute(presDetailBean.getAdministrationRoute()); // 给药途径
        prescribeBean.setAdministrationRouteId(presDetailBean.getAdministrationRouteId()); // 给药途径id
        prescribeBean.setTreatmentFrequency(presDetailBean.getTreatmentFrequency()); // 治疗频率
        prescribeBean.setTreatmentFrequencyId(presDetailBean.getTreatmentFrequencyId()); // 治疗频率id
        prescribeBean.setMedicDecoction(presDetailBean.getMedicDecoction()); // 汤剂
        prescribeBean.setMedicDecoctionId(presDetailBean.getMedicDecoctionId()); // 汤剂id
        prescribeBean.setDecoctionDosage(presDetailBean.getDecoctionDosage()); // 中草药辅料

        // The inquiry cost is passed on as text built by concatenation, for example 20.0 becomes
        // "20.0".
        prescribeBean.setDoctorEditInquirycost(presDetailBean.getQuirycostprice() + "");

        Bundle bundle = new Bundle();
        bundle.putString("adviceid", presDetailBean.getAdviceid());
        // A null patient id becomes an empty string here. The PrescribeBean above gets null in
        // that case instead.
        bundle.putString("patientid", presDetailBean.getPatientid() != null ? String.valueOf(presDetailBean.getPatientid()) : "");
        bundle.putString("patientName", presDetailBean.getPatientname());
        bundle.putInt("sex", presDetailBean.getPatientsex());
        bundle.putInt("age", presDetailBean.getPatientage());
        bundle.putInt("month", presDetailBean.getPatientmonth());
        bundle.putString("idCard", presDetailBean.getIdcard());
        bundle.putString("imname", presDetailBean.getImname());
        bundle.putString("phone", presDetailBean.getPhone());
        // Fixed values sent for this prescribe-again path: isEdit is 2, and both againPres and
        // isPrescribe are true.
        bundle.putInt("isEdit", 2);
        bundle.putSerializable("prescribeBean", prescribeBean);
        bundle.putBoolean("againPres", true);
        bundle.putBoolean("isPrescribe", true);
        // Both values are boxed. Bundle.putInt takes a primitive, so unboxing a null would throw,
        // and the null checks leave the key out of the bundle instead.
        if (presDetailBean.getPharmacystatus() != null)
            bundle.putInt("pharmacystatus", presDetailBean.getPharmacystatus());
        if (presDetailBean.getPharmacyisuser() != null)
            bundle.putInt("pharmacyisuser", presDetailBean.getPharmacyisuser());
        // The activity is started before loading is dismissed. This is the only successful end of
        // the prescribe chain.
        readyGo(PrescribeActivity.class, bundle);
        loadingDismiss();
    }

    /**
     * Converts the stored prescription lines into MedicineBean objects for the pharmacy request. A
     * null or empty content list gives an empty list rather than null. The amount becomes text,
     * for example num 3 becomes "3", finalprice maps to finaltotal, and medpharmacyid maps to
     * medicineid.
     */
    private List<MedicineBean> presTomedicine() {
        List<MedicineBean> medicineList = new ArrayList<>();
        List<PrescribeBean.PrescriptContentListBean> list = presDetailBean.getPrescriptcontent();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MedicineBean medicineBean = new MedicineBean();
                medicineBean.setTitle(list.get(i).getMedicinename());
                medicineBean.setAmount(list.get(i).getNum() + "");
                medicineBean.setUnit(list.get(i).getUnit());
                medicineBean.setUnitid(list.get(i).getUnitid());
                medicineBean.setDecoction(list.get(i).getMethod());
                medicineBean.setMls(list.get(i).getMls());
                medicineBean.setMax(list.get(i).getMax());
                medicineBean.setIslack(list.get(i).getIslack());
                medicineBean.setStockCount(list.get(i).getStockCount());

                medicineBean.setFinaltotal(list.get(i).getFinalprice());
                medicineBean.setMedicineid(list.get(i).getMedpharmacyid());
                medicineBean.setId(list.get(i).getId());
                medicineBean.setFactory(list.get(i).getFactory());
                medicineBean.setUseexplain(list.get(i).getUseexplain());
                medicineBean.setSpecifications(list.get(i).getSpecifications());
                medicineBean.setOtherids(list.get(i).getOtherids());
                medicineBean.setSameids(list.get(i).getSameids());
                medicineBean.setPackageConversionUnit(list.get(i).getPackageConversionUnit());
                medicineBean.setUsageCounts(list.get(i).getUsageCounts());
                medicineBean.setDosageCounts(list.get(i).getDosageCounts());
                medicineBean.setIswithin(list.get(i).getIswithin());
                medicineBean.setAdministrationRouteId(list.get(i).getAdministrationRouteId());
                medicineBean.setAdministrationRouteName(list.get(i).getAdministrationRouteName());
                medicineBean.setDiagnosisAndFrequencyId(list.get(i).getDiagnosisAndFrequencyId());
                medicineBean.setDiagnosisAndFrequencyName(list.get(i).getDiagnosisAndFrequencyName());
                medicineBean.setUseMedicationDay(list.get(i).getUseMedicationDay());
                medicineBean.setKindid(list.get(i).getKindid());
                medicineList.add(medicineBean);
            }
        }
        return medicineList;
    }

    /**
     * Converts the pharmacy's medicine list back into prescription lines, and null or empty input
     * gives an empty list. Each amount is parsed with Integer.parseInt, so it must be integer text
     * such as "4", because it is parsed once for num and again for the line total.
     */
    private List<PrescribeBean.PrescriptContentListBean> medicineTopres(List<MedicineBean> list) {
        List<PrescribeBean.PrescriptContentListBean> prescriptlist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PrescribeBean.PrescriptContentListBean prescriptContentListBean = new PrescribeBean.PrescriptContentListBean();
                prescriptContentListBean.setMedicinename(list.get(i).getTitle());
                prescriptContentListBean.setNum(Integer.parseInt(list.get(i).getAmount()));
                prescriptContentListBean.setUnit(list.get(i).getUnit());
                prescriptContentListBean.setUnitid(list.get(i).getUnitid());
                // The literal placeholder "煎法" is stored as an empty method, and any other
                // decoction text is kept. getDecoction() is dereferenced here, so each entry needs
                // a non-null value.
                prescriptContentListBean.setMethod(list.get(i).getDecoction().equals("煎法") ? "" : list.get(i).getDecoction());
                prescriptContentListBean.setMls(list.get(i).getMls());
                prescriptContentListBean.setMax(list.get(i).getMax());
                prescriptContentListBean.setLimitmin(list.get(i).getLimitmin());
                prescriptContentListBean.setIslack(list.get(i).getIslack());
                prescriptContentListBean.setIssock(list.get(i).getIssock());
                prescriptContentListBean.setStockCount(list.get(i).getStockCount());
                prescriptContentListBean.setFinalprice(list.get(i).getFinaltotal());
                // Type 0 prescriptions take medpharmacyid from medicineid, and other types take it
                // from the medicine's own id. The line id is set from that same id on the next
                // step in both cases.
                if (presDetailBean.getPrescripttype() == 0) {
                    prescriptContentListBean.setMedpharmacyid(list.get(i).getMedicineid());// 药剂
                } else {
                    prescriptContentListBean.setMedpharmacyid(list.get(i).getId());
                }
                prescriptContentListBean.setId(list.get(i).getId());
                // The line total comes from ArithUtil.mul applied to the unit final price and the
                // parsed integer amount.
                prescriptContentListBean.setTotal(ArithUtil.mul(list.get(i).getFinaltotal(), Integer.parseInt(list.get(i).getAmount())));

                prescriptContentListBean.setOtherids(list.get(i).getOtherids());
                prescriptContentListBean.setSameids(list.get(i).getSameids());
                prescriptContentListBean.setSpecifications(list.get(i).getSpecifications());
                prescriptContentListBean.setUseexplain(list.get(i).getUseexplain());
                prescriptContentListBean.setFactory(list.get(i).getFactory());
                prescriptContentListBean.setPackageConversionUnit(list.get(i).getPackageConversionUnit());
                prescriptContentListBean.setUsageCounts(list.get(i).getUsageCounts());
                prescriptContentListBean.setDosageCounts(list.get(i).getDosageCounts());
                prescriptContentListBean.setIswithin(list.get(i).getIswithin());
                prescriptContentListBean.setAdministrationRouteId(list.get(i).getAdministrationRouteId());
                prescriptContentListBean.setAdministrationRouteName(list.get(i).getAdministrationRouteName());
                prescriptContentListBean.setDiagnosisAndFrequencyId(list.get(i).getDiagnosisAndFrequencyId());
                prescriptContentListBean.setDiagnosisAndFrequencyName(list.get(i).getDiagnosisAndFrequencyName());
                prescriptContentListBean.setUseMedicationDay(list.get(i).getUseMedicationDay());
                prescriptContentListBean.setKindid(list.get(i).getKindid());
                prescriptlist.add(prescriptContentListBean);
            }
        }
        return prescriptlist;
    }

    // ----------------------adapter----------

    // 患者数据适配器
    private class RecordListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean, BaseViewHolder> {
        /**
         * One card per consultation, drawn from infoListBeanList with the item_record_pres_patient
         * layout. Each card holds its own nested prescription list and image grid.
         */
        public RecordListAdapter(List<PatientDetailBean.AdvBean> data) {
            super(R.layout.item_record_pres_patient, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean item) {
            View topline = helper.getView(R.id.v_top_line);
            // 第一个不要上面的时间轴
            if (helper.getLayoutPosition() == 0) {
                topline.setVisibility(View.GONE);
            } else {
                topline.setVisibility(View.VISIBLE);
            }
            TextView tvRecord = helper.getView(R.id.tv_record);
            // 历史记录界面，记录为处方的记录，用不到诊疗记录，因此统一设置隐藏；
            tvRecord.setVisibility(View.GONE);
            String creatTime = item.getCreatetime();
            // The create time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and printed again
            // with the year, month, day and minute pattern. The input string has to match the
            // first pattern.
            String create_time_str = TimeUtil.formattimestamp("yyyy年MM月dd日 HH:mm", TimeUtil.formattime("yyyy-MM-dd HH:mm:ss", creatTime));
            String type = "";
            // Codes "0", "1", "4" and "5" show 问诊, "2" and "9" show 家庭医生, "3" shows 随访, and any
            // other code shows an empty label. equals is called on the code, so it must not be
            // null.
            if (item.getAdvtypecode().equals("0") || item.getAdvtypecode().equals("1")) {
                type = "问诊";
            } else if (item.getAdvtypecode().equals("2") || item.getAdvtypecode().equals("9")) {
                type = "家庭医生";
            } else if (item.getAdvtypecode().equals("3")) {
                type = "随访";
            } else if (item.getAdvtypecode().equals("4") || item.getAdvtypecode().equals("5")) {
                type = "问诊";
            }
            helper.setText(R.id.tv_type, type);
            helper.setText(R.id.tv_time, create_time_str);
            // 处方列表
            RecyclerView prescriptionList = helper.getView(R.id.prescriptionList);
            LinearLayoutManager presListManager = new LinearLayoutManager(context);
            presListManager.setOrientation(LinearLayoutManager.VERTICAL);
            prescriptionList.setLayoutManager(presListManager);
            List<PatientDetailBean.AdvBean.PrescriptListBean> prescriptListBeans = new ArrayList<>();
            PrescriptionListAdapter prescriptionListAdapter = new PrescriptionListAdapter(prescriptListBeans);
            prescriptionList.setAdapter(prescriptionListAdapter);

            // The prescriptions are set only when the list is non-empty. Otherwise the new adapter
            // stays on its empty list.
            if (item.getPrescriptList() != null && item.getPrescriptList().size() > 0) {
                prescriptionListAdapter.setNewData(item.getPrescriptList());
            }

            // 患者描述
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_condition, "无");
            } else {
                helper.setText(R.id.tv_condition, item.getContent());
            }
            RecyclerView disease_image_List = helper.getView(R.id.disease_image_List);
            // setGone with false hides the image row, and with true shows it. The images field is
            // a comma-separated list, for example "a.jpg,b.jpg" becomes two cells in a
            // three-column grid.
            if (TextUtils.isEmpty(item.getImgs())) {
                helper.setGone(R.id.ll_item_img, false);
            } else {
                helper.setGone(R.id.ll_item_img, true);
                // 获取图片
                String[] imgs = item.getImgs().split(",");
                List<String> imglist = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imglist.add(imgs[i]);
                }
                // The layout manager and adapter are replaced on each bind. Only the item
                // decoration is guarded, because decorations build up on a recycled RecyclerView.
                disease_image_List.setLayoutManager(new GridLayoutManager(context, 3));
                // 复用的条目已有间距，不再重复添加
                if (disease_image_List.getItemDecorationCount() == 0) {
                    disease_image_List.addItemDecoration(new GridSpacingItemDecoration(3, Util.dp2px(10), false));
                }
                // The adapter receives an ArrayList, which RecordListImgAdapter relies on when it
                // casts the list for the photo viewer.
                disease_image_List.setAdapter(new RecordListImgAdapter(imglist));
            }
        }
    }

    // 适用处方数据的adapter
    private class PrescriptionListAdapter extends BaseQuickAdapter<PatientDetailBean.AdvBean.PrescriptListBean, BaseViewHolder> {

        /**
         * Shows the type-1 prescriptions of one consultation using the item_prescript_pres_list
         * layout. Its click handlers read the outer fragment's patientDetailBean and call
         * againPres.
         */
        public PrescriptionListAdapter(List<PatientDetailBean.AdvBean.PrescriptListBean> data) {
            super(R.layout.item_prescript_pres_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientDetailBean.AdvBean.PrescriptListBean item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            TextView tv_type = helper.getView(R.id.tv_type);
            // Inside this adapter, getData() resolves to the adapter's inherited list, not the
            // fragment's private getData. When the list has more than one entry the labels are
            // numbered, for example 处方1 and 处方2, and a single prescription shows 处方.
            if (getData().size() > 1) {
                tv_type.setText("处方" + (helper.getLayoutPosition() + 1));
            } else {
                tv_type.setText("处方");
            }
            LinearLayout ll_bianbing = helper.getView(R.id.ll_bianbing);
            TextView tv_bianbing = helper.getView(R.id.tv_bianbing);
            LinearLayout ll_bianzheng = helper.getView(R.id.ll_bianzheng);
            TextView tv_bianzheng = helper.getView(R.id.tv_bianzheng);
            LinearLayout ll_zhenduan = helper.getView(R.id.ll_zhenduan);
            TextView tv_zhenduan = helper.getView(R.id.tv_zhenduan);
            // The diagnosis-remark row shows only when the remark has text, and it is hidden
            // otherwise so recycled rows don't show old text.
            if (!TextUtils.isEmpty(item.getDiagnoseRemarks())) {
                ll_zhenduan.setVisibility(View.VISIBLE);
                tv_zhenduan.setText(item.getDiagnoseRemarks());
            } else {
                ll_zhenduan.setVisibility(View.GONE);
            }
            // The diagnosis text is split into two rows. ",;" is collapsed to ";", one trailing
            // comma is dropped, and the result is split on ";". Example: "A,;B," becomes "A;B", so
            // the first row shows A and the second shows B, while "A" alone shows A and 无.
            if (!TextUtils.isEmpty(item.getDiagnose())) {
                ll_bianzheng.setVisibility(View.VISIBLE);
                ll_bianbing.setVisibility(View.VISIBLE);
                String diagnose = item.getDiagnose();
                if (!TextUtils.isEmpty(diagnose)) {
                    // 替换掉多余的符号
                    diagnose = diagnose.replaceAll(",;", ";");
                    if (diagnose.substring(diagnose.length() - 1).equals(",")) {
                        diagnose = diagnose.substring(0, diagnose.length() - 1);
                    }
                }
                String[] allDiagnose = diagnose.split(";");
                // The split can give zero parts, for example when the text is only ";", in which
                // case neither text view is set here.
                if (allDiagnose.length > 0) {
                    tv_bianbing.setText(allDiagnose[0]);
                    if (allDiagnose.length > 1) {
                        tv_bianzheng.setText(allDiagnose[1]);
                    } else {
                        tv_bianzheng.setText("无");
                    }
                }
            } else {
                ll_bianzheng.setVisibility(View.GONE);
                ll_bianbing.setVisibility(View.GONE);
            }
            // The plan number uses the adapter position plus one, so the first entry reads
            // 【治疗方案1】.
            helper.setText(R.id.tv_pres_name, "【治疗方案" + (helper.getAdapterPosition() + 1) + "】");
            helper.setText(R.id.tv_pres_desc, item.getPrescriptcontenttitle());

            // Opens the order detail. It takes the prescription order id and type from the tapped
            // item, and the adviceid, imname and serverType from the loaded patientDetailBean.
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("newAdviceid", patientDetailBean.getAdviceid());
                    bundle.putString("id", item.getPrescriptorderid());
                    bundle.putInt("prescripttype", item.getPrescripttype());
                    bundle.putString("imname", patientDetailBean.getImname());
                    bundle.putInt("serverType", patientDetailBean.getServerType());
                    readyGo(OrderDetailActivity.class, bundle);
                }
            });

            // Starts the prescribe-again chain with this item's order id, prescription type and
            // serverType, which pick both the detail endpoint and the pharmacy endpoint.
            helper.getView(R.id.tv_again_pres).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 根据状态 开处方 或先发送复诊
                    againPres(item.getPrescriptorderid(), item.getPrescripttype(), item.getServerType());

                }
            });

        }
    }

    // 患者描述图片数据适配器
    private class RecordListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Holds the whole image list so a tap can give the viewer every image along with the
         * tapped position.
         */
        private List<String> list;

        public RecordListImgAdapter(List<String> data) {
            super(R.layout.img_layout, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView imageview = helper.getView(R.id.image);
            // Each cell is fixed at 90dp square, and these parameters replace whatever the layout
            // file set.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dp2px(90), Util.dp2px(90));
            imageview.setLayoutParams(layoutParams);
            // GlideUtil loads the image URL into the shaped view. The last argument is passed
            // through unchanged.
            GlideUtil.glideLoad(context, item, imageview, 2);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The cast works because RecordListAdapter always builds this adapter from an
                    // ArrayList. The position is read when the tap happens, so it matches the
                    // holder's current place.
                    bundle.putInt("position", helper.getAdapterPosition());
                    bundle.putStringArrayList("imgList", (ArrayList<String>) list);
                    bundle.putInt("type", 2);
                    readyGo(PhotoViewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Returns false. The fragment only posts an EventBus message in sendReturnVisit and declares
     * no handler methods in this class.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }
}
