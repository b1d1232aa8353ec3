/*
 * Turns a free-text age into whole years and months. It first checks for a bare number; otherwise
 * it takes the first years part and the first months part independently.
 */
package com.obterex.life.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析年龄描述，如 "30岁"、"3岁5月"、"5个月"；缺少的部分为 0
 */
public class AgeParser {
    private static final Pattern YEARS = Pattern.compile("(\\d+)\\s*岁");
    private static final Pattern MONTHS = Pattern.compile("(\\d+)\\s*个?月");
    private static final Pattern NUMBER = Pattern.compile("^\\s*(\\d+)\\s*$");

    public static Age parseAge(String ageDescribe) {
        Age age = new Age();
        if (TextUtils.isEmpty(ageDescribe)) {
            return age;
        }
        Matcher number = NUMBER.matcher(ageDescribe);
        // NUMBER is anchored at both ends, so it matches only when the whole text is digits and
        // spaces; for example, " 30 " gives 30 years.
        if (number.find()) {
            // a bare number is years
            age.age = toInt(number.group(1));
            return age;
        }
        // For "3岁5月", years is 3 and months is 5; for "5个月", only months matches, giving 0 years
        // and 5 months.
        Matcher years = YEARS.matcher(ageDescribe);
        if (years.find()) {
            age.age = toInt(years.group(1));
        }
        Matcher months = MONTHS.matcher(ageDescribe);
        if (months.find()) {
            age.month = toInt(months.group(1));
        }
        return age;
    }

    /**
     * A digit run too long for an int, such as twelve digits, becomes 0 instead of throwing.
     */
    private static int toInt(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Age {
        private int age;
        private int month;

        public int getAge() {
            return age;
        }

        public int getMonth() {
            return month;
        }
    }
}
