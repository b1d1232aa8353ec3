/*
 * Applies color, bold and size to the text inside one custom tag while Html.fromHtml parses it.
 * Html calls handleTag for each tag it does not know itself. An opening tag pushes the current
 * output length and the tag's attributes; a closing tag pops the latest opening and sets spans
 * over the text written since then. The attributes are read from the parser's internals because
 * the handler is not given them.
 */
package com.obterex.life.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 的自定义标签，如 <myfont color='#41ce8c' weight='1' size='14'>文字</myfont>：
 * color 设置文字颜色，weight 为 1 时加粗，size 为字号（dp）。
 */
public class HtmlTagHandler implements Html.TagHandler {
    private static final String TAG = "HtmlTagHandler";
    private final String tagName;
    /**
     * A stack, so nested tags pair correctly: if an outer color tag wraps "a" and an inner size
     * tag wraps "b", the inner closing pops first and styles "b", then the outer styles "ab".
     * Entries left by an unclosed tag stay here for the next parse that uses this handler.
     */
    private final Deque<OpenTag> openTags = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            OpenTag openTag = new OpenTag();
            openTag.start = output.length();
            // If the attributes cannot be read, the tag is still pushed without styles, so its
            // closing tag stays paired.
            Attributes attributes = currentAttributes(xmlReader);
            if (attributes != null) {
                openTag.color = attributes.getValue("color");
                openTag.weight = attributes.getValue("weight");
                openTag.size = attributes.getValue("size");
            }
            openTags.push(openTag);
        } else if (!openTags.isEmpty()) {
            // Reached only when a closing tag has an opening to pair with; a closing tag with
            // nothing open is ignored.
            OpenTag openTag = openTags.pop();
            int end = output.length();
            // A tag with no text inside gets no spans.
            if (openTag.start >= end) {
                return;
            }
            if (!TextUtils.isEmpty(openTag.color)) {
                try {
                    // An unknown color name or a malformed hex value is logged and skipped, and
                    // the other styles still apply.
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(openTag.color.trim())),
                            openTag.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "bad color " + openTag.color);
                }
            }
            if ("1".equals(openTag.weight) || "bold".equalsIgnoreCase(openTag.weight)) {
                output.setSpan(new StyleSpan(Typeface.BOLD), openTag.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(openTag.size)) {
                try {
                    // A px or dp suffix is stripped and the number is always used as dp, so "14px"
                    // and "14" both give 14 dp.
                    int size = Integer.parseInt(openTag.size.trim().replace("px", "").replace("dp", ""));
                    output.setSpan(new AbsoluteSizeSpan(size, true), openTag.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "bad size " + openTag.size);
                }
            }
        }
    }

    /**
     * Html hands the tag handler no attributes; they are read from the parser's element being
     * opened (TagSoup's Parser.theNewElement), which is still set while handleTag runs.
     */
    private static Attributes currentAttributes(XMLReader xmlReader) {
        try {
            // Any failure here, such as a parser without this field, yields null attributes
            // instead of an exception.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Method atts = element.getClass().getDeclaredMethod("atts");
            atts.setAccessible(true);
            return (Attributes) atts.invoke(element);
        } catch (Exception e) {
            Log.e(TAG, "no attributes: " + e);
            return null;
        }
    }

    private static class OpenTag {
        int start;
        String color;
        String weight;
        String size;
    }
}
