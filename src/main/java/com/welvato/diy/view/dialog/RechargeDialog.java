/*
 * Amount-entry dialog whose layout is chosen by the caller. Confirm passes the field's raw text to
 * OnBackStringListen and closes; the close icon only closes.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnBackStringListen;

/**
 * Custom recharge amount dialog: the typed amount goes back through OnBackStringListen on confirm.
 */
public class RechargeDialog extends Dialog implements View.OnClickListener {
    private EditText et_recharge_money;
    private OnBackStringListen onBackStringListen;

    public RechargeDialog(Context context, int theme, int layoutId, OnBackStringListen onBackStringListen) {
        super(context, theme);
        this.onBackStringListen = onBackStringListen;
        // The given layout must contain et_recharge_money, closeImg and btn_recharge_confirm.
        // Otherwise the lookups below return null and setOnClickListener throws.
        setContentView(layoutId);
        et_recharge_money = (EditText) findViewById(R.id.et_recharge_money);
        findViewById(R.id.closeImg).setOnClickListener(this);
        findViewById(R.id.btn_recharge_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_confirm:
                // The text goes through unchecked, even when it is empty or not a number, so the
                // listener must validate it.
                onBackStringListen.backEditTextStr(et_recharge_money.getText().toString());
                dismiss();
                break;
            case R.id.closeImg:
                dismiss();
                break;
        }
    }
}
