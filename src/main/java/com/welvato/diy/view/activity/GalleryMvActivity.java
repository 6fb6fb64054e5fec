/*
 * Keeps a photo grid, prepares its photos for an MV, and passes them on. list always holds the add
 * cell at index 0 and then the photos, each either a web address or a local path. On 生成, the photo
 * paths are copied in order into images; local ones are also queued in uploadFiles, with their
 * place in images stored in uploadIndexes. If nothing is local, CreateMvActivity opens straight
 * away. Otherwise the OSS signature is fetched, FilesUploader uploads the queue, onUploaded swaps
 * each local path for its address, and onAllUploaded opens CreateMvActivity. music and startPoint
 * start from the bean and are replaced by the music picker's result.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnGalleryItenClickListener;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.GalleryModelBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a photo MV. Extras: "bean" (CreateMvBean from v3/mv/create, or v3/mv/edit for a work)
 * and "type" ("system"/"work"). The first cell adds photos from the phone, a long press lets photos
 * be deleted, "音乐" picks the music (ChangeCommonMusicActivity, result 4). "生成" needs min_image
 * photos, uploads the new ones through v3/oss/signature and hands them to CreateMvActivity.
 */
public class GalleryMvActivity extends BaseActivity implements View.OnClickListener, OnGalleryItenClickListener, FilesUploader.Listener {

    private static final int PICK_PHOTOS = 1;
    /**
     * Request codes that tell the photo picker's result from the music picker's in
     * onActivityResult.
     */
    private static final int PICK_MUSIC = 2;

    @BindView(R.id.constrainLayout_gallery)
    ConstraintLayout constraintLayout_gallery;
    @BindView(R.id.orderList)
    TextView textView_create;
    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.recyclerView_gallery)
    RecyclerView recyclerView_gallery;
    @BindView(R.id.radioGroup_gallery)
    RadioGroup radioGroup_gallery;
    @BindView(R.id.radioButton_music_gallery_edit)
    RadioButton radioButton_music_gallery;

    private PosterPresenter posterPresenter;
    private CreateMvBean bean;
    private String type;
    private String music;
    /**
     * Starting offset from the music picker; it stays 0 until a piece of music is picked.
     */
    private int startPoint;
    private final List<GalleryModelBean> list = new ArrayList<>();
    private GalleryAdapter galleryAdapter;
    /**
     * The photos' addresses once uploaded, in the grid's order.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * uploadFiles and uploadIndexes run in parallel: entry k of uploadIndexes is the place in
     * images of file k, and k is the position that FilesUploader reports.
     */
    private final List<File> uploadFiles = new ArrayList<>();
    private final List<Integer> uploadIndexes = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_gallery_mv);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        bean = (CreateMvBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        // Without a bean nothing here can run, so the screen closes.
        if (bean == null) {
            ToastUtil.show(R.string.no_data);
            finish();
            return;
        }
        textView_title.setText(bean.getTitle());
        music = bean.getMusic();
        // The add cell always sits at index 0, so the number of photos is list.size() - 1 and
        // photo i lands at images index i - 1.
        list.add(new GalleryModelBean(R.mipmap.screen_shot_add, 2, null));
        if (bean.getImages() != null) {
            for (String image : bean.getImages()) {
                list.add(new GalleryModelBean(0, 1, image));
            }
        }
        galleryAdapter = new GalleryAdapter(list, this);
        galleryAdapter.setOnGalleryItenClickListener(this);
        recyclerView_gallery.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView_gallery.setAdapter(galleryAdapter);
    }

    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        textView_create.setOnClickListener(this);
        radioButton_music_gallery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.radioButton_music_gallery_edit:
                radioGroup_gallery.clearCheck();
                // The MV's duration is stored in CommonConstants.MUSIC_DURATION before the music
                // picker opens.
                CommonConstants.MUSIC_DURATION = bean.getDuration();
                startActivityForResult(new Intent(this, ChangeCommonMusicActivity.class), PICK_MUSIC);
                break;
            case R.id.orderList:
                // With min_image 3 and two photos, the list has size 3, 2 < 3, and the toast is
                // shown.
                if (list.size() - 1 < bean.getMin_image()) {
                    ToastUtil.show("请至少选择" + bean.getMin_image() + "张照片");
                    return;
                }
                images.clear();
                uploadFiles.clear();
                uploadIndexes.clear();
                for (int i = 1; i < list.size(); i++) {
                    String path = list.get(i).getPath();
                    images.add(path);
                    // Paths starting with "http" count as already uploaded and are passed on as
                    // they are.
                    if (!path.startsWith("http")) {
                        uploadFiles.add(new File(path));
                        uploadIndexes.add(i - 1);
                    }
                }
                if (uploadFiles.isEmpty()) {
                    toCreate();
                } else {
                    requestTask(1);
                }
                break;
        }
    }

    private void toCreate() {
        Intent intent = new Intent(this, CreateMvActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getId());
        bundle.putString("type", type);
        bundle.putString("title", bean.getTitle());
        bundle.putString("thumb", bean.getThumb());
        bundle.putString("music", music);
        bundle.putInt("startPoint", startPoint);
        // The addresses are sent as JSON array text, in grid order.
        bundle.putString("images", new Gson().toJson(images));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // While delete mode is on, a tap on any cell only turns it off.
        if (galleryAdapter.isShowDelete()) {
            galleryAdapter.setShowDelete(false);
            galleryAdapter.notifyDataSetChanged();
        } else if (position == 0) {
            // A max_image of 0 or less means no limit; with max 9 and 6 photos the picker may add
            // 3 more.
            int room = (bean.getMax_image() > 0 ? bean.getMax_image() : Integer.MAX_VALUE) - (list.size() - 1);
            if (room <= 0) {
                ToastUtil.show("最多选择" + bean.getMax_image() + "张照片");
                return;
            }
            ImageSelector selector = ImageSelector.create();
            MediaSelectConfig config = new MediaSelectConfig();
            config.setMediaType(10);
            config.setShowCamera(true);
            config.setImageSpanCount(3);
            config.setSelectMode(1);
            config.setMaxCount(room);
            selector.setMediaConfig(config);
            selector.startImageAction(this, PICK_PHOTOS);
        }
    }

    @Override
    public void onItemLongClickListener(View view, int position) {
        // A long press on the add cell does not turn on delete mode.
        if (position > 0) {
            galleryAdapter.setShowDelete(true);
            galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position) {
        list.remove(position);
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers that return no data change nothing.
        if (data == null) {
            return;
        }
        if (requestCode == PICK_PHOTOS) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            if (photos != null) {
                for (String photo : photos) {
                    // Picked photos are added after the existing ones.
                    list.add(new GalleryModelBean(0, 1, photo));
                }
                galleryAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == PICK_MUSIC && resultCode == 4) {
            music = data.getStringExtra("url");
            startPoint = data.getIntExtra("startPoint", 0);
            ToastUtil.show(data.getStringExtra("name"));
        }
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Every request code asks for the OSS signature; only code 1 is ever sent.
        posterPresenter.getOssKey(requestCode, 4);
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        RequestResultBean resultBean = (RequestResultBean) obj;
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            return;
        }
        // Each run gets a new FilesUploader, which uploads the queue built in onClick.
        new FilesUploader(this, this).start(uploadFiles, (OssModelBean) resultBean.getData());
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    @Override
    public void onUploaded(int position, String url) {
        // position indexes uploadFiles; uploadIndexes turns it into the matching place in images.
        images.set(uploadIndexes.get(position), url);
    }

    @Override
    public void onAllUploaded() {
        // Called only once the last file's callback has arrived, so every local path that returned
        // an address has been replaced by then.
        toCreate();
    }
}
