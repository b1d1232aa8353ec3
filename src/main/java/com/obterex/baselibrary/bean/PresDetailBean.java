/*
 * Carries the full detail of a prescription order in one flat object: identifiers, patient data,
 * pharmacy and dosage settings, order and payment statuses, money totals, clinical history text,
 * coded dictionary choices, express tracking and the prescribed contents. Primitive fields default
 * to 0 or 0.0 when absent, while the many boxed Integer fields can be null and throw
 * NullPointerException if auto-unboxed to int. Express and order-log entries use the two small
 * nested types at the end, the prescribed contents reuse a type nested in PrescribeBean, and all
 * lists are stored and returned by reference.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping any field changes it, and instances serialized before such a change then
 * fail to read with InvalidClassException.
 */
public class PresDetailBean implements Serializable {

    /**
     * id, prescriptid, adviceid and patientid are all strings here, whereas PatientDetailBean
     * keeps its id as an int, so comparing the two needs Integer.parseInt or String.valueOf.
     */
    private String id;
    private String prescriptid;
    private String adviceid;
    /**
     * advstatus and status are separate int codes, and the class keeps no rule tying them
     * together.
     */
    private int advstatus;
    private int status;
    /**
     * type is a nullable Integer while typecode beside it is a primitive int; reading type into an
     * int without a null check throws NullPointerException.
     */
    private Integer type;
    private int typecode;
    private int prescripttype;
    /**
     * patientid is a string here, while PreparationBean holds patientId as a nullable Integer;
     * copying across needs Integer.valueOf, which throws NumberFormatException on non-numeric
     * text.
     */
    private String patientid;
    private String patientname;
    /**
     * patientsex, patientage and patientmonth are primitive ints that default to 0. They are kept
     * alongside the ageDescribe string, but neither is derived from the other.
     */
    private int patientsex;
    private int patientage;
    private int patientmonth;
    private String ageDescribe;
    /**
     * idcard, phone and imname are strings stored exactly as received, with no format checks here.
     */
    private String idcard;
    private String phone;
    private String imname;
    /**
     * hospitalId, pharmacyid and mainPharmacyId are primitive ints, so 0 cannot be told apart from
     * an id that was never sent.
     */
    private int hospitalId;
    private int pharmacyid;
    private int mainPharmacyId;
    private String pharmacyname;
    private int pharmacytype;
    /**
     * pharmacyisuser and pharmacystatus are nullable Integer codes, unlike pharmacytype just
     * above, which is a primitive int.
     */
    private Integer pharmacyisuser;
    private Integer pharmacystatus;
    /**
     * kindid is a primitive int and kindname is its text; the two are set independently.
     */
    private int kindid;
    private String kindname;
    /**
     * serverType and isonlineprescript are primitive int codes; isonlineprescript is a number
     * rather than a boolean, so callers compare it against specific values.
     */
    private int serverType;
    private int isonlineprescript;
    /**
     * hidetype is an int code whose display text is held separately in hidetypename; the two are
     * set independently and can disagree.
     */
    private int hidetype;
    private String hidetypename;
    private int iswithin;
    /**
     * countnum, countnum1, daynum and timenum are strings, so arithmetic on them needs
     * Integer.parseInt or Double.parseDouble first, and those throw NumberFormatException on
     * non-numeric text.
     */
    private String countnum;
    private String countnum1;
    private String daynum;
    private String timenum;
    /**
     * totalday and totalnum are nullable Integers, so an expression such as totalday * totalnum
     * unboxes both and throws NullPointerException if either is null.
     */
    private Integer totalday;
    private Integer totalnum;
    /**
     * eattime, tabu, remark and specialmethod are free text that is not validated.
     */
    private String eattime;
    private String tabu;
    private String remark;
    private String specialmethod;
    /**
     * packagetype is a primitive int and reads 0 when absent, unlike the boxed flags after it.
     */
    private int packagetype;
    /**
     * ismake, ispick and isCombinePay are Integer codes rather than Booleans. Comparing two of
     * them with == compares references, which matches reliably only for values in the Integer
     * cache range of -128 to 127, so compare with equals, for example
     * Integer.valueOf(code).equals(getIsmake()).
     */
    private Integer ismake;
    private Integer ispick;
    private Integer isCombinePay;
    /**
     * purchaseType, purchaseOrderId and siPayType are nullable; because purchaseOrderId is an
     * Integer, order ids are capped at 2147483647.
     */
    private Integer purchaseType;
    private Integer purchaseOrderId;
    private Integer siPayType;
    /**
     * processstatus, refundoptstatus and expressstatus are three independent nullable status
     * codes; this class derives none of them from status or advstatus.
     */
    private Integer processstatus;
    private Integer refundoptstatus;
    private Integer expressstatus;
    /**
     * orderno, createdate and firstadvtime are strings; the dates are not parsed, so comparing
     * them requires knowing their format.
     */
    private String orderno;
    private String createdate;
    private String firstadvtime;
    private String doctorname;
    private String doctorAssistantName;
    /**
     * doctorAssistantActionId and doctorAssistantActionStatus are nullable and set independently
     * of each other and of the assistant's name.
     */
    private Integer doctorAssistantActionId;
    private Integer doctorAssistantActionStatus;
    /**
     * acceptcontent, address and addressname are display text passed through unchanged.
     */
    private String acceptcontent;
    private String address;
    private String addressname;
    /**
     * expressname and expressnum describe the shipment as single strings, while the express list
     * below holds its tracking steps; the bean does not keep them consistent.
     */
    private String expressname;
    private String expressnum;
    /**
     * Tracking steps as ExpressBean entries, kept in the order the list was filled, with no
     * sorting by time.
     */
    private List<ExpressBean> express;
    /**
     * Status history as OrderLogBean entries; the top-level status field is stored separately and
     * is not read from this list.
     */
    private List<OrderLogBean> orderLog;
    /**
     * Money figures are primitive doubles that default to 0.0. No total is computed here:
     * realtotal is not derived from total, discountsTotal or the other parts, so a caller who sums
     * them sees binary rounding, for example 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double quirycostprice;
    private double servertotal;
    private double total;
    private double realtotal;
    private double maketotal;
    private double expresstotal;
    /**
     * dispensingTotal, consumableRealTotal and discountsTotal use camel case while the totals
     * above are lower case; serialization matches fields by exact name, so renaming any of them
     * breaks reading instances written earlier.
     */
    private double dispensingTotal;
    private double consumableRealTotal;
    private double discountsTotal;
    /**
     * addComplaint through onsetDate are unstructured clinical text; onsetDate is a string and is
     * not parsed.
     */
    private String addComplaint;
    private String presentHistory;
    private String previousHistory;
    private String physicalCheck;
    private String handlingOpinions;
    private String allergyHistory;
    private String auxiliaryExamination;
    private String primaryDiagnosis;
    private String onsetDate;
    /**
     * diagnoseRemarks, diseaseRemark and dialecticalRemark are lists here, whereas
     * PatientDetailBean's prescription summaries hold diagnoseRemark, diseaseRemark and
     * dialecticalRemark as single strings, so moving data between them needs joining or splitting.
     */
    private List<String> diagnoseRemarks;
    private List<String> diseaseRemark;
    private List<String> dialecticalRemark;
    /**
     * medicineFourDiagnostic, medicineTherapeutic and medicineTherapeuticCode are strings, and the
     * code and the text are set separately.
     */
    private String medicineFourDiagnostic;
    private String medicineTherapeutic;
    private String medicineTherapeuticCode;
    private String menstrualHistory;
    /**
     * Each coded choice here is a nullable Integer code paired with a String name: nationa,
     * profession, maritalstatus and patientCategory. The two halves of a pair are not kept in
     * step, so setting one does not update the other.
     */
    private Integer nationa;
    private String nationaName;
    private Integer profession;
    private String professionName;
    private Integer maritalstatus;
    private String maritalstatusName;
    private Integer patientCategory;
    private String patientCategoryName;
    /**
     * Here the order is reversed: the String text field comes first and its nullable Integer id
     * second, for the administration route, treatment frequency and decoction.
     */
    private String administrationRoute;
    private Integer administrationRouteId;
    private String treatmentFrequency;
    private Integer treatmentFrequencyId;
    private String medicDecoction;
    private Integer medicDecoctionId;
    /**
     * decoctionDosage is free text with no id counterpart.
     */
    private String decoctionDosage;
    /**
     * Prescribed items reuse PrescribeBean.PrescriptContentListBean. Serializing this bean with a
     * non-empty list also serializes those elements, so that type must implement Serializable, or
     * writeObject throws NotSerializableException.
     */
    private List<PrescribeBean.PrescriptContentListBean> prescriptcontent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrescriptid() {
        return prescriptid;
    }

    public void setPrescriptid(String prescriptid) {
        this.prescriptid = prescriptid;
    }

    public String getAdviceid() {
        return adviceid;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    public int getAdvstatus() {
        return advstatus;
    }

    public void setAdvstatus(int advstatus) {
        this.advstatus = advstatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the boxed value as it is, possibly null, so do not assign it directly to an int.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }

    public int getPrescripttype() {
        return prescripttype;
    }

    public void setPrescripttype(int prescripttype) {
        this.prescripttype = prescripttype;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public int getPatientsex() {
        return patientsex;
    }

    public void setPatientsex(int patientsex) {
        this.patientsex = patientsex;
    }

    public int getPatientage() {
        return patientage;
    }

    public void setPatientage(int patientage) {
        this.patientage = patientage;
    }

    public int getPatientmonth() {
        return patientmonth;
    }

    public void setPatientmonth(int patientmonth) {
        this.patientmonth = patientmonth;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImname() {
        return imname;
    }

    public void setImname(String imname) {
        this.imname = imname;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getPharmacyid() {
        return pharmacyid;
    }

    public void setPharmacyid(int pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public int getMainPharmacyId() {
        return mainPharmacyId;
    }

    public void setMainPharmacyId(int mainPharmacyId) {
        this.mainPharmacyId = mainPharmacyId;
    }

    public String getPharmacyname() {
        return pharmacyname;
    }

    public void setPharmacyname(String pharmacyname) {
        this.pharmacyname = pharmacyname;
    }

    public int getPharmacytype() {
        return pharmacytype;
    }

    public void setPharmacytype(int pharmacytype) {
        this.pharmacytype = pharmacytype;
    }

    public Integer getPharmacyisuser() {
        return pharmacyisuser;
    }

    public void setPharmacyisuser(Integer pharmacyisuser) {
        this.pharmacyisuser = pharmacyisuser;
    }

    public Integer getPharmacystatus() {
        return pharmacystatus;
    }

    public void setPharmacystatus(Integer pharmacystatus) {
        this.pharmacystatus = pharmacystatus;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getIsonlineprescript() {
        return isonlineprescript;
    }

    public void setIsonlineprescript(int isonlineprescript) {
        this.isonlineprescript = isonlineprescript;
    }

    public int getHidetype() {
        return hidetype;
    }

    public void setHidetype(int hidetype) {
        this.hidetype = hidetype;
    }

    public String getHidetypename() {
        return hidetypename;
    }

    public void setHidetypename(String hidetypename) {
        this.hidetypename = hidetypename;
    }

    public int getIswithin() {
        return iswithin;
    }

    public void setIswithin(int iswithin) {
        this.iswithin = iswithin;
    }

    public String getCountnum() {
        return countnum;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }

    public String getCountnum1() {
        return countnum1;
    }

    public void setCountnum1(String countnum1) {
        this.countnum1 = countnum1;
    }

    public String getDaynum() {
        return daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public String getTimenum() {
        return timenum;
    }

    public void setTimenum(String timenum) {
        this.timenum = timenum;
    }

    /**
     * May return null; check for null before unboxing.
     */
    public Integer getTotalday() {
        return totalday;
    }

    public void setTotalday(Integer totalday) {
        this.totalday = totalday;
    }

    public Integer getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(Integer totalnum) {
        this.totalnum = totalnum;
    }

    public String getEattime() {
        return eattime;
    }

    public void setEattime(String eattime) {
        this.eattime = eattime;
    }

    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpecialmethod() {
        return specialmethod;
    }

    public void setSpecialmethod(String specialmethod) {
        this.specialmethod = specialmethod;
    }

    public int getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(int packagetype) {
        this.packagetype = packagetype;
    }

    public Integer getIsmake() {
        return ismake;
    }

    public void setIsmake(Integer ismake) {
        this.ismake = ismake;
    }

    public Integer getIspick() {
        return ispick;
    }

    public void setIspick(Integer ispick) {
        this.ispick = ispick;
    }

    public Integer getIsCombinePay() {
        return isCombinePay;
    }

    public void setIsCombinePay(Integer isCombinePay) {
        this.isCombinePay = isCombinePay;
    }

    public Integer getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(Integer purchaseType) {
        this.purchaseType = purchaseType;
    }

    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public Integer getSiPayType() {
        return siPayType;
    }

    public void setSiPayType(Integer siPayType) {
        this.siPayType = siPayType;
    }

    public Integer getProcessstatus() {
        return processstatus;
    }

    public void setProcessstatus(Integer processstatus) {
        this.processstatus = processstatus;
    }

    public Integer getRefundoptstatus() {
        return refundoptstatus;
    }

    public void setRefundoptstatus(Integer refundoptstatus) {
        this.refundoptstatus = refundoptstatus;
    }

    public Integer getExpressstatus() {
        return expressstatus;
    }

    public void setExpressstatus(Integer expressstatus) {
        this.expressstatus = expressstatus;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getFirstadvtime() {
        return firstadvtime;
    }

    public void setFirstadvtime(String firstadvtime) {
        this.firstadvtime = firstadvtime;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctorAssistantName() {
        return doctorAssistantName;
    }

    public void setDoctorAssistantName(String doctorAssistantName) {
        this.doctorAssistantName = doctorAssistantName;
    }

    public Integer getDoctorAssistantActionId() {
        return doctorAssistantActionId;
    }

    public void setDoctorAssistantActionId(Integer doctorAssistantActionId) {
        this.doctorAssistantActionId = doctorAssistantActionId;
    }

    public Integer getDoctorAssistantActionStatus() {
        return doctorAssistantActionStatus;
    }

    public void setDoctorAssistantActionStatus(Integer doctorAssistantActionStatus) {
        this.doctorAssistantActionStatus = doctorAssistantActionStatus;
    }

    public String getAcceptcontent() {
        return acceptcontent;
    }

    public void setAcceptcontent(String acceptcontent) {
        this.acceptcontent = acceptcontent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getExpressnum() {
        return expressnum;
    }

    public void setExpressnum(String expressnum) {
        this.expressnum = expressnum;
    }

    /**
     * Returns the stored list, not a copy, so adding a step through it changes this bean.
     */
    public List<ExpressBean> getExpress() {
        return express;
    }

    public void setExpress(List<ExpressBean> express) {
        this.express = express;
    }

    /**
     * Returns the stored list, which may be null; no copy is made.
     */
    public List<OrderLogBean> getOrderLog() {
        return orderLog;
    }

    public void setOrderLog(List<OrderLogBean> orderLog) {
        this.orderLog = orderLog;
    }

    /**
     * Returns the raw double; format it, for example with String.format("%.2f", value), before
     * showing it.
     */
    public double getQuirycostprice() {
        return quirycostprice;
    }

    public void setQuirycostprice(double quirycostprice) {
        this.quirycostprice = quirycostprice;
    }

    public double getServertotal() {
        return servertotal;
    }

    public void setServertotal(double servertotal) {
        this.servertotal = servertotal;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Returns the stored value only; nothing recomputes it when total or the discount changes.
     */
    public double getRealtotal() {
        return realtotal;
    }

    public void setRealtotal(double realtotal) {
        this.realtotal = realtotal;
    }

    public double getMaketotal() {
        return maketotal;
    }

    public void setMaketotal(double maketotal) {
        this.maketotal = maketotal;
    }

    public double getExpresstotal() {
        return expresstotal;
    }

    public void setExpresstotal(double expresstotal) {
        this.expresstotal = expresstotal;
    }

    public double getDispensingTotal() {
        return dispensingTotal;
    }

    public void setDispensingTotal(double dispensingTotal) {
        this.dispensingTotal = dispensingTotal;
    }

    public double getConsumableRealTotal() {
        return consumableRealTotal;
    }

    public void setConsumableRealTotal(double consumableRealTotal) {
        this.consumableRealTotal = consumableRealTotal;
    }

    public double getDiscountsTotal() {
        return discountsTotal;
    }

    public void setDiscountsTotal(double discountsTotal) {
        this.discountsTotal = discountsTotal;
    }

    public String getAddComplaint() {
        return addComplaint;
    }

    public void setAddComplaint(String addComplaint) {
        this.addComplaint = addComplaint;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getPhysicalCheck() {
        return physicalCheck;
    }

    public void setPhysicalCheck(String physicalCheck) {
        this.physicalCheck = physicalCheck;
    }

    public String getHandlingOpinions() {
        return handlingOpinions;
    }

    public void setHandlingOpinions(String handlingOpinions) {
        this.handlingOpinions = handlingOpinions;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getAuxiliaryExamination() {
        return auxiliaryExamination;
    }

    public void setAuxiliaryExamination(String auxiliaryExamination) {
        this.auxiliaryExamination = auxiliaryExamination;
    }

    public String getPrimaryDiagnosis() {
        return primaryDiagnosis;
    }

    public void setPrimaryDiagnosis(String primaryDiagnosis) {
        this.primaryDiagnosis = primaryDiagnosis;
    }

    public String getOnsetDate() {
        return onsetDate;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
    }

    /**
     * Returns the stored list itself, so the caller sees later changes and the caller's own edits
     * show up in the bean.
     */
    public List<String> getDiagnoseRemarks() {
        return diagnoseRemarks;
    }

    public void setDiagnoseRemarks(List<String> diagnoseRemarks) {
        this.diagnoseRemarks = diagnoseRemarks;
    }

    public List<String> getDiseaseRemark() {
        return diseaseRemark;
    }

    public void setDiseaseRemark(List<String> diseaseRemark) {
        this.diseaseRemark = diseaseRemark;
    }

    public List<String> getDialecticalRemark() {
        return dialecticalRemark;
    }

    public void setDialecticalRemark(List<String> dialecticalRemark) {
        this.dialecticalRemark = dialecticalRemark;
    }

    public String getMedicineFourDiagnostic() {
        return medicineFourDiagnostic;
    }

    public void setMedicineFourDiagnostic(String medicineFourDiagnostic) {
        this.medicineFourDiagnostic = medicineFourDiagnostic;
    }

    public String getMedicineTherapeutic() {
        return medicineTherapeutic;
    }

    public void setMedicineTherapeutic(String medicineTherapeutic) {
        this.medicineTherapeutic = medicineTherapeutic;
    }

    public String getMedicineTherapeuticCode() {
        return medicineTherapeuticCode;
    }

    public void setMedicineTherapeuticCode(String medicineTherapeuticCode) {
        this.medicineTherapeuticCode = medicineTherapeuticCode;
    }

    public String getMenstrualHistory() {
        return menstrualHistory;
    }

    public void setMenstrualHistory(String menstrualHistory) {
        this.menstrualHistory = menstrualHistory;
    }

    /**
     * Returns the nullable code; the matching text is read separately through getNationaName.
     */
    public Integer getNationa() {
        return nationa;
    }

    public void setNationa(Integer nationa) {
        this.nationa = nationa;
    }

    public String getNationaName() {
        return nationaName;
    }

    public void setNationaName(String nationaName) {
        this.nationaName = nationaName;
    }

    public Integer getProfession() {
        return profession;
    }

    public void setProfession(Integer profession) {
        this.profession = profession;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public Integer getMaritalstatus() {
        return maritalstatus;
    }

    public void setMaritalstatus(Integer maritalstatus) {
        this.maritalstatus = maritalstatus;
    }

    public String getMaritalstatusName() {
        return maritalstatusName;
    }

    public void setMaritalstatusName(String maritalstatusName) {
        this.maritalstatusName = maritalstatusName;
    }

    public Integer getPatientCategory() {
        return patientCategory;
    }

    public void setPatientCategory(Integer patientCategory) {
        this.patientCategory = patientCategory;
    }

    public String getPatientCategoryName() {
        return patientCategoryName;
    }

    public void setPatientCategoryName(String patientCategoryName) {
        this.patientCategoryName = patientCategoryName;
    }

    public String getAdministrationRoute() {
        return administrationRoute;
    }

    public void setAdministrationRoute(String administrationRoute) {
        this.administrationRoute = administrationRoute;
    }

    /**
     * Nullable; reading it into an int without a null check throws NullPointerException.
     */
    public Integer getAdministrationRouteId() {
        return administrationRouteId;
    }

    public void setAdministrationRouteId(Integer administrationRouteId) {
        this.administrationRouteId = administrationRouteId;
    }

    public String getTreatmentFrequency() {
        return treatmentFrequency;
    }

    public void setTreatmentFrequency(String treatmentFrequency) {
        this.treatmentFrequency = treatmentFrequency;
    }

    public Integer getTreatmentFrequencyId() {
        return treatmentFrequencyId;
    }

    public void setTreatmentFrequencyId(Integer treatmentFrequencyId) {
        this.treatmentFrequencyId = treatmentFrequencyId;
    }

    public String getMedicDecoction() {
        return medicDecoction;
    }

    public void setMedicDecoction(String medicDecoction) {
        this.medicDecoction = medicDecoction;
    }

    public Integer getMedicDecoctionId() {
        return medicDecoctionId;
    }

    public void setMedicDecoctionId(Integer medicDecoctionId) {
        this.medicDecoctionId = medicDecoctionId;
    }

    public String getDecoctionDosage() {
        return decoctionDosage;
    }

    public void setDecoctionDosage(String decoctionDosage) {
        this.decoctionDosage = decoctionDosage;
    }

    /**
     * Returns the list by reference; it may be null if never set.
     */
    public List<PrescribeBean.PrescriptContentListBean> getPrescriptcontent() {
        return prescriptcontent;
    }

    public void setPrescriptcontent(List<PrescribeBean.PrescriptContentListBean> prescriptcontent) {
        this.prescriptcontent = prescriptcontent;
    }

    /**
     * One tracking step: a time string and its text, both kept as received.
     */
    public static class ExpressBean implements Serializable {

        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One status change in the order log: a primitive int status, which is 0 when absent, and a
     * creation time string.
     */
    public static class OrderLogBean implements Serializable {

        private int status;
        private String createtime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
