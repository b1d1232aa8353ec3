/*
 * An input filter that strips emoji code points from typed or pasted text and lets everything else
 * through.
 */
package com.obterex.life.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入表情：输入内容中的 emoji 被去掉，其余文字照常输入
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        // Walks the text by code point, so a surrogate pair such as U+1F600 is tested as a whole
        // and skipped as two chars.
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                // The builder is created only at the first emoji and starts with the text before
                // it; for a, U+1F600, b it gets "a" and then "b", giving "ab". Text that is all
                // emoji becomes an empty string, so nothing is inserted.
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += count;
        }
        // null keeps the input unchanged
        return kept == null ? null : kept.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // emoticons, pictographs, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // misc technical (watch, hourglass)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows, stars
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // tag sequences
                || codePoint == 0x200D                          // zero width joiner
                || codePoint == 0x20E3                          // keycap
                || codePoint == 0xFE0F;                         // emoji presentation selector
    }
}
