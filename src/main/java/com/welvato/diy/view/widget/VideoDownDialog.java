/*
 * Shows a dialog that cannot be cancelled, over an Activity. While it is up, that Activity's
 * window alpha is 0.3, and disMissDialog sets it back to 1. showDialog records an isDown flag.
 * Both buttons store a boolean under SHOW_DIALOG_ONLY_ONE through SPUtils and then close the
 * dialog. Only the know button also posts a Bundle carrying isDown on the default EventBus.
 */
package com.welvato.diy.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvato.diy.R;
import com.welvato.diy.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class VideoDownDialog extends Dialog {
    private Context context;
    /**
     * Set by showDialog and read only when the know button is clicked, where it becomes the
     * data_type value of the posted Bundle.
     */
    private boolean isDown;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.dialog_know_btn)
    TextView dialogKnowBtn;
    public static final String SHOW_DIALOG_ONLY_ONE = "show_dialog_only_one";

    public VideoDownDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_down_load_layout);
        ButterKnife.bind(this);
        // With outside touches and back presses both disabled, the user can close the dialog only
        // through the two buttons, whose handler restores the window alpha.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The context must be an Activity, because this cast and the one in disMissDialog would
        // otherwise throw ClassCastException.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 0.3f;//灰度
        ((Activity)context).getWindow().setAttributes(lp);
        initView();
    }

    private void initView() {

    }

    /**
     * show() runs onCreate on first display. Assigning isDown afterwards still works because only
     * the click handler reads it.
     */
    public void showDialog(boolean isDown){
        show();
        this.isDown = isDown;
    };

    public void disMissDialog(){
        dismiss();
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 1f;//灰度
        ((Activity)context).getWindow().setAttributes(lp);
    };

    @OnClick({R.id.dialog_know_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_know_btn:
                SPUtils.saveElem2sp(context,false,SHOW_DIALOG_ONLY_ONE);
                disMissDialog();
                Bundle bundle = new Bundle();
                //前者是动作
                bundle.putString("type", "down_type");
                //后者是参数
                bundle.putBoolean("data_type", isDown);
                EventBus.getDefault().post(bundle);
                break;
            case R.id.close_btn:
                SPUtils.saveElem2sp(context,true,SHOW_DIALOG_ONLY_ONE);
                disMissDialog();
                break;
        }
    }
}
