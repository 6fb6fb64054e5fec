/*
 * Loads a video template or work (request 1) into two lists: list, with one entry per scene, and
 * list_scene, with the slots of the scene shown. The user then replaces slot text, slot media or
 * the music before the worklist goes to CreateActivity as JSON. A slot edit follows a chain of
 * results: a tap stores scenePosition, a pick leads to a crop, and the cropped path is queued in
 * uploadFiles with its slot in uploadTargets. Request 2 then fetches an OSS key, and FilesUploader
 * writes each URL into its slot. The slot objects are the ones inside bean's worklist, so every
 * edit reaches the JSON.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.CreateVideoBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.CreateVideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editor of a template video (template_type 1). Extras: "id" and "type" ("system": the template,
 * v3/template/create; "work": the user's work, v3/works/edit), "is_contains_video" (1 lets an image
 * slot take a video). The strip below lists the scenes, the grid the slots of the one shown: a text
 * goes to TextEditActivity (result 1), an image or video is picked, cropped (CropActivity result 3, a
 * cropped video result 10) and uploaded through v3/oss/signature. The music goes through
 * ChangeMusicActivity (result 4), "批量替换" fills the image slots in order. "完成" hands the work to
 * CreateActivity, which saves and renders it.
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, FilesUploader.Listener {

    /**
     * These are activity request codes. They are separate from the network codes 1 and 2 that
     * onRequestData switches on.
     */
    private static final int REQUEST_TEXT = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_MUSIC = 4;
    private static final int REQUEST_BATCH = 5;

    @BindView(R.id.recycleView_grid_video_edit)
    RecyclerView recyclerView_grid_video_edit;
    @BindView(R.id.recyclerView_horizontal_video_edit)
    RecyclerView recyclerView_horizontal_video_edit;
    @BindView(R.id.imageView_thumb_video_edit)
    ImageView imageView_thumb_video_edit;
    @BindView(R.id.radioGroup_video_edit)
    LinearLayout radioGroup_video_edit;
    @BindView(R.id.imageView_back__video_edit)
    ImageView imageView_back__video_edit;
    @BindView(R.id.textView_finish_video_edit)
    TextView textView_finish_video_edit;
    @BindView(R.id.radioButton_scene_video_edit)
    RadioButton radioButton_scene_video_edit;
    @BindView(R.id.radioButton_music_video_edit)
    RadioButton radioButton_music_video_edit;
    @BindView(R.id.relativeLayout_video_edit)
    RelativeLayout relativeLayout_video_edit;
    @BindView(R.id.textView_page)
    TextView textView_page;
    @BindView(R.id.textView_title_video_edit)
    TextView textView_title_video_edit;
    @BindView(R.id.relativeLayout_batch)
    RelativeLayout relativeLayout_batch;

    protected PosterPresenter posterPresenter;
    protected int id;
    /**
     * Only "work" selects the user's work; any other value, null included, loads the template with
     * this id.
     */
    protected String type;
    /**
     * How TextEditActivity counts characters: "1" counts each one once.
     */
    protected String templateType = "1";
    /**
     * When 1, image slots also accept videos, and CropActivity is told so through its "ae" extra.
     */
    private int is_contains_video;
    /**
     * Stays null until request 1 succeeds, which is why the music and finish buttons check it.
     */
    private CreateVideoBean bean;
    /**
     * Holds the same scene objects as bean's worklist, so edits made through it reach the JSON
     * sent on finish.
     */
    private final List<CreateVideoBean.WorklistBean> list = new ArrayList<>();
    /**
     * Refilled by showScene. Grid positions index into it, and its slot objects belong to the
     * scene in list.
     */
    private final List<CreateVideoBean.WorklistBean.SceneBean> list_scene = new ArrayList<>();
    private RecyclerView.Adapter sceneAdapter;
    private ThumbAdapter thumbAdapter;
    /**
     * The slot tapped last. It is read when the text, pick and crop results return, and indexes
     * list_scene as it stands then.
     */
    private int scenePosition;
    private final List<File> uploadFiles = new ArrayList<>();
    /**
     * Parallel to uploadFiles: the file at index i is uploaded into the slot at index i, and
     * onUploaded looks the slot up by that index.
     */
    private final List<CreateVideoBean.WorklistBean.SceneBean> uploadTargets = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before any request is started.
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, id stays 0 and type stays null, which takes the template branch.
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getString("type");
            is_contains_video = bundle.getInt("is_contains_video");
        }
        // The grid adapter is built over list_scene itself, so refilling that list and notifying
        // is enough to show another scene.
        sceneAdapter = createSceneAdapter(list_scene);
        recyclerView_grid_video_edit.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_grid_video_edit.setAdapter(sceneAdapter);
        thumbAdapter = new ThumbAdapter();
        recyclerView_horizontal_video_edit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_horizontal_video_edit.setAdapter(thumbAdapter);
        // Loading starts only after both adapters exist, because onSuccess notifies them.
        requestTask(1);
    }

    /**
     * The grid's adapter; its taps come back to onItemClick.
     */
    protected RecyclerView.Adapter createSceneAdapter(List<CreateVideoBean.WorklistBean.SceneBean> scenes) {
        CreateVideoAdapter adapter = new CreateVideoAdapter(this, scenes);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    /**
     * Request 1: the template (or the work) to edit.
     */
    protected void requestEditData(int requestCode) {
        if ("work".equals(type)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", App.loginSmsBean.getUserid());
            map.put("id", String.valueOf(id));
            // A work is fetched with the logged-in user's id, app key and access token. A template
            // needs only its id.
            map.put("type", "2");
            posterPresenter.getEditWorksData(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), map);
        } else {
            posterPresenter.getCreateVideoData(requestCode, 4, id, 2);
        }
    }

    @Override
    protected void initEvent() {
        imageView_back__video_edit.setOnClickListener(this);
        textView_finish_video_edit.setOnClickListener(this);
        radioButton_music_video_edit.setOnClickListener(this);
        if (relativeLayout_batch != null) {
            relativeLayout_batch.setOnClickListener(this);
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        switch (requestCode) {
            case 1:
                requestEditData(requestCode);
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
        // For both requests, a non-zero error shows the server's message and stops.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 1:
                bean = (CreateVideoBean) resultBean.getData();
                // An empty worklist is rejected here because showScene(0) reads the first entry.
                if (bean == null || bean.getWorklist() == null || bean.getWorklist().isEmpty()) {
                    ToastUtil.show(R.string.no_data);
                    return;
                }
                list.clear();
                list.addAll(bean.getWorklist());
                thumbAdapter.notifyDataSetChanged();
                if (textView_title_video_edit != null && bean.getWorkinfo() != null) {
                    textView_title_video_edit.setText(bean.getWorkinfo().getTitle());
                }
                // The editor always opens on the first scene.
                showScene(0);
                break;
            case 2:
                // The key answers request 2. The files uploaded are whatever uploadFiles holds at
                // this point, whether a single crop or a batch.
                new FilesUploader(this, this).start(uploadFiles, (OssModelBean) resultBean.getData());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    private void showScene(int position) {
        // selectItem decides which thumbnail binds as enabled.
        thumbAdapter.selectItem = position;
        thumbAdapter.notifyDataSetChanged();
        list_scene.clear();
        list_scene.addAll(list.get(position).getScene());
        sceneAdapter.notifyDataSetChanged();
        Glide.with(this).load(list.get(position).getThumb()).into(imageView_thumb_video_edit);
        // For example, the third of five scenes reads "3/5".
        textView_page.setText((position + 1) + "/" + list.size());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Thumbnail taps from ThumbAdapter also arrive here, and for them position is a scene
        // index, not a slot index.
        if (view.getId() == R.id.imageView_below_scene) {
            showScene(position);
            return;
        }
        scenePosition = position;
        CreateVideoBean.WorklistBean.SceneBean scene = list_scene.get(position);
        if ("text".equals(scene.getType())) {
            Intent intent = new Intent(this, TextEditActivity.class);
            Bundle bundle = new Bundle();
            // An empty content_new means the slot was never edited, so the template's text is
            // offered.
            bundle.putString("content", scene.getContent_new().equals("") ? scene.getContent() : scene.getContent_new());
            bundle.putString("size_content", scene.getSize());
            bundle.putString("template_type", templateType);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_TEXT);
        } else {
            // 10 offers images, 11 videos, 12 both.
            int mediaType = "video".equals(scene.getType()) ? 11 : (is_contains_video == 1 ? 12 : 10);
            // Single-select mode 0, with at most one item.
            pickMedia(REQUEST_PICK, mediaType, 0, 1);
        }
    }

    private void pickMedia(int requestCode, int mediaType, int selectMode, int maxCount) {
        ImageSelector selector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        config.setMediaType(mediaType);
        config.setShowCamera(true);
        config.setImageSpanCount(3);
        config.setSelectMode(selectMode);
        config.setMaxCount(maxCount);
        selector.setMediaConfig(config);
        selector.startImageAction(this, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back__video_edit:
                finish();
                break;
            case R.id.radioButton_music_video_edit:
                // The button is unchecked at once, so it acts as a plain button, not a tab.
                radioButton_music_video_edit.setChecked(false);
                if (bean == null || bean.getWorkinfo() == null) {
                    return;
                }
                // The music pickers play and cut tracks to this many seconds.
                CommonConstants.MUSIC_DURATION = bean.getWorkinfo().getDuration();
                startActivityForResult(new Intent(this, ChangeMusicActivity.class), REQUEST_MUSIC);
                break;
            case R.id.relativeLayout_batch:
                // imageSlots spans every scene, not only the one shown.
                if (imageSlots().isEmpty()) {
                    ToastUtil.show(R.string.no_image_batch);
                    return;
                }
                // Multi-select mode 1, images only, capped at the number of image slots: 7 slots
                // allow 7 picks.
                pickMedia(REQUEST_BATCH, 10, 1, imageSlots().size());
                break;
            case R.id.textView_finish_video_edit:
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(this, CreateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("type", type);
                if (bean.getWorkinfo() != null) {
                    bundle.putString("title", bean.getWorkinfo().getTitle());
                    bundle.putString("thumb", bean.getWorkinfo().getThumb());
                    bundle.putString("music", bean.getWorkinfo().getMusic());
                    bundle.putInt("startPoint", bean.getWorkinfo().getStart_point());
                }
                // The whole worklist goes as JSON, with every slot edit plus the music and start
                // point chosen here.
                bundle.putString("worklist", new Gson().toJson(bean.getWorklist()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every image slot of every scene, in order.
     */
    private List<CreateVideoBean.WorklistBean.SceneBean> imageSlots() {
        List<CreateVideoBean.WorklistBean.SceneBean> slots = new ArrayList<>();
        for (CreateVideoBean.WorklistBean worklistBean : list) {
            for (CreateVideoBean.WorklistBean.SceneBean scene : worklistBean.getScene()) {
                if ("image".equals(scene.getType())) {
                    slots.add(scene);
                }
            }
        }
        return slots;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no data changes nothing, whatever its result code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TEXT:
                if (resultCode == 1) {
                    // The slot's original content stays as it was; only content_new takes the
                    // edited text.
                    list_scene.get(scenePosition).setContent_new(data.getStringExtra("new_content"));
                    sceneAdapter.notifyItemChanged(scenePosition);
                }
                break;
            case REQUEST_PICK:
                ArrayList<String> picked = data.getStringArrayListExtra("select_result");
                if (picked != null && !picked.isEmpty()) {
                    // Only the first path is used, since the picker was limited to one item.
                    crop(picked.get(0), list_scene.get(scenePosition));
                }
                break;
            case REQUEST_CROP:
                // 3 is an image crop and 10 a video crop, and both carry the new file under
                // "path".
                if (resultCode == 3 || resultCode == 10) {
                    upload(data.getStringExtra("path"), list_scene.get(scenePosition));
                }
                break;
            case REQUEST_MUSIC:
                if (resultCode == 4) {
                    // bean and its workinfo are non-null here, since the music screen opens only
                    // after that check.
                    bean.getWorkinfo().setMusic(data.getStringExtra("url"));
                    bean.getWorkinfo().setStart_point(data.getIntExtra("startPoint", 0));
                    ToastUtil.show(data.getStringExtra("name"));
                }
                break;
            case REQUEST_BATCH:
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                List<CreateVideoBean.WorklistBean.SceneBean> slots = imageSlots();
                uploadFiles.clear();
                uploadTargets.clear();
                // Images are matched to slots in order, and the shorter list sets the count. For
                // example, 3 images for 5 slots fill the first three and leave the last two
                // untouched.
                for (int i = 0; images != null && i < images.size() && i < slots.size(); i++) {
                    uploadFiles.add(new File(images.get(i)));
                    uploadTargets.add(slots.get(i));
                }
                // If nothing was picked, no key is requested.
                if (!uploadFiles.isEmpty()) {
                    requestTask(2);
                }
                break;
        }
    }

    /**
     * A video goes to CropVideoActivity for its part of the slot's length, an image to CropActivity
     * for the slot's size.
     */
    private void crop(String path, CreateVideoBean.WorklistBean.SceneBean scene) {
        Intent intent = new Intent();
        // Only a path ending in "mp4", with that exact case, goes to the video cropper; everything
        // else is cropped as an image.
        if (path.endsWith("mp4")) {
            intent.setClass(this, CropVideoActivity.class);
            intent.putExtra("path", path);
            // The video cropper gets width and height as floats; the image cropper gets the raw
            // strings.
            intent.putExtra("width", parse(scene.getWidth()));
            intent.putExtra("height", parse(scene.getHeight()));
            intent.putExtra("duration", String.valueOf(scene.getDuration()));
        } else {
            intent.setClass(this, CropActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("sort", "NO_CHANGE");
            intent.putExtra("width", scene.getWidth());
            intent.putExtra("height", scene.getHeight());
            intent.putExtra("ae", is_contains_video == 1);
            // A duration of 0 or less is sent as -1.
            intent.putExtra("totalTime", String.valueOf(scene.getDuration() > 0 ? scene.getDuration() : -1));
        }
        startActivityForResult(intent, REQUEST_CROP);
    }

    private static float parse(String value) {
        // null gives 0; a non-numeric string makes parseFloat throw NumberFormatException.
        return value == null ? 0 : Float.parseFloat(value);
    }

    private void upload(String path, CreateVideoBean.WorklistBean.SceneBean scene) {
        // A single upload replaces any files still queued from a batch.
        uploadFiles.clear();
        uploadTargets.clear();
        uploadFiles.add(new File(path));
        uploadTargets.add(scene);
        requestTask(2);
    }

    @Override
    public void onUploaded(int position, String url) {
        // position follows the order the files were passed to start, so each URL lands in its own
        // slot.
        uploadTargets.get(position).setSource_new(url);
        // The whole grid is refreshed because a batch target may belong to any scene.
        sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAllUploaded() {
    }

    /**
     * The scene strip: one thumbnail a scene, the one shown marked.
     */
    private class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int selectItem;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(VideoEditActivity.this).inflate(R.layout.adapter_below_scene, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The enabled state marks the thumbnail of the scene being shown.
            holder.itemView.setEnabled(position == selectItem);
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageView_below_scene);
            // A thumbnail that fails to load shows the empty image instead.
            Glide.with(VideoEditActivity.this).load(list.get(position).getThumb()).error(R.mipmap.empty).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap goes through onItemClick, which knows the thumbnail view by its id
                    // and switches scene.
                    onItemClick(v, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One item per scene, read straight from list.
            return list.size();
        }
    }
}
