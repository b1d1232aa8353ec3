/*
 * Models a questionnaire as a tree of three Serializable levels. The top level holds an id, a
 * title, notes and a list of questions. Each question holds a title, a statetype and a list of
 * options, and each option holds a title, answer text and an isSelect flag. The question class
 * implements MultiItemEntity, so a multi-type list adapter can show the questions directly and
 * pick each row's layout from statetype.
 */
package com.obterex.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionNaireDetailBean implements Serializable {

    private int id;
    private String title;
    private String notes;
    private List<QuestionNaireDetailDto> stateVOList = new ArrayList<>(); //questions; starts empty so a new questionnaire can add to it

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<QuestionNaireDetailDto> getStateVOList() {
        return stateVOList;
    }

    /**
     * The list is stored as passed, so setting null removes the empty default, and later adds
     * through getStateVOList then throw NullPointerException.
     */
    public void setStateVOList(List<QuestionNaireDetailDto> stateVOList) {
        this.stateVOList = stateVOList;
    }

    public static class QuestionNaireDetailDto implements Serializable, MultiItemEntity {

        private String title;
        private int statetype;
        private List<AnswerListDTO> answerList = new ArrayList<>(); //options; starts empty so a new question can add to it

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatetype() {
            return statetype;
        }

        public void setStatetype(int statetype) {
            this.statetype = statetype;
        }

        public List<AnswerListDTO> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListDTO> answerList) {
            this.answerList = answerList;
        }

        /**
         * Returns statetype unchanged, so a question with statetype 2 binds to the layout the
         * adapter registered for type 2.
         */
        @Override
        public int getItemType() {
            return statetype;
        }

        public static class AnswerListDTO implements Serializable {

            private String title;
            private String answer;
            /**
             * This is an Integer rather than an int, so it reads null until set, and unboxing it
             * without a check throws NullPointerException.
             */
            private Integer isSelect;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public Integer getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(Integer isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
