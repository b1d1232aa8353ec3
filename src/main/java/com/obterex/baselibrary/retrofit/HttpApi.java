/*
 * Declares a Retrofit service interface. Retrofit generates its implementation at runtime, and
 * each method becomes one HTTP request whose reply is converted into HttpResult wrapping the
 * declared payload type. The reply is emitted through an RxJava Observable, which is cold: nothing
 * goes over the network until it is subscribed, and each subscription sends the request again. No
 * state lives in the interface, so calls can be made in any order the server allows. Several paths
 * are declared twice as overloads that add one more parameter; Java chooses the overload from the
 * arguments at the call site. The decoded payloads are beans from the bean package, such as
 * InquirySetInfoBean.
 */
package com.obterex.baselibrary.retrofit;

import com.obterex.baselibrary.bean.AccountBean;
import com.obterex.baselibrary.bean.AccountHisPatientBean;
import com.obterex.baselibrary.bean.AskHistoryBean;
import com.obterex.baselibrary.bean.AskHistoryChatBean;
import com.obterex.baselibrary.bean.AuthenticationBean;
import com.obterex.baselibrary.bean.BaogaodanBean;
import com.obterex.baselibrary.bean.CalendarBan;
import com.obterex.baselibrary.bean.CategoryBean;
import com.obterex.baselibrary.bean.CategoryDiseaseBean;
import com.obterex.baselibrary.bean.ChatBean;
import com.obterex.baselibrary.bean.ChatInfoBean;
import com.obterex.baselibrary.bean.ChatListBean;
import com.obterex.baselibrary.bean.CheckConfigBean;
import com.obterex.baselibrary.bean.CheckdocwithdBean;
import com.obterex.baselibrary.bean.ChronicDiseaseBean;
import com.obterex.baselibrary.bean.CommonBean;
import com.obterex.baselibrary.bean.CommonManageBean;
import com.obterex.baselibrary.bean.ConbyhospcidBean;
import com.obterex.baselibrary.bean.ConsulationBean;
import com.obterex.baselibrary.bean.ConsultationDefaultBean;
import com.obterex.baselibrary.bean.ConsultationDetailBean;
import com.obterex.baselibrary.bean.ConsultationOrderBean;
import com.obterex.baselibrary.bean.ConsultationTemplateBean;
import com.obterex.baselibrary.bean.ContactsBean;
import com.obterex.baselibrary.bean.CosTempBean;
import com.obterex.baselibrary.bean.DiagnoseBean;
import com.obterex.baselibrary.bean.DiagnosticRecordBean;
import com.obterex.baselibrary.bean.DoctorAdviceDateBean;
import com.obterex.baselibrary.bean.DoctorAdviceTimeBean;
import com.obterex.baselibrary.bean.DoctorFlagBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.DoctorStrongBean;
import com.obterex.baselibrary.bean.DoseConvertBean;
import com.obterex.baselibrary.bean.DrugIsComplateBean;
import com.obterex.baselibrary.bean.EcDictionaryBean;
import com.obterex.baselibrary.bean.EcMedicineBean;
import com.obterex.baselibrary.bean.EcPresDetailBean;
import com.obterex.baselibrary.bean.EcPresListBean;
import com.obterex.baselibrary.bean.EcPrescriptSrePurchaseBean;
import com.obterex.baselibrary.bean.EvaluateBean;
import com.obterex.baselibrary.bean.EvaluateTitleBean;
import com.obterex.baselibrary.bean.ExcutedeptBean;
import com.obterex.baselibrary.bean.ExecuteDept;
import com.obterex.baselibrary.bean.FansListBean;
import com.obterex.baselibrary.bean.FeeBean;
import com.obterex.baselibrary.bean.FileUrlBean;
import com.obterex.baselibrary.bean.GeneralBean;
import com.obterex.baselibrary.bean.GroupListBean;
import com.obterex.baselibrary.bean.GroupListoptBean;
import com.obterex.baselibrary.bean.HisControlsBean;
import com.obterex.baselibrary.bean.HistoryJibingBean;
import com.obterex.baselibrary.bean.HospitalListBean;
import com.obterex.baselibrary.bean.InquiryListBean;
import com.obterex.baselibrary.bean.InquiryPageBean;
import com.obterex.baselibrary.bean.InquirySendBean;
import com.obterex.baselibrary.bean.InquirySetInfoBean;
import com.obterex.baselibrary.bean.InspectionSpecimenBean;
import com.obterex.baselibrary.bean.KaidanDetailBean;
import com.obterex.baselibrary.bean.KaidanPriceBean;
import com.obterex.baselibrary.bean.KaidanResultBean;
import com.obterex.baselibrary.bean.LoginBean;
import com.obterex.baselibrary.bean.MarketingBean;
import com.obterex.baselibrary.bean.MedicalCategoryBean;
import com.obterex.baselibrary.bean.MedicalRecordBean;
import com.obterex.baselibrary.bean.MedicalRecordContentBean;
import com.obterex.baselibrary.bean.MedicalRecordDetailBean;
import com.obterex.baselibrary.bean.MedicalTypeBean;
import com.obterex.baselibrary.bean.MedicalTypeChildBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.MemberFlowTotalBean;
import com.obterex.baselibrary.bean.MoneyFlowWaterBean;
import com.obterex.baselibrary.bean.MoneyInfoBean;
import com.obterex.baselibrary.bean.NormBean;
import com.obterex.baselibrary.bean.NoticeBean;
import com.obterex.baselibrary.bean.OcrIdCard;
import com.obterex.baselibrary.bean.PatientDetailBean;
import com.obterex.baselibrary.bean.PatientInfoBean;
import com.obterex.baselibrary.bean.PharmBean;
import com.obterex.baselibrary.bean.PreAdviceReportBean;
import com.obterex.baselibrary.bean.PreparationBean;
import com.obterex.baselibrary.bean.PresDetailBean;
import com.obterex.baselibrary.bean.PresListBean;
import com.obterex.baselibrary.bean.PresTitleBean;
import com.obterex.baselibrary.bean.PrescriptSrePurchaseBean;
import com.obterex.baselibrary.bean.ProjectBean;
import com.obterex.baselibrary.bean.ProjectDataBean;
import com.obterex.baselibrary.bean.PurchasePresDetailBean;
import com.obterex.baselibrary.bean.PurchasePreviewBean;
import com.obterex.baselibrary.bean.QRCodeBean;
import com.obterex.baselibrary.bean.QueryTemplateBean;
import com.obterex.baselibrary.bean.QuestionNaireBean;
import com.obterex.baselibrary.bean.QuestionNaireDetailBean;
import com.obterex.baselibrary.bean.RegListBean;
import com.obterex.baselibrary.bean.RegionListBean;
import com.obterex.baselibrary.bean.RemoteDiagnoseBean;
import com.obterex.baselibrary.bean.RemoteOrderProcessBean;
import com.obterex.baselibrary.bean.RemoteVideoBean;
import com.obterex.baselibrary.bean.ReportListBean;
import com.obterex.baselibrary.bean.ReturnVisitBean;
import com.obterex.baselibrary.bean.SavePresBean;
import com.obterex.baselibrary.bean.StateInfoBean;
import com.obterex.baselibrary.bean.TempTypeCountBean;
import com.obterex.baselibrary.bean.TemplateBean;
import com.obterex.baselibrary.bean.TemplateDetalBean;
import com.obterex.baselibrary.bean.TxVideoConfigBean;
import com.obterex.baselibrary.bean.VerifyBean;
import com.obterex.baselibrary.bean.VisitHospListBean;
import com.obterex.baselibrary.bean.WebArticleBean;
import com.obterex.baselibrary.bean.WebChannelBean;
import com.obterex.baselibrary.bean.WebKeycodeBean;
import com.obterex.baselibrary.bean.WxSendNumBean;
import com.obterex.baselibrary.bean.YiZhuBean;
import com.obterex.baselibrary.bean.kaidanListBean;
import com.obterex.baselibrary.bean.queryYizhuOrDoctorBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The clinic platform's HTTP API. Each path is the method's name, relative to the base URL kept in
 * SPUtils; plain values go as query parameters, JSON bodies and maps are posted as the body, and
 * passwords are posted as form fields, so that they stay out of the URL.
 */
public interface HttpApi {

    @GET("addCommonManage")
    Observable<HttpResult<Object>> addCommonManage(@Query("phrasestype") int phrasestype, @Query("content") String content);

    @FormUrlEncoded
    @POST("AddOrEditYizhu")
    Observable<HttpResult<Object>> AddOrEditYizhu(@Field("doctorId") String doctorId, @Field("yizhuId") String yizhuId, @Field("name") String name, @Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd, @Field("role") int role);

    /**
     * The caller builds and owns the RequestBody, including its media type. Retrofit writes it
     * unchanged, so the JSON shape this path expects is decided entirely where the body is
     * created.
     */
    @POST("addProductTemp")
    Observable<HttpResult<Object>> addProductTemp(@Body RequestBody body);

    @POST("AddSystemTemplate")
    Observable<HttpResult<Object>> AddSystemTemplate(@Body RequestBody body);

    @POST("addTemp")
    Observable<HttpResult<Object>> addTemp(@Body RequestBody body);

    /**
     * The payload type is Object, so the data part of the reply is not bound to any bean. Callers
     * work from the HttpResult wrapper or treat the data generically.
     */
    @GET("appscanRecivelogin")
    Observable<HttpResult<Object>> appscanRecivelogin(@Query("scanId") String scanId);

    @GET("assistantModifyStatus")
    Observable<HttpResult<Object>> assistantModifyStatus(@Query("adviceId") int adviceId, @Query("status") int status, @Query("type") int type);

    /**
     * The payload is a boxed Integer, so it can be null when the reply carries no data. Unboxing
     * it straight into an int would then throw.
     */
    @GET("assistantOrderSelectStatus")
    Observable<HttpResult<Integer>> assistantOrderSelectStatus(@Query("presId") int presId, @Query("serverType") int serverType);

    /**
     * All five account values, including the id card number and the verification code, travel as
     * URL-encoded query parameters on a GET.
     */
    @GET("bindBankAccount")
    Observable<HttpResult<Object>> bindBankAccount(@Query("account") String account, @Query("idcard") String idcard, @Query("name") String name, @Query("phone") String phone, @Query("code") String code);

    @GET("bindWXaccount")
    Observable<HttpResult<Object>> bindWXaccount(@Query("wxid") String wxid, @Query("type") String type);

    /**
     * Posting a prepared body returns the same MedicineBean list type as the GET medicine searches
     * further down. That lets one list adapter show both kinds of result.
     */
    @POST("changePharMedicine")
    Observable<HttpResult<List<MedicineBean>>> changePharMedicine(@Body RequestBody body);

    @POST("changePharProduct")
    Observable<HttpResult<List<MedicineBean>>> changePharProduct(@Body RequestBody body);

    /**
     * This path takes the same phone, code and password triple as forgetPwd and withdrawalPwd.
     * Unlike forgetPwd, it returns no LoginBean.
     */
    @FormUrlEncoded
    @POST("changePwd")
    Observable<HttpResult<Object>> changePwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    /**
     * This declaration and doctorPurchaseCheckDrugIsComplate return the same bean for a drug
     * record id. Here the id is an int, so it is always sent; there it is an Integer and is
     * omitted when null.
     */
    @GET("checkDrugIsComplate")
    Observable<HttpResult<DrugIsComplateBean>> checkDrugIsComplate(@Query("drugRecordId") int drugRecordId);

    /**
     * id is a boxed Integer. Passing null sends the request with no id parameter at all rather
     * than id=null.
     */
    @GET("checkNoPass")
    Observable<HttpResult<Object>> checkNoPass(@Query("id") Integer id);

    @GET("costemp")
    Observable<HttpResult<CosTempBean>> costemp();

    @GET("delateCommonManage")
    Observable<HttpResult<Object>> delateCommonManage(@Query("id") String id);

    @GET("delateRegAskAddress")
    Observable<HttpResult<Object>> delateRegAskAddress(@Query("id") String id);

    /**
     * This delete takes an int id, while the neighbouring deletes take String ids. Both end up as
     * the same decimal text in the query, for example id=42.
     */
    @GET("deleteHospTemp")
    Observable<HttpResult<Object>> deleteHospTemp(@Query("id") int id);

    @GET("deleteInspectionTemplate")
    Observable<HttpResult<Object>> deleteInspectionTemplate(@Query("id") String id);

    @GET("deleteNotice")
    Observable<HttpResult<Object>> deleteNotice(@Query("id") String id);

    @GET("deleteTemp")
    Observable<HttpResult<Object>> deleteTemp(@Query("id") String id);

    @GET("DiseaseGetMedicinePharmacy")
    Observable<HttpResult<List<MedicineBean>>> DiseaseGetMedicinePharmacy(@Query("kindid") int kindid, @Query("hospitalid") String hospitalid, @Query("keyword") String keyword);

    @GET("doctorAdvAdviceSendNotice")
    Observable<HttpResult<Object>> doctorAdvAdviceSendNotice(@Query("adviceid") int adviceid);

    @GET("doctorAdvAdviceSendSuccess")
    Observable<HttpResult<Object>> doctorAdvAdviceSendSuccess(@Query("adviceid") int adviceid);

    /**
     * showStatus is nullable; a null value leaves the parameter off, and the request then carries
     * only the date.
     */
    @GET("doctorAdviceDateAllStop")
    Observable<HttpResult<Object>> doctorAdviceDateAllStop(@Query("date") String date, @Query("showStatus") Integer showStatus);

    @GET("doctorAdviceDateDetail")
    Observable<HttpResult<List<DoctorAdviceTimeBean>>> doctorAdviceDateDetail(@Query("date") String date);

    /**
     * monthNum is always sent. The reply is a list of per-date entries whose details
     * doctorAdviceDateDetail fetches one date at a time.
     */
    @GET("doctorAdviceDateList")
    Observable<HttpResult<List<DoctorAdviceDateBean>>> doctorAdviceDateList(@Query("monthNum") int monthNum);

    /**
     * The single-date stop is posted as a prepared body, while the stop-all variant above sends
     * its date in the query.
     */
    @POST("doctorAdviceDateStop")
    Observable<HttpResult<Object>> doctorAdviceDateStop(@Body RequestBody body);

    @GET("doctorAdviceTimeDelete")
    Observable<HttpResult<Object>> doctorAdviceTimeDelete(@Query("id") int id);

    /**
     * This list and doctorAdviceDateDetail both return DoctorAdviceTimeBean entries. One is keyed
     * by doctor, the other by date.
     */
    @GET("doctorAdviceTimeList")
    Observable<HttpResult<List<DoctorAdviceTimeBean>>> doctorAdviceTimeList(@Query("doctorId") String doctorId);

    @POST("doctorAdviceTimeSave")
    Observable<HttpResult<Object>> doctorAdviceTimeSave(@Body RequestBody body);

    /**
     * Medical records can be looked up two ways: here by patient card number plus an optional
     * hospital, and on the next path by an optional patient id. Null Integers are omitted, so
     * hospitalId=null searches by card number alone.
     */
    @GET("doctorAskHistoryaceGetMedicalRecord")
    Observable<HttpResult<List<MedicalRecordBean>>> doctorAskHistoryaceGetMedicalRecord(@Query("patientCardNo") String patientCardNo, @Query("hospitalId") Integer hospitalId);

    /**
     * page is an int and is always sent. The first page number the server expects is not fixed by
     * this interface.
     */
    @GET("doctorAskHistoryGetFinshChat")
    Observable<HttpResult<AskHistoryBean>> doctorAskHistoryGetFinshChat(@Query("status") String status, @Query("page") int page);

    @GET("doctorAskHistoryGetMedicalRecord")
    Observable<HttpResult<List<MedicalRecordBean>>> doctorAskHistoryGetMedicalRecord(@Query("patientId") Integer patientId);

    @GET("doctorAskHistoryGetTalkingChat")
    Observable<HttpResult<List<AskHistoryChatBean>>> doctorAskHistoryGetTalkingChat(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * Both the advice id and the message id are Strings. A null for either simply removes that
     * parameter from the URL.
     */
    @GET("doctorAskHistoryWithdrawessage")
    Observable<HttpResult<Object>> doctorAskHistoryWithdrawessage(@Query("adviceid") String adviceid, @Query("msgId") String msgId);

    @GET("doctorFlag")
    Observable<HttpResult<DoctorFlagBean>> doctorFlag();

    /**
     * This path and doctorMailAddPatientGroup post caller-built bodies, while the group edit below
     * sends its fields as query parameters.
     */
    @POST("doctorMailAddgroupfollowers")
    Observable<HttpResult<Object>> doctorMailAddgroupfollowers(@Body RequestBody body);

    @POST("doctorMailAddPatientGroup")
    Observable<HttpResult<Object>> doctorMailAddPatientGroup(@Body RequestBody body);

    @GET("doctorMailDelete")
    Observable<HttpResult<Object>> doctorMailDelete(@Query("id") Integer id);

    /**
     * patientIds is one query value. Several ids must therefore already be joined into that single
     * string by the caller, and a null id drops the id parameter.
     */
    @GET("doctorMailGroupEdit")
    Observable<HttpResult<Object>> doctorMailGroupEdit(@Query("id") Integer id, @Query("doctorId") String doctorId, @Query("groupName") String groupName, @Query("patientIds") String patientIds);

    /**
     * A null groupId is omitted, so the request carries only type and txt. type, an int, is always
     * sent.
     */
    @GET("doctorMailGroupfollowerslist")
    Observable<HttpResult<ContactsBean>> doctorMailGroupfollowerslist(@Query("groupId") Integer groupId, @Query("type") int type, @Query("txt") String txt);

    @GET("doctorMailGroupListopt")
    Observable<HttpResult<List<GroupListoptBean>>> doctorMailGroupListopt();

    @GET("doctorMailQuerygroup")
    Observable<HttpResult<GroupListBean>> doctorMailQuerygroup();

    @GET("doctorMedicalTemplateCheckBox")
    Observable<HttpResult<List<MedicalTypeBean>>> doctorMedicalTemplateCheckBox(@Query("hospitalid") String hospitalid);

    @GET("doctorMedicalTemplateDelete")
    Observable<HttpResult<Object>> doctorMedicalTemplateDelete(@Query("id") Integer id);

    @GET("doctorMedicalTemplateDetail")
    Observable<HttpResult<DiagnosticRecordBean>> doctorMedicalTemplateDetail(@Query("id") Integer id);

    @GET("doctorMedicalTemplateGetMedicalType")
    Observable<HttpResult<List<MedicalTypeBean>>> doctorMedicalTemplateGetMedicalType(@Query("hospitalid") String hospitalid, @Query("doctorId") String doctorId);

    @GET("doctorMedicalTemplateGetTemplateList")
    Observable<HttpResult<List<MedicalTypeChildBean>>> doctorMedicalTemplateGetTemplateList(@Query("typeId") int typeId, @Query("keyword") String keyword);

    @POST("doctorMedicalTemplateSave")
    Observable<HttpResult<Object>> doctorMedicalTemplateSave(@Body RequestBody body);

    /**
     * outpatientType is always sent and hospitalId only when non-null. The reply is a single
     * CheckConfigBean rather than a list.
     */
    @GET("doctorpharmacyconfigCheckConfig")
    Observable<HttpResult<CheckConfigBean>> doctorpharmacyconfigCheckConfig(@Query("hospitalId") Integer hospitalId, @Query("outpatientType") int outpatientType);

    @GET("doctorpharmacyconfigDoseConvert")
    Observable<HttpResult<DoseConvertBean>> doctorpharmacyconfigDoseConvert(@Query("pharid") int pharid);

    /**
     * The administration lookups here and below share one pattern: a nullable hospitalId plus a
     * keyword, returning a DiagnoseBean list.
     */
    @GET("doctorPrescriptAdministrationDecoction")
    Observable<HttpResult<List<DiagnoseBean>>> doctorPrescriptAdministrationDecoction(@Query("hospitalId") Integer hospitalId, @Query("keyword") String keyword);

    @GET("doctorPrescriptAdministrationRouteMedic")
    Observable<HttpResult<List<DiagnoseBean>>> doctorPrescriptAdministrationRouteMedic(@Query("hospitalId") Integer hospitalId, @Query("keyword") String keyword);

    @GET("doctorPrescriptAdministrationUsage")
    Observable<HttpResult<List<DiagnoseBean>>> doctorPrescriptAdministrationUsage(@Query("hospitalId") Integer hospitalId, @Query("keyword") String keyword);

    /**
     * The raw Map payload gives untyped entries. Any value read from it has to be cast, and its
     * keys are known only from the server reply.
     */
    @GET("doctorPrescriptCanclePrescript")
    Observable<HttpResult<Map>> doctorPrescriptCanclePrescript(@Query("id") int id, @Query("operatorType") int operatorType, @Query("reason") String reason, @Query("serverType") int serverType);

    /**
     * This variant takes exactly the same four parameters and returns the same raw Map as the
     * cancel call above; only the path differs.
     */
    @GET("doctorPrescriptCanclePrescriptDongjun")
    Observable<HttpResult<Map>> doctorPrescriptCanclePrescriptDongjun(@Query("id") int id, @Query("operatorType") int operatorType, @Query("reason") String reason, @Query("serverType") int serverType);

    /**
     * Both parameters are boxed. With both null, the request goes out with no query string at all.
     */
    @GET("doctorPrescriptCheckpresionstatus")
    Observable<HttpResult<Map>> doctorPrescriptCheckpresionstatus(@Query("id") Integer id, @Query("serverType") Integer serverType);

    @GET("doctorPrescriptDiagnosisFrequencyMedic")
    Observable<HttpResult<List<DiagnoseBean>>> doctorPrescriptDiagnosisFrequencyMedic(@Query("hospitalId") Integer hospitalId, @Query("keyword") String keyword);

    @GET("doctorPrescriptGetMedicineTherapeutic")
    Observable<HttpResult<List<CommonBean>>> doctorPrescriptGetMedicineTherapeutic(@Query("hospitalId") String hospitalId, @Query("keyword") String keyword);

    /**
     * The advice status comes back as a boxed Integer that may be null when no data is present.
     */
    @GET("doctorPurchaseCheckAdviceStatus")
    Observable<HttpResult<Integer>> doctorPurchaseCheckAdviceStatus(@Query("adviceid") String adviceid);

    @GET("doctorPurchaseCheckDrugIsComplate")
    Observable<HttpResult<DrugIsComplateBean>> doctorPurchaseCheckDrugIsComplate(@Query("drugRecordId") Integer drugRecordId);

    @GET("doctorPurchaseGetMedicinePharmacy")
    Observable<HttpResult<List<MedicineBean>>> doctorPurchaseGetMedicinePharmacy(@Query("kindid") int kindid, @Query("hospitalid") String hospitalid, @Query("keyword") String keyword);

    @GET("doctorPurchaseGetPatent")
    Observable<HttpResult<List<MedicineBean>>> doctorPurchaseGetPatent(@Query("kindid") int kindid, @Query("hospitalid") String hospitalid, @Query("keyword") String keyword);

    /**
     * The preview, the purchase record and the purchase detail calls below each take the same
     * String id and return a different bean.
     */
    @GET("doctorPurchaseGetPrescriptPreview")
    Observable<HttpResult<PurchasePreviewBean>> doctorPurchaseGetPrescriptPreview(@Query("id") String id);

    @GET("doctorPurchaseGetPrescriptSrePurchaseById")
    Observable<HttpResult<PrescriptSrePurchaseBean>> doctorPurchaseGetPrescriptSrePurchaseById(@Query("id") String id);

    /**
     * doctorId is a String, so a null value omits it and the server receives only page.
     */
    @GET("doctorPurchaseGetPurchaseList")
    Observable<HttpResult<PresListBean>> doctorPurchaseGetPurchaseList(@Query("doctorId") String doctorId, @Query("page") int page);

    @GET("doctorPurchasePurchasePrescriptDetail")
    Observable<HttpResult<PurchasePresDetailBean>> doctorPurchasePurchasePrescriptDetail(@Query("id") String id);

    @GET("doctorRemoteDiagnoseDetail")
    Observable<HttpResult<RemoteDiagnoseBean>> doctorRemoteDiagnoseDetail(@Query("orderId") Integer orderId);

    @POST("doctorRemoteDiagnoseSave")
    Observable<HttpResult<Object>> doctorRemoteDiagnoseSave(@Body RequestBody body);

    @GET("doctorRemoteDiseaseDescription")
    Observable<HttpResult<PreAdviceReportBean>> doctorRemoteDiseaseDescription(@Query("orderId") Integer orderId);

    @GET("doctorRemoteOrderConfirm")
    Observable<HttpResult<Object>> doctorRemoteOrderConfirm(@Query("orderId") Integer orderId);

    /**
     * Both id and identity are nullable and are dropped from the URL when null.
     */
    @GET("doctorRemoteOrderProcess")
    Observable<HttpResult<List<RemoteOrderProcessBean>>> doctorRemoteOrderProcess(@Query("id") Integer id, @Query("identity") Integer identity);

    /**
     * The report text goes in the query string, so Retrofit URL-encodes it and its full length
     * becomes part of the request URL.
     */
    @GET("doctorRemoteReportSave")
    Observable<HttpResult<Object>> doctorRemoteReportSave(@Query("orderId") Integer orderId, @Query("report") String report);

    @GET("doctorRemoteVideoApplyCall")
    Observable<HttpResult<RemoteVideoBean>> doctorRemoteVideoApplyCall(@Query("orderId") Integer orderId);

    /**
     * This call has no parameters. It returns a single withdrawal-check bean, and the next call
     * returns the id card types as AccountBean entries.
     */
    @GET("doctortMemberPayaccountCheckdocwithd")
    Observable<HttpResult<CheckdocwithdBean>> doctortMemberPayaccountCheckdocwithd();

    @GET("doctortMemberPayaccountGetIdCardType")
    Observable<HttpResult<List<AccountBean>>> doctortMemberPayaccountGetIdCardType();

    /**
     * Two overloads share this path. A call with one String argument resolves to the resume
     * overload. A call like ("123", null) resolves to this overload and sends only cerNum=123.
     */
    @GET("doctorUpdateResume")
    Observable<HttpResult<Object>> doctorUpdateResume(@Query("cerNum") String cerNum, @Query("cardType") Integer cardType);

    @GET("doctorUpdateResume")
    Observable<HttpResult<Object>> doctorUpdateResume(@Query("resume") String resume);

    @GET("drugGetPatent")
    Observable<HttpResult<List<MedicineBean>>> drugGetPatent(@Query("kindid") int kindid, @Query("hospitalid") String hospitalid, @Query("keyword") String keyword);

    @GET("ecDictionaryGetList")
    Observable<HttpResult<List<EcDictionaryBean>>> ecDictionaryGetList(@Query("hospitalId") String hospitalId, @Query("type") String type, @Query("keyword") String keyword);

    /**
     * Unlike doctorPrescriptCanclePrescript, this cancel has no serverType parameter. All three of
     * its parameters are still always present except a null reason.
     */
    @GET("ecDoctorPrescriptCanclePrescript")
    Observable<HttpResult<Map>> ecDoctorPrescriptCanclePrescript(@Query("id") int id, @Query("operatorType") int operatorType, @Query("reason") String reason);

    /**
     * This status check keys on adviceId plus operatorType rather than on id plus serverType.
     */
    @GET("ecDoctorPrescriptCheckpresionstatus")
    Observable<HttpResult<Map>> ecDoctorPrescriptCheckpresionstatus(@Query("adviceId") Integer adviceId, @Query("operatorType") Integer operatorType);

    @GET("ecDoctorPrescriptDiagnosisFrequency")
    Observable<HttpResult<List<DiagnoseBean>>> ecDoctorPrescriptDiagnosisFrequency(@Query("hospitalId") String hospitalId, @Query("keyword") String keyword, @Query("type") int type);

    @GET("ecdoctorPrescriptGetPrescriptSrePurchaseById")
    Observable<HttpResult<EcPrescriptSrePurchaseBean>> ecdoctorPrescriptGetPrescriptSrePurchaseById(@Query("drugRecordId") Integer drugRecordId);

    /**
     * hospitalid is an int and always sent, while patientid is dropped when null.
     */
    @GET("ecDoctorPrescriptheckFirstVisit")
    Observable<HttpResult<Object>> ecDoctorPrescriptheckFirstVisit(@Query("patientid") Integer patientid, @Query("hospitalid") int hospitalid);

    @POST("editPrescribe")
    Observable<HttpResult<Object>> editPrescribe(@Body RequestBody body);

    @POST("editProductPrescribe")
    Observable<HttpResult<Object>> editProductPrescribe(@Body RequestBody body);

    @POST("editProductTemp")
    Observable<HttpResult<Object>> editProductTemp(@Body RequestBody body);

    @POST("editTemp")
    Observable<HttpResult<Object>> editTemp(@Body RequestBody body);

    @GET("exitLogin")
    Observable<HttpResult<Object>> exitLogin();

    /**
     * Both this path and kaidan post a prepared body and return KaidanResultBean. That lets one
     * handler process either result.
     */
    @POST("faceKaidan")
    Observable<HttpResult<KaidanResultBean>> faceKaidan(@Body RequestBody body);

    /**
     * page and rows are both ints, so the request always carries both, for example page=1&rows=20.
     */
    @GET("feedBackList")
    Observable<HttpResult<ChatBean>> feedBackList(@Query("page") int page, @Query("rows") int rows);

    /**
     * Resetting the password returns a LoginBean, the same type as loginCode, loginPwd and
     * register, whereas changePwd returns only Object.
     */
    @FormUrlEncoded
    @POST("forgetPwd")
    Observable<HttpResult<LoginBean>> forgetPwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    @GET("getAccountHisPatient")
    Observable<HttpResult<List<AccountHisPatientBean>>> getAccountHisPatient(@Query("accountid") String accountid, @Query("patientid") String patientid);

    /**
     * adviceid is an int and always sent. type is a String and may be omitted when null.
     */
    @GET("getAdviceTxVideoConfig")
    Observable<HttpResult<TxVideoConfigBean>> getAdviceTxVideoConfig(@Query("adviceid") int adviceid, @Query("type") String type);

    @GET("getAdvStateDetail")
    Observable<HttpResult<List<InquiryPageBean>>> getAdvStateDetail(@Query("statetype") String statetype);

    @GET("getAuthenInfo")
    Observable<HttpResult<AuthenticationBean>> getAuthenInfo();

    @GET("getCategoryList")
    Observable<HttpResult<List<CategoryBean>>> getCategoryList(@Query("hospitalid") String hospitalid);

    @GET("getChatInfo")
    Observable<HttpResult<ChatInfoBean>> getChatInfo(@Query("adviceid") String adviceid);

    @GET("getChatList")
    Observable<HttpResult<List<ChatListBean>>> getChatList(@Query("adviceid") String adviceid, @Query("start") int start);

    @GET("getCommonManageList")
    Observable<HttpResult<List<CommonManageBean>>> getCommonManageList();

    @GET("getConbyhospcid")
    Observable<HttpResult<List<ConbyhospcidBean>>> getConbyhospcid(@Query("sysdicid") String sysdicid, @Query("hospitalid") String hospitalid);

    @GET("getConsultationOrderApply")
    Observable<HttpResult<ConsultationOrderBean>> getConsultationOrderApply(@Query("doctorId") String doctorId, @Query("page") int page, @Query("executionStatus") Integer executionStatus);

    @GET("getConsultationOrderRecive")
    Observable<HttpResult<ConsultationOrderBean>> getConsultationOrderRecive(@Query("doctorId") String doctorId, @Query("page") int page, @Query("executionStatus") Integer executionStatus);

    @GET("getcontacts")
    Observable<HttpResult<ContactsBean>> getcontacts(@Query("txt") String txt, @Query("page") int page, @Query("groupId") Integer groupId);

    /**
     * Two overloads share this path. The second adds diseaseIsShow; passing null for it omits the
     * parameter, so that call sends exactly the same query as this shorter overload.
     */
    @GET("getDiagnoseData")
    Observable<HttpResult<List<DiagnoseBean>>> getDiagnoseData(@Query("code") String code, @Query("keyword") String keyword, @Query("typecode") String typecode, @Query("kaifangOrkaidan") int kaifangOrkaidan, @Query("hospitalId") Integer hospitalId, @Query("pharmacyId") Integer pharmacyId);

    @GET("getDiagnoseData")
    Observable<HttpResult<List<DiagnoseBean>>> getDiagnoseData(@Query("code") String code, @Query("keyword") String keyword, @Query("typecode") String typecode, @Query("kaifangOrkaidan") int kaifangOrkaidan, @Query("hospitalId") Integer hospitalId, @Query("pharmacyId") Integer pharmacyId, @Query("diseaseIsShow") Integer diseaseIsShow);

    @GET("getDoctorPrescriptFrequency")
    Observable<HttpResult<List<DiagnoseBean>>> getDoctorPrescriptFrequency(@Query("hospitalId") String hospitalId, @Query("keyword") String keyword);

    @GET("getDoctorPrescriptRoute")
    Observable<HttpResult<List<DiagnoseBean>>> getDoctorPrescriptRoute(@Query("hospitalId") String hospitalId, @Query("keyword") String keyword);

    @GET("getDoctorQRCode")
    Observable<HttpResult<QRCodeBean>> getDoctorQRCode();

    /**
     * The EC variant drops the code parameter and adds an int type, which is always present.
     */
    @GET("getEcDiagnoseData")
    Observable<HttpResult<List<DiagnoseBean>>> getEcDiagnoseData(@Query("keyword") String keyword, @Query("typecode") String typecode, @Query("kaifangOrkaidan") int kaifangOrkaidan, @Query("hospitalId") Integer hospitalId, @Query("type") int type);

    @GET("getEcDoctorPrescriptRoute")
    Observable<HttpResult<List<DiagnoseBean>>> getEcDoctorPrescriptRoute(@Query("hospitalId") String hospitalId, @Query("keyword") String keyword, @Query("type") int type);

    /**
     * This path and getNorm both post a prepared body and decode the reply into NormBean.
     */
    @POST("getEcNormDisease")
    Observable<HttpResult<NormBean>> getEcNormDisease(@Body RequestBody body);

    @GET("getEcPreparation")
    Observable<HttpResult<List<EcMedicineBean>>> getEcPreparation(@Query("hospitalid") Integer hospitalid, @Query("drugName") String drugName, @Query("listType") String listType);

    @GET("getEcPresDetail")
    Observable<HttpResult<EcPresDetailBean>> getEcPresDetail(@Query("id") String id);

    /**
     * status is nullable; leaving it null omits the status filter from the query.
     */
    @GET("getEcPresList")
    Observable<HttpResult<EcPresListBean>> getEcPresList(@Query("doctorId") String doctorId, @Query("page") int page, @Query("status") Integer status);

    @GET("getEvaluateList")
    Observable<HttpResult<List<EvaluateBean>>> getEvaluateList(@Query("doctorId") String doctorId, @Query("page") int page, @Query("type") String type);

    @GET("getEvaluateTitle")
    Observable<HttpResult<EvaluateTitleBean>> getEvaluateTitle(@Query("doctorId") String doctorId);

    @GET("getFanseList")
    Observable<HttpResult<List<FansListBean>>> getFanseList(@Query("doctorId") String doctorId, @Query("page") int page, @Query("realname") String realname);

    @GET("getFees")
    Observable<HttpResult<FeeBean>> getFees(@Query("adviceid") String adviceid);

    /**
     * The flow list pages through entries for a time and type. getFlowWater below takes the same
     * two filters and returns totals instead of a page.
     */
    @GET("getFlowList")
    Observable<HttpResult<MoneyFlowWaterBean>> getFlowList(@Query("currentTime") String currentTime, @Query("page") int page, @Query("currentType") String currentType);

    @GET("getFlowWater")
    Observable<HttpResult<MemberFlowTotalBean>> getFlowWater(@Query("currentTime") String currentTime, @Query("currentType") String currentType);

    @GET("getGeneralData")
    Observable<HttpResult<List<GeneralBean>>> getGeneralData(@Query("type") String type);

    @GET("getHisControls")
    Observable<HttpResult<HisControlsBean>> getHisControls(@Query("hospitalId") String hospitalId);

    /**
     * All five parameters are ints, so every request carries all of them, zeros included.
     */
    @GET("getHistoryBianbing")
    Observable<HttpResult<HistoryJibingBean>> getHistoryBianbing(@Query("hospitalId") int hospitalId, @Query("pharmacyId") int pharmacyId, @Query("kaifangOrkaidan") int kaifangOrkaidan, @Query("hisType") int hisType, @Query("page") int page);

    /**
     * Here every filter is an int and always sent. getTempList below takes Integer patientid,
     * pharid and kindid, which are omitted when null.
     */
    @GET("getHistoryTempList")
    Observable<HttpResult<TemplateBean>> getHistoryTempList(@Query("page") int page, @Query("type") int type, @Query("patientid") int patientid, @Query("pharid") int pharid, @Query("kindid") int kindid, @Query("serverType") int serverType);

    @GET("getHistoryTypeCounts")
    Observable<HttpResult<TempTypeCountBean>> getHistoryTypeCounts(@Query("patientid") int patientid);

    @GET("getHospitalList")
    Observable<HttpResult<List<ConbyhospcidBean>>> getHospitalList();

    /**
     * The hospital picture reply is a raw Map whose entries must be read by key and cast.
     */
    @GET("getHospitalPic")
    Observable<HttpResult<Map>> getHospitalPic(@Query("hospitalId") String hospitalId);

    /**
     * This path returns a list of WebArticleBean.ListBean items. getWebArticle returns the whole
     * WebArticleBean, and getWebArticleDetail returns one ListBean.
     */
    @GET("getHotWebArticle")
    Observable<HttpResult<List<WebArticleBean.ListBean>>> getHotWebArticle();

    @GET("getInquiryList")
    Observable<HttpResult<InquiryListBean>> getInquiryList(@Query("doctorId") String doctorId, @Query("page") int page, @Query("type") int type, @Query("typecode") String typecode);

    /**
     * The settings are read here as InquirySetInfoBean. saveInquirySet takes a caller-built
     * RequestBody instead, so whatever writes the settings back must serialize them itself.
     */
    @GET("getInquirySet")
    Observable<HttpResult<InquirySetInfoBean>> getInquirySet();

    @GET("getInquiryTitle")
    Observable<HttpResult<List<PresTitleBean>>> getInquiryTitle(@Query("type") String type);

    /**
     * This path and the two specimen and fast-item queries below are POSTs with prepared bodies,
     * even though each one only returns data.
     */
    @POST("getInspectionacquisition")
    Observable<HttpResult<List<InspectionSpecimenBean>>> getInspectionacquisition(@Body RequestBody body);

    @POST("getInspectionFastItem")
    Observable<HttpResult<List<ProjectDataBean>>> getInspectionFastItem(@Body RequestBody body);

    @POST("getInspectionSpecimen")
    Observable<HttpResult<List<InspectionSpecimenBean>>> getInspectionSpecimen(@Body RequestBody body);

    /**
     * The detail is fetched by a String id, and its nested content types are reused by
     * searchBuwei.
     */
    @GET("getKaidanDetail")
    Observable<HttpResult<KaidanDetailBean>> getKaidanDetail(@Query("id") String id);

    @GET("getKaidanList")
    Observable<HttpResult<kaidanListBean>> getKaidanList(@Query("typecode") String typecode, @Query("type") String type, @Query("page") int page);

    /**
     * The price of a pending order is computed by the server from a posted body.
     */
    @POST("getKaidanPrice")
    Observable<HttpResult<KaidanPriceBean>> getKaidanPrice(@Body RequestBody body);

    @GET("getKaidanZhutuo")
    Observable<HttpResult<List<GeneralBean>>> getKaidanZhutuo(@Query("type") int type);

    @GET("getMarketing")
    Observable<HttpResult<MarketingBean>> getMarketing();

    @GET("getMedicalRecordContent")
    Observable<HttpResult<MedicalRecordContentBean>> getMedicalRecordContent(@Query("medicalId") int medicalId);

    @GET("getMedicalRecordDetail")
    Observable<HttpResult<List<MedicalRecordDetailBean>>> getMedicalRecordDetail(@Query("medicalId") Integer medicalId);

    /**
     * medicineid is a String and content is free text. A null for either is dropped, while kindid,
     * pharid and serverType are always sent.
     */
    @GET("getmedicineData")
    Observable<HttpResult<List<MedicineBean>>> getmedicineData(@Query("kindid") int kindid, @Query("pharid") int pharid, @Query("content") String content, @Query("medicineid") String medicineid, @Query("serverType") int serverType);

    @GET("getMoney")
    Observable<HttpResult<MoneyInfoBean>> getMoney();

    @POST("getNorm")
    Observable<HttpResult<NormBean>> getNorm(@Body RequestBody body);

    @GET("getNotice")
    Observable<HttpResult<NoticeBean>> getNotice(@Query("page") int page);

    /**
     * Both patient detail keys are Strings, so the call can go out with either one omitted when
     * null.
     */
    @GET("getPatientDetail")
    Observable<HttpResult<PatientDetailBean>> getPatientDetail(@Query("accountid") String accountid, @Query("patientid") String patientid);

    @GET("getPatientInfo")
    Observable<HttpResult<PatientInfoBean>> getPatientInfo(@Query("adviceid") String adviceid);

    @GET("getPharmData")
    Observable<HttpResult<List<PharmBean>>> getPharmData(@Query("patientid") Integer patientid);

    @GET("getPreparation")
    Observable<HttpResult<List<MedicineBean>>> getPreparation(@Query("kindid") int kindid, @Query("pharid") int pharid, @Query("searchName") String searchName);

    /**
     * The prescription detail paths here and below all return PresDetailBean and all take a String
     * id plus an int serverType.
     */
    @GET("getPresDetail")
    Observable<HttpResult<PresDetailBean>> getPresDetail(@Query("id") String id, @Query("serverType") int serverType);

    /**
     * Two overloads share this path, one taking a String id and one an int id. Both produce the
     * same query text, so ("7") and (7) both send id=7.
     */
    @GET("getPresDetailQrCode")
    Observable<HttpResult<Object>> getPresDetailQrCode(@Query("id") String id);

    @GET("getPresDetailQrCode")
    Observable<HttpResult<Object>> getPresDetailQrCode(@Query("id") int id);

    /**
     * Three of the five filters are Strings, and a null for any of them removes that filter from
     * the URL.
     */
    @GET("getPresList")
    Observable<HttpResult<PresListBean>> getPresList(@Query("doctorId") String doctorId, @Query("page") int page, @Query("status") String status, @Query("typecode") String typecode, @Query("keyword") String keyword);

    @GET("getProductPharmData")
    Observable<HttpResult<List<PharmBean>>> getProductPharmData(@Query("patientid") Integer patientid);

    @GET("getProductPresDetail")
    Observable<HttpResult<PresDetailBean>> getProductPresDetail(@Query("id") String id, @Query("serverType") int serverType);

    @GET("getProject")
    Observable<HttpResult<List<ProjectBean>>> getProject(@Query("orderType") String orderType, @Query("item") String item);

    /**
     * The detail call returns the nested RegListBean.ListBean, the same type as one element of the
     * list fetched by getRegList.
     */
    @GET("getRegDetail")
    Observable<HttpResult<RegListBean.ListBean>> getRegDetail(@Query("id") String id, @Query("requesttype") int requesttype);

    @GET("getRegionHospitalList")
    Observable<HttpResult<List<HospitalListBean>>> getRegionHospitalList(@Query("regionid") String regionid);

    @GET("getRegList")
    Observable<HttpResult<RegListBean>> getRegList(@Query("registertype") int registertype, @Query("doctorId") String doctorId, @Query("page") int page, @Query("type") int type, @Query("keyword") String keyword);

    @GET("getSrePreparationById")
    Observable<HttpResult<PreparationBean>> getSrePreparationById(@Query("drugRecordId") int drugRecordId);

    @GET("getStateInfo")
    Observable<HttpResult<StateInfoBean>> getStateInfo();

    /**
     * System templates are queried and read by posting prepared bodies. AddSystemTemplate, near
     * the top, posts the same way.
     */
    @POST("getSystemTemplate")
    Observable<HttpResult<QueryTemplateBean>> getSystemTemplate(@Body RequestBody body);

    @POST("getSystemTemplateDetail")
    Observable<HttpResult<TemplateDetalBean>> getSystemTemplateDetail(@Body RequestBody body);

    @GET("getTemplateList")
    Observable<HttpResult<TemplateBean>> getTemplateList(@Query("page") int page, @Query("realname") String realname);

    /**
     * Only page, templateType and type are always sent; each null Integer filter is left out of
     * the URL.
     */
    @GET("getTempList")
    Observable<HttpResult<TemplateBean>> getTempList(@Query("page") int page, @Query("templateType") int templateType, @Query("type") int type, @Query("patientid") Integer patientid, @Query("pharid") Integer pharid, @Query("kindid") Integer kindid);

    @GET("getTempPharData")
    Observable<HttpResult<List<PharmBean>>> getTempPharData();

    @GET("getTempProductPharData")
    Observable<HttpResult<List<PharmBean>>> getTempProductPharData();

    /**
     * The top notice comes back as a single NoticeBean.ListBean, the element type of the pages
     * returned by getNotice.
     */
    @GET("getTopNotice")
    Observable<HttpResult<NoticeBean.ListBean>> getTopNotice();

    /**
     * This count call takes patientid as a String, while getHistoryTypeCounts takes it as an int.
     * Both return TempTypeCountBean.
     */
    @GET("getTypeCounts")
    Observable<HttpResult<TempTypeCountBean>> getTypeCounts(@Query("patientid") String patientid);

    @GET("getvisitSetHospList")
    Observable<HttpResult<List<VisitHospListBean>>> getvisitSetHospList();

    @GET("getvisitSetInfo")
    Observable<HttpResult<CalendarBan>> getvisitSetInfo();

    @GET("getWebArticle")
    Observable<HttpResult<WebArticleBean>> getWebArticle(@Query("searchTxt") String searchTxt, @Query("channelId") String channelId, @Query("page") int page);

    @GET("getWebArticleDetail")
    Observable<HttpResult<WebArticleBean.ListBean>> getWebArticleDetail(@Query("id") String id);

    @GET("getWebChannel")
    Observable<HttpResult<List<WebChannelBean>>> getWebChannel(@Query("keycode") String keycode);

    @GET("getWebKeycodeBean")
    Observable<HttpResult<List<WebKeycodeBean>>> getWebKeycodeBean(@Query("keycode") String keycode);

    @GET("getWexinAccount")
    Observable<HttpResult<AccountBean>> getWexinAccount();

    @GET("getWithdrawList")
    Observable<HttpResult<MoneyFlowWaterBean>> getWithdrawList(@Query("page") int page);

    @GET("getWxSendNum")
    Observable<HttpResult<WxSendNumBean>> getWxSendNum();

    @GET("getYizhuList")
    Observable<HttpResult<List<YiZhuBean>>> getYizhuList(@Query("doctorId") String doctorId);

    @GET("getyizhuPresDetail")
    Observable<HttpResult<PresDetailBean>> getyizhuPresDetail(@Query("id") String id, @Query("serverType") int serverType);

    @GET("getyizhuProductPresDetail")
    Observable<HttpResult<PresDetailBean>> getyizhuProductPresDetail(@Query("id") String id, @Query("serverType") int serverType);

    /**
     * inspectionType is always sent, and hospitalId only when non-null.
     */
    @GET("inspectionQueryExcutedept")
    Observable<HttpResult<List<ExcutedeptBean>>> inspectionQueryExcutedept(@Query("hospitalId") Integer hospitalId, @Query("inspectionType") int inspectionType);

    @POST("kaidan")
    Observable<HttpResult<KaidanResultBean>> kaidan(@Body RequestBody body);

    /**
     * The code login sends its phone and code as query parameters on a GET and returns the same
     * LoginBean as loginPwd.
     */
    @GET("loginCode")
    Observable<HttpResult<LoginBean>> loginCode(@Query("phone") String phone, @Query("code") String code, @Query("type") String type);

    @FormUrlEncoded
    @POST("loginPwd")
    Observable<HttpResult<LoginBean>> loginPwd(@Field("account") String account, @Field("pwd") String pwd, @Field("type") String type);

    /**
     * The closing content is a query value, URL-encoded in the GET request.
     */
    @GET("overChat")
    Observable<HttpResult<Object>> overChat(@Query("adviceid") String adviceid, @Query("content") String content);

    /**
     * The payload is a String, so the reply's data is expected as a single text value.
     */
    @GET("passCout")
    Observable<HttpResult<String>> passCout(@Query("userid") String userid);

    @GET("patientUploadImg")
    Observable<HttpResult<Object>> patientUploadImg(@Query("img") String img, @Query("patientid") String patientid);

    @POST("preAdviceReportUpdate")
    Observable<HttpResult<Object>> preAdviceReportUpdate(@Body RequestBody body);

    /**
     * The prescribe paths here and at productPrescribe, saveEcDrupPrescribe, yizhuPrescribe and
     * yizhuProductPrescribe all post caller-built bodies. All of them return SavePresBean.
     */
    @POST("prescribe")
    Observable<HttpResult<SavePresBean>> prescribe(@Body RequestBody body);

    @POST("productPrescribe")
    Observable<HttpResult<SavePresBean>> productPrescribe(@Body RequestBody body);

    /**
     * All three values are Strings and may each be omitted when null.
     */
    @GET("queryChronicDisease")
    Observable<HttpResult<List<ChronicDiseaseBean>>> queryChronicDisease(@Query("idCard") String idCard, @Query("name") String name, @Query("hospitalId") String hospitalId);

    @GET("queryEcMedicalCategory")
    Observable<HttpResult<List<MedicalCategoryBean>>> queryEcMedicalCategory(@Query("hospitalId") String hospitalId);

    @GET("queryExecuteDept")
    Observable<HttpResult<List<ExecuteDept>>> queryExecuteDept(@Query("hospitalId") Integer hospitalId);

    @GET("queryGridAssociation")
    Observable<HttpResult<List<ConsultationDefaultBean>>> queryGridAssociation(@Query("hospitalid") String hospitalid, @Query("doctorId") String doctorId);

    @GET("queryGridHospDoc")
    Observable<HttpResult<List<ConsultationTemplateBean>>> queryGridHospDoc(@Query("hospitalid") String hospitalid, @Query("templateType") String templateType, @Query("doctorId") String doctorId);

    @GET("queryGridHospTemp")
    Observable<HttpResult<List<ConsulationBean>>> queryGridHospTemp(@Query("hospitalid") String hospitalid, @Query("doctorId") String doctorId);

    /**
     * The reply is a list of nested ConsultationDetailBean.ConsultationDetailDto entries for an
     * int id that is always sent.
     */
    @GET("queryGridSreState")
    Observable<HttpResult<List<ConsultationDetailBean.ConsultationDetailDto>>> queryGridSreState(@Query("id") int id);

    @GET("queryHisreportDetail")
    Observable<HttpResult<BaogaodanBean>> queryHisreportDetail(@Query("id") int id);

    @GET("queryHisreportList")
    Observable<HttpResult<ReportListBean>> queryHisreportList(@Query("hospitalId") int hospitalId, @Query("patientId") int patientId, @Query("reportType") int reportType, @Query("page") int page);

    /**
     * The images come back as a plain list of strings with no bean around them.
     */
    @GET("queryPreAdviceChatImages")
    Observable<HttpResult<List<String>>> queryPreAdviceChatImages(@Query("adviceId") String adviceId);

    @GET("queryPreAdviceReport")
    Observable<HttpResult<PreAdviceReportBean>> queryPreAdviceReport(@Query("adviceId") String adviceId);

    @GET("queryPreAdviceVisitReport")
    Observable<HttpResult<PreAdviceReportBean>> queryPreAdviceVisitReport(@Query("adviceId") String adviceId);

    @GET("queryYizhuOrdoctor")
    Observable<HttpResult<queryYizhuOrDoctorBean>> queryYizhuOrdoctor(@Query("phone") String phone);

    @GET("randomQuestionnaireWebDeleteHospTempDoc")
    Observable<HttpResult<Object>> randomQuestionnaireWebDeleteHospTempDoc(@Query("id") Integer id);

    /**
     * A template's questions are fetched by an int id. The next path fetches a patient's answers
     * by a String advSateId into the same nested DTO list.
     */
    @GET("randomQuestionnaireWebDetailStateTemplate")
    Observable<HttpResult<List<QuestionNaireDetailBean.QuestionNaireDetailDto>>> randomQuestionnaireWebDetailStateTemplate(@Query("id") int id);

    @GET("randomQuestionnaireWebGetPatientStateanswer")
    Observable<HttpResult<List<QuestionNaireDetailBean.QuestionNaireDetailDto>>> randomQuestionnaireWebGetPatientStateanswer(@Query("advSateId") String advSateId);

    @GET("randomQuestionnaireWebQueryHospdocTemplate")
    Observable<HttpResult<List<QuestionNaireBean>>> randomQuestionnaireWebQueryHospdocTemplate(@Query("hospitalid") String hospitalid);

    @POST("randomQuestionnaireWebSaveTemplateDoc")
    Observable<HttpResult<Object>> randomQuestionnaireWebSaveTemplateDoc(@Body RequestBody body);

    /**
     * Sending a questionnaire returns InquirySendBean, the same type as sendInquiry. id is dropped
     * when null.
     */
    @GET("randomQuestionnaireWebSnedStatetemplate")
    Observable<HttpResult<InquirySendBean>> randomQuestionnaireWebSnedStatetemplate(@Query("id") Integer id, @Query("adviceid") String adviceid, @Query("patientid") String patientid);

    @GET("readFeedBackList")
    Observable<HttpResult<Object>> readFeedBackList();

    @GET("refund")
    Observable<HttpResult<Object>> refund(@Query("adviceid") String adviceid, @Query("refundreason") String refundreason);

    @GET("regionList")
    Observable<HttpResult<List<RegionListBean>>> regionList();

    /**
     * The image reference is passed as a URL-encoded query value alongside the hospital id.
     */
    @GET("regionOcrIDCardApp")
    Observable<HttpResult<OcrIdCard>> regionOcrIDCardApp(@Query("imgUrl") String imgUrl, @Query("hospitalid") String hospitalid);

    /**
     * Registration posts five form fields and returns a LoginBean. Any null field is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<HttpResult<LoginBean>> register(@Field("hospId") String hospId, @Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd, @Field("name") String name);

    @GET("report")
    Observable<HttpResult<Object>> report(@Query("adviceid") String adviceid, @Query("content") String content, @Query("image_url") String image_url, @Query("tomemberid") String tomemberid);

    @GET("saveAssociation")
    Observable<HttpResult<Object>> saveAssociation(@Query("templateId") String templateId, @Query("defaultLabel") int defaultLabel);

    /**
     * Unlike the RequestBody posts, this Map body is serialized by the converter Retrofit was
     * built with. Its keys and values must be types that converter can write.
     */
    @POST("saveAuthenInfo")
    Observable<HttpResult<Object>> saveAuthenInfo(@Body Map<String, Object> map);

    /**
     * Chat content is posted as a Map through the converter, the same way saveAuthenInfo is.
     */
    @POST("saveChatContent")
    Observable<HttpResult<Object>> saveChatContent(@Body Map<String, Object> map);

    @POST("saveEcDrupPrescribe")
    Observable<HttpResult<SavePresBean>> saveEcDrupPrescribe(@Body RequestBody body);

    @POST("saveHospTemp")
    Observable<HttpResult<Object>> saveHospTemp(@Body RequestBody body);

    @POST("saveInquirySet")
    Observable<HttpResult<Object>> saveInquirySet(@Body RequestBody body);

    /**
     * Saving creates a notice, and updateNotice takes the same fields plus an id. istop and type
     * are Strings here, not ints.
     */
    @GET("saveNotice")
    Observable<HttpResult<Object>> saveNotice(@Query("content") String content, @Query("imgs") String imgs, @Query("type") String type, @Query("istop") String istop);

    @GET("saveRegAskAddress")
    Observable<HttpResult<Object>> saveRegAskAddress(@Query("hospId") String hospId);

    /**
     * The signature data is a single query value, so all of it is URL-encoded into the request
     * URL.
     */
    @GET("saveSignatureImg")
    Observable<HttpResult<Object>> saveSignatureImg(@Query("data") String data);

    @GET("saveWelcometext")
    Observable<HttpResult<Object>> saveWelcometext(@Query("welcometext") String welcometext);

    /**
     * hospitalId and itemId are always sent. parentId and level are omitted when null, which lets
     * one path query both a top level and a child level.
     */
    @GET("searchBuwei")
    Observable<HttpResult<List<KaidanDetailBean.ContentListBean.ChildListBean>>> searchBuwei(@Query("hospitalId") int hospitalId, @Query("itemId") int itemId, @Query("parentId") Integer parentId, @Query("level") Integer level);

    @GET("searchProductMedic")
    Observable<HttpResult<List<MedicineBean>>> searchProductMedic(@Query("kindid") int kindid, @Query("pharid") int pharid, @Query("searchName") String searchName, @Query("serverType") int serverType);

    /**
     * ids is one String, so several ids must be joined into it before the call.
     */
    @GET("seeDoctor")
    Observable<HttpResult<Object>> seeDoctor(@Query("ids") String ids, @Query("message") String message);

    @GET("sendFeedBackList")
    Observable<HttpResult<Object>> sendFeedBackList(@Query("content") String content, @Query("type") String type);

    @GET("sendInquiry")
    Observable<HttpResult<InquirySendBean>> sendInquiry(@Query("adviceid") String adviceid, @Query("patientid") String patientid, @Query("ids") String ids);

    /**
     * Two overloads share this path. The second adds a nullable hospitalid, and passing null there
     * sends the same query as this overload.
     */
    @GET("sendPhoneCode")
    Observable<HttpResult<Object>> sendPhoneCode(@Query("phone") String phone, @Query("type") String type);

    @GET("sendPhoneCode")
    Observable<HttpResult<Object>> sendPhoneCode(@Query("phone") String phone, @Query("type") String type, @Query("hospitalid") Integer hospitalid);

    /**
     * Two overloads share this path. A null dealtype in the second gives the same request as this
     * one-argument form.
     */
    @GET("sendReturnVisit")
    Observable<HttpResult<ReturnVisitBean>> sendReturnVisit(@Query("adviceid") String adviceid);

    @GET("sendReturnVisit")
    Observable<HttpResult<ReturnVisitBean>> sendReturnVisit(@Query("adviceid") String adviceid, @Query("dealtype") Integer dealtype);

    /**
     * The reply's FileUrlBean is built from the file name and type sent in the query.
     */
    @GET("setFileUrl")
    Observable<HttpResult<FileUrlBean>> setFileUrl(@Query("fileName") String fileName, @Query("fileType") String fileType);

    /**
     * sickIDs is one String, so the selected disease ids are joined by the caller.
     * skilledSelectData below returns the saved choices.
     */
    @GET("skilledSave")
    Observable<HttpResult<Object>> skilledSave(@Query("sickIDs") String sickIDs);

    /**
     * Search results come back as the deeply nested CategoryDiseaseBean.ListBean.DiseaseBean type.
     */
    @GET("skilledSearch")
    Observable<HttpResult<List<CategoryDiseaseBean.ListBean.DiseaseBean>>> skilledSearch(@Query("keyword") String keyword);

    @GET("skilledSelectData")
    Observable<HttpResult<List<DoctorStrongBean>>> skilledSelectData();

    /**
     * All four values are Strings, including the date, so any date formatting happens before the
     * call.
     */
    @GET("stopRegAsk")
    Observable<HttpResult<Object>> stopRegAsk(@Query("askid") String askid, @Query("nowDate") String nowDate, @Query("type") String type, @Query("content") String content);

    /**
     * This call declares no parameters. Whatever identifies the session must travel outside this
     * method's signature.
     */
    @GET("tokenLogin")
    Observable<HttpResult<DoctorInfoBean>> tokenLogin();

    @GET("topNotice")
    Observable<HttpResult<Object>> topNotice(@Query("id") String id);

    @GET("unbindWexinAccount")
    Observable<HttpResult<Object>> unbindWexinAccount();

    @GET("updateNotice")
    Observable<HttpResult<Object>> updateNotice(@Query("content") String content, @Query("id") String id, @Query("imgs") String imgs, @Query("type") String type, @Query("istop") String istop);

    /**
     * The weekday and both times are sent as plain Strings, and nothing here checks that the start
     * comes before the end.
     */
    @GET("updateRegAsk")
    Observable<HttpResult<Object>> updateRegAsk(@Query("addressid") String addressid, @Query("timetype") String timetype, @Query("weekDay") String weekDay, @Query("starttime") String starttime, @Query("endtime") String endtime);

    @GET("updateRegAskAddress")
    Observable<HttpResult<Object>> updateRegAskAddress(@Query("hospId") String hospId, @Query("id") String id);

    /**
     * sendstate is an int and always sent, while a null id is omitted.
     */
    @GET("updateSendstate")
    Observable<HttpResult<Object>> updateSendstate(@Query("id") String id, @Query("sendstate") int sendstate);

    /**
     * Seven String values go in the query. Each null one is dropped, so a diagnosis-only update
     * can leave the disease and dialectical pairs null.
     */
    @GET("uploadDisgnose")
    Observable<HttpResult<Object>> uploadDisgnose(@Query("adviceid") String adviceid, @Query("diagnoseCode") String diagnoseCode, @Query("diagnoseRemark") String diagnoseRemark, @Query("diseaseCode") String diseaseCode, @Query("diseaseRemark") String diseaseRemark, @Query("dialecticalCode") String dialecticalCode, @Query("dialecticalRemark") String dialecticalRemark);

    @GET("urge")
    Observable<HttpResult<Object>> urge(@Query("adviceid") String adviceid);

    @GET("verify")
    Observable<HttpResult<VerifyBean>> verify(@Query("id") String id);

    /**
     * The amount is a String form field, so its number format is fixed by the caller rather than
     * by the converter.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<HttpResult<Object>> withdraw(@Field("id") String id, @Field("price") String price, @Field("pwd") String pwd);

    /**
     * Setting the withdrawal password uses the same phone, code and password form as changePwd but
     * a separate path.
     */
    @FormUrlEncoded
    @POST("withdrawalPwd")
    Observable<HttpResult<Object>> withdrawalPwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    @POST("yizhuPrescribe")
    Observable<HttpResult<SavePresBean>> yizhuPrescribe(@Body RequestBody body);

    @POST("yizhuProductPrescribe")
    Observable<HttpResult<SavePresBean>> yizhuProductPrescribe(@Body RequestBody body);

    /**
     * Retrofit ties each argument to its parameter by annotation, so the query always reads
     * reason=…&id=… in declaration order. The int id is always present.
     */
    @GET("zuofei")
    Observable<HttpResult<Object>> zuofei(@Query("reason") String reason, @Query("id") int id);
}
