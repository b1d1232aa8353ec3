/*
 * Gathers view helpers: dp/px conversion and screen size from the application's display metrics,
 * one-shot size measuring after layout, soft keyboard control, a decimal-places input filter, and
 * checks and masks for phone, password, card and ID numbers. The two ID helpers share one layout:
 * an 18-digit number holds the birth date at characters 6 to 13, and a 15-digit one holds it at 6
 * to 11 with "19" put in front. The watcher pair is used in order: clearWatcher removes the last
 * tagged watcher, then the new one is added and tagged through tagWatcher.
 */
package com.obterex.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obterex.baselibrary.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers of the screens: sizes, the soft keyboard, and checks of phone numbers, passwords
 * and ID card numbers.
 */
public class Util {

    /** Gets a view's size once it has been laid out. */
    public interface MeasureW_H {
        void getViewW_H(int w, int h);
    }

    private static DisplayMetrics metrics() {
        // Uses the system's metrics when BaseApplication.getInstance() returns null.
        Resources resources = BaseApplication.getInstance() != null
                ? BaseApplication.getInstance().getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5 + 0.5, cast to 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    /** The screen's width ("w") or height (anything else) in pixels. */
    public static int getDisplay(String which) {
        DisplayMetrics metrics = metrics();
        // Any value other than "w", null included, gives the height.
        return "w".equals(which) ? metrics.widthPixels : metrics.heightPixels;
    }

    /** Reports the view's width and height after its next layout. */
    public static void setViewW_H(final View view, final MeasureW_H measure) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the size is reported only once, for the first
                // layout after this call.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                measure.getViewW_H(view.getWidth(), view.getHeight());
            }
        });
    }

    // ---- soft keyboard ----

    public static void HideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no input method service or no view.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftIput(Context context, EditText editText) {
        HideSoftKeyboard(context, editText);
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        // requestFocus is ignored by a non-focusable field, so focusability is turned back on
        // first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.RESULT_SHOWN);
            // toggleSoftInput switches the keyboard's state, so the result depends on whether the
            // keyboard was already open.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** True when the touch is outside the focused EditText v (so the keyboard should close). */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText leads to true; any other view gives false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares the event's getX/getY with the field's position in the window, edges
            // excluded, so a touch exactly on the border counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /** Whether the soft keyboard covers part of the activity's window. */
    public static boolean isSoftInputShow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decor.getRootView().getHeight();
        // The keyboard counts as shown when more than a quarter of the root height is hidden: a
        // root of 2000 px with the visible bottom at 1200 gives 800 > 500, true. A zero height
        // before layout gives false.
        return screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
    }

    /** Allows at most the given number of digits after the decimal point. */
    public static void setEditDigits(EditText editText, final int digits) {
        // setFilters replaces every filter the field had, such as a maxLength from the layout.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit, so pastes and replaced
                // selections are checked too.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // With digits 2, typing "5" after "12.34" makes "12.345", three decimals, so the
                // edit is rejected; with digits 0, any dot is rejected.
                if (dot >= 0 && (result.length() - dot - 1 > digits || (digits == 0))) {
                    // Returning the replaced part of dest cancels the edit and leaves the text
                    // unchanged; returning null accepts the input.
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        }});
    }

    // ---- checks and formats ----

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMoblieValid(String phone) {
        // The second digit is 3 to 9, followed by nine more digits; spaces or a +86 prefix fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** 8 to 20 characters of upper-case letters, lower-case letters and digits, of at least 2 kinds. */
    public static boolean isValidPassword(String pwd) {
        // Any other character, such as a symbol or a space, fails here before the kinds are
        // counted.
        if (pwd == null || !Pattern.matches("^[A-Za-z0-9]{8,20}$", pwd)) {
            return false;
        }
        int kinds = 0;
        if (Pattern.compile("[A-Z]").matcher(pwd).find()) {
            kinds++;
        }
        if (Pattern.compile("[a-z]").matcher(pwd).find()) {
            kinds++;
        }
        if (Pattern.compile("[0-9]").matcher(pwd).find()) {
            kinds++;
        }
        // "abcdefgh" has one kind and fails; "abcdefg1" has two and passes.
        return kinds >= 2;
    }

    /** Holds both letters and digits. */
    public static boolean validatePhonePass(String pwd) {
        // Unlike isValidPassword, no length or character set is checked, so "a1!" passes.
        return pwd != null && Pattern.compile("[A-Za-z]").matcher(pwd).find() && Pattern.compile("[0-9]").matcher(pwd).find();
    }

    public static boolean isNumeric(String text) {
        // An empty string fails because + needs at least one digit; only ASCII 0 to 9 count.
        return text != null && Pattern.matches("^[0-9]+$", text);
    }

    /** 138****8000 */
    public static String hidePhoneNo(String phone) {
        // Text shorter than 11 characters comes back unchanged; longer text keeps everything from
        // index 7 on.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 138 0013 8000 */
    public static String formatPhoneNumber(String phone) {
        // Only exactly 11 characters are split; anything else comes back unchanged.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** Shows only the last four digits of a card number: **** **** **** 1234 */
    public static String maskCardNumberStr(String card) {
        // Four characters or fewer are returned unmasked.
        if (card == null || card.length() <= 4) {
            return card == null ? "" : card;
        }
        // Always three masked groups, whatever the number's length.
        return "**** **** **** " + card.substring(card.length() - 4);
    }

    /**
     * The age today of someone born at the date in an ID card number (18 or 15 digits) or a
     * yyyy-MM-dd date; 0 when it holds no date.
     */
    public static int getAgeFromBirthTime(String idCardOrDate) {
        if (TextUtils.isEmpty(idCardOrDate)) {
            return 0;
        }
        String text = idCardOrDate.trim();
        String birth;
        // 18 characters: birth date at 6 to 13; 15: a two-digit year at 6 to 11 with "19" in
        // front; anything else is read as a date with its dashes removed.
        if (text.length() == 18) {
            birth = text.substring(6, 14);
        } else if (text.length() == 15) {
            birth = "19" + text.substring(6, 12);
        } else {
            birth = text.replace("-", "");
        }
        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Non-lenient parsing rejects impossible dates such as month 13 or day 32 instead of
            // rolling them over, and a rejected date gives 0.
            format.setLenient(false);
            date = format.parse(birth);
        } catch (ParseException e) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The age drops by one until this year's birthday: for someone born on day 15 of a month,
        // the birthday is still ahead on day 1 of that month.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birth date in the future gives a negative difference, which is returned as 0.
        return Math.max(age, 0);
    }

    /**
     * Weights for the first 17 digits in the check sum, paired index by index with the body's
     * digits.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11 to give the expected 18th character.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Checks a mainland ID card number: "" when valid, otherwise what is wrong with it.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15-digit number is widened to the 17-digit layout by inserting "19" before its year,
        // so one set of checks serves both lengths; an 18-digit number's last character is left
        // for the checksum.
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        // The 18th character may be a letter, so only the body has to be all digits.
        if (!isNumeric(body)) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birth = body.substring(6, 14);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            Date date = format.parse(birth);
            Calendar earliest = Calendar.getInstance();
            earliest.set(1900, Calendar.JANUARY, 1);
            // Accepted births lie between the start of 1900 and now.
            if (date.after(new Date()) || date.before(earliest.getTime())) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        // The first two digits must lie between 11 and 91.
        int province = Integer.parseInt(body.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // For example, a weighted sum of 189 gives 189 % 11 = 2, so the 18th character must be
            // 'X'.
            char check = ID_CHECK_CODES[sum % 11];
            // toUpperCase lets a lower-case 'x' match.
            if (Character.toUpperCase(idCard.charAt(17)) != check) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        // The checks run in order and the first failure's message is returned; only 15-digit
        // numbers skip the checksum.
        return "";
    }

    /** Removes the watcher that tagWatcher left on this field, so a rebound row keeps only one. */
    public static void clearWatcher(EditText et) {
        // The tag is stored with the field's own id as its key, so each field has one watcher
        // slot.
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }

    /** Tags the field with its watcher, for clearWatcher on the next bind. */
    public static TextWatcher tagWatcher(EditText et, TextWatcher watcher) {
        // Returns the watcher so the call can be passed straight to addTextChangedListener;
        // tagging alone does not attach it.
        et.setTag(et.getId(), watcher);
        return watcher;
    }
}
