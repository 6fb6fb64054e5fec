/*
 * The form's buttons, the network callbacks and the cover picker are tied together by request
 * codes: each code given to requestTask is matched in onRequestData and again in onSuccess. A save
 * (1) stores workId, which the render (2) and payment (3) requests need, and the render flag
 * decides whether the save chains into the render or goes straight to the works page. Picking a
 * cover goes onActivityResult, then request 4 for an upload signature, then FilesUploader, whose
 * onUploaded replaces thumb for the next save. CreateMvActivity reuses this flow by overriding
 * save, render, workType and onRenderStarted.
 */
package com.welvato.diy.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activityzhangu.MyAccountWelvatoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Last step of a template video: name, description and cover (a picked image, uploaded through
 * v3/oss/signature), then "保存" (v3/works/savevideo only) or "立即生成" (save, then v3/order/render).
 * A render the server asks payment for (error 1) is paid, once confirmed, through v3/order/dopay; a
 * balance too small (error 2) leads to the top-up page. Both need a login. Extras from the editors:
 * "id", "type" ("system"/"work"), "title", "thumb", "music", "startPoint" and "worklist" (JSON).
 */
public class CreateActivity extends BaseActivity implements View.OnClickListener, FilesUploader.Listener {

    /**
     * Request code of the image picker, matched in onActivityResult.
     */
    private static final int PICK_COVER = 1;

    @BindView(R.id.rightJiantou)
    ImageView imageView_next;
    @BindView(R.id.nameEdit)
    EditText editText_nameEdit;
    @BindView(R.id.descEdit)
    EditText editText_descEdit;
    @BindView(R.id.button_immediately_create)
    Button button_immediately_create;
    @BindView(R.id.fengmianImg)
    ImageView imageView_cover;
    @BindView(R.id.relativeLayout_create)
    RelativeLayout relativeLayout_create;
    @BindView(R.id.fengmianLayout)
    RelativeLayout fengmianLayout;
    @BindView(R.id.imageView_back_create)
    ImageView imageView_back_create;
    @BindView(R.id.fengmianImgFlag)
    ImageView imageView_fengmianImgFlag;
    @BindView(R.id.textView_save)
    TextView textView_save;

    protected PosterPresenter posterPresenter;
    protected Bundle extras;
    /**
     * Set by a successful save and read by the render and payment requests, so those only run
     * after request 1 succeeded.
     */
    protected String workId;
    /**
     * Starts as the "thumb" extra and becomes the uploaded cover's address once an upload
     * succeeds.
     */
    protected String thumb;
    /**
     * Which button started the save: true for "立即生成", false for "保存".
     */
    private boolean render;
    /**
     * Local path of the picked cover image, kept for the upload and the preview.
     */
    private String coverPath;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // extras is never null, so a missing key gives null from getString and 0 from getInt.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        editText_nameEdit.setText(extras.getString("title"));
        thumb = extras.getString("thumb");
        Glide.with(this).load(thumb).into(imageView_cover);
    }

    @Override
    protected void initEvent() {
        imageView_back_create.setOnClickListener(this);
        fengmianLayout.setOnClickListener(this);
        textView_save.setOnClickListener(this);
        button_immediately_create.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_create:
                finish();
                break;
            case R.id.fengmianLayout:
                ImageSelector selector = ImageSelector.create();
                MediaSelectConfig config = new MediaSelectConfig();
                config.setMediaType(10);
                config.setShowCamera(true);
                config.setImageSpanCount(3);
                config.setSelectMode(0);
                selector.setMediaConfig(config);
                // The picked paths come back in onActivityResult under PICK_COVER.
                selector.startImageAction(this, PICK_COVER);
                break;
            case R.id.textView_save:
            case R.id.button_immediately_create:
                // Without a login the login page opens and nothing is saved; the user taps again
                // after signing in.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                // Both buttons save first; the flag makes the save's success go on to the render.
                render = v.getId() == R.id.button_immediately_create;
                requestTask(1);
                break;
        }
    }

    /**
     * The work as the form shows it, for the save request.
     */
    protected HashMap<String, String> workMap() {
        // Needs App.loginSmsBean to be non-null, which onClick checks before any save; missing
        // extras become "0" for id and start_point and "" for thumb and music.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", App.loginSmsBean.getUserid());
        map.put("id", String.valueOf(extras.getInt("id")));
        map.put("type", extras.getString("type"));
        map.put("title", editText_nameEdit.getText().toString());
        map.put("describe", editText_descEdit.getText().toString());
        map.put("thumb", thumb == null ? "" : thumb);
        map.put("music", extras.getString("music") == null ? "" : extras.getString("music"));
        map.put("start_point", String.valueOf(extras.getInt("startPoint")));
        return map;
    }

    /**
     * Request 1 saves the work, 2 renders it, 3 pays for the render, 4 signs the cover's upload.
     */
    @Override
    public void onRequestData(int requestCode, String... params) {
        // The map is filled only by the payment request; save and render build their own.
        HashMap<String, String> map = new HashMap<>();
        switch (requestCode) {
            case 1:
                save(requestCode);
                break;
            case 2:
                render(requestCode);
                break;
            case 3:
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("id", workId);
                map.put("type", workType());
                posterPresenter.getDoPay(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
                break;
            case 4:
                posterPresenter.getOssKey(requestCode, 4);
                break;
        }
    }

    protected void save(int requestCode) {
        HashMap<String, String> map = workMap();
        // Only this save sends "worklist"; CreateMvActivity's save sends "images" instead.
        map.put("worklist", extras.getString("worklist"));
        posterPresenter.getResponseSaveData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
    }

    protected void render(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", App.loginSmsBean.getUserid());
        map.put("id", workId);
        map.put("type", workType());
        posterPresenter.getRendarData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
    }

    /**
     * The kind of work in the works list: 2 is a video.
     */
    protected String workType() {
        return "2";
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        // Every request code answers a RequestResultBean.
        final RequestResultBean resultBean = (RequestResultBean) obj;
        switch (requestCode) {
            case 1:
                if (resultBean.getError() != 0) {
                    ToastUtil.show(resultBean.getMsg());
                    return;
                }
                // The save answers the saved work's id; a work saved again keeps its own.
                Object data = resultBean.getData();
                // A numeric id such as 123.0 goes through longValue, so "123" is sent rather than
                // "123.0".
                workId = data instanceof Number ? String.valueOf(((Number) data).longValue())
                        : data != null ? String.valueOf(data) : String.valueOf(extras.getInt("id"));
                if (render) {
                    requestTask(2);
                } else {
                    ToastUtil.show(resultBean.getMsg());
                    toWorks();
                }
                break;
            case 2:
                if (resultBean.getError() == 0) {
                    onRenderStarted(resultBean.getMsg());
                } else if (resultBean.getError() == 1) {
                    // Choosing "取消" leaves the work saved but not rendered.
                    new AlertDialog.Builder(this)
                            .setMessage(resultBean.getMsg())
                            .setNegativeButton("取消", null)
                            .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestTask(3);
                                }
                            })
                            .show();
                } else if (resultBean.getError() == 2) {
                    ToastUtil.show(resultBean.getMsg());
                    // The work stays saved; a later "立即生成" saves it again and retries the render.
                    startActivity(new Intent(this, MyAccountWelvatoActivity.class));
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
            case 3:
                // A paid render is treated like one the server started at once.
                if (resultBean.getError() == 0) {
                    onRenderStarted(resultBean.getMsg());
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
            case 4:
                if (resultBean.getError() != 0) {
                    ToastUtil.show(resultBean.getMsg());
                    return;
                }
                // coverPath was set in onActivityResult before request 4 was made, so it names the
                // picked file here.
                new FilesUploader(this, this).start(Collections.singletonList(new File(coverPath)), (OssModelBean) resultBean.getData());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        // A failed request only shows its message; render and workId are kept, so tapping again
        // repeats the save.
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    /**
     * CreateMvActivity overrides this to poll the MV's status before opening the works page.
     */
    protected void onRenderStarted(String msg) {
        ToastUtil.show(msg);
        toWorks();
    }

    /**
     * Opens the works page on its (portrait) video tab, as the other editors do, with nothing left
     * behind it.
     */
    protected void toWorks() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 3);
        // MainActivity reads flag 3 to open the works page and hands position 2 to WorksFragment
        // as its tab.
        bundle.putInt("position", 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used, and nothing happens when the picker returns no data.
        if (requestCode == PICK_COVER && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("select_result");
            if (picked != null && !picked.isEmpty()) {
                coverPath = picked.get(0);
                requestTask(4);
            }
        }
    }

    @Override
    public void onUploaded(int position, String url) {
        // The next save sends this uploaded address as the work's thumb, while the preview shows
        // the local file.
        thumb = url;
        Glide.with(this).load(coverPath).into(imageView_cover);
        imageView_fengmianImgFlag.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAllUploaded() {
    }
}
