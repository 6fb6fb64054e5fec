/*
 * Lets the user rename a work. It shows the thumbnail and current title passed in the intent, and
 * on the makeNow button it sends request 1 through the presenter with the work id, edited title,
 * user id and type "1". onSuccess checks the reply's msg. On "success", skipMainActivity posts an
 * EventBus Bundle of type "updateWorkPoster" with the new title and closes the screen. obtainData
 * must run before any request, since it creates posterPresenter and sets the work id.
 */
package com.welvato.diy.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyWorkPosterSetActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.textView_title_create)
    TextView textView_title_poster;
    @BindView(R.id.imageView_back_create)
    ImageView imageView_back_poster;
    @BindView(R.id.textView_save)
    TextView textView_save_poster;
    @BindView(R.id.makeNow)
    Button button_saveAndShare_poster;
    @BindView(R.id.previewImg)
    ImageView previewImage;
    @BindView(R.id.nameEdit)
    EditText editText_title;
    @BindView(R.id.relativeLayout_poster_set)
    RelativeLayout relativeLayout_poster_set;
    private PopupWindowUtils popupWindowUtils;
    private View popupWindowView_share;
    private PosterPresenter posterPresenter;
    /**
     * Values read from the intent extras; id is the work's id, separate from the request id passed
     * to onRequestData.
     */
    private int code;
    private String title;
    private String thumb;
    private int id;

    @Override
    public void onRequestData(int id, String... params) {
        HashMap hashMap = new HashMap();
        switch (id) {
            case 1:
                hashMap.put("id", "" + this.id);
                hashMap.put("title", editText_title.getText().toString());
                // Reads App.loginSmsBean without a null check, so a stored login is a
                // precondition.
                hashMap.put("userid", App.loginSmsBean.getUserid());
                hashMap.put("type", "1");
                posterPresenter.setWorkInfo(id, 1, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), hashMap);
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_poster_set);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the fields keep their defaults and the preview and title stay unset.
        // Bundle.getInt gives 0 for a missing key.
        if (bundle != null) {
            code = bundle.getInt("code");
            title = bundle.getString("workTitle");
            thumb = bundle.getString("thumb");
            id = bundle.getInt("workId");
            // Uri.parse throws NullPointerException when thumb is null, so a present bundle needs
            // a thumb string.
            Glide.with(this).load(Uri.parse(thumb)).placeholder(R.mipmap.empty).into(previewImage);
            editText_title.setText(title);
        }
    }

    /**
     * Inflates the share layout, attaches onDismiss to the shared popup, and routes clicks on the
     * six share options to onClick.
     */
    private void initPopupWindow() {

        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowView_share = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_link).setOnClickListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_moments).setOnClickListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_qq).setOnClickListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_room).setOnClickListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_weibo).setOnClickListener(this);
        popupWindowView_share.findViewById(R.id.radioButton_wechat).setOnClickListener(this);
    }



    @Override
    protected void initEvent() {
//       设置监听
        button_saveAndShare_poster.setOnClickListener(this);
        // A view whose id has no case in onClick does nothing when clicked.
        textView_save_poster.setOnClickListener(this);
        imageView_back_poster.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //            返回
            case R.id.imageView_back_create:
                finish();
                break;
//                立即设置
            case R.id.makeNow:
                // Sends the rename request with whatever the title field holds at this moment.
                requestTask(1);
                break;

        }
    }

    @Override
    public void onSuccess(int id, Object result, int pageIndex) {
        super.onSuccess(id, result, pageIndex);
        switch (id) {
            case 1:
                RequestResultBean bean = (RequestResultBean) result;
                // Only the exact msg "success" counts; any other message shows a long toast, and
                // the screen stays open.
                if (bean.getMsg().equals("success")) {
                    skipMainActivity();
                } else {
                    ToastUtil.showLong("配置失败");
                }
                break;
        }
    }

    @Override
    public void onError(int id, int errorNo, String errorMsg, int pageIndex) {
        // Nothing is added beyond the base class handling.
        super.onError(id, errorNo, errorMsg, pageIndex);
    }


    /**
     * Posts a Bundle with type "updateWorkPoster" and the current title so Bundle subscribers can
     * update, then closes this screen.
     */
    private void skipMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "updateWorkPoster");
        bundle.putString("title", editText_title.getText().toString());
        EventBus.getDefault().post(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "updateWorkPoster");
        bundle1.putString("title", editText_title.getText().toString());


        finish();
    }


    @Override
    public void onDismiss() {
        // Resets the window alpha to 1 when the popup closes.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 1f;
        this.getWindow().setAttributes(params);
    }
}
