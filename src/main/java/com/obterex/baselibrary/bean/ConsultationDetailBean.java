/*
 * Holds a consultation form: a title, notes and an ordered list of questions, each question
 * carrying its type and its list of options. Both lists start as empty ArrayLists, so their
 * getters return a list that can be added to at once instead of null, unless a setter was given
 * null. Each question reports its statetype as its item type to the adapter library, so one
 * adapter can show choice and text questions with different layouts.
 */
package com.obterex.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultationDetailBean implements Serializable {
    private String notes;
    private List<ConsultationDetailDto> stateVOList = new ArrayList<>(); //questions of the form; starts empty so a new form can add to it
    private String title;
    /**
     * Written only through setId and never read here, so the value is kept only as part of the
     * serialized state.
     */
    private int id;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<ConsultationDetailDto> getStateVOList() {
        return stateVOList;
    }

    /**
     * Replaces the list reference itself, so a list obtained earlier from getStateVOList no longer
     * reflects the bean's contents after this call.
     */
    public void setStateVOList(List<ConsultationDetailDto> stateVOList) {
        this.stateVOList = stateVOList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class ConsultationDetailDto implements Serializable, MultiItemEntity {
        private List<ConsultationDetailDto.AnswerListDTO> answerList = new ArrayList<>(); //options of a choice question
        private int statetype; //0: single choice, 1: multiple choice, 2: text answer
        private String title;

        public List<ConsultationDetailDto.AnswerListDTO> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<ConsultationDetailDto.AnswerListDTO> answerList) {
            this.answerList = answerList;
        }

        public int getStatetype() {
            return statetype;
        }

        public void setStatetype(int statetype) {
            this.statetype = statetype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The adapter library calls this to pick a layout, so a question with statetype 1 is laid
         * out as item type 1; adding a new statetype value means registering a layout for it in
         * the adapter as well.
         */
        @Override
        public int getItemType() {
            return statetype;
        }

        public static class AnswerListDTO implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
