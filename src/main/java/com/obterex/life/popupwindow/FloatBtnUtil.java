package com.obterex.life.popupwindow;

/**
 * Helper for a floating button over a form. KaiDanProjectFragment1 only declares a field of this
 * type and never creates or calls it, so the class has no members.
 */
public class FloatBtnUtil {
}
