/*
 * Gathers everything entered for one prescription into a single serializable object: patient
 * identity and background, pharmacy and kind selection, template flags, dosing and usage text,
 * service and total amounts, clinical history fields, diagnosis remark lists, and the medicine
 * line items held as PrescriptContentListBean. The class only stores values: getters return what
 * setters last stored, and no method validates or recomputes anything, so totals and line items
 * stay consistent only if callers keep them so. Some fields start with values other than Java's
 * defaults: pharmacyid and kindid start at -1, serverType at 0, and three remark lists plus
 * prescriptContentList start as empty ArrayList instances. The kind name is the one field
 * reachable through two getter and setter pairs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrescribeBean implements Serializable {

    /**
     * id is a String here, whereas PresListBean.ListBean stores its id as an int, so any code
     * passing a value between them has to convert it.
     */
    private String id;
    private String adviceid;
    private String realname;
    /**
     * age and sex are int, so a record that never set them reads 0 for both; the list row in
     * PresListBean carries age as free text in ageDescribe instead.
     */
    private int age;
    private int sex;
    /**
     * idcard and phone are stored exactly as given; no format or length check is applied anywhere
     * in this class.
     */
    private String idcard;
    private String phone;
    /**
     * patientid is Integer, so it is null until set, which lets callers tell a missing patient
     * apart from id 0.
     */
    private Integer patientid;
    private String hospitalid;
    private Integer pharmacyid = -1; //-1: no pharmacy chosen yet
    /**
     * pharmcacyName and pharmcacyDescribe are set separately from pharmacyid, so changing the id
     * through setPharmacyid leaves the old name and description in place.
     */
    private String pharmcacyName;
    private String pharmcacyDescribe;
    /**
     * phartype, prescripttype and typecode are int and read 0 until set; the last two share names
     * and types with the int fields of PresListBean.ListBean.
     */
    private int phartype;
    private Integer kindid = -1; //-1: no pharmacy chosen yet
    /**
     * Backs both getKindName/setKindName and getKindname/setKindname, so there is one stored value
     * whichever spelling a caller uses.
     */
    private String kindName;
    private int prescripttype;
    private int typecode;
    /**
     * Starts at 0 rather than null, so getServerType can be unboxed right after construction
     * unless a caller has explicitly set null.
     */
    private Integer serverType = 0;
    /**
     * isonlineprescript, istemplate, hidetype and iswithin are int flags, so unset ones read 0,
     * identical to an explicit 0.
     */
    private int isonlineprescript;
    private int istemplate;
    private String templatename;
    /**
     * templatestatus, templatekindstatus and operatorType are Integer and remain null until set,
     * so reading them as int needs a null check first.
     */
    private Integer templatestatus;
    private Integer templatekindstatus;
    private Integer operatorType;
    private int hidetype;
    private int iswithin;
    /**
     * countnum, countnum1, daynum and timenum are kept as text; nothing here parses or checks
     * them, so a non-numeric value passes through unchanged.
     */
    private String countnum;
    private String countnum1;
    private String daynum;
    private String timenum;
    private String eattime;
    private String tabu;
    private String remark;
    private String specialmethod;
    /**
     * servertotal and total are separate doubles; neither is derived from the other or from the
     * line items, so setting one leaves the others as they were.
     */
    private double servertotal;
    private double total;
    /**
     * Stored as text, unlike the double totals, so it must be parsed before being combined with
     * them.
     */
    private String doctorEditInquirycost;
    /**
     * doctorSelectPayMethod, doctorAssistantActionId and doctorAssistantActionStatus are Integer
     * and stay null until set, so unboxing them needs a null check.
     */
    private Integer doctorSelectPayMethod;
    private Integer doctorAssistantActionId;
    private Integer doctorAssistantActionStatus;
    /**
     * The clinical text fields from complaint through onsetDate are plain Strings with no default,
     * so each getter returns null until its setter runs; onsetDate is text too, not a parsed date.
     */
    private String complaint;
    private String presentHistory;
    private String previousHistory;
    private String physicalCheck;
    private String handlingOpinions;
    private String allergyHistory;
    private String auxiliaryExamination;
    private String primaryDiagnosis;
    private String onsetDate;
    /**
     * The three remark lists start empty, so their getters never return null unless a setter has
     * been passed null.
     */
    private List<String> diagnoseRemark = new ArrayList<>();
    private List<String> diseaseRemark = new ArrayList<>();
    private List<String> dialecticalRemark = new ArrayList<>();
    private String medicineFourDiagnostic;
    private String medicineTherapeutic;
    private String medicineTherapeuticCode;
    private String menstrualHistory;
    /**
     * Each coded background value (nationa, profession, maritalstatus, patientCategory) has a
     * matching name String; the setters are independent, so updating a code does not update its
     * name, or the other way round.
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
     * medType is a String while medicalType is an Integer; they are separate fields and nothing
     * here links one to the other.
     */
    private String medType;
    private String medTypeName;
    private Integer medicalType;
    private Integer isMd;
    private Integer purchaseOrderId;
    private String drugRecondId;
    /**
     * Route, frequency and decoction are each kept as a display String plus an Integer id, set
     * separately, so callers must set both to keep them matching.
     */
    private String administrationRoute;
    private Integer administrationRouteId;
    private String treatmentFrequency;
    private Integer treatmentFrequencyId;
    private String medicDecoction;
    private Integer medicDecoctionId;
    private String decoctionDosage;
    /**
     * restrainList and similarityList have no initializer, so unlike the remark lists they are
     * null until set, and a for-each over either on a fresh bean throws NullPointerException.
     */
    private List<Integer> restrainList;
    private List<Integer> similarityList;
    /**
     * Starts as an empty ArrayList, so line items can be appended through
     * getPrescriptContentList().add(...) on a new bean without calling the setter first.
     */
    private List<PrescriptContentListBean> prescriptContentList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdviceid() {
        return adviceid;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public Integer getPatientid() {
        return patientid;
    }

    public void setPatientid(Integer patientid) {
        this.patientid = patientid;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    /**
     * The field is Integer, so setPharmacyid(null) stores null, which is neither the -1 start
     * value nor a real id; checks for the start value should handle null before unboxing or use
     * equals(-1).
     */
    public Integer getPharmacyid() {
        return pharmacyid;
    }

    public void setPharmacyid(Integer pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public String getPharmcacyName() {
        return pharmcacyName;
    }

    public void setPharmcacyName(String pharmcacyName) {
        this.pharmcacyName = pharmcacyName;
    }

    public String getPharmcacyDescribe() {
        return pharmcacyDescribe;
    }

    public void setPharmcacyDescribe(String pharmcacyDescribe) {
        this.pharmcacyDescribe = pharmcacyDescribe;
    }

    public int getPhartype() {
        return phartype;
    }

    public void setPhartype(int phartype) {
        this.phartype = phartype;
    }

    /**
     * Unboxing is safe right after construction because the field starts at -1, but after
     * setKindid(null), assigning the result to an int throws NullPointerException.
     */
    public Integer getKindid() {
        return kindid;
    }

    public void setKindid(Integer kindid) {
        this.kindid = kindid;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    /** The same kind name under the other callers' spelling. */
    public String getKindname() {
        return kindName;
    }

    /**
     * Writes the same field as setKindName, so the later call wins: setKindName("A") followed by
     * setKindname("B") leaves both getters returning "B".
     */
    public void setKindname(String kindname) {
        this.kindName = kindname;
    }

    public int getPrescripttype() {
        return prescripttype;
    }

    public void setPrescripttype(int prescripttype) {
        this.prescripttype = prescripttype;
    }

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }

    public Integer getServerType() {
        return serverType;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public int getIsonlineprescript() {
        return isonlineprescript;
    }

    public void setIsonlineprescript(int isonlineprescript) {
        this.isonlineprescript = isonlineprescript;
    }

    public int getIstemplate() {
        return istemplate;
    }

    public void setIstemplate(int istemplate) {
        this.istemplate = istemplate;
    }

    public String getTemplatename() {
        return templatename;
    }

    public void setTemplatename(String templatename) {
        this.templatename = templatename;
    }

    public Integer getTemplatestatus() {
        return templatestatus;
    }

    public void setTemplatestatus(Integer templatestatus) {
        this.templatestatus = templatestatus;
    }

    public Integer getTemplatekindstatus() {
        return templatekindstatus;
    }

    public void setTemplatekindstatus(Integer templatekindstatus) {
        this.templatekindstatus = templatekindstatus;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }

    public int getHidetype() {
        return hidetype;
    }

    public void setHidetype(int hidetype) {
        this.hidetype = hidetype;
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

    public String getDoctorEditInquirycost() {
        return doctorEditInquirycost;
    }

    public void setDoctorEditInquirycost(String doctorEditInquirycost) {
        this.doctorEditInquirycost = doctorEditInquirycost;
    }

    public Integer getDoctorSelectPayMethod() {
        return doctorSelectPayMethod;
    }

    public void setDoctorSelectPayMethod(Integer doctorSelectPayMethod) {
        this.doctorSelectPayMethod = doctorSelectPayMethod;
    }

    public Integer getDoctorAssistantActionId() {
        return doctorAssistantActionId;
    }

    public void setDoctorAssistantActionId(Integer doctorAssistantActionId) {
        this.doctorAssistantActionId = doctorAssistantActionId;
    }

    /**
     * Returns an Integer that can be null, while PresListBean.ListBean exposes a String under the
     * same name, so values moving between them need Integer.valueOf or String.valueOf.
     */
    public Integer getDoctorAssistantActionStatus() {
        return doctorAssistantActionStatus;
    }

    public void setDoctorAssistantActionStatus(Integer doctorAssistantActionStatus) {
        this.doctorAssistantActionStatus = doctorAssistantActionStatus;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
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
     * Returns the live list, not a copy, so adding to the result changes this bean's remarks
     * directly.
     */
    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    /**
     * Replaces the list with the caller's object: later changes the caller makes show here, and
     * passing null makes getDiagnoseRemark return null.
     */
    public void setDiagnoseRemark(List<String> diagnoseRemark) {
        this.diagnoseRemark = diagnoseRemark;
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

    public String getMedType() {
        return medType;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    public String getMedTypeName() {
        return medTypeName;
    }

    public void setMedTypeName(String medTypeName) {
        this.medTypeName = medTypeName;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getIsMd() {
        return isMd;
    }

    public void setIsMd(Integer isMd) {
        this.isMd = isMd;
    }

    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getDrugRecondId() {
        return drugRecondId;
    }

    public void setDrugRecondId(String drugRecondId) {
        this.drugRecondId = drugRecondId;
    }

    public String getAdministrationRoute() {
        return administrationRoute;
    }

    public void setAdministrationRoute(String administrationRoute) {
        this.administrationRoute = administrationRoute;
    }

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

    public List<Integer> getRestrainList() {
        return restrainList;
    }

    public void setRestrainList(List<Integer> restrainList) {
        this.restrainList = restrainList;
    }

    public List<Integer> getSimilarityList() {
        return similarityList;
    }

    public void setSimilarityList(List<Integer> similarityList) {
        this.similarityList = similarityList;
    }

    public List<PrescriptContentListBean> getPrescriptContentList() {
        return prescriptContentList;
    }

    /**
     * Keeps the caller's reference; for Java serialization of this bean, the list passed in must
     * itself be serializable, as ArrayList is.
     */
    public void setPrescriptContentList(List<PrescriptContentListBean> prescriptContentList) {
        this.prescriptContentList = prescriptContentList;
    }

    /**
     * Static and Serializable, so each line item is written along with the parent's list and
     * carries no reference to an enclosing PrescribeBean.
     */
    public static class PrescriptContentListBean implements Serializable {

        /**
         * id and medpharmacyid are Integer and null until set, so a line item built locally has no
         * ids until the caller supplies them.
         */
        private Integer id;
        private Integer medpharmacyid;
        private String medicinename;
        private String unit;
        /**
         * unit and unitid are set independently, so changing unitid does not change the unit text.
         */
        private Integer unitid;
        /**
         * num is Integer and may be null, so code multiplying it with finalprice must check for
         * null before unboxing.
         */
        private Integer num;
        /**
         * finalprice and total are stored independently; setting num or finalprice does not
         * recompute total, so with num 3 and finalprice 2.5, total keeps whatever was last set
         * until a caller sets 7.5.
         */
        private double finalprice;
        private double total;
        private String factory;
        private String specifications;
        /**
         * Kept as text and never applied to num or finalprice inside this class.
         */
        private String packageConversionUnit;
        /**
         * Has no initializer and reads null until set, unlike the parent's kindid, which starts at
         * -1.
         */
        private Integer kindid;
        /**
         * The int flags and limits from iswithin through issame read 0 when unset, so a 0 cannot
         * be told apart from a value the source never supplied.
         */
        private int iswithin;
        private int issock;
        private int islack;
        private int stockCount;
        /**
         * max and limitmin are plain ints, and nothing here checks that limitmin is at most max;
         * the same holds for mls and minmls.
         */
        private int max;
        private int limitmin;
        private int mls;
        private int minmls;
        private int iscontrary;
        private int issame;
        /**
         * otherids and sameids are kept as raw Strings; this class neither splits nor validates
         * them, so any parsing happens in the code that reads them.
         */
        private String otherids;
        private String sameids;
        private String method;
        private String useexplain;
        /**
         * These route and frequency ids belong to the line item and are separate from the parent's
         * administrationRouteId and treatmentFrequencyId, so setting one does not change the
         * other.
         */
        private Integer administrationRouteId;
        private String administrationRouteName;
        private Integer diagnosisAndFrequencyId;
        private String diagnosisAndFrequencyName;
        /**
         * dosageCounts and usageCounts are text, while useMedicationDay is an Integer that stays
         * null until set.
         */
        private String dosageCounts;
        private String usageCounts;
        private Integer useMedicationDay;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getMedpharmacyid() {
            return medpharmacyid;
        }

        public void setMedpharmacyid(Integer medpharmacyid) {
            this.medpharmacyid = medpharmacyid;
        }

        public String getMedicinename() {
            return medicinename;
        }

        public void setMedicinename(String medicinename) {
            this.medicinename = medicinename;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Integer getUnitid() {
            return unitid;
        }

        public void setUnitid(Integer unitid) {
            this.unitid = unitid;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public double getFinalprice() {
            return finalprice;
        }

        public void setFinalprice(double finalprice) {
            this.finalprice = finalprice;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getPackageConversionUnit() {
            return packageConversionUnit;
        }

        public void setPackageConversionUnit(String packageConversionUnit) {
            this.packageConversionUnit = packageConversionUnit;
        }

        public Integer getKindid() {
            return kindid;
        }

        public void setKindid(Integer kindid) {
            this.kindid = kindid;
        }

        public int getIswithin() {
            return iswithin;
        }

        public void setIswithin(int iswithin) {
            this.iswithin = iswithin;
        }

        public int getIssock() {
            return issock;
        }

        public void setIssock(int issock) {
            this.issock = issock;
        }

        public int getIslack() {
            return islack;
        }

        public void setIslack(int islack) {
            this.islack = islack;
        }

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getLimitmin() {
            return limitmin;
        }

        public void setLimitmin(int limitmin) {
            this.limitmin = limitmin;
        }

        public int getMls() {
            return mls;
        }

        public void setMls(int mls) {
            this.mls = mls;
        }

        public int getMinmls() {
            return minmls;
        }

        public void setMinmls(int minmls) {
            this.minmls = minmls;
        }

        public int getIscontrary() {
            return iscontrary;
        }

        public void setIscontrary(int iscontrary) {
            this.iscontrary = iscontrary;
        }

        public int getIssame() {
            return issame;
        }

        public void setIssame(int issame) {
            this.issame = issame;
        }

        public String getOtherids() {
            return otherids;
        }

        public void setOtherids(String otherids) {
            this.otherids = otherids;
        }

        public String getSameids() {
            return sameids;
        }

        public void setSameids(String sameids) {
            this.sameids = sameids;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getUseexplain() {
            return useexplain;
        }

        public void setUseexplain(String useexplain) {
            this.useexplain = useexplain;
        }

        public Integer getAdministrationRouteId() {
            return administrationRouteId;
        }

        public void setAdministrationRouteId(Integer administrationRouteId) {
            this.administrationRouteId = administrationRouteId;
        }

        public String getAdministrationRouteName() {
            return administrationRouteName;
        }

        public void setAdministrationRouteName(String administrationRouteName) {
            this.administrationRouteName = administrationRouteName;
        }

        public Integer getDiagnosisAndFrequencyId() {
            return diagnosisAndFrequencyId;
        }

        public void setDiagnosisAndFrequencyId(Integer diagnosisAndFrequencyId) {
            this.diagnosisAndFrequencyId = diagnosisAndFrequencyId;
        }

        public String getDiagnosisAndFrequencyName() {
            return diagnosisAndFrequencyName;
        }

        public void setDiagnosisAndFrequencyName(String diagnosisAndFrequencyName) {
            this.diagnosisAndFrequencyName = diagnosisAndFrequencyName;
        }

        public String getDosageCounts() {
            return dosageCounts;
        }

        public void setDosageCounts(String dosageCounts) {
            this.dosageCounts = dosageCounts;
        }

        public String getUsageCounts() {
            return usageCounts;
        }

        public void setUsageCounts(String usageCounts) {
            this.usageCounts = usageCounts;
        }

        /**
         * Assigning the result to an int throws NullPointerException when no day count was set.
         */
        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }
    }
}
