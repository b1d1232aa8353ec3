/*
 * Describes one contact: identity, display data, the groups it belongs to, and a select flag for
 * list picking. Only select has a setter, so the other fields are set by deserialization or
 * reflection while select is UI state that screens toggle.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ContactBean implements Serializable {
    private String accountid;
    private String ageDescribe;
    private String createtime;
    private String focustype;
    /**
     * Not initialized, so getGroupIds returns null when no group data was filled; check before
     * iterating.
     */
    private List<ContactBean.GroupIds> groupIds;
    private String id;
    private String img;
    /**
     * Kept as an int code; an unset value reads 0.
     */
    private int isAddGroup;
    private String patientid;
    private String realname;
    private String remark;
    private int sex;
    private int typecode;
    private String username;
    /**
     * Starts false on every new object; it is not transient, so it is serialized with the bean and
     * a bean passed on keeps its selection.
     */
    private boolean select;

    public String getAccountid() {
        return accountid;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFocustype() {
        return focustype;
    }

    public List<ContactBean.GroupIds> getGroupIds() {
        return groupIds;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsAddGroup() {
        return isAddGroup;
    }

    public String getPatientid() {
        return patientid;
    }

    public String getRealname() {
        return realname;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public int getTypecode() {
        return typecode;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class GroupIds implements Serializable {
        private String groupName;
        /**
         * Boxed, so a group with no id reads null rather than 0.
         */
        private Integer id;

        public String getGroupName() {
            return groupName;
        }

        public Integer getId() {
            return id;
        }
    }
}
