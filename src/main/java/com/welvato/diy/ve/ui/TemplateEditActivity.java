/*
 * Lets the user fill each group of a video template with their own photos, clips, text and music,
 * then renders the result to an MP4 file and reports it to the server. The template model comes
 * from a shared singleton. Each group gets a TemplateView stacked in one container, and a
 * horizontal thumbnail strip picks which one is visible. Picker screens for media, clip trimming
 * and music return through onActivityResult, which writes the choices into the model or into
 * bgmPath. Rendering runs on a background thread. Numbered request codes tie onRequestData (which
 * call is made) to onSuccess (how each reply is used), covering the user refresh that removes
 * watermarks, the post-render log that opens the preview, and the work ids loaded at start.
 */
package com.welvato.diy.ve.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.quaveren.sxve.ui.AssetDelegate;
import com.quaveren.sxve.ui.adapter.GroupThumbAdapter;
import com.quaveren.sxve.ui.model.MediaUiModel;
import com.quaveren.sxve.ui.model.SingletonTemplateModel;
import com.quaveren.sxve.ui.model.TemplateModel;
import com.quaveren.sxve.ui.model.TextUiModel;
import com.quaveren.sxve.ui.util.GroupThumbDecoration;
import com.quaveren.sxve.ui.view.SXProgressDialog;
import com.quaveren.sxve.ui.view.TemplateView;
import com.quaveren.sxvideoengine.AudioTrack;
import com.quaveren.sxvideoengine.SXRenderListener;
import com.quaveren.sxvideoengine.SXTemplate;
import com.quaveren.sxvideoengine.SXTemplateRender;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.ve.weight.TextAssetEditLayout;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.ChangeMusicForLocalRender;
import com.welvato.diy.view.activity.LocalVideoPreviewActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateEditActivity extends BaseActivity implements AssetDelegate, View.OnClickListener, IProjectView {

    /**
     * Holds one view per template group: list position 0 holds group 1, position 1 holds group 2,
     * and so on, matching the loop in initTemplateModel.
     */
    private ArrayList<TemplateView> mTemplateViews;
    private TemplateModel mTemplateModel;
    private GroupThumbAdapter mGroupThumbAdapter;
    /**
     * Asset chosen in pickMedia, kept so onActivityResult knows which asset receives the picked
     * image or trimmed clip.
     */
    private MediaUiModel mModel;
    private TextAssetEditLayout mTextEditLayout;

    private static final int REQUEST_SINGLE_MEDIA = 11;
    private static final int REQUEST_MULTI_IMAGE = 12;
    /**
     * Request code for VideoClipActivity, started after a single video is picked; its result
     * carries the trimmed path, mute flag and start time.
     */
    private static final int REQUEST_CLIP_VIDEO = 31;
    /**
     * Request code for the music screen; its result is accepted only with result code 4, not
     * RESULT_OK.
     */
    private static final int REQUEST_MUSIC = 10;

    private SXProgressDialog mDialog;
    /**
     * Set on the render thread (true for non-VIP users) and sent as 1 or 0 with the post-render
     * log in onRequestData case 2.
     */
    private boolean water;

    private static final int REQUEST_PERMISSION_MULTI = 21;
    private static final int REQUEST_PERMISSION_SINGLE = 22;

    private String mTemplateFolder;
    private static final String KEY_FOLDER = "KEY_FOLDER";
    /**
     * Null means no music was chosen, so render leaves the template's default music in place.
     */
    private String bgmPath = null;
    private float musicStartPoint;
    private String outputPath;
    private PosterPresenter posterPresenter;
    private String works_id;
    private String zg_tid;
    @SuppressLint("StaticFieldLeak")
    public static TemplateEditActivity instance = null;
    private FrameLayout mContainer;

    private static final String TAG = "TemplateEditActivity";
    private View view_pre;
    private View view_next;
    private String title;
    private int screen_type;
    private int id;
    private boolean isFirstCourse;
    private ImageView iv_mask;
    private ImageView iv_hint;
    public static final String FIRST_COURSE = "is_first_course";

    public static void start(Context context, String dir, ArrayList<String> paths, String title, int screen_type, int id) {
        Intent intent = new Intent(context, TemplateEditActivity.class);
        intent.putExtra(KEY_FOLDER, dir);
        intent.putExtra("title", title);
        intent.putExtra("screen_type", screen_type);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Needs mGroupThumbAdapter, mTemplateViews and mContainer to exist first, which obtainData
     * ensures by calling initThumb and creating the list before this. Does nothing when the
     * singleton holds no model.
     */
    private void initTemplateModel() {
        if (mTemplateModel != null) {
            mGroupThumbAdapter.setTemplateModel(mTemplateModel);
            for (int i = 1; i <= mTemplateModel.groupSize; ++i) {
                TemplateView view = new TemplateView(this);
                view.setBackgroundResource(R.mipmap.template_bg_text);
                // Only group 1 starts visible; selectGroup changes this later.
                view.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                view.setAssetGroup(mTemplateModel.groups.get(i));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mTemplateViews.add(view);
                mContainer.addView(view, params);
                //水印处理逻辑
                if (!judgeUserStatus()) {
                    ImageView imageView = new ImageView(this);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    imageView.setImageResource(R.mipmap.icon_water_mark);
                    imageView.setTag("iv_water_logo");
                    imageView.setOnClickListener(this);
                    lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    mContainer.addView(imageView, lp);
                }
                // Runs once per group, so the tutorial overlays are moved to the top again after
                // each group's views and end up above all of them.
                if (isFirstCourse) {
                    addMask();
                }
            }
        }
    }

    /**
     * Removing before adding prevents the views from being attached twice. Adding them last draws
     * them above the template views and badges already in the container. view_pre shows first and
     * its bt_next button leads to view_next (see onClick).
     */
    private void addMask() {
        mContainer.removeView(view_pre);
        mContainer.removeView(view_next);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(view_pre, params);
        View viewById = view_pre.findViewById(R.id.bt_next);
        viewById.setOnClickListener(this);
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(view_next, params);
        View viewById1 = view_next.findViewById(R.id.bt_ok);
        viewById1.setOnClickListener(this);
        view_pre.setVisibility(View.VISIBLE);
        view_next.setVisibility(View.GONE);
        iv_mask.setVisibility(View.VISIBLE);
    }

    /**
     * True only when a logged-in user bean exists and its vip value is non-zero. A missing bean
     * counts as non-VIP.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            int vip = App.loginSmsBean.getVip();
            if (vip != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    private void initThumb() {
        RecyclerView thumbList = findViewById(R.id.list_thumb);
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbList.addItemDecoration(new GroupThumbDecoration());
        mGroupThumbAdapter = new GroupThumbAdapter();
        thumbList.setAdapter(mGroupThumbAdapter);
        mGroupThumbAdapter.setOnItemSelectedListener(new GroupThumbAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int nowGroupIndex) {
                int preGroupIndex = mGroupThumbAdapter.getPreSelectedItem();
                if (preGroupIndex > nowGroupIndex) {
                    if (nowGroupIndex >= 1)
                        thumbList.smoothScrollToPosition(nowGroupIndex - 1);
                } else if (preGroupIndex < nowGroupIndex) {
                    thumbList.smoothScrollToPosition(nowGroupIndex + 1);
                }
                selectGroup(nowGroupIndex);
            }
        });
    }

    /**
     * Shows only the view whose list position equals nowGroupIndex and hides the rest. An index
     * outside the list hides every view.
     */
    public void selectGroup(int nowGroupIndex) {
        for (int index = 0; index < mTemplateViews.size(); index++) {
            mTemplateViews.get(index).setVisibility(index == nowGroupIndex ? View.VISIBLE : View.GONE);
        }
    }

    public void done(View view) {
        render();
    }

    /**
     * The dialog is shown on the calling thread before the work starts. Building, committing and
     * rendering the template happen on a new thread, so the listener callbacks below drive the
     * dialog's progress and dismissal.
     */
    private void render() {
        mDialog.show(this.getSupportFragmentManager(), mDialog.getClass().getSimpleName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks the model for the final file paths of every replaceable asset, using the
                // external cache directory as its working location, and commits them into a
                // render-usage template before any render is built.
                String[] paths = mTemplateModel.getReplaceableFilePaths(getExternalCacheDir().getPath());
                SXTemplate template = new SXTemplate(mTemplateFolder, SXTemplate.TemplateUsage.kForRender);
                template.setReplaceableFilePaths(paths);
                template.commit();

                if (judgeUserStatus()) {
                    water = false;
                } else {
                    water = true;
                }


                outputPath = getOutputPath();
                SXTemplateRender render = new SXTemplateRender(template, null, outputPath);
                render.setBitrateFactor(0.5f);
                // bgmPath is only set from the music screen's result, and music() sets
                // MUSIC_DURATION before opening that screen. The chosen track therefore loops from
                // musicStartPoint for the template music's rounded-up length and replaces the
                // default music.
                if (bgmPath != null) {
                    AudioTrack audioTrack = new AudioTrack(bgmPath);
                    audioTrack.setStartTime(musicStartPoint);
                    audioTrack.setLoop(true);
                    audioTrack.setDuration(CommonConstants.MUSIC_DURATION);
                    render.setAddDefaultMusic(false);
                    render.addAudioTrack(audioTrack);
                }
                render.setRenderListener(new SXRenderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onUpdate(int i) {
                        mDialog.setProgress(i);
                    }

                    @Override
                    public void onFinish(boolean b, String s) {
                        mDialog.dismiss();
                        // A failed render only shows the message. Only a successful render sends
                        // request code 2, whose reply opens the preview with outputPath.
                        if (!b) {
                            Toast.makeText(TemplateEditActivity.this, s, Toast.LENGTH_SHORT).show();
                            //埋点：不需上传作品信息
                            return;
                        }
                        requestTask(2);
                    }

                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                    }
                });
                render.start();
            }
        }).start();

    }

    /**
     * Builds a unique file name from the current time in milliseconds, for example
     * ".../files/video/1712345678901.mp4".
     */
    private String getOutputPath() {
        StringBuilder path = new StringBuilder(String.valueOf(getExternalFilesDir("video")));
        path.append(File.separator).append(System.currentTimeMillis()).append(".mp4");
        return path.toString();
    }

    @Override
    public void pickMedia(MediaUiModel model) {
        // Stored before the permission check because, without permission, the gallery is opened
        // later from onRequestPermissionsResult and the result still needs this asset.
        mModel = model;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_SINGLE);
        } else {
            skipToGallery(REQUEST_SINGLE_MEDIA, 0, 1);
        }
    }

    @Override
    public void editText(TextUiModel model) {
        // Brought to the front so the editor draws above the template views, badges and overlays
        // in the same container.
        mTextEditLayout.bringToFront();
        mTextEditLayout.setVisibility(View.VISIBLE);
        mTextEditLayout.setupWidth(model);
    }

    public void close(View v) {
        finish();
    }

    public void batchImport(View v) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_MULTI);
        } else {
            // Multi-select lets the user pick up to one file per replaceable asset in the
            // template.
            skipToGallery(REQUEST_MULTI_IMAGE, 1, mTemplateModel.getAssetsSize());
        }
    }

    private void skipToGallery(int request_code, int select_mode, int canSelectNum) {
        ImageSelector selector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        // Mode 1 is multi-select with a maximum of canSelectNum. Any other mode is single-select
        // and sets no maximum, so canSelectNum is ignored there.
        if (select_mode == 1) {
            config.setMediaType(10);
            config.setMaxCount(canSelectNum);
        } else {
            config.setMediaType(12);
        }

        config.setShowCamera(true);
        config.setImageSpanCount(3);
        config.setSelectMode(select_mode);
        selector.setMediaConfig(config);
        selector.startImageAction(this, request_code);
    }


    public void music(View view) {
        // Stores the template music length rounded up to whole seconds, so 14.2 s becomes 15.
        // render later reads this value as the loop duration. An unreadable file gives 0.
        CommonConstants.MUSIC_DURATION = (int) Math.ceil(getDuration(mTemplateFolder + "/music.mp3"));
        Intent intent = new Intent(this, ChangeMusicForLocalRender.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVe", true);
        bundle.putString("musicPath", mTemplateFolder +"/music.mp3");
        bundle.putInt("duration", CommonConstants.MUSIC_DURATION);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_MUSIC);
    }

    /**
     * Returns the player's duration converted from milliseconds to seconds, so 15300 ms gives
     * 15.3. Returns 0 when an IOException occurs. Both media objects are released in the finally
     * block on every path.
     */
    private float getDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        MediaMetadataRetriever retr = new MediaMetadataRetriever();

        try {
            mediaPlayer.setDataSource(path);
            retr.setDataSource(path);
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            return duration / 1000f;// 获得时长，单位秒
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The picked file's type is judged only from the text after its last dot, so
        // "/x/photo.jpg" maps through "jpg" to an image type. A path with no dot gives an empty
        // extension.
        if (requestCode == REQUEST_SINGLE_MEDIA && responseCode == RESULT_OK) {
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            String filePath = strings.get(0);
            String mimeType = null;
            int index = filePath.lastIndexOf(".");
            String extension = "";
            if (index >= 0) {
                extension = filePath.substring(index + 1);
            }
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (MimeType.isImage(mimeType)) {
                mModel.setImageAsset(filePath);
            } else if (MimeType.isVideo(mimeType)) {
                // Videos are not used directly: they go to the trimming screen with the asset's
                // size and its duration divided by the template frame rate, and the trimmed result
                // comes back under REQUEST_CLIP_VIDEO.
                VideoClipActivity.start(this, mModel.size.getWidth(), mModel.size.getHeight(),
                        mModel.getDuration() / mTemplateModel.fps, filePath, REQUEST_CLIP_VIDEO);
            } else {
                Log.e(TAG, "unknown mime type: " + filePath);
            }
        } else if (requestCode == REQUEST_MULTI_IMAGE && responseCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Hands all picked paths to the model, which decides how they fill the template's
            // assets.
            mTemplateModel.setReplaceFiles(paths);
        } else if (requestCode == REQUEST_CLIP_VIDEO && responseCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            boolean mute = data.getBooleanExtra("mute", false);
            float startTime = data.getFloatExtra("start_time", 0);
            mModel.setVideoPath(path, mute, startTime);
        } else if (requestCode == REQUEST_MUSIC && responseCode == 4) {
            // A result without extras clears any earlier choice, so render goes back to the
            // default music.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                bgmPath = bundle.getString("bgmPath");
                // The start point arrives as an int and is widened to a float for
                // AudioTrack.setStartTime.
                musicStartPoint = (float) bundle.getInt("startPoint");
            } else {
                bgmPath = null;
                musicStartPoint = 0.f;
            }
        } else {
            super.onActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_SINGLE) {
            // After a grant this resumes the same gallery request that the original call could not
            // open. A denial leaves the screen unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                skipToGallery(REQUEST_SINGLE_MEDIA, 0, 1);
            }
        } else if (requestCode == REQUEST_PERMISSION_MULTI) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                skipToGallery(REQUEST_MULTI_IMAGE, 1, mTemplateModel.getAssetsSize());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the text editor when it is open, and leaves the screen only when the
        // editor is hidden.
        if (mTextEditLayout.getVisibility() == View.VISIBLE) {
            mTextEditLayout.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here while the editor is open stops the default back handling
        // from also running and closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mTextEditLayout.getVisibility() == View.VISIBLE) {
            mTextEditLayout.hide();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_template_edit);
    }

    @Override
    protected void obtainData() {
        // Registered here and unregistered in onDestroy, so disMissDialog receives String events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        isFirstCourse = SPUtils.getElem2sp(this, FIRST_COURSE);
        posterPresenter = new PosterPresenter(this);
        instance = this;
        mContainer = findViewById(R.id.edit_view_container);
        iv_mask = findViewById(R.id.iv_mask);
        iv_hint = findViewById(R.id.iv_hint_course);
        LayoutInflater inflater = LayoutInflater.from(this);
        view_pre = inflater.inflate(R.layout.view_edit_course, mContainer, false);
        view_next = inflater.inflate(R.layout.view_edit_course_next, mContainer, false);
        // The tutorial flag is written back as false right away, so the mask and the overlays
        // added in initTemplateModel appear only on the first visit.
        if (isFirstCourse) {
            iv_mask.setVisibility(View.VISIBLE);
            SPUtils.saveElem2sp(this, false, FIRST_COURSE);
        } else {
            iv_mask.setVisibility(View.GONE);

        }
        Intent intent = getIntent();
        mTemplateFolder = intent.getStringExtra(KEY_FOLDER);
        title = intent.getStringExtra("title");
        screen_type = intent.getIntExtra("screen_type", 1);
        id = intent.getIntExtra("id", 0);
        // Loads the works data for this template id as request code 3, which sets works_id and
        // zg_tid for the post-render log in request 2.
        requestTask(3);
        intent.getStringArrayListExtra("paths");
        mTemplateModel = SingletonTemplateModel.getInstance().getModel();
        mTemplateViews = new ArrayList<>();
        // Must come before initTemplateModel, which passes the model to mGroupThumbAdapter.
        initThumb();
        mTextEditLayout = findViewById(R.id.text_edit_layout);
        mDialog = new SXProgressDialog();
        initTemplateModel();


    }

    @Override
    protected void initEvent() {
        iv_hint.setOnClickListener(this);
        iv_mask.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "iv_water_logo":
                    MobclickAgent.onEvent(this, "VeNoLogo");
                    startActivity(new Intent(TemplateEditActivity.this, UpdateMemberActivity.class));
                    break;
                case "hint_course":
                    addMask();
                    break;
                case "bt_next":
                    view_pre.setVisibility(View.GONE);
                    view_next.setVisibility(View.VISIBLE);
                    break;
                case "bt_ok":
                    view_next.setVisibility(View.GONE);
                    iv_mask.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. Only "success"
     * triggers request code 1, which refreshes the user's status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDialog(String message) {
        if (message.equals("success")) {
            requestTask(1);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object obj, int isNewList) {
        super.onSuccess(requestCode, obj, isNewList);

        RequestResultBean resultBean = (RequestResultBean) obj;
        if (resultBean.getError() == 0) {
            switch (requestCode) {
                case 1:
                    // Serialising the generic data object to JSON and parsing it back converts it
                    // into a LoginSmsBean, which is then saved and made the app-wide user. If the
                    // new status is VIP, the watermark badges are removed right away.
                    Gson gson = new Gson();
                    String doubleStr = gson.toJson(resultBean.getData());
                    LoginSmsBean loginSmsBean = gson.fromJson(doubleStr, LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                    App.loginSmsBean = loginSmsBean;
                    if (judgeUserStatus()) {
                        removeWaterLogo();
                    }
                    break;
                case 2:
                    if (resultBean.getError() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", outputPath);
                        bundle.putString("title", title);
                        bundle.putInt("screen_type", screen_type);
                        bundle.putBoolean("ve", true);
                        LocalVideoPreviewActivity.start(this, bundle);
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 3:
                    LocalVideoEditBean data = (LocalVideoEditBean) resultBean.getData();
                    // Without work info the ids stay at their earlier values, which are null
                    // unless a previous reply set them.
                    if (data.getWorkinfo() != null) {
                        works_id = data.getWorkinfo().getWorks_id();
                        zg_tid = data.getWorkinfo().getZg_tid();
                    }
                    break;
            }
        }

    }

    /**
     * Each pass removes the first view still tagged "iv_water_logo". Running once per group
     * matches the one badge per group added in initTemplateModel, and a null result means none is
     * left.
     */
    private void removeWaterLogo() {
        for (int i = 1; i <= mTemplateModel.groupSize; ++i) {
            View view = mContainer.findViewWithTag("iv_water_logo");
            if (view != null) {
                mContainer.removeView(view);
            }
        }
    }

    @Override
    public void onError(int requestCode, int errorType, String msg, int isNewList) {
        super.onError(requestCode, errorType, msg, isNewList);
    }

    @Override
    public void onRequestData(int requestCode, String... args) {
        // Every case reads the user id from App.loginSmsBean, so these requests rely on a
        // logged-in user being set. Case 2 sends the watermark flag as 1 for watermarked output
        // and 0 otherwise.
        switch (requestCode) {
            case 1:
                posterPresenter.getUserIndexStatus(requestCode, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 2:

                int temp = water ? 1 : 0;
                posterPresenter.addOptLog(works_id, zg_tid, App.loginSmsBean.getUserid(), temp, requestCode, 4);
                break;
            case 3:
                posterPresenter.getLocalVideoEditData(requestCode, 4, String.valueOf(id), App.loginSmsBean.getUserid());
                break;
            default:
                break;
        }
    }
}
