/*
 * Carries one event over EventBus: a plain message, a typed message, or a chosen template. The
 * fields its constructor did not set stay null, and subscribers such as TemplateTypeFragment
 * compare getMessage against a known string.
 */
package com.obterex.life.utils;

import com.obterex.baselibrary.bean.TemplateBean;

/**
 * EventBus 消息
 * new EventBusMessage(message): only the message is set, the type stays null.
 * new EventBusMessage(type, message): a typed message, e.g. ("resetChatData", adviceid).
 * new EventBusMessage(template): a template picked on the template screens; type and message stay null.
 */
public class EventBusMessage {
    private String type;
    private String message;
    /**
     * Set only by the template constructor, so it is null on every message event.
     */
    private Template template;

    public EventBusMessage(String message) {
        this.message = message;
    }

    public EventBusMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventBusMessage(Template template) {
        this.template = template;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * 选中的模板：status 说明去向（"toTemplateAdd" / "toTemplateEditAdd"），listBean 为模板本身
     */
    public static class Template {
        /**
         * Tells the receiver which screen the chosen template goes to.
         */
        private String status;
        private TemplateBean.ListBean listBean;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public TemplateBean.ListBean getListBean() {
            return listBean;
        }

        public void setListBean(TemplateBean.ListBean listBean) {
            this.listBean = listBean;
        }
    }
}
