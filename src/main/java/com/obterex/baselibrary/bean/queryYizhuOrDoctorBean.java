/*
 * Carries two role values as Strings, each stored and returned unchanged by its setter and getter;
 * both start null and nothing checks or relates them.
 */
package com.obterex.baselibrary.bean;

public class queryYizhuOrDoctorBean {

    private String doctorRole;
    private String doctorAssistantRole;

    public String getDoctorRole() {
        return doctorRole;
    }

    public void setDoctorRole(String doctorRole) {
        this.doctorRole = doctorRole;
    }

    public String getDoctorAssistantRole() {
        return doctorAssistantRole;
    }

    public void setDoctorAssistantRole(String doctorAssistantRole) {
        this.doctorAssistantRole = doctorAssistantRole;
    }
}
