/*
 * Holds a flat set of settings values as mutable private fields, each exposed through its own
 * public getter and setter with no checks, conversion or side effects. Most values are ints, with
 * some String fields and a single Object field. No field is tied to another, so setters can be
 * called in any order and any number of times, and the last call wins. With no declared
 * constructor, a new instance starts with every int at 0 and every String or Object at null until
 * set. Field declarations are spread through the class body, so some fields sit beside their
 * accessors rather than in the top block.
 */
package com.obterex.baselibrary.bean;

/**
 * Java supplies the only constructor, a no-argument one. The class overrides no equals, hashCode
 * or toString, so two beans with identical field values are still unequal under equals and print
 * in the default Object form.
 */
public class TestBean {

    /**
     * Both timestamps are kept as raw text. Nothing parses or checks their format, so an empty or
     * malformed String is stored as given, and each is null until its setter runs.
     */
    private String createTime;
    private String updateTime;
    /**
     * Most is-prefixed settings are ints rather than booleans, so any int value, negative or
     * large, is accepted. The class gives no value a meaning, and a field left at its starting 0
     * cannot be told apart from one explicitly set to 0.
     */
    private int isPriceQuery;
    private int isPrescriptNew;
    private int isPrescriptNewPay;
    private int hospitalid;
    private int isTwoChannel;
    private int isLockQrcode;
    /**
     * No unit or range is enforced here: setLockQrcodeTime(-5) stores -5 exactly as given, so any
     * limits must be applied by the code that reads it.
     */
    private int lockQrcodeTime;
    /**
     * Held as a String rather than a number, so a caller comparing it with an hour must parse it
     * and handle null or non-numeric text itself.
     */
    private String dayStartHour;
    /**
     * The only field typed Object: whatever reference is set comes back unchanged. Readers must
     * check its runtime type before casting, or a wrong cast fails with ClassCastException at
     * their own call site.
     */
    private Object questionnaireExplained;
    private String keywordExplain;
    private int isExtraction;
    private int isNucleintestInsideChannel;
    private int isCheckRealDept;
    private int isCheckRealDeptDoctor;
    private int isReport;
    private int guidance;
    private int personalCenter;
    private int hisPayType;
    private int cancelHour;
    private String refundExplain;
    /**
     * Stored independently of onlineInspectionPreDay further down; no code keeps the two day
     * counts consistent with each other or non-negative.
     */
    private int onlineInspectionPastDay;
    private int advanceTime;
    private int isTimeDivision;
    private int registerMethod;
    private int medicineDisease;
    private int isOnlineRefund;
    private int isOfflineRefund;
    private String regExplain;
    private int routeOfWesternMedicineDelivery;
    private int isAdvice;
    private int hospitalizedBillMethod;
    private int hospitalizedPayMethod;
    private int isVerifyDrugPrice;
    private int isVerifyDrugStock;
    private int isAdviceGrade;
    private int isDetailInfo;
    private int isAddress;
    private int isNationality;
    private int isMaritalStatus;
    /**
     * Unlike most is-prefixed fields this one is a String, so callers must compare it as text, for
     * example with equals, rather than as a number, and must allow for null.
     */
    private String isMedicalRecord;
    private int isPatientCardBatch;
    private int physicalExamination;
    private int isPollingRead;
    private int isQuestionnaireNut;
    private int autoVerify;
    private int isSyncDoctor;
    private int isQuestionnaireSurvey;
    private int isTencentHealth;
    private int isOnlineInspection;
    private String filedExplain;
    private int isPtVerify;
    private String adviceExplain;
    private int isCheckReal;
    private int isBindCard;
    private int isNation;
    private int isCase;
    private int sendNodePrescript;
    private int isPatientCategory;
    private int isOnlinePrescript;
    private int isNucleintest;
    private int isNucleintestRegnum;
    private int isNucleintestType;
    private int isNucleintestCheckd;
    private int effectiveTime;
    private int isHisPay;
    /**
     * Another String despite the is prefix; it is stored and returned untouched.
     */
    private String isOnlineInspectionCheckType;
    private int id;
    private int hisInpatientBill;
    private int hisInpatientPayment;
    private int isBackByCancel;
    /**
     * ext is free-form text kept as given; this class parses no structure inside it.
     */
    private String ext;
    private int isRegister;
    private int isShowInpatientBillSearch;
    /**
     * Like createid, which is declared further down among the methods, updateid is never set
     * automatically and starts at 0.
     */
    private int updateid;

    /**
     * Under the JavaBeans naming rule, a getter named getIsX exposes a property called isX, so
     * these accessor names track the field names exactly. Renaming a field without its getter and
     * setter breaks that match.
     */
    public int getIsCheckRealDeptDoctor() {
        return isCheckRealDeptDoctor;
    }

    /**
     * Every setter in the class follows this shape: a direct assignment with no validation,
     * conversion or notification, so repeated calls simply overwrite the value and the last one
     * wins.
     */
    public void setIsCheckRealDeptDoctor(int isCheckRealDeptDoctor) {
        this.isCheckRealDeptDoctor = isCheckRealDeptDoctor;
    }

    public int getIsBackByCancel() {
        return isBackByCancel;
    }

    public void setIsBackByCancel(int isBackByCancel) {
        this.isBackByCancel = isBackByCancel;
    }

    /**
     * effectiveTime is an int with no unit or range enforced; the value is returned exactly as
     * last set.
     */
    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getIsVerifyDrugPrice() {
        return isVerifyDrugPrice;
    }

    public void setIsVerifyDrugPrice(int isVerifyDrugPrice) {
        this.isVerifyDrugPrice = isVerifyDrugPrice;
    }

    public int getIsAdviceGrade() {
        return isAdviceGrade;
    }

    public void setIsAdviceGrade(int isAdviceGrade) {
        this.isAdviceGrade = isAdviceGrade;
    }

    public int getIsReport() {
        return isReport;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public int getIsExtraction() {
        return isExtraction;
    }

    public void setIsExtraction(int isExtraction) {
        this.isExtraction = isExtraction;
    }

    public int getIsTwoChannel() {
        return isTwoChannel;
    }

    public void setIsTwoChannel(int isTwoChannel) {
        this.isTwoChannel = isTwoChannel;
    }

    public int getIsMaritalStatus() {
        return isMaritalStatus;
    }

    public void setIsMaritalStatus(int isMaritalStatus) {
        this.isMaritalStatus = isMaritalStatus;
    }

    public String getIsMedicalRecord() {
        return isMedicalRecord;
    }

    public void setIsMedicalRecord(String isMedicalRecord) {
        this.isMedicalRecord = isMedicalRecord;
    }

    public int getPhysicalExamination() {
        return physicalExamination;
    }

    public void setPhysicalExamination(int physicalExamination) {
        this.physicalExamination = physicalExamination;
    }

    public int getHisInpatientBill() {
        return hisInpatientBill;
    }

    public void setHisInpatientBill(int hisInpatientBill) {
        this.hisInpatientBill = hisInpatientBill;
    }

    public int getRouteOfWesternMedicineDelivery() {
        return routeOfWesternMedicineDelivery;
    }

    public void setRouteOfWesternMedicineDelivery(int routeOfWesternMedicineDelivery) {
        this.routeOfWesternMedicineDelivery = routeOfWesternMedicineDelivery;
    }

    /**
     * Declared mid-class, yet it is an ordinary instance field like those at the top. With no
     * initializer, its position has no effect on its starting value of 0.
     */
    private int createid;

    public int getCreateid() {
        return createid;
    }

    public void setCreateid(int createid) {
        this.createid = createid;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }

    public int getHospitalizedBillMethod() {
        return hospitalizedBillMethod;
    }

    public void setHospitalizedBillMethod(int hospitalizedBillMethod) {
        this.hospitalizedBillMethod = hospitalizedBillMethod;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getRegisterMethod() {
        return registerMethod;
    }

    public void setRegisterMethod(int registerMethod) {
        this.registerMethod = registerMethod;
    }

    public int getIsHisPay() {
        return isHisPay;
    }

    public void setIsHisPay(int isHisPay) {
        this.isHisPay = isHisPay;
    }

    public int getLockQrcodeTime() {
        return lockQrcodeTime;
    }

    public void setLockQrcodeTime(int lockQrcodeTime) {
        this.lockQrcodeTime = lockQrcodeTime;
    }

    public int getIsTimeDivision() {
        return isTimeDivision;
    }

    public void setIsTimeDivision(int isTimeDivision) {
        this.isTimeDivision = isTimeDivision;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(int advanceTime) {
        this.advanceTime = advanceTime;
    }

    public int getIsPriceQuery() {
        return isPriceQuery;
    }

    public void setIsPriceQuery(int isPriceQuery) {
        this.isPriceQuery = isPriceQuery;
    }

    /**
     * Reads isRealRegisterDept, which is declared just below these accessors. Java lets methods
     * refer to fields declared later, and the value is 0 until set.
     */
    public int getIsRealRegisterDept() {
        return isRealRegisterDept;
    }

    public void setIsRealRegisterDept(int isRealRegisterDept) {
        this.isRealRegisterDept = isRealRegisterDept;
    }

    public int getIsPatientCategory() {
        return isPatientCategory;
    }

    public void setIsPatientCategory(int isPatientCategory) {
        this.isPatientCategory = isPatientCategory;
    }

    public int getIsAdvice() {
        return isAdvice;
    }

    public void setIsAdvice(int isAdvice) {
        this.isAdvice = isAdvice;
    }

    /**
     * Backed by hisReportInterpretation, declared further down beside resisterObtainDimension;
     * returns 0 on a fresh instance.
     */
    public int getHisReportInterpretation() {
        return hisReportInterpretation;
    }

    public void setHisReportInterpretation(int hisReportInterpretation) {
        this.hisReportInterpretation = hisReportInterpretation;
    }

    private int isRealRegisterDept;

    public int getHisInpatientPayment() {
        return hisInpatientPayment;
    }

    public void setHisInpatientPayment(int hisInpatientPayment) {
        this.hisInpatientPayment = hisInpatientPayment;
    }

    public int getIsQuestionnaireNut() {
        return isQuestionnaireNut;
    }

    public void setIsQuestionnaireNut(int isQuestionnaireNut) {
        this.isQuestionnaireNut = isQuestionnaireNut;
    }

    public int getIsNucleintestInsideChannel() {
        return isNucleintestInsideChannel;
    }

    public void setIsNucleintestInsideChannel(int isNucleintestInsideChannel) {
        this.isNucleintestInsideChannel = isNucleintestInsideChannel;
    }

    public int getIsSyncDoctor() {
        return isSyncDoctor;
    }

    public void setIsSyncDoctor(int isSyncDoctor) {
        this.isSyncDoctor = isSyncDoctor;
    }

    /**
     * Returns the String as stored, or null if setAdviceCancelTime has not been called; no time
     * parsing happens here.
     */
    public String getAdviceCancelTime() {
        return adviceCancelTime;
    }

    public void setAdviceCancelTime(String adviceCancelTime) {
        this.adviceCancelTime = adviceCancelTime;
    }

    private String adviceCancelTime;

    public int getIsPatientCardBatch() {
        return isPatientCardBatch;
    }

    public void setIsPatientCardBatch(int isPatientCardBatch) {
        this.isPatientCardBatch = isPatientCardBatch;
    }

    /**
     * Hands back the stored reference itself, not a copy. If it points to a mutable object,
     * changes made through the returned value are seen by every holder of this bean.
     */
    public Object getQuestionnaireExplained() {
        return questionnaireExplained;
    }

    /**
     * Accepts any reference, including null, and replaces the previous value without checking its
     * type.
     */
    public void setQuestionnaireExplained(Object questionnaireExplained) {
        this.questionnaireExplained = questionnaireExplained;
    }

    public String getRegExplain() {
        return regExplain;
    }

    public void setRegExplain(String regExplain) {
        this.regExplain = regExplain;
    }

    public int getIsPollingRead() {
        return isPollingRead;
    }

    public void setIsPollingRead(int isPollingRead) {
        this.isPollingRead = isPollingRead;
    }

    public int getIsCheckReal() {
        return isCheckReal;
    }

    public void setIsCheckReal(int isCheckReal) {
        this.isCheckReal = isCheckReal;
    }

    /**
     * Reads isShowReportSubtype, which is declared just after this pair and starts at 0.
     */
    public int getIsShowReportSubtype() {
        return isShowReportSubtype;
    }

    public void setIsShowReportSubtype(int isShowReportSubtype) {
        this.isShowReportSubtype = isShowReportSubtype;
    }

    private int isShowReportSubtype;

    public int getIsDetailInfo() {
        return isDetailInfo;
    }

    public void setIsDetailInfo(int isDetailInfo) {
        this.isDetailInfo = isDetailInfo;
    }

    public int getHisPayType() {
        return hisPayType;
    }

    public void setHisPayType(int hisPayType) {
        this.hisPayType = hisPayType;
    }

    public int getResisterObtainDimension() {
        return resisterObtainDimension;
    }

    public void setResisterObtainDimension(int resisterObtainDimension) {
        this.resisterObtainDimension = resisterObtainDimension;
    }

    private int resisterObtainDimension;
    private int hisReportInterpretation;

    /**
     * Backed by isShowInpatientPaymentSearch. Nothing links it to isShowInpatientBillSearch, so
     * the two can hold different values.
     */
    public int getIsShowInpatientPaymentSearch() {
        return isShowInpatientPaymentSearch;
    }

    public void setIsShowInpatientPaymentSearch(int isShowInpatientPaymentSearch) {
        this.isShowInpatientPaymentSearch = isShowInpatientPaymentSearch;
    }

    private int isShowInpatientPaymentSearch;

    /**
     * Returns title as set, or null on a fresh instance; no trimming or default text is applied.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public int getIsNucleintestCheckd() {
        return isNucleintestCheckd;
    }

    public void setIsNucleintestCheckd(int isNucleintestCheckd) {
        this.isNucleintestCheckd = isNucleintestCheckd;
    }

    public int getIsOnlineRefund() {
        return isOnlineRefund;
    }

    public void setIsOnlineRefund(int isOnlineRefund) {
        this.isOnlineRefund = isOnlineRefund;
    }

    public String getAdviceExplain() {
        return adviceExplain;
    }

    public void setAdviceExplain(String adviceExplain) {
        this.adviceExplain = adviceExplain;
    }

    public int getSendNodePrescript() {
        return sendNodePrescript;
    }

    public void setSendNodePrescript(int sendNodePrescript) {
        this.sendNodePrescript = sendNodePrescript;
    }

    public int getIsNationality() {
        return isNationality;
    }

    public void setIsNationality(int isNationality) {
        this.isNationality = isNationality;
    }

    /**
     * onlineInspectionPreDay and onlineInspectionPastDay are separate ints. For example, setting 7
     * here and 3 for the past value stores both as given, with no check of how they relate.
     */
    public int getOnlineInspectionPreDay() {
        return onlineInspectionPreDay;
    }

    public void setOnlineInspectionPreDay(int onlineInspectionPreDay) {
        this.onlineInspectionPreDay = onlineInspectionPreDay;
    }

    private int onlineInspectionPreDay;

    public int getIsNucleintestType() {
        return isNucleintestType;
    }

    public void setIsNucleintestType(int isNucleintestType) {
        this.isNucleintestType = isNucleintestType;
    }

    public int getIsPrescriptNew() {
        return isPrescriptNew;
    }

    public void setIsPrescriptNew(int isPrescriptNew) {
        this.isPrescriptNew = isPrescriptNew;
    }

    public int getHospitalizedPayMethod() {
        return hospitalizedPayMethod;
    }

    public void setHospitalizedPayMethod(int hospitalizedPayMethod) {
        this.hospitalizedPayMethod = hospitalizedPayMethod;
    }

    public int getIsPrescriptNewPay() {
        return isPrescriptNewPay;
    }

    public void setIsPrescriptNewPay(int isPrescriptNewPay) {
        this.isPrescriptNewPay = isPrescriptNewPay;
    }

    /**
     * Accessor for filedExplain, spelled as the field is. A getter named getFieldExplain would be
     * a different property and would not read this value.
     */
    public String getFiledExplain() {
        return filedExplain;
    }

    public void setFiledExplain(String filedExplain) {
        this.filedExplain = filedExplain;
    }

    public int getIsCase() {
        return isCase;
    }

    public void setIsCase(int isCase) {
        this.isCase = isCase;
    }

    public String getIsOnlineInspectionCheckType() {
        return isOnlineInspectionCheckType;
    }

    public void setIsOnlineInspectionCheckType(String isOnlineInspectionCheckType) {
        this.isOnlineInspectionCheckType = isOnlineInspectionCheckType;
    }

    public int getIsAddress() {
        return isAddress;
    }

    public void setIsAddress(int isAddress) {
        this.isAddress = isAddress;
    }

    public int getIsNucleintest() {
        return isNucleintest;
    }

    public void setIsNucleintest(int isNucleintest) {
        this.isNucleintest = isNucleintest;
    }

    public int getPersonalCenter() {
        return personalCenter;
    }

    public void setPersonalCenter(int personalCenter) {
        this.personalCenter = personalCenter;
    }

    public int getIsOnlinePrescript() {
        return isOnlinePrescript;
    }

    public void setIsOnlinePrescript(int isOnlinePrescript) {
        this.isOnlinePrescript = isOnlinePrescript;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsLockQrcode() {
        return isLockQrcode;
    }

    public void setIsLockQrcode(int isLockQrcode) {
        this.isLockQrcode = isLockQrcode;
    }

    public String getKeywordExplain() {
        return keywordExplain;
    }

    public void setKeywordExplain(String keywordExplain) {
        this.keywordExplain = keywordExplain;
    }

    /**
     * Returns the hour text exactly as stored, so "08" stays "08"; converting it to a number is
     * left to the caller.
     */
    public String getDayStartHour() {
        return dayStartHour;
    }

    public void setDayStartHour(String dayStartHour) {
        this.dayStartHour = dayStartHour;
    }

    public int getUpdateid() {
        return updateid;
    }

    public void setUpdateid(int updateid) {
        this.updateid = updateid;
    }

    /**
     * cancelHour is an int with no bounds: setCancelHour(30) and setCancelHour(-1) are both stored
     * unchanged and returned here.
     */
    public int getCancelHour() {
        return cancelHour;
    }

    public void setCancelHour(int cancelHour) {
        this.cancelHour = cancelHour;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public int getOnlineInspectionPastDay() {
        return onlineInspectionPastDay;
    }

    public void setOnlineInspectionPastDay(int onlineInspectionPastDay) {
        this.onlineInspectionPastDay = onlineInspectionPastDay;
    }

    public int getIsQuestionnaireSurvey() {
        return isQuestionnaireSurvey;
    }

    public void setIsQuestionnaireSurvey(int isQuestionnaireSurvey) {
        this.isQuestionnaireSurvey = isQuestionnaireSurvey;
    }

    public int getAutoVerify() {
        return autoVerify;
    }

    public void setAutoVerify(int autoVerify) {
        this.autoVerify = autoVerify;
    }

    public int getIsPtVerify() {
        return isPtVerify;
    }

    public void setIsPtVerify(int isPtVerify) {
        this.isPtVerify = isPtVerify;
    }

    /**
     * hospitalid is a plain int, so an unset bean reports 0 here rather than signalling that no id
     * was supplied.
     */
    public int getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(int hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGuidance() {
        return guidance;
    }

    public void setGuidance(int guidance) {
        this.guidance = guidance;
    }

    public int getIsShowInpatientBillSearch() {
        return isShowInpatientBillSearch;
    }

    public void setIsShowInpatientBillSearch(int isShowInpatientBillSearch) {
        this.isShowInpatientBillSearch = isShowInpatientBillSearch;
    }

    public int getIsOfflineRefund() {
        return isOfflineRefund;
    }

    public void setIsOfflineRefund(int isOfflineRefund) {
        this.isOfflineRefund = isOfflineRefund;
    }

    public int getIsNucleintestRegnum() {
        return isNucleintestRegnum;
    }

    public void setIsNucleintestRegnum(int isNucleintestRegnum) {
        this.isNucleintestRegnum = isNucleintestRegnum;
    }

    public int getIsTencentHealth() {
        return isTencentHealth;
    }

    public void setIsTencentHealth(int isTencentHealth) {
        this.isTencentHealth = isTencentHealth;
    }

    public int getIsOnlineInspection() {
        return isOnlineInspection;
    }

    public void setIsOnlineInspection(int isOnlineInspection) {
        this.isOnlineInspection = isOnlineInspection;
    }

    /**
     * Backed by isShowInPatient, declared just below. Its name differs from
     * isShowInpatientBillSearch in letter case, so take care not to confuse the two when adding
     * accessors.
     */
    public int getIsShowInPatient() {
        return isShowInPatient;
    }

    public void setIsShowInPatient(int isShowInPatient) {
        this.isShowInPatient = isShowInPatient;
    }

    private int isShowInPatient;

    public int getMedicineDisease() {
        return medicineDisease;
    }

    public void setMedicineDisease(int medicineDisease) {
        this.medicineDisease = medicineDisease;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getIsCheckRealDept() {
        return isCheckRealDept;
    }

    public void setIsCheckRealDept(int isCheckRealDept) {
        this.isCheckRealDept = isCheckRealDept;
    }

    public int getIsNation() {
        return isNation;
    }

    public void setIsNation(int isNation) {
        this.isNation = isNation;
    }

    /**
     * Last accessor pair. A new setting added to this class needs its own private field plus a
     * matching getter and setter in the same pattern to be readable from outside.
     */
    public int getIsVerifyDrugStock() {
        return isVerifyDrugStock;
    }

    public void setIsVerifyDrugStock(int isVerifyDrugStock) {
        this.isVerifyDrugStock = isVerifyDrugStock;
    }
}
