package com.obterex.life.prescribe;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obterex.baselibrary.base.ActivityManager;
import com.obterex.baselibrary.base.BaseActivity;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.PrescribeBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.baselibrary.retrofit.RequestCallBack;
import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.retrofit.RxManager;
import com.obterex.baselibrary.utils.ArithUtil;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.ToastUtil;
import com.obterex.life.homepage.OrderDetailActivity;
import com.obterex.life.popupwindow.CanseePrescriptionPopup;
import com.obterex.life.popupwindow.ChangeDosePopup;
import com.obterex.life.popupwindow.ConfirmSendPopup;
import com.obterex.life.popupwindow.ExcessPopup;
import com.obterex.life.popupwindow.PresSelectPharPopup;
import com.obterex.life.popupwindow.ServicePricePopup;
import com.obterex.life.utils.EventBusMessage;
import com.seldelio.odoctor.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PrescribeActivity extends BaseActivity implements
        PresSelectPharPopup.SetSelectPharCallBack, ConfirmSendPopup.SetSendPresCallBack,
        ServicePricePopup.GetServicePriceCallBack, CanseePrescriptionPopup.SelectCanseeCallBack,
        ChangeDosePopup.ChangeDoseCallBack, ExcessPopup.ExcessPopupCallBack, BaseQuickAdapter.OnItemClickListener {


    private ConfirmSendPopup confirmSendPopup;
    private PrescribeBean prescribeBean = new PrescribeBean();

    private String zhenduanCode = "";
    private String bianbingCode = "";
    private String bianzhengCode = "";

    @BindView(R.id.et_medicine1)
    EditText et_medicine1;

    private int isEdit = 0;

    private HisControlsBean hisControlsBean = new HisControlsBean();

    /**
     * Sends the selected remark lists to getNorm before a prescription can go out. If the server
     * returns anything in any of the three lists, the send flow stops and showJibing runs instead.
     * Only when all three come back empty does it go on to upload the diagnosis or open the
     * confirm popup.
     */
    private void getNorm() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hospitalId", 0);
        map.put("type", 1);
        map.put("pharmacyId", prescribeBean.getPharmacyid());
        map.put("diagnoseRemarkList", prescribeBean.getDiagnoseRemark());
        map.put("diseaseRemarkList", prescribeBean.getDiseaseRemark());
        map.put("dialecticalRemarkList", prescribeBean.getDialecticalRemark());


        String strEntity = GsonUtil.parseMapToJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().getNorm(body), new RequestCallBack<NormBean>(context) {
            @Override
            protected void onSuccess(NormBean normBean) {

                // A non-empty list from the server empties the matching local remark list, so the
                // user has to pick those remarks again. A list that comes back empty leaves the
                // local remarks untouched.
                if (normBean.getDiagnoseRemarkList().size() > 0 || normBean.getDiseaseRemarkList().size() > 0 || normBean.getDialecticalRemarkList().size() > 0) {
                    if (normBean.getDiagnoseRemarkList().size() > 0) {
                        prescribeBean.setDiagnoseRemark(new ArrayList<String>());
                    }
                    if (normBean.getDiseaseRemarkList().size() > 0) {
                        prescribeBean.setDiseaseRemark(new ArrayList<String>());
                    }
                    if (normBean.getDialecticalRemarkList().size() > 0) {
                        prescribeBean.setDialecticalRemark(new ArrayList<String>());
                    }
                    showJibing();
                } else {
                    // The diagnosis upload runs only for typecode 0. Any other typecode goes
                    // straight to the confirm popup.
                    if (prescribeBean.getTypecode() == 0) {
                        uploadDisgonse();
                    } else {
                        confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                        confirmSendPopup.showPopupWindow();
                    }
                }
            }

            // A failed check leaves the flow halted, with no popup and no upload.
            @Override
            protected void onFailed(String error) {

            }
        });
    }

    /**
     * 上传诊断
     */
    private void uploadDisgonse() {
        // Only the first entry of each remark list is uploaded, so the list must be non-empty here
        // or get(0) throws. Prescripttype 0 uploads the bianbing and bianzheng code and remark
        // pair and leaves the diagnosis pair empty. Any other type does the reverse.
        if (prescribeBean.getPrescripttype() == 0) {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(prescribeBean.getAdviceid(),
                    "",
                    "",
                    bianbingCode,
                    prescribeBean.getDiseaseRemark().get(0),
                    bianzhengCode,
                    prescribeBean.getDialecticalRemark().get(0)), new RequestCallBack<Object>(context) {
                @Override
                protected void onSuccess(Object o) {
                    confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                    confirmSendPopup.showPopupWindow();
                }

                @Override
                protected void onFailed(String error) {

                }
            });
        } else {
            RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().uploadDisgnose(prescribeBean.getAdviceid(),
                    zhenduanCode,
                    prescribeBean.getDiagnoseRemark().get(0),
                    "",
                    "",
                    "",
                    ""), new RequestCallBack<Object>(context) {
                @Override
                protected void onSuccess(Object o) {
                    confirmSendPopup.setData(prescribeBean, hisControlsBean.getRouteOfWesternMedicineDelivery());
                    confirmSendPopup.showPopupWindow();
                }

                @Override
                protected void onFailed(String error) {

                }
            });
        }
    }

    @Override
    public void onSendPres() {
        // The temporary herb cache is cleared before the request goes out, so it is already gone
        // even if the send fails.
        spUtils.putObjectBean("TempHerbsData", null);
        String strEntity = GsonUtil.parseBeanToJson(prescribeBean);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);


        // isEdit selects the path: 2 and 3 create a prescription, 1 edits one, and 0 creates one
        // and returns the result to the caller. Any other value sends nothing, although the cached
        // herb data has already been cleared. Inside each path, an empty role means a doctor
        // account and anything else means an assistant account, which uses the yizhu endpoints.
        if (isEdit == 3 || isEdit == 2) {
            loadingShow();
            // Only this path shows the loading indicator itself. Each success branch either
            // dismisses it or leaves that to getChatInfo.
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            getChatInfo(savePresBean);
                        }

                        @Override
                        protected void onFailed(String error) {
                            // Every failure re-enables the send button on the popup so the user
                            // can try again.
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            getChatInfo(savePresBean);
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });

                }
            } else {//医助账号
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            loadingDismiss();
                            ToastUtil.showToast("开方成功");
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>() {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            loadingDismiss();
                            ToastUtil.showToast("开方成功");
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                            loadingDismiss();
                        }
                    });

                }
            }


        } else if (isEdit == 1) {
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {

                // An edit with no prescription id, where the assistant action status is not "1",
                // is sent as a brand new prescription. Otherwise the edit endpoints are used.
                // getDoctorAssistantActionStatus is called directly, so it must not return null.
                if (TextUtils.isEmpty(prescribeBean.getId()) && !prescribeBean.getDoctorAssistantActionStatus().equals("1")) {
                    if (prescribeBean.getPrescripttype() == 0) {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>(context) {
                            @Override
                            protected void onSuccess(SavePresBean savePresBean) {
                                ToastUtil.showToast("修改成功");
                                getChatInfo(savePresBean);
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                                loadingDismiss();
                            }
                        });
                    } else {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                            @Override
                            protected void onSuccess(SavePresBean savePresBean) {
                                ToastUtil.showToast("修改成功");
                                getChatInfo(savePresBean);
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                                loadingDismiss();
                            }
                        });

                    }
                } else {
                    if (prescribeBean.getPrescripttype() == 0) {
                        // After a successful edit the chat list is told to refresh and any open
                        // OrderDetailActivity is closed, so it cannot go on showing the old
                        // prescription.
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().editPrescribe(body), new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtil.showToast("修改成功");
                                EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                                ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                                finish();
                            }

                            // Unlike the create paths, a failure here does not call
                            // loadingDismiss.
                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                            }
                        });
                    } else {
                        RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().editProductPrescribe(body), new RequestCallBack<Object>(context) {
                            @Override
                            protected void onSuccess(Object o) {
                                ToastUtil.showToast("修改成功");
                                EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                                ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                                finish();
                            }

                            @Override
                            protected void onFailed(String error) {
                                confirmSendPopup.setCanSend();
                            }
                        });

                    }

                }
            } else {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            ToastUtil.showToast("修改成功");
                            EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                            ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            ToastUtil.showToast("修改成功");
                            EventBus.getDefault().post(new EventBusMessage("getChatList", ""));
                            ActivityManager.getActivityManager().finishActivity(OrderDetailActivity.class);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                }

            }


        } else if (isEdit == 0) {
            // The result Intent carries prescribeName, diagnose, presid, presdate and prestype
            // back to the caller through setResult.
            if (TextUtils.isEmpty(spUtils.getDoctorInfoBean().getRole())) {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().prescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);

                            Intent intent = new Intent();
                            intent.putExtra("prescribeName", savePresBean.getTitle());
                            // Disease remarks are joined with commas and dialectical remarks are
                            // appended after a semicolon. For example, the lists [A, B] and [C]
                            // give "A,B;C". If there are no disease remarks, the string starts
                            // with ";".
                            String dis = "";
                            for (int i = 0; i < prescribeBean.getDiseaseRemark().size(); i++) {
                                if (i == 0) {
                                    dis = prescribeBean.getDiseaseRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDiseaseRemark().get(i);
                                }
                            }
                            for (int i = 0; i < prescribeBean.getDialecticalRemark().size(); i++) {
                                if (i == 0) {
                                    dis += ";" + prescribeBean.getDialecticalRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDialecticalRemark().get(i);
                                }
                            }


                            intent.putExtra("diagnose", dis);
                            intent.putExtra("presid", savePresBean.getId());
                            intent.putExtra("presdate", savePresBean.getDate());
                            intent.putExtra("prestype", prescribeBean.getPrescripttype());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().productPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            Intent intent = new Intent();
                            intent.putExtra("prescribeName", savePresBean.getTitle());
                            String dis = "";
                            // Product prescriptions report only the diagnosis remarks, joined with
                            // commas.
                            for (int i = 0; i < prescribeBean.getDiagnoseRemark().size(); i++) {
                                if (i == 0) {
                                    dis = prescribeBean.getDiagnoseRemark().get(i);
                                } else {
                                    dis += "," + prescribeBean.getDiagnoseRemark().get(i);
                                }
                            }
                            intent.putExtra("diagnose", dis);
                            intent.putExtra("presid", savePresBean.getId());
                            intent.putExtra("presdate", savePresBean.getDate());
                            intent.putExtra("prestype", prescribeBean.getPrescripttype());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });

                }
            } else {
                if (prescribeBean.getPrescripttype() == 0) {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        // The assistant path clears the saved draft and closes without returning a
                        // result to the caller.
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                } else {
                    RxManager.getInstance().toSubscribe(RetrofitFactory.getInstance().getHttpApi().yizhuProductPrescribe(body), new RequestCallBack<SavePresBean>(context) {
                        @Override
                        protected void onSuccess(SavePresBean savePresBean) {
                            spUtils.putObjectBean("prescribe_" + prescribeBean.getAdviceid(), null);
                            finish();
                        }

                        @Override
                        protected void onFailed(String error) {
                            confirmSendPopup.setCanSend();
                        }
                    });
                }
            }
        }

    }


    /**
     * Sums getTotal over the items whose islack is 0, so items marked as lacking are left out of
     * the price. A null or empty content list gives 0. ArithUtil is used for the sum instead of
     * plain double addition.
     */
    private double getprice() {
        double price = 0;
        List<PrescribeBean.PrescriptContentListBean> contentListBeans = prescribeBean.getPrescriptContentList();
        if (contentListBeans != null && prescribeBean.getPrescriptContentList().size() > 0) {
            List<PrescribeBean.PrescriptContentListBean> contentListBeans1 = prescribeBean.getPrescriptContentList();
            for (int i = 0; i < contentListBeans1.size(); i++) {
                if (contentListBeans1.get(i).getIslack() == 0) {
                    price = ArithUtil.add(price, contentListBeans1.get(i).getTotal());
                }
            }
        }
        return price;
    }

    /**
     * For prescripttype 0 the single-dose price is multiplied by the whole number entered in
     * et_medicine1. For example, 12.5 times 7 gives 87.5. A blank field gives 0, and text that is
     * not an integer makes parseInt throw. Any other type uses the summed price on its own, with
     * no multiplier.
     */
    private double getTotalPrice() {
        double price = 0;
        if (prescribeBean.getPrescripttype() == 0) {
            if (!et_medicine1.getText().toString().trim().isEmpty()) {
                price = ArithUtil.mul(getprice(), Integer.parseInt(et_medicine1.getText().toString().trim()));
            }
        } else {
            price = getprice();
        }
        return price;
    }

}
