/*
 * Carries a chosen 开单 template over EventBus. The sender fills a Template with a status and the
 * chosen list entry and wraps it in this message. A subscriber reads both back through
 * getTemplate.
 */
package com.obterex.life.utils;

import com.obterex.baselibrary.bean.QueryTemplateBean;

/**
 * 开单模板选择的 EventBus 消息
 */
public class KaiDanEventBusMessage {
    /**
     * Set once by the constructor and never replaced afterwards. A null passed in is returned as
     * is.
     */
    private Template template;

    public KaiDanEventBusMessage(Template template) {
        this.template = template;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * 选中的开单模板：status 为 "toKaiDanTemplateAdd"，listBean 为模板本身
     */
    public static class Template {
        private String status;
        private QueryTemplateBean.ListDTO listBean;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public QueryTemplateBean.ListDTO getListBean() {
            return listBean;
        }

        public void setListBean(QueryTemplateBean.ListDTO listBean) {
            this.listBean = listBean;
        }
    }
}
