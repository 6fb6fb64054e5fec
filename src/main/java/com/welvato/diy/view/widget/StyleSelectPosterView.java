/*
 * A style panel built wholly in code: the constructor stacks one row of three alignment buttons
 * and three labelled seek bars, for size, line spacing and letter spacing. It wires each control
 * to one method of the callback. Alignment buttons pass a Gravity constant, and seek bars pass
 * their 0-100 progress, only for changes the user makes. Nothing is sent before
 * setOnStyleSelectPosterCallBack, since both the button and seek paths check the callback for null
 * first.
 */
package com.welvato.diy.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvato.diy.callback.OnStyleSelectPosterCallBack;

/**
 * 海报文字样式面板：对齐方式（Gravity 值）与字号、行距、字距（0-100 的百分比）。
 */
public class StyleSelectPosterView extends LinearLayout {

    private OnStyleSelectPosterCallBack onStyleSelectPosterCallBack;
    /**
     * 10 dp in pixels; the panel, buttons and margins derive their spacing from it.
     */
    private final int padding;

    public StyleSelectPosterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        // Example: at density 2, padding is 20 px, giving 20 px at the sides and 10 px above and
        // below.
        setPadding(padding, padding / 2, padding, padding / 2);
        addAlignRow(context);
        SeekBar seekBarSize = addSeekRow(context, "字号");
        SeekBar seekBarLine = addSeekRow(context, "行距");
        final SeekBar seekBarLetter = addSeekRow(context, "字距");
        seekBarSize.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            void onChanged(int progress) {
                onStyleSelectPosterCallBack.backTextSize(progress);
            }
        });
        // Line changes also send the letter-spacing bar's current value.
        seekBarLine.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            void onChanged(int progress) {
                // Line spacing is vertical, letter spacing horizontal.
                onStyleSelectPosterCallBack.backLineSpace(progress, seekBarLetter.getProgress());
            }
        });
        seekBarLetter.setOnSeekBarChangeListener(new SeekListener() {
            @Override
            void onChanged(int progress) {
                onStyleSelectPosterCallBack.backLetterSpace(progress);
            }
        });
    }

    public void setOnStyleSelectPosterCallBack(OnStyleSelectPosterCallBack onStyleSelectPosterCallBack) {
        this.onStyleSelectPosterCallBack = onStyleSelectPosterCallBack;
    }

    private void addAlignRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        String[] names = {"左对齐", "居中", "右对齐"};
        // Indexes match names, so each button sends the gravity at its own position.
        final int[] gravities = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        for (int i = 0; i < names.length; i++) {
            TextView button = new TextView(context);
            button.setText(names[i]);
            button.setTextColor(Color.parseColor("#333333"));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding / 2, 0, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F4F4F4"));
            background.setCornerRadius(padding / 2f);
            button.setBackgroundDrawable(background);
            // Copied to a final local on each pass so each anonymous listener keeps its own value.
            final int gravity = gravities[i];
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStyleSelectPosterCallBack != null) {
                        onStyleSelectPosterCallBack.backAlginStyle(gravity);
                    }
                }
            });
            // Width 0 with weight 1 splits the row into three equal buttons.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(padding / 2, 0, padding / 2, 0);
            row.addView(button, params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private SeekBar addSeekRow(Context context, String name) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(name);
        label.setTextColor(Color.parseColor("#333333"));
        row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SeekBar seekBar = new SeekBar(context);
        // Range 0-100 starting at 50; no listener is attached yet, so this does not reach the
        // callback.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        row.addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Height 0 with weight 1 makes the three seek rows share whatever height the wrap-content
        // alignment row leaves.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(row, params);
        return seekBar;
    }

    /**
     * Passes on changes the user makes, once a callback is set.
     */
    private abstract class SeekListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onChanged(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reads the enclosing view's callback field at each change, so a callback set later
            // still applies, and onChanged implementations can call it without their own null
            // check.
            if (fromUser && onStyleSelectPosterCallBack != null) {
                onChanged(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
