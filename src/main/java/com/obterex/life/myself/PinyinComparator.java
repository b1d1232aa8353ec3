/*
 * Orders CategoryBean items by their letters string: "@" sorts before every other value, "#" after
 * every other value, and the rest follow String.compareTo order.
 */
package com.obterex.life.myself;

import com.obterex.baselibrary.bean.CategoryBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CategoryBean> {

    @Override
    public int compare(CategoryBean o1, CategoryBean o2) {
        // Checked before the "#"/"@" branch, so "@" against "#" gives -1; two equal values give 0.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        }
        if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return 1;
        } else {
            // Neither side is "@" or "#" here, so plain lexicographic order applies; "A" against
            // "B" gives a negative result.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
