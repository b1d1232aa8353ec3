/*
 * Read-mostly record of an order: patient history text, remark lists, status flags, timing, totals
 * and its item list. Nearly every field has only a getter, so values arrive through reflection or
 * deserialization. adviceId and isZuoFei are the only top-level fields callers can change. The
 * nested ContentListBean, with its ChildListBean children, forms a two-level parameter list that
 * KaidanBean also uses for its contentList.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class KaidanDetailBean implements Serializable {
    private String addComplaint;
    /**
     * Same item type as KaidanBean's list, but with no default here, so it reads null when absent
     * and must be null-checked before iterating.
     */
    private List<KaiDanProjectBean> advCheckInspectionOrderItemDetailVOList;
    private int adviceId;
    private int adviceStatus;
    /**
     * Age and sex are Strings here while KaidanBean holds them as int, so copying across needs a
     * parse, and Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String age;
    private String ageDescribe;
    private String allergyHistory;
    private int billingType;
    private String createTime;
    /**
     * The three remark lists start null here, unlike the empty defaults in KaidanBean.
     */
    private List<String> diagnoseRemark;
    private List<String> dialecticalRemark;
    private List<String> diseaseRemark;
    private int emergency;
    private String endTime;
    private String handlingOpinions;
    private int hospitalId;
    private String id;
    private String invalidReason;
    private int isReport;
    private int isZuoFei;
    private String orderNo;
    private int patientId;
    private String patientName;
    private String payStatus;
    private String physicalCheck;
    private String presentHistory;
    private String previousHistory;
    private String sex;
    private String startTime;
    /**
     * Text, like KaidanBean.realTotal; nothing in this class converts or compares the two.
     */
    private String total;
    private String url;

    public String getAddComplaint() {
        return addComplaint;
    }

    public List<KaiDanProjectBean> getAdvCheckInspectionOrderItemDetailVOList() {
        return advCheckInspectionOrderItemDetailVOList;
    }

    public int getAdviceId() {
        return adviceId;
    }

    /**
     * One of only two top-level setters, so adviceId can be changed after loading while the other
     * fields stay as loaded.
     */
    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public int getAdviceStatus() {
        return adviceStatus;
    }

    public String getAge() {
        return age;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public int getBillingType() {
        return billingType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    public List<String> getDialecticalRemark() {
        return dialecticalRemark;
    }

    public List<String> getDiseaseRemark() {
        return diseaseRemark;
    }

    public int getEmergency() {
        return emergency;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHandlingOpinions() {
        return handlingOpinions;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getId() {
        return id;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public int getIsReport() {
        return isReport;
    }

    public int getIsZuoFei() {
        return isZuoFei;
    }

    /**
     * The other writable top-level field; an int that reads 0 until set.
     */
    public void setIsZuoFei(int isZuoFei) {
        this.isZuoFei = isZuoFei;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPhysicalCheck() {
        return physicalCheck;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public String getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Parameter node shared with KaidanBean.contentList. Its type field has a setter but no
     * getter, while ChildListBean below has the reverse.
     */
    public static class ContentListBean implements Serializable {
        private int parameterId;
        private String parameterName;
        private String type;
        /**
         * Starts null. ChildListBean holds no list of its own, so the tree stops after one level
         * of children.
         */
        private List<ChildListBean> childList;

        public int getParameterId() {
            return parameterId;
        }

        public void setParameterId(int parameterId) {
            this.parameterId = parameterId;
        }

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public static class ChildListBean implements Serializable {
            private int parameterId;
            private String parameterName;
            private String type;

            public int getParameterId() {
                return parameterId;
            }

            public void setParameterId(int parameterId) {
                this.parameterId = parameterId;
            }

            public String getParameterName() {
                return parameterName;
            }

            public void setParameterName(String parameterName) {
                this.parameterName = parameterName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
