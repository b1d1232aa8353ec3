/*
 * Holds the editable fields of one template as plain mutable state, with a getter and setter per
 * field and no checks, conversions or derived values, so whatever a caller stores is returned
 * unchanged. The nested MedicineBean type describes the entries kept in the template's list.
 * Primitive int fields read as 0 until set, while the Integer fields read as null, so only the
 * boxed fields let a reader tell an unset value from a stored zero.
 */
package com.obterex.baselibrary.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null
 * and every int field 0 until the setters run.
 */
public class TempEditBean {
    private String id;
    private int countnum;
    private int countnum1;
    private int daynum;
    private int kindid;
    private String kindname;
    private int pharmacyid;
    private String pharname;
    private String eattime;
    private String tabu;
    private String remark;
    private int templatetype;
    private int timenum;
    private String title;
    private int usetype;
    /**
     * Stored by reference: both accessor pairs below read and write this one field and neither
     * copies the list, so changes a caller makes to a list it passed in or got back are seen
     * through this bean as well.
     */
    private List<MedicineBean> templatelist;
    /**
     * Boxed, unlike the int fields above, so null means not set; unboxing any of these Integer
     * fields into an int without a null check throws NullPointerException.
     */
    private Integer templatestatus;
    private Integer templatekindstatus;
    /**
     * operatorType is boxed and may be null, whereas serverType below is a primitive that reads as
     * 0 when never set.
     */
    private Integer operatorType;
    private int serverType;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCountnum() {
        return countnum;
    }

    public void setCountnum(int countnum) {
        this.countnum = countnum;
    }

    public int getCountnum1() {
        return countnum1;
    }

    public void setCountnum1(int countnum1) {
        this.countnum1 = countnum1;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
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

    public int getPharmacyid() {
        return pharmacyid;
    }

    public void setPharmacyid(int pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public String getPharname() {
        return pharname;
    }

    public void setPharname(String pharname) {
        this.pharname = pharname;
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

    public int getTemplatetype() {
        return templatetype;
    }

    public void setTemplatetype(int templatetype) {
        this.templatetype = templatetype;
    }

    public int getTimenum() {
        return timenum;
    }

    public void setTimenum(int timenum) {
        this.timenum = timenum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsetype() {
        return usetype;
    }

    public void setUsetype(int usetype) {
        this.usetype = usetype;
    }

    /**
     * Returns the same field as getTemplatelist, so the two spellings give the identical list
     * object, or null when none was set.
     */
    public List<MedicineBean> getTemplateList() {
        return templatelist;
    }

    /**
     * Replaces the stored reference outright; passing null clears the list for both getter
     * spellings.
     */
    public void setTemplateList(List<MedicineBean> templatelist) {
        this.templatelist = templatelist;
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

    /**
     * Second accessor for the same templatelist field; a value set through setTemplateList is
     * returned here and the other way round.
     */
    public List<MedicineBean> getTemplatelist() {
        return templatelist;
    }

    public void setTemplatelist(List<MedicineBean> templatelist) {
        this.templatelist = templatelist;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /**
     * Static nested type, so it holds no reference to an enclosing TempEditBean and can be created
     * and kept on its own. Its Integer fields stay null until set, while medicineid and num start
     * at 0.
     */
    public static class MedicineBean {
        private Integer administrationRouteId;
        private String administrationRouteName;
        private Integer diagnosisAndFrequencyId;
        private Integer sreMedicineId;
        private String diagnosisAndFrequencyName;
        private Integer useMedicationDay;
        private String unit;
        /**
         * Kept as text rather than numbers; nothing here parses or validates them, so code that
         * calculates with them must convert first and handle text that does not parse.
         */
        private String dosageCounts;
        private String usageCounts;


        private String method ;
        /**
         * Primitive, so an entry whose id was never set reads as 0 rather than null, and 0 cannot
         * be told apart from an explicit 0.
         */
        private int medicineid ;
        private int num ;
        private String useexplain ;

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

        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public int getMedicineid() {
            return medicineid;
        }

        public void setMedicineid(int medicineid) {
            this.medicineid = medicineid;
        }

        public int getNum() {
            return num;
        }

        /**
         * Stores the value as given; negative numbers or zero are accepted without any check.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public String getUseexplain() {
            return useexplain;
        }

        public void setUseexplain(String useexplain) {
            this.useexplain = useexplain;
        }

        public Integer getSreMedicineId() {
            return sreMedicineId;
        }

        public void setSreMedicineId(Integer sreMedicineId) {
            this.sreMedicineId = sreMedicineId;
        }
    }

}
