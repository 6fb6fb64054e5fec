/*
 * Dialog for a home-page activity described by an IndexActivityNewBean. The constructor fills the
 * title, explanation and image from the bean and listens to both buttons. show records when it was
 * displayed in shared preferences. The go button may open VideoCategoryActivity or
 * VideoPreviewActivity, depending on the bean's jump_type and data_type, and then dismisses. The
 * close button only dismisses.
 */
package com.welvato.diy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.IndexActivityNewBean;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.activity.VideoCategoryActivity;
import com.welvato.diy.view.activity.VideoPreviewActivity;

/**
 * Home activity dialog: the activity's title, picture and explanation, and a button to the template or category it names.
 */
public class FreeTrialDialog extends Dialog implements View.OnClickListener {
    /**
     * Used later for the preference write in show and to start the target activity in onClick.
     */
    private Context context;
    private IndexActivityNewBean indexActivityBean;

    public FreeTrialDialog(Context context, IndexActivityNewBean indexActivityBean) {
        super(context, R.style.FreeTrialDialog2);
        this.context = context;
        this.indexActivityBean = indexActivityBean;
        // Must come before the findViewById calls below; without a content view they return null.
        setContentView(R.layout.dialog_free_trial);
        ((TextView) findViewById(R.id.tv_free_trial_title)).setText(indexActivityBean.getTitle());
        ((TextView) findViewById(R.id.tv_free_trial_explains)).setText(indexActivityBean.getExplains());
        // Glide fetches big_thumb asynchronously, so the dialog can appear before the picture
        // arrives.
        Glide.with(context).load(indexActivityBean.getBig_thumb()).into((ImageView) findViewById(R.id.iv_free_trial_img));
        findViewById(R.id.btn_free_trial_close).setOnClickListener(this);
        findViewById(R.id.btn_free_trial_go).setOnClickListener(this);
    }

    /**
     * Records the show time that IndexFragment5 compares with activity_value hours before showing it again.
     */
    @Override
    public void show() {
        super.show();
        // The time is stored as epoch milliseconds under "last_show_dialog_time".
        SPUtils.saveLong2sp(context, System.currentTimeMillis(), "last_show_dialog_time");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_trial_go:
                // jump_type 1 (new template): data_type 2 gives a category id, otherwise a template id.
                if (indexActivityBean.getJump_type() == 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Example: data_type 2 with link_or_id 15 opens VideoCategoryActivity with
                    // cate_id 15 and the title as name. Any other data_type opens
                    // VideoPreviewActivity with id 15.
                    if (indexActivityBean.getData_type() == 2) {
                        intent.setClass(context, VideoCategoryActivity.class);
                        bundle.putInt("cate_id", indexActivityBean.getLink_or_id());
                        bundle.putInt("type", 2);
                        bundle.putString("name", indexActivityBean.getTitle());
                    } else {
                        intent.setClass(context, VideoPreviewActivity.class);
                        bundle.putInt("id", indexActivityBean.getLink_or_id());
                        bundle.putString("title", indexActivityBean.getTitle());
                        // Both branches pass type 2; only the preview branch also adds
                        // template_type 2.
                        bundle.putInt("type", 2);
                        bundle.putInt("template_type", 2);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                // Reached for every jump_type, so values other than 1 just close the dialog.
                dismiss();
                break;
            case R.id.btn_free_trial_close:
                dismiss();
                break;
        }
    }
}
