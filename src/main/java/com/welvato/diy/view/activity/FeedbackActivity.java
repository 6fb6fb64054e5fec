/*
 * Builds the feedback form's state and sends it in up to two requests. list_path holds the picked
 * screenshot paths, with an empty entry always kept last for the add tile. On submit, request 2
 * asks for the OSS signature; its answer starts UploadImagesThread over every path except that
 * last entry. The thread's callbacks fill imageUrls by index, and the callback for the last index
 * posts request 1. With no screenshots, request 1 is sent at once with imageUrls set to null.
 * Request 1 sends userid, content, contact and the joined addresses; a successful answer closes
 * the screen.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnGalleryItenClickListener;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.ScreenShotAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈: a description, optional screenshots and a contact. Screenshots are uploaded first (OSS
 * signature, then the files); the feedback then goes to v3/index/question with their links.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, OnGalleryItenClickListener, XUploadFilesCallback {

    /**
     * Request code for the image picker; onActivityResult only handles results with this code.
     */
    private static final int PICK_SCREEN_SHOT = 1000;

    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.recyclerView_screen_shot)
    RecyclerView recyclerView_screen_shot;
    @BindView(R.id.imageView_qq_contact)
    ImageView imageView_qq_contact;
    @BindView(R.id.imageView_service_contact)
    ImageView imageView_service_contact;
    @BindView(R.id.button_commit)
    Button button_commit;
    @BindView(R.id.editText_question_desc)
    EditText editText_question_desc;
    @BindView(R.id.editText_contact)
    EditText editText_contact;

    private PosterPresenter posterPresenter;
    /**
     * Picked screenshot paths; the last entry stands for the "add" tile of ScreenShotAdapter.
     */
    private List<String> list_path = new ArrayList<>();
    private ScreenShotAdapter screenShotAdapter;
    /**
     * One slot per uploaded screenshot, indexed like the files; a null slot means that upload gave
     * no address, and a null array means the feedback has no images.
     */
    private String[] imageUrls;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        textView_title.setText("意见反馈");
        textView_title.setVisibility(View.VISIBLE);
        // This placeholder is the add tile and must stay last; a list of size 1 means no
        // screenshots have been picked.
        list_path.add("");
        screenShotAdapter = new ScreenShotAdapter(list_path, this);
        screenShotAdapter.setOnItemClickListener(this);
        recyclerView_screen_shot.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_screen_shot.setAdapter(screenShotAdapter);
    }

    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        imageView_qq_contact.setOnClickListener(this);
        imageView_service_contact.setOnClickListener(this);
        button_commit.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1://提交反馈
                HashMap<String, String> map = new HashMap<>();
                // userid is sent only when someone is logged in.
                if (App.loginSmsBean != null) {
                    map.put("userid", App.loginSmsBean.getUserid());
                }
                map.put("content", editText_question_desc.getText().toString());
                map.put("contact", editText_contact.getText().toString());
                // A single null slot stops the submit with a toast, so the feedback is never sent
                // without all of its images.
                if (imageUrls != null) {
                    for (String url : imageUrls) {
                        if (url == null) {
                            ToastUtil.show(R.string.upload_failure);
                            return;
                        }
                    }
                    // The addresses are joined with commas, for example ["a","b"] becomes "a,b".
                    map.put("images", TextUtils.join(",", imageUrls));
                }
                posterPresenter.question(requestCode, 4, map);
                break;
            case 2://oss密钥
                posterPresenter.getOssKey(requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data, int type) {
        super.onSuccess(requestCode, data, type);
        RequestResultBean resultBean = (RequestResultBean) data;
        // Any non-zero error shows the server's message, for both requests, and nothing else
        // happens.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                ToastUtil.show("提交成功，感谢您的反馈");
                finish();
                break;
            case 2:
                List<File> files = new ArrayList<>();
                // subList leaves out the trailing add tile: [p1, p2, ""] uploads p1 and p2.
                for (String path : list_path.subList(0, list_path.size() - 1)) {
                    files.add(new File(path));
                }
                // The array is sized and created before the thread starts, so the upload callbacks
                // always have a slot to write to.
                imageUrls = new String[files.size()];
                new UploadImagesThread(files, this, (OssModelBean) resultBean.getData()).start();
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int type) {
        super.onError(requestCode, errorCode, msg, type);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.imageView_qq_contact:
            case R.id.imageView_service_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.button_commit:
                // Only the description is required; the contact field may be empty.
                if (TextUtils.isEmpty(editText_question_desc.getText())) {
                    ToastUtil.show("请描述您遇到的问题");
                } else if (list_path.size() > 1) {
                    requestTask(2);
                } else {
                    // Clearing the array keeps addresses from an earlier upload out of a submit
                    // that has no screenshots.
                    imageUrls = null;
                    requestTask(1);
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Only the last tile, the "add" tile, picks a screenshot.
        if (position == list_path.size() - 1) {
            MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
            mediaSelectConfig.setMediaType(10);
            mediaSelectConfig.setShowCamera(false);
            mediaSelectConfig.setImageSpanCount(3);
            mediaSelectConfig.setSelectMode(0);
            ImageSelector imageSelector = ImageSelector.create();
            imageSelector.setMediaConfig(mediaSelectConfig);
            imageSelector.startImageAction(this, PICK_SCREEN_SHOT);
        }
    }

    @Override
    public void onItemLongClickListener(View view, int position) {

    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        list_path.remove(position);
        screenShotAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_SCREEN_SHOT && data != null) {
            ArrayList<String> picPaths = data.getStringArrayListExtra("select_result");
            if (picPaths != null) {
                // New paths are inserted before the add tile so it stays last: [a, ""] plus [b, c]
                // gives [a, b, c, ""].
                list_path.addAll(list_path.size() - 1, picPaths);
                screenShotAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * 上传回调: they come on the upload thread.
     */
    @Override
    public void onSuccess(String result, int position) {
        // If the answer carries no address, the slot stays null and the later submit is stopped by
        // the check in onRequestData.
        UploadImgBean bean = new Gson().fromJson(result, UploadImgBean.class);
        if (bean != null && bean.getData() != null) {
            imageUrls[position] = bean.getData().getUrl();
        }
    }

    @Override
    public void onFinished(final int position) {
        // Only the callback for the last index sends the feedback, and it must be posted because
        // these callbacks run on the upload thread.
        if (position == imageUrls.length - 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestTask(1);
                }
            });
        }
    }

    @Override
    public void onError(String ex, int position) {
        // Only a toast is shown; the callbacks for other files can still arrive afterwards.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.upload_failure);
            }
        });
    }

    @Override
    public void onCancelled(String cex, int position) {

    }

    @Override
    public void progress(long total, long current, int position) {

    }
}
