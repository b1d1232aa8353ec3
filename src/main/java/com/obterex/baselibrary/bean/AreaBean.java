/*
 * Holds an area that a picker list can show. getPickerViewText supplies the title as the row's
 * text.
 */
package com.obterex.baselibrary.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

public class AreaBean implements Serializable, IPickerViewData {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPickerViewText() {
        // Null until setTitle is called.
        return title;
    }
}
