// Stand-in for AlertView (com.bigkoo.alertview), not served by the registry: only the members this app calls.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and a row of buttons: the cancel button first, then the
 * destructive ones and the others. A tap reports the button's position to the
 * OnItemClickListener (cancel is -1, the rest count from 0) and closes the dialog.
 */
public class AlertView {

    /**
     * This stub defines only the Alert style, and its constructor ignores the style argument; the
     * real library also has an ActionSheet style, which shows the buttons as a sheet from the
     * bottom.
     */
    public enum Style {
        Alert
    }

    private final Dialog dialog;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = text(context, title, Color.BLACK, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = text(context, msg, Color.DKGRAY, 15);
            msgView.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(msgView);
        }
        // Buttons always sit in one horizontal row here, however many are given; the real
        // library's Alert style switches to a vertical list when there are more than two.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (cancel != null) {
            addButton(buttons, cancel, Color.GRAY, -1, pad);
        }
        int position = 0;
        if (destructive != null) {
            for (String label : destructive) {
                addButton(buttons, label, Color.RED, position++, pad);
            }
        }
        if (others != null) {
            for (String label : others) {
                addButton(buttons, label, 0xFF007AFF, position++, pad);
            }
        }
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addButton(LinearLayout row, String label, int color, final int position, int pad) {
        TextView button = text(row.getContext(), label, color, 16);
        button.setPadding(0, pad / 2, 0, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * When true, back and a tap outside close the dialog.
     */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
