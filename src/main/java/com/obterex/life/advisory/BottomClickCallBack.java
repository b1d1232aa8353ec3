/*
 * Declares sixteen parameterless void callbacks named in the tv_ view-id style; an implementer
 * supplies each action's behaviour.
 */
package com.obterex.life.advisory;

public interface BottomClickCallBack {
    void tv_history_pre();
    void tv_urge();
    void tv_expand_or_fold();
    void tv_refund();
    void tv_reply();
    void tv_report();
    void tv_kaidan();
    void tv_comment();
    void tv_pres();
    void tv_spth();
    void tv_inquiry();
    void tv_question_naire();
    void tv_visit();
    void tv_pic();
    void tv_electronic();
    void tv_over_chat();
}
