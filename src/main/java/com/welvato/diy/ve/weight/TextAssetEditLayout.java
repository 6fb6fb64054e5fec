/*
 * Builds a white bottom bar in code: a text field that takes the spare width, and a confirm label.
 * setupWidth binds a text slot and loads its text. Confirm writes the edited text back to the slot
 * and then hides the bar. hide() removes the bar, closes the keyboard and drops the slot, so a
 * later confirm changes nothing until setupWidth binds one again.
 */
package com.welvato.diy.ve.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaveren.sxve.ui.model.TextUiModel;

/**
 * Bottom bar of the template editor that edits the text of one text slot: "确定" writes the text back to the
 * slot, hide() closes the bar without a change.
 */
public class TextAssetEditLayout extends LinearLayout {
    private final EditText mEditText;
    private TextUiModel mModel;

    public TextAssetEditLayout(Context context) {
        this(context, null);
    }

    public TextAssetEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A 10dp padding in pixels is used both around the bar and inside the confirm label.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mEditText = new EditText(context);
        mEditText.setHint("请输入文字");
        // A width of 0 with weight 1 makes the field take all the width the confirm label leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#FF6600"));
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is null after hide(), or before any setupWidth. In that case confirm
                // only closes the bar.
                if (mModel != null) {
                    mModel.setText(mEditText.getText().toString());
                }
                hide();
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * It binds the model and focuses the field but does not change visibility, so the caller has
     * to show the bar itself. The model must not be null, because its text is read at once.
     */
    public void setupWidth(TextUiModel model) {
        mModel = model;
        mEditText.setText(model.getText());
        // Puts the cursor after the last character, so typing continues the existing text.
        mEditText.setSelection(mEditText.getText().length());
        mEditText.requestFocus();
    }

    public void hide() {
        setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token to close the keyboard it opened. If no input method
            // service is available, the bar is only hidden.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mModel = null;
    }
}
