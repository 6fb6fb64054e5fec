/*
 * Edits a video work's title and description. obtainData fills the form from the extras, save
 * sends the form with the work's id and type, and a success broadcasts the new values on EventBus
 * and closes the screen. The id, type, screen type and thumbnail read at start are kept only to be
 * sent back with the request or the events.
 */
package com.welvato.diy.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a video work (video, H5 video or MV): its title and description, saved through v3/works/setting.
 * The detail screen hears "change", the works list "update" with the new values.
 */
public class MyWorkVideoSetActivity extends BaseActivity implements View.OnClickListener {
    private EditText editText_title;
    private EditText editText_desc;
    private PosterPresenter posterPresenter;
    /**
     * workId, workType and screenType stay 0 when the activity is started without extras.
     */
    private int workId;
    private int workType;
    private int screenType;
    /**
     * Thumbnail url, shown here and passed on in the "update" event.
     */
    private String thumb;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_set);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        editText_title = findViewById(R.id.editText_title_video_set);
        editText_desc = findViewById(R.id.editText_desc_video_set);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workId = bundle.getInt("workId");
            workType = bundle.getInt("workType");
            screenType = bundle.getInt("screenType");
            thumb = bundle.getString("thumb");
            editText_title.setText(bundle.getString("workTitle"));
            editText_desc.setText(bundle.getString("desc"));
            // The empty mipmap stands in until the thumbnail has loaded.
            Glide.with(this).load(thumb).placeholder(R.mipmap.empty).into((ImageView) findViewById(R.id.imageView_thumb_video_set));
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.imageView_back_video_set).setOnClickListener(this);
        findViewById(R.id.textView_save_video_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_video_set:
                finish();
                break;
            case R.id.textView_save_video_set:
                // Only a blank title is refused. The check trims the text, but the request sends
                // it as typed, so " a " is saved with its spaces.
                if (editText_title.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("请输入作品标题");
                    return;
                }
                requestTask(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        if (requestCode == 1) {
            HashMap<String, String> map = new HashMap<>();
            // Every value goes as a string, so workId 12 is sent as "12". App.loginSmsBean must be
            // set, because its user id, appkey and access token are read here.
            map.put("id", "" + workId);
            map.put("type", "" + workType);
            map.put("title", editText_title.getText().toString());
            map.put("desc", editText_desc.getText().toString());
            map.put("userid", App.loginSmsBean.getUserid());
            posterPresenter.setWorkInfo(requestCode, 1, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int type) {
        super.onSuccess(requestCode, result, type);
        if (requestCode == 1) {
            RequestResultBean bean = (RequestResultBean) result;
            // error 0 is the only success; any other value shows the server's msg and the screen
            // stays open.
            if (bean.getError() == 0) {
                String title = editText_title.getText().toString();
                String desc = editText_desc.getText().toString();
                Bundle change = new Bundle();
                // The two events carry different keys for the same text: "change" uses workTitle,
                // while "update" uses title and adds the screen type and thumbnail url.
                change.putString("type", "change");
                change.putString("workTitle", title);
                change.putString("desc", desc);
                EventBus.getDefault().post(change);
                Bundle update = new Bundle();
                update.putString("type", "update");
                update.putInt("screenType", screenType);
                update.putString("title", title);
                update.putString("desc", desc);
                update.putString("url", thumb);
                EventBus.getDefault().post(update);
                finish();
            } else {
                ToastUtil.show(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int requestCode, int errorType, String msg, int type) {
        // A failed request only shows its message; the form keeps what was typed, so save can be
        // tried again.
        super.onError(requestCode, errorType, msg, type);
        ToastUtil.show(msg);
    }
}
