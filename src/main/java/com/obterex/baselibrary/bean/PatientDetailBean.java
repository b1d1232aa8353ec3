/*
 * Models a patient record as a three-level tree: the patient bean, its AdvBean advice list, and
 * each advice's PrescriptListBean list. All three levels are Serializable so the whole tree can be
 * written in one pass; a non-Serializable element anywhere in it would make that fail with
 * NotSerializableException. Every list is stored and returned by reference and may be null until
 * set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PatientDetailBean implements Serializable {

    /**
     * Primitive int ids default to 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String realname;
    /**
     * sex, age and month are ints. age and month sit beside a separate ageDescribe string, and
     * nothing here keeps the numbers and the text consistent.
     */
    private int sex;
    private int age;
    private int month;
    private String ageDescribe;
    private String idcard;
    private String phone;
    private String imname;
    /**
     * adviceid is a String here while AdvBean.adviceId is an int, so matching an advice to this
     * field needs a conversion, for example Integer.parseInt on this value or String.valueOf on
     * the nested one.
     */
    private String adviceid;
    /**
     * advstatus and serverType are raw int codes; this class defines no constants for them and
     * does no checking.
     */
    private int advstatus;
    private int serverType;
    private String countryname;
    private String nativename;
    private String guradName;
    /**
     * stature and weight are strings here, whereas PatientInfoBean keeps them as ints. Converting
     * between the two needs parsing, which throws NumberFormatException on non-numeric text.
     */
    private String stature;
    private String weight;
    private String specialtime;
    /**
     * Two separate string lists; nothing in this class links an entry in one to the entry at the
     * same index in the other.
     */
    private List<String> patientDiseaseList;
    private List<String> patientDiseaseImgList;
    /**
     * Advice entries nested under the patient; null until set.
     */
    private List<AdvBean> adv;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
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

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getNativename() {
        return nativename;
    }

    public void setNativename(String nativename) {
        this.nativename = nativename;
    }

    public String getGuradName() {
        return guradName;
    }

    public void setGuradName(String guradName) {
        this.guradName = guradName;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSpecialtime() {
        return specialtime;
    }

    public void setSpecialtime(String specialtime) {
        this.specialtime = specialtime;
    }

    public List<String> getPatientDiseaseList() {
        return patientDiseaseList;
    }

    public void setPatientDiseaseList(List<String> patientDiseaseList) {
        this.patientDiseaseList = patientDiseaseList;
    }

    public List<String> getPatientDiseaseImgList() {
        return patientDiseaseImgList;
    }

    public void setPatientDiseaseImgList(List<String> patientDiseaseImgList) {
        this.patientDiseaseImgList = patientDiseaseImgList;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this bean.
     */
    public List<AdvBean> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvBean> adv) {
        this.adv = adv;
    }

    /**
     * One advice entry, pairing free text and an image string with the prescriptions issued under
     * it; like the outer bean, it stores its list by reference.
     */
    public static class AdvBean implements Serializable {

        /**
         * Unlike the outer adviceid field this one is an int, and it defaults to 0 when absent.
         */
        private int adviceId;
        private String advtypecode;
        private String content;
        private String imgs;
        private String createtime;
        /**
         * Prescriptions attached to this advice; the list may be null or empty, so iterate it only
         * after a null check.
         */
        private List<PrescriptListBean> prescriptList;

        public int getAdviceId() {
            return adviceId;
        }

        public void setAdviceId(int adviceId) {
            this.adviceId = adviceId;
        }

        public String getAdvtypecode() {
            return advtypecode;
        }

        public void setAdvtypecode(String advtypecode) {
            this.advtypecode = advtypecode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public List<PrescriptListBean> getPrescriptList() {
            return prescriptList;
        }

        public void setPrescriptList(List<PrescriptListBean> prescriptList) {
            this.prescriptList = prescriptList;
        }

        /**
         * Summary of one prescription. Every numeric code is a plain int whose meaning is not
         * enforced here, and any text field may be null.
         */
        public static class PrescriptListBean implements Serializable {

            private int id;
            /**
             * type, orderType, prescripttype and serverType are separate int codes; nothing in
             * this class relates one to another.
             */
            private int type;
            private int orderType;
            /**
             * prescriptorderid is a string, whereas id is an int.
             */
            private String prescriptorderid;
            private int prescripttype;
            private int serverType;
            /**
             * createTime is camel-cased here while the outer beans use createtime; Java
             * serialization matches fields by exact name, so the two spellings are not
             * interchangeable.
             */
            private String createTime;
            private String diagnose;
            /**
             * diagnoseRemark and diagnoseRemarks are two distinct string fields that differ by one
             * letter. Each has its own accessor pair, so calling the wrong getter silently returns
             * the other value.
             */
            private String diagnoseRemark;
            private String diagnoseRemarks;
            private String diseaseRemark;
            private String dialecticalRemark;
            private String inspectionName;
            /**
             * itemNum is an int count that defaults to 0 when not set.
             */
            private int itemNum;
            private String prescriptcontenttitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public String getPrescriptorderid() {
                return prescriptorderid;
            }

            public void setPrescriptorderid(String prescriptorderid) {
                this.prescriptorderid = prescriptorderid;
            }

            public int getPrescripttype() {
                return prescripttype;
            }

            public void setPrescripttype(int prescripttype) {
                this.prescripttype = prescripttype;
            }

            public int getServerType() {
                return serverType;
            }

            public void setServerType(int serverType) {
                this.serverType = serverType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDiagnose() {
                return diagnose;
            }

            public void setDiagnose(String diagnose) {
                this.diagnose = diagnose;
            }

            public String getDiagnoseRemark() {
                return diagnoseRemark;
            }

            public void setDiagnoseRemark(String diagnoseRemark) {
                this.diagnoseRemark = diagnoseRemark;
            }

            public String getDiagnoseRemarks() {
                return diagnoseRemarks;
            }

            public void setDiagnoseRemarks(String diagnoseRemarks) {
                this.diagnoseRemarks = diagnoseRemarks;
            }

            public String getDiseaseRemark() {
                return diseaseRemark;
            }

            public void setDiseaseRemark(String diseaseRemark) {
                this.diseaseRemark = diseaseRemark;
            }

            public String getDialecticalRemark() {
                return dialecticalRemark;
            }

            public void setDialecticalRemark(String dialecticalRemark) {
                this.dialecticalRemark = dialecticalRemark;
            }

            public String getInspectionName() {
                return inspectionName;
            }

            public void setInspectionName(String inspectionName) {
                this.inspectionName = inspectionName;
            }

            public int getItemNum() {
                return itemNum;
            }

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public String getPrescriptcontenttitle() {
                return prescriptcontenttitle;
            }

            public void setPrescriptcontenttitle(String prescriptcontenttitle) {
                this.prescriptcontenttitle = prescriptcontenttitle;
            }
        }
    }
}
