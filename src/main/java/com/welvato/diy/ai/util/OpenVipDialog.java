/*
 * A dialog with two buttons: "go" opens UpdateMemberActivity from the stored context and closes
 * the dialog, and "cancel" only closes it. The layout and listeners are set in the constructor, so
 * showDialog only needs to call show.
 */
package com.welvato.diy.ai.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvato.diy.R;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;

/**
 * Tells the user that the AI feature needs VIP (server error -4) and offers the membership page.
 */
public class OpenVipDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so the go button can start the membership screen from it.
     */
    private Context context;

    public OpenVipDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        setContentView(R.layout.dialog_open_vip);
        findViewById(R.id.btn_open_vip_cancel).setOnClickListener(this);
        findViewById(R.id.btn_open_vip_go).setOnClickListener(this);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_vip_go:
                // The page is started before dismiss, so the dialog closes as the membership page
                // opens.
                context.startActivity(new Intent(context, UpdateMemberActivity.class));
                dismiss();
                break;
            case R.id.btn_open_vip_cancel:
                dismiss();
                break;
        }
    }
}
