/*
 * Carries a light video edited elsewhere through two chained requests. obtainData takes the work
 * from the "bean" extra and closes the screen when it or its workinfo is missing, so later code
 * can rely on both. A tap on create writes the typed name into the bean and starts the save (1);
 * its success sets workId and starts the render (2), and the render's success opens the works
 * page. Any request answering a nonzero error stops the chain at that step with its message.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.NewH5Bean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;

/**
 * Last step of the light (H5) video editor: names the work edited in NewH5EditActivity ("bean"),
 * saves it through v3/works/savelightvideo, then asks for its render (v3/h5videonew/render, or
 * renderNew when "is_contains_video" is 1) and opens the works tab, where the render is followed.
 */
public class CreateNewH5Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageView_back_create)
    ImageView imageView_back_create;
    @BindView(R.id.fengmianImg)
    ImageView imageView_cover;
    @BindView(R.id.nameEdit)
    EditText editText_name;
    @BindView(R.id.button_immediately_create)
    Button button_create;

    private PosterPresenter posterPresenter;
    private NewH5Bean newH5Bean;
    /**
     * 1 chooses renderNew, which the editor sets for works that contain a video; a missing extra
     * gives 0 and the plain render.
     */
    private int is_contains_video;
    private String workId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_create_new_h5);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        newH5Bean = (NewH5Bean) getIntent().getSerializableExtra("bean");
        is_contains_video = getIntent().getIntExtra("is_contains_video", 0);
        // Without the work there is nothing to name or save, so the screen closes at once.
        if (newH5Bean == null || newH5Bean.getWorkinfo() == null) {
            ToastUtil.show(R.string.no_data);
            finish();
            return;
        }
        editText_name.setText(newH5Bean.getWorkinfo().getTitle());
        if (newH5Bean.getWorkinfo().getThumb() != null) {
            Glide.with(this).load(newH5Bean.getWorkinfo().getThumb()).into(imageView_cover);
        }
    }

    @Override
    protected void initEvent() {
        imageView_back_create.setOnClickListener(this);
        button_create.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_create:
                finish();
                break;
            case R.id.button_immediately_create:
                // Without a login the login page opens and nothing is saved; the user taps again
                // after signing in.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                // The edited name goes into the bean so the serialised workinfo sent by the save
                // carries it.
                newH5Bean.getWorkinfo().setTitle(editText_name.getText().toString());
                requestTask(1);
                break;
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                // workinfo and worklist are sent as two separate JSON strings.
                Gson gson = new Gson();
                posterPresenter.saveLightVideo(requestCode, 4, App.loginSmsBean.getUserid(),
                        gson.toJson(newH5Bean.getWorkinfo()), gson.toJson(newH5Bean.getWorklist()));
                break;
            case 2:
                if (is_contains_video == 1) {
                    posterPresenter.renderLightNew(requestCode, 4, App.loginSmsBean.getUserid(), workId);
                } else {
                    posterPresenter.renderLight(requestCode, 4, App.loginSmsBean.getUserid(), workId);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // A nonzero error on the save means no render is asked for; on the render it means the
        // works page does not open.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                // The save answers the id of the saved work; without one the work keeps its own.
                Object data = resultBean.getData();
                // A numeric id such as 123.0 goes through longValue, so "123" is sent rather than
                // "123.0".
                if (data instanceof Number) {
                    workId = String.valueOf(((Number) data).longValue());
                } else if (data != null) {
                    workId = String.valueOf(data);
                } else {
                    // Without an id in the answer, the render uses the id the bean already had.
                    workId = newH5Bean.getWorkinfo().getId();
                }
                requestTask(2);
                break;
            case 2:
                ToastUtil.show(resultBean.getMsg());
                Intent intent = new Intent(this, MainActivity.class);
                // Clearing the task leaves nothing behind MainActivity, and flag 3 with position 2
                // opens the works page on that tab.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 3);
                bundle.putInt("position", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        // A failed request only shows its message, so tapping create again repeats the save.
        ToastUtil.show(msg);
    }
}
