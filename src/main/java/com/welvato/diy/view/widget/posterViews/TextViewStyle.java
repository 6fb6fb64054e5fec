package com.welvato.diy.view.widget.posterViews;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 把 CSS 的 text-align 与 font-weight 套用到 TextView。
 */
public class TextViewStyle {

    /**
     * "center" and "right" align that way, "justify" and anything else (null too) aligns left.
     */
    public static void setTextViewAlign(TextView textView, String textAlign) {
        if ("center".equalsIgnoreCase(textAlign)) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if ("right".equalsIgnoreCase(textAlign)) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * "bold", "bolder" or a numeric weight of 600 and above is bold; anything else is normal.
     */
    public static void textBold(TextView textView, String fontWeight) {
        boolean bold = false;
        if (fontWeight != null) {
            String weight = fontWeight.trim().toLowerCase();
            if (weight.equals("bold") || weight.equals("bolder")) {
                bold = true;
            } else {
                try {
                    bold = Integer.parseInt(weight) >= 600;
                } catch (NumberFormatException e) {
                    bold = false;
                }
            }
        }
        int style = bold ? Typeface.BOLD : Typeface.NORMAL;
        textView.setTypeface(Typeface.create(textView.getTypeface(), style), style);
    }
}
