package com.obterex.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Wraps chat items for a multi-type list adapter: each ListBean reports its typecode as its item
 * type, so the adapter picks a layout per message from that number.
 */
public class ChatBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable, MultiItemEntity {
        private String text;
        /**
         * Has no getter of its own and is read only through getItemType(). An unset value stays 0,
         * which matches neither side.
         */
        private int typecode; //1: own message (right), 2: reply (left); also the item type
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTypecode(int typecode) {
            this.typecode = typecode;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int getItemType() {
            return typecode;
        }
    }
}
