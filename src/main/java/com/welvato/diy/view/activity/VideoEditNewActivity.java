/*
 * Lets the user change the text, image and video elements of an album H5 video, then save, pay for
 * and render it. obtainData flattens the editable elements of every page into the index-aligned
 * lists elements and labels, which back a plain ListView. A tap sends text to an editor and media
 * to a picker, and images are cropped before upload. A picked file goes through a signed upload
 * (request 5, then FilesUploader), and the returned URL is written into the element at
 * uploadPosition. The finish button starts a chain through onRequestData and onSuccess: save (1)
 * sets workId, price (2), confirmed payment (3) only for a positive price, then render (4), which
 * returns to the main screen.
 */
package com.welvato.diy.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.model.bean.H5VideoEditBean1;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.PriceSumBean;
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
import java.util.List;

/**
 * Editor of an album H5 video. Extras: "detailBean" (H5VideoEditBean1 of v3/h5video/create, or of
 * v3/h5video/edit when "work" is true) and "is_draft". Lists the texts, images and videos of every
 * page: a text goes to TextEditActivity (result 1), an image is picked and cropped (CropActivity,
 * result 3), a video picked; both are uploaded through v3/oss/signature. The music goes through
 * ChangeNewH5MusicActivity (result 4). "生成" (after login) saves the work (v3/h5video/save), asks its
 * price (v3/h5video/worksprice), pays a price above 0 once confirmed (v3/h5video/dopay) and renders
 * it (v3/h5video/render).
 */
public class VideoEditNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FilesUploader.Listener {

    /**
     * Codes passed to startActivityForResult. onActivityResult also checks the child's own
     * resultCode (1 for text, 3 for crop, 4 for music), which is a separate value from these
     * codes.
     */
    private static final int REQUEST_TEXT = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_MUSIC = 4;

    private PosterPresenter posterPresenter;
    private H5VideoEditBean1 detailBean;
    private boolean work;
    private int isDraft;
    /**
     * Editable elements taken from detailBean's pages, in page order. Each index matches the same
     * index in labels, so one list position addresses both.
     */
    private final List<H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean> elements = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Row of the last tap; onActivityResult uses it to find the element that a returned result
     * belongs to.
     */
    private int selectPosition;
    private String uploadPath;
    /**
     * Row captured when an upload starts, so onUploaded writes the URL to that element even if
     * another row is tapped while the upload runs.
     */
    private int uploadPosition;
    /**
     * Work id from the save response (request 1); the price, pay and render requests all send it.
     */
    private String workId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_edit_new);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        detailBean = (H5VideoEditBean1) bundle.getSerializable("detailBean");
        work = bundle.getBoolean("work");
        isDraft = bundle.getInt("is_draft");
        // Without a bean or worklist there is nothing to list; the return stops the loops below
        // from running on null.
        if (detailBean == null || detailBean.getWorklist() == null) {
            ToastUtil.show(R.string.no_data);
            finish();
            return;
        }
        if (detailBean.getWorkinfo() != null) {
            ((TextView) findViewById(R.id.textView_title_video_edit_new)).setText(detailBean.getWorkinfo().getTitle());
        }
        // Null page lists are skipped, and only text, image and video elements become rows. For
        // example, a page with [text, some other type, image] gives row 0 for the text and row 1
        // for the image.
        for (H5VideoEditBean1.WorklistBean worklistBean : detailBean.getWorklist()) {
            if (worklistBean.getPages() == null) {
                continue;
            }
            for (H5VideoEditBean1.WorklistBean.PagesBean page : worklistBean.getPages()) {
                for (H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean element : page.getElements()) {
                    if ("text".equals(element.getType()) || "image".equals(element.getType()) || "video".equals(element.getType())) {
                        elements.add(element);
                        labels.add(label(element));
                    }
                }
            }
        }
        // The adapter wraps labels itself, so replacing an entry and calling notifyDataSetChanged
        // is enough to redraw a row.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels);
        ListView listView = (ListView) findViewById(R.id.listView_video_edit_new);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Text rows show a prefix plus the content. Any other element shows the image prefix if its
     * type is image, otherwise the video prefix, followed by its src.
     */
    private String label(H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean element) {
        if ("text".equals(element.getType())) {
            return "文字：" + element.getContent();
        }
        return ("image".equals(element.getType()) ? "图片：" : "视频：") + element.getSrc();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.imageView_back_video_edit_new).setOnClickListener(this);
        findViewById(R.id.textView_finish_video_edit_new).setOnClickListener(this);
        findViewById(R.id.textView_music_video_edit_new).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPosition = position;
        H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean element = elements.get(position);
        if ("text".equals(element.getType())) {
            Intent intent = new Intent(this, TextEditActivity.class);
            // Passes the current text, or an empty string when it is null, with fixed size and
            // template-type extras.
            intent.putExtra("content", element.getContent() == null ? "" : element.getContent());
            intent.putExtra("size_content", "0");
            intent.putExtra("template_type", "1");
            startActivityForResult(intent, REQUEST_TEXT);
        } else {
            // Single-select media picker with the camera shown; video elements get media type 11
            // and all other elements get 10.
            ImageSelector selector = ImageSelector.create();
            MediaSelectConfig config = new MediaSelectConfig();
            config.setMediaType("video".equals(element.getType()) ? 11 : 10);
            config.setShowCamera(true);
            config.setImageSpanCount(3);
            config.setSelectMode(0);
            selector.setMediaConfig(config);
            selector.startImageAction(this, REQUEST_PICK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_video_edit_new:
                finish();
                break;
            case R.id.textView_music_video_edit_new:
                // The music chooser is started with no extras, so the work's duration is handed
                // over through the shared CommonConstants field instead.
                if (detailBean.getWorkinfo() != null) {
                    CommonConstants.MUSIC_DURATION = detailBean.getWorkinfo().getDuration();
                }
                startActivityForResult(new Intent(this, ChangeNewH5MusicActivity.class), REQUEST_MUSIC);
                break;
            case R.id.textView_finish_video_edit_new:
                // Without a login, the login screen opens and the chain does not start; the user
                // has to tap finish again after logging in.
                if (App.loginSmsBean == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                    return;
                }
                // Starts the chain at the save, request 1.
                requestTask(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored for every request code.
        if (data == null) {
            return;
        }
        // The element for the result is looked up by the row tapped before the child screen
        // opened.
        H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean element = elements.isEmpty() ? null : elements.get(selectPosition);
        switch (requestCode) {
            case REQUEST_TEXT:
                // The text editor reports a change with resultCode 1; its new_content replaces the
                // content and the row label is rebuilt.
                if (resultCode == 1) {
                    element.setContent(data.getStringExtra("new_content"));
                    labels.set(selectPosition, label(element));
                    adapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_PICK:
                ArrayList<String> picked = data.getStringArrayListExtra("select_result");
                if (picked == null || picked.isEmpty()) {
                    return;
                }
                // A video is uploaded as picked. An image first goes to CropActivity with the
                // element's width and height, so the crop is sized to the slot.
                if ("video".equals(element.getType())) {
                    uploadPath = picked.get(0);
                    uploadPosition = selectPosition;
                    requestTask(5);
                } else {
                    Intent intent = new Intent(this, CropActivity.class);
                    intent.putExtra("path", picked.get(0));
                    intent.putExtra("sort", "NO_CHANGE");
                    intent.putExtra("width", element.getWidth());
                    intent.putExtra("height", element.getHeight());
                    startActivityForResult(intent, REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                // The crop screen reports success with resultCode 3, and the cropped file's path
                // is then uploaded.
                if (resultCode == 3) {
                    uploadPath = data.getStringExtra("path");
                    uploadPosition = selectPosition;
                    requestTask(5);
                }
                break;
            case REQUEST_MUSIC:
                // The chosen music URL is stored on workinfo, where the save request reads it.
                if (resultCode == 4 && detailBean.getWorkinfo() != null) {
                    detailBean.getWorkinfo().setMusic(data.getStringExtra("url"));
                    ToastUtil.show(data.getStringExtra("name"));
                }
                break;
        }
    }

    /**
     * 1 saves the work, 2 asks its price, 3 pays it, 4 renders it, 5 signs an upload.
     */
    @Override
    public void onRequestData(int requestCode, String... params) {
        // Falls back to an empty user id when nobody is logged in.
        String userid = App.loginSmsBean == null ? "" : App.loginSmsBean.getUserid();
        switch (requestCode) {
            case 1:
                HashMap<String, String> map = new HashMap<>();
                // The id is empty when there is no workinfo. type tells the server whether an
                // existing work or a template is saved. The whole worklist, with its edited
                // elements, is sent as JSON.
                map.put("id", detailBean.getWorkinfo() == null ? "" : String.valueOf(detailBean.getWorkinfo().getId()));
                map.put("type", work ? "work" : "system");
                map.put("is_draft", String.valueOf(isDraft));
                map.put("music", detailBean.getWorkinfo() == null || detailBean.getWorkinfo().getMusic() == null ? "" : detailBean.getWorkinfo().getMusic());
                map.put("worklist", new Gson().toJson(detailBean.getWorklist()));
                posterPresenter.saveH5VideoData(userid, map, requestCode, 4);
                break;
            case 2:
                posterPresenter.getH5VideoSumPrice(workId, userid, requestCode, 4);
                break;
            case 3:
                posterPresenter.doPayH5Video(workId, userid, requestCode, 4);
                break;
            case 4:
                posterPresenter.getH5VideoRenderData(userid, workId, false, requestCode, 4);
                break;
            case 5:
                posterPresenter.getOssKey(requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int viewType) {
        super.onSuccess(requestCode, obj, viewType);
        RequestResultBean resultBean = (RequestResultBean) obj;
        // Any nonzero error stops the chain after showing the message; a failed payment also opens
        // the account screen.
        if (resultBean.getError() != 0) {
            ToastUtil.show(resultBean.getMsg());
            if (requestCode == 3) {
                startActivity(new Intent(this, MyAccountWelvatoActivity.class));
            }
            return;
        }
        switch (requestCode) {
            case 1:
                Object data = resultBean.getData();
                // A numeric id goes through longValue, so a value such as 123.0 becomes "123".
                // Other non-null data is used as text, and a null falls back to workinfo's id.
                workId = data instanceof Number ? String.valueOf(((Number) data).longValue())
                        : data != null ? String.valueOf(data) : String.valueOf(detailBean.getWorkinfo().getId());
                requestTask(2);
                break;
            case 2:
                PriceSumBean priceSumBean = (PriceSumBean) resultBean.getData();
                String price = priceSumBean == null ? null : priceSumBean.getPrice();
                // A missing price or one of 0 or less, such as "0.00", goes straight to render. A
                // price such as "5" shows a dialog, and only the pay button continues to request
                // 3; cancelling ends the chain.
                if (price == null || Float.parseFloat(price) <= 0) {
                    requestTask(4);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("生成该视频需支付" + price + "小白豆")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestTask(3);
                                }
                            })
                            .show();
                }
                break;
            case 3:
                // After a successful payment, rendering follows.
                requestTask(4);
                break;
            case 4:
                ToastUtil.show(resultBean.getMsg());
                // The clear-task flags drop this editor and its back stack; MainActivity receives
                // flag 3 and position 2.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 3);
                bundle.putInt("position", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 5:
                // The signature from request 5 is passed to FilesUploader with a one-file list,
                // and this activity receives the callbacks.
                new FilesUploader(this, this).start(Collections.singletonList(new File(uploadPath)), (OssModelBean) resultBean.getData());
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, String msg, int viewType) {
        super.onError(requestCode, errorCode, msg, viewType);
        ToastUtil.show(msg);
    }

    @Override
    public void onUploaded(int position, String url) {
        // The uploader's position argument is not used; uploadPosition picks the element, whose
        // src and label are updated.
        H5VideoEditBean1.WorklistBean.PagesBean.ElementsBean element = elements.get(uploadPosition);
        element.setSrc(url);
        labels.set(uploadPosition, label(element));
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing remains to do here, because onUploaded already stored the single file's URL.
     */
    @Override
    public void onAllUploaded() {
    }
}
