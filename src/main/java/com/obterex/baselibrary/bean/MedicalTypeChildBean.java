/*
 * Holds one template: a template name and nine text sections, each with a plain getter and setter.
 * The sections cover complaint, histories, physical check, handling opinions, allergy history,
 * onset date, auxiliary examination and primary diagnosis. A public isExpanded field sits beside
 * them and is accessed directly rather than through accessors. It defaults to false, so a new
 * instance starts folded.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MedicalTypeChildBean implements Serializable {

    private String templateName;
    /**
     * Several fields share their names with KaidanDetailBean's history fields: addComplaint,
     * previousHistory, presentHistory, physicalCheck, handlingOpinions and allergyHistory. Values
     * read from a KaidanDetailBean can therefore be set here field by field, but not the other
     * way, since KaidanDetailBean lacks those setters.
     */
    private String addComplaint;
    private String previousHistory;
    private String presentHistory;
    private String physicalCheck;
    private String handlingOpinions;
    private String allergyHistory;
    /**
     * Plain string with no date parsing, so any format passes through.
     */
    private String onsetDate;
    private String auxiliaryExamination;
    private String primaryDiagnosis;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getAddComplaint() {
        return addComplaint;
    }

    public void setAddComplaint(String addComplaint) {
        this.addComplaint = addComplaint;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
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

    public String getOnsetDate() {
        return onsetDate;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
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

    // Display state of the template list row (expanded or folded); read and flipped directly by the list.
    public boolean isExpanded;
}
