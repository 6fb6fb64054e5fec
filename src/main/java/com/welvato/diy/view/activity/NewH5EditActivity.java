/*
 * Loads a light-video template or work, flattens its scenes into one grid of elements, and lets
 * the user rewrite texts and swap images or videos before going on. Request 1 fetches the data and
 * request 2 an upload signature; both answers come back through onSuccess, switched on the same
 * code. A pick sets list_file, request 2's answer hands it to FilesUploader, and onUploaded writes
 * the url into the element at selectPosition. The elements in list_scene are the same objects held
 * inside newH5Bean, so every edit is carried in the bean the save button passes on.
 */
package com.welvato.diy.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.NewH5Bean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.NewH5Adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editor of a light (H5) video. Lists the texts, images and videos of the template by "id" ("type"
 * "system": v3/h5videonew/create, or createNew when "is_contains_video" is 1) or of the user's
 * work ("type" "work": v3/works/edit). A tapped text takes new words; a tapped image or video is
 * replaced by a picked file uploaded through v3/oss/signature. "下一步" hands the edited work to
 * CreateNewH5Activity.
 */
public class NewH5EditActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, FilesUploader.Listener {

    /**
     * Request code for the media picker, checked in onActivityResult.
     */
    private static final int PICK_MEDIA = 1000;

    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.textView_save)
    TextView textView_save;
    @BindView(R.id.recyclerView_new_h5)
    RecyclerView recyclerView;

    private PosterPresenter posterPresenter;
    private int id;
    /**
     * "work" loads a saved work; any other value, null included, loads a template.
     */
    private String type;
    /**
     * A value of 1 picks the template endpoint for templates with video, and the value is passed
     * on to the next screen.
     */
    private int is_contains_video;
    private NewH5Bean newH5Bean;
    /**
     * Every element of every scene, in order; the adapter shows this list.
     */
    private final List<NewH5Bean.WorklistBean.ListsBean> list_scene = new ArrayList<>();
    private NewH5Adapter newH5Adapter;
    /**
     * The row tapped last; both the text dialog and onUploaded use it.
     */
    private int selectPosition;
    /**
     * Local path of the picked file, kept to give a video row its frame once the upload ends.
     */
    private String pickedPath;
    /**
     * Holds only the one file being uploaded; it is cleared before each pick is added.
     */
    private final List<File> list_file = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_new_h5_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getString("type");
            is_contains_video = bundle.getInt("is_contains_video");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        newH5Adapter = new NewH5Adapter(this, list_scene);
        newH5Adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newH5Adapter);
        requestTask(1);
    }

    @Override
    protected void initEvent() {
        left_jiantou_back.setOnClickListener(this);
        textView_save.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                // A work needs the logged-in user's id, so App.loginSmsBean must be set on this
                // branch; templates are fetched by id alone.
                if ("work".equals(type)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", App.loginSmsBean.getUserid());
                    map.put("id", String.valueOf(id));
                    posterPresenter.getNewH5WorksData(requestCode, 4, map);
                } else if (is_contains_video == 1) {
                    posterPresenter.getNewH5CreateDataContainsVideo(requestCode, 4, String.valueOf(id));
                } else {
                    posterPresenter.getNewH5CreateData(requestCode, 4, String.valueOf(id));
                }
                break;
            case 2:
                posterPresenter.getOssKey(requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // A non-zero error stops both cases and leaves the grid or the element as it was.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                newH5Bean = (NewH5Bean) resultBean.getData();
                // The list is cleared before refilling, so a repeated load doesn't append the
                // elements twice. Scenes with null lists add nothing, and a null bean leaves the
                // grid empty.
                list_scene.clear();
                if (newH5Bean != null && newH5Bean.getWorklist() != null) {
                    for (NewH5Bean.WorklistBean scene : newH5Bean.getWorklist()) {
                        if (scene.getLists() != null) {
                            // addAll adds the scene's own element objects rather than copies, so
                            // edits to them change newH5Bean too.
                            list_scene.addAll(scene.getLists());
                        }
                    }
                }
                newH5Adapter.notifyDataSetChanged();
                break;
            case 2:
                // The signature answer starts the upload of list_file, which holds the single
                // picked file.
                new FilesUploader(this, this).start(list_file, (OssModelBean) resultBean.getData());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectPosition is set on every tap, before the type is known, so the url of a pending
        // upload goes to whichever row was tapped last.
        selectPosition = position;
        final NewH5Bean.WorklistBean.ListsBean item = list_scene.get(position);
        // Type "2" is text; types "4" and "video" are replaced by a picked file; a tap on any
        // other type does nothing.
        if ("2".equals(item.getType())) {
            final EditText editText = new EditText(this);
            // The box shows the edited text once there is one, and otherwise the template's
            // original content.
            editText.setText(item.getContent_new().equals("") ? item.getContent() : item.getContent_new());
            new AlertDialog.Builder(this)
                    .setTitle("编辑文字")
                    .setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The new words go into content_new, while content keeps the original.
                            item.setContent_new(editText.getText().toString());
                            newH5Adapter.notifyItemChanged(selectPosition);
                        }
                    })
                    .show();
        } else if ("4".equals(item.getType()) || "video".equals(item.getType())) {
            ImageSelector imageSelector = ImageSelector.create();
            MediaSelectConfig config = new MediaSelectConfig();
            // 10 offers images, 11 videos.
            config.setMediaType("video".equals(item.getType()) ? 11 : 10);
            config.setShowCamera(true);
            config.setImageSpanCount(3);
            config.setSelectMode(0);
            imageSelector.setMediaConfig(config);
            imageSelector.startImageAction(this, PICK_MEDIA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_MEDIA && resultCode == RESULT_OK && data != null) {
            // Only the first returned path is used.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                pickedPath = paths.get(0);
                list_file.clear();
                list_file.add(new File(pickedPath));
                // A new signature is fetched after each pick, before every upload.
                requestTask(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.textView_save:
                // Saving before request 1 has succeeded only shows no_data.
                if (newH5Bean == null) {
                    ToastUtil.show(R.string.no_data);
                    return;
                }
                Intent intent = new Intent(this, CreateNewH5Activity.class);
                // The bean goes as an extra together with the video flag, with every edit made so
                // far inside it.
                intent.putExtra("bean", newH5Bean);
                intent.putExtra("is_contains_video", is_contains_video);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onUploaded(int position, String url) {
        // The url lands on the row at selectPosition and becomes its source_new, for images and
        // videos alike.
        NewH5Bean.WorklistBean.ListsBean item = list_scene.get(selectPosition);
        item.setSource_new(url);
        if ("video".equals(item.getType())) {
            // The local file gives the row its frame.
            item.setVideo_new(pickedPath);
        }
        // The adapter is told which row was replaced, and then that row is redrawn.
        newH5Adapter.setSelectPosition(selectPosition);
        newH5Adapter.notifyItemChanged(selectPosition);
    }

    @Override
    public void onAllUploaded() {
    }
}
