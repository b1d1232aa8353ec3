/*
 * Collects the inputs for a preparation: the chosen pharmacy and kind, patient identity and
 * demographics, a service type, a hospital id and a list of drug lines. Boxed Integer fields can
 * hold null, while the primitive int fields always hold a number, which is 0 when never set. Drug
 * lines use a nested Serializable type and are stored by reference.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PreparationBean implements Serializable {

    /**
     * Integer rather than int, so a value read back may be null; assigning it to an int, as in int
     * id = bean.getPharmacyId(), auto-unboxes it and throws NullPointerException.
     */
    private Integer pharmacyId;
    private String pharmacyName;
    private Integer kindId;
    private String kindName;
    private Integer patientId;
    private String phone;
    private String idcard;
    /**
     * age and sex are primitive ints, so an unset value reads as 0, unlike the nullable Integer
     * fields above.
     */
    private int age;
    private int sex;
    /**
     * serverType is a nullable Integer here but a primitive int in PharmBean and PresDetailBean,
     * so copying from this bean into those needs a null check first.
     */
    private Integer serverType;
    /**
     * hospitalId is an int here but a String in PharmBean.
     */
    private int hospitalId;
    private List<DrugInfoListDTO> drugInfoList;

    public Integer getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Integer pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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

    public Integer getServerType() {
        return serverType;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public List<DrugInfoListDTO> getDrugInfoList() {
        return drugInfoList;
    }

    public void setDrugInfoList(List<DrugInfoListDTO> drugInfoList) {
        this.drugInfoList = drugInfoList;
    }

    /**
     * One drug line: quantities, ids and stock are ints, and the price finaltotal is a double.
     */
    public static class DrugInfoListDTO implements Serializable {

        private int id;
        private String title;
        private String unit;
        private int unitId;
        /**
         * num and stockCount are independent ints; nothing here stops num from exceeding
         * stockCount or going negative.
         */
        private int num;
        /**
         * finaltotal is a double, so sums over many lines pick up binary rounding error; for
         * example, 0.1 + 0.2 gives 0.30000000000000004. Round before display or comparison.
         */
        private double finaltotal;
        /**
         * iswithin is an int code rather than a boolean.
         */
        private int iswithin;
        private int kindid;
        /**
         * specifications and packageConversionUnit are free text; this class does no unit
         * conversion.
         */
        private String specifications;
        private String packageConversionUnit;
        private int stockCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getFinaltotal() {
            return finaltotal;
        }

        public void setFinaltotal(double finaltotal) {
            this.finaltotal = finaltotal;
        }

        public int getIswithin() {
            return iswithin;
        }

        public void setIswithin(int iswithin) {
            this.iswithin = iswithin;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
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

        public int getStockCount() {
            return stockCount;
        }

        public void setStockCount(int stockCount) {
            this.stockCount = stockCount;
        }
    }
}
