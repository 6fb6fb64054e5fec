package com.welvato.diy.utils.htmlspanner;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Turns an element's HTML text into styled text for a TextView or EditText.
 */
public class HtmlSpanner {

    /**
     * The styled text of html, without the line breaks that closing paragraphs leave at its end;
     * null gives empty text.
     */
    public Spannable fromHtml(String html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder text;
        if (Build.VERSION.SDK_INT >= 24) {
            text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text = new SpannableStringBuilder(Html.fromHtml(html));
        }
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        text.delete(end, text.length());
        return text;
    }
}
