/*
 * Wraps the list of past chat entries; getList returns null if the list was never filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class AskHistoryBean implements Serializable {
    private List<AskHistoryChatBean> list;

    public List<AskHistoryChatBean> getList() {
        return list;
    }
}
