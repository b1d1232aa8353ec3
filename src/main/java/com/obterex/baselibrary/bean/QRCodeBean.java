/*
 * Groups a hospital name, a ticket string, an issign int, a unifiedimg string and a list of
 * StrongBean entries that each carry only a title. Every value is stored exactly as set, with no
 * parsing or checks.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class QRCodeBean implements Serializable {

    private String hospName;
    private String ticket;
    /**
     * issign is an int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int issign;
    private String unifiedimg;
    private List<StrongBean> strong;

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public String getUnifiedimg() {
        return unifiedimg;
    }

    public void setUnifiedimg(String unifiedimg) {
        this.unifiedimg = unifiedimg;
    }

    public List<StrongBean> getStrong() {
        return strong;
    }

    public void setStrong(List<StrongBean> strong) {
        this.strong = strong;
    }

    /**
     * Is Serializable so that serializing the outer bean can also write each element of the strong
     * list.
     */
    public static class StrongBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
