/*
 * Models a result made of a total count, a hasNextPage flag and a list of ListDTO entries. Each
 * ListDTO describes a template with its own string items and a list of
 * AdvCheckInspectionTemplateInfoVOListDTO lines. Each of those lines can in turn carry a list of
 * KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO elements, giving three levels of
 * nesting. All of these classes only store values, and serializing the top bean writes the whole
 * tree, so every nested type and list element must be Serializable.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any of these classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes that value and makes previously
 * serialized instances fail to load.
 */
public class QueryTemplateBean implements Serializable {

    /**
     * total and hasNextPage are stored independently, and nothing here keeps them consistent with
     * list.size(), so total may differ from the number of entries held.
     */
    private int total;
    private boolean hasNextPage;
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The is-prefixed getter for a boolean gives JavaBeans introspection the property name
     * hasNextPage, so renaming the field or the method changes what tools relying on that
     * convention see.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Returns the stored list reference, or null if it was never set, so callers need to check
     * before iterating.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * Holds one template entry. id, isEnable and createTime are held as Strings, while hospitalId
     * is a primitive int that reads 0 when unset.
     */
    public static class ListDTO implements Serializable {

        private String id;
        private String name;
        /**
         * isEnable is a String rather than a boolean, so comparing it needs equals, since ==
         * compares references.
         */
        private String isEnable;
        private int hospitalId;
        private String hospitalName;
        private String createTime;
        /**
         * items and the template line list both stay null until set and are stored by reference
         * without copying.
         */
        private List<String> items;
        private List<AdvCheckInspectionTemplateInfoVOListDTO> advCheckInspectionTemplateInfoVOList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(String isEnable) {
            this.isEnable = isEnable;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public List<AdvCheckInspectionTemplateInfoVOListDTO> getAdvCheckInspectionTemplateInfoVOList() {
            return advCheckInspectionTemplateInfoVOList;
        }

        public void setAdvCheckInspectionTemplateInfoVOList(List<AdvCheckInspectionTemplateInfoVOListDTO> advCheckInspectionTemplateInfoVOList) {
            this.advCheckInspectionTemplateInfoVOList = advCheckInspectionTemplateInfoVOList;
        }

        /**
         * Holds one line of a template. Most numeric fields are boxed Integers that stay null
         * until set, so unboxing an absent one in arithmetic or for an int parameter throws
         * NullPointerException. executeDeptId and implementDeptId, by contrast, are Strings.
         */
        public static class AdvCheckInspectionTemplateInfoVOListDTO implements Serializable {

            private Integer type;
            private String name;
            private String spec;
            /**
             * amount and singleAmount are stored independently, and no relation between them is
             * computed or checked here.
             */
            private Integer amount;
            private Integer singleAmount;
            private Integer hiiId;
            private Integer hiipAcquisitionMethodsId;
            private Integer hiipSpecimenId;
            private String acquisitionMethods;
            private String checkMethod;
            private String executeDeptId;
            private String executeDeptName;
            private String implementDeptId;
            private String implementDeptName;
            private Integer diagnosisAndFrequencyId;
            private String diagnosisAndFrequencyName;
            private String remake;
            /**
             * The elements are of a type declared in KaiDanProjectBean, so serializing this line
             * requires that type to be Serializable. Changes to that type also change this bean's
             * serialized form.
             */
            private List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> advCheckInspectionTemplateInfoCheckDTOS;

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public Integer getAmount() {
                return amount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public Integer getSingleAmount() {
                return singleAmount;
            }

            public void setSingleAmount(Integer singleAmount) {
                this.singleAmount = singleAmount;
            }

            public Integer getHiiId() {
                return hiiId;
            }

            public void setHiiId(Integer hiiId) {
                this.hiiId = hiiId;
            }

            public Integer getHiipAcquisitionMethodsId() {
                return hiipAcquisitionMethodsId;
            }

            public void setHiipAcquisitionMethodsId(Integer hiipAcquisitionMethodsId) {
                this.hiipAcquisitionMethodsId = hiipAcquisitionMethodsId;
            }

            public Integer getHiipSpecimenId() {
                return hiipSpecimenId;
            }

            public void setHiipSpecimenId(Integer hiipSpecimenId) {
                this.hiipSpecimenId = hiipSpecimenId;
            }

            public String getAcquisitionMethods() {
                return acquisitionMethods;
            }

            public void setAcquisitionMethods(String acquisitionMethods) {
                this.acquisitionMethods = acquisitionMethods;
            }

            public String getCheckMethod() {
                return checkMethod;
            }

            public void setCheckMethod(String checkMethod) {
                this.checkMethod = checkMethod;
            }

            public String getExecuteDeptId() {
                return executeDeptId;
            }

            public void setExecuteDeptId(String executeDeptId) {
                this.executeDeptId = executeDeptId;
            }

            public String getExecuteDeptName() {
                return executeDeptName;
            }

            public void setExecuteDeptName(String executeDeptName) {
                this.executeDeptName = executeDeptName;
            }

            public String getImplementDeptId() {
                return implementDeptId;
            }

            public void setImplementDeptId(String implementDeptId) {
                this.implementDeptId = implementDeptId;
            }

            public String getImplementDeptName() {
                return implementDeptName;
            }

            public void setImplementDeptName(String implementDeptName) {
                this.implementDeptName = implementDeptName;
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

            public String getRemake() {
                return remake;
            }

            public void setRemake(String remake) {
                this.remake = remake;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this line and
             * in any serialized copy made afterwards.
             */
            public List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> getAdvCheckInspectionTemplateInfoCheckDTOS() {
                return advCheckInspectionTemplateInfoCheckDTOS;
            }

            public void setAdvCheckInspectionTemplateInfoCheckDTOS(List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> advCheckInspectionTemplateInfoCheckDTOS) {
                this.advCheckInspectionTemplateInfoCheckDTOS = advCheckInspectionTemplateInfoCheckDTOS;
            }
        }
    }
}
