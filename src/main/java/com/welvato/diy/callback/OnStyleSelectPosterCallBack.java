/*
 * Returns text style choices: text size and letter spacing as percentages, an alignment code, and
 * vertical and horizontal line spacing.
 */
package com.welvato.diy.callback;

public interface OnStyleSelectPosterCallBack {
    void backTextSize(float percentage);

    void backAlginStyle(int alginStyle);

    void backLineSpace(float vPercentage, float hPercentage);

    void backLetterSpace(float percentage);
}
