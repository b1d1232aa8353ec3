/*
 * Wraps a list of ContactBean; getList returns null until the field is filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ContactsBean implements Serializable {
    private List<ContactBean> list;

    public List<ContactBean> getList() {
        return list;
    }
}
