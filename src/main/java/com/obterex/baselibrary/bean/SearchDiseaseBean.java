/*
 * Groups disease search results into three lists of DiagnoseBean, one per kind. Each list starts
 * empty, and each getter returns the live list rather than a copy.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索-诊断
 */
public class SearchDiseaseBean implements Serializable {

    /**
     * Java serialization of this bean succeeds only if every DiagnoseBean element placed in these
     * lists is itself serializable.
     */
    private List<DiagnoseBean> tcmDiseaseList = new ArrayList<>(); // 中医疾病
    private List<DiagnoseBean> tcmSyndromeList = new ArrayList<>();  // 中医证侯
    private List<DiagnoseBean> wesDiseaseList = new ArrayList<>(); // 西医疾病

    public List<DiagnoseBean> getTcmDiseaseList() {
        return tcmDiseaseList;
    }

    public void setTcmDiseaseList(List<DiagnoseBean> tcmDiseaseList) {
        this.tcmDiseaseList = tcmDiseaseList;
    }

    public List<DiagnoseBean> getTcmSyndromeList() {
        return tcmSyndromeList;
    }

    public void setTcmSyndromeList(List<DiagnoseBean> tcmSyndromeList) {
        this.tcmSyndromeList = tcmSyndromeList;
    }

    public List<DiagnoseBean> getWesDiseaseList() {
        return wesDiseaseList;
    }

    public void setWesDiseaseList(List<DiagnoseBean> wesDiseaseList) {
        this.wesDiseaseList = wesDiseaseList;
    }
}
