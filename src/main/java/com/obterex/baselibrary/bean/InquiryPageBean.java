/*
 * One inquiry question with a title, a type and an answer list; it reports statetype as its item
 * type, so the adapter library can pick a layout per question type.
 */
package com.obterex.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class InquiryPageBean implements Serializable, MultiItemEntity {
    /**
     * No initializer, unlike the option list of ConsultationDetailBean.ConsultationDetailDto, so
     * getAnswer can return null.
     */
    private List<AnswerBean> answer;
    private int statetype; //0: single choice, 1: multiple choice, 2: text answer
    private String title;

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public int getStatetype() {
        return statetype;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return statetype;
    }

    public static class AnswerBean implements Serializable {
        /**
         * Each option carries both an answer string and a title string.
         */
        private String answer;
        private String title;

        public String getAnswer() {
            return answer;
        }

        public String getTitle() {
            return title;
        }
    }
}
