/*
 * Groups three lists of remark strings and hands back the very list objects it was given. Any list
 * is null until set, so check it before iterating; changes made through a returned list alter the
 * bean's contents.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NormBean implements Serializable {

    private List<String> diagnoseRemarkList;
    private List<String> diseaseRemarkList;
    private List<String> dialecticalRemarkList;

    public List<String> getDiagnoseRemarkList() {
        return diagnoseRemarkList;
    }

    public void setDiagnoseRemarkList(List<String> diagnoseRemarkList) {
        this.diagnoseRemarkList = diagnoseRemarkList;
    }

    public List<String> getDiseaseRemarkList() {
        return diseaseRemarkList;
    }

    public void setDiseaseRemarkList(List<String> diseaseRemarkList) {
        this.diseaseRemarkList = diseaseRemarkList;
    }

    public List<String> getDialecticalRemarkList() {
        return dialecticalRemarkList;
    }

    public void setDialecticalRemarkList(List<String> dialecticalRemarkList) {
        this.dialecticalRemarkList = dialecticalRemarkList;
    }
}
