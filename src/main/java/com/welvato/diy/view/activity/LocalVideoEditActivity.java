/*
 * Lets the user edit a template video that has been unpacked into a local directory, and then
 * export it. The horizontal strip shows the template's pages, and the three-column grid shows the
 * scenes of the current page. Text scenes can be restyled, image scenes can be replaced one at a
 * time or in a batch, and the background music can be swapped. Template data arrives through the
 * Intent extras in obtainData, network replies come back to onSuccess under the codes used in
 * onRequestData, and edit results return through onActivityResult onto SceneBean objects taken
 * from localVideoEditBean. Export runs finish click → exportVideo → request 6 → decryptData →
 * playLottieAnimation → muxerVideo → switchButton, and the background render then reports through
 * exportProgress, success and failure.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.ExportProgressCallback;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.BuyShowBean;
import com.welvato.diy.model.bean.LocalTextParam;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.WaterMarkData;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.DecryptJson;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LottieExportVideo;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SaveBitmapUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.LocalVideoAdapter;
import com.welvato.diy.view.adapter.LocalVideoBelowAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 本地视频编辑界面
 */
public class LocalVideoEditActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener, ExportProgressCallback, PopupWindow.OnDismissListener, XDownLoadCallBack, CancelAdapt {
    /**
     * Request code for the batch picture selection opened from relativeLayout_batch. Its result
     * writes each selected picture over one image scene file, in list_batch_scene order.
     */
    private static final int IMAGESELECTBATCH = 10;
    /**
     * Request code for the music change screen. Its result carries the new music path and the
     * start point inside it.
     */
    private static final int MUSCI_OK = 999;
    private static final int CROP_RESULT = 22222;
    @BindView(R.id.recycleView_grid_video_edit)
    RecyclerView recyclerView_grid_video_edit;
    @BindView(R.id.recyclerView_horizontal_video_edit)
    RecyclerView recyclerView_horizontal_video_edit;
    /**
     * Scenes of the page currently shown in the grid. localVideoAdapter is built over this same
     * list object, so the list must be changed in place (clear and addAll) and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<LocalVideoEditBean.WorklistBean.SceneBean> list_scene = new ArrayList<>();
    /**
     * All pages of the template, backing localVideoBelowAdapter. Its size is the total in the page
     * label, for example "2/5".
     */
    private List<LocalVideoEditBean.WorklistBean> list = new ArrayList<>();
    private PosterPresenter posterPresenter;
    /**
     * Template id from the extras, sent only with request 1.
     */
    private String id;
    private LocalVideoAdapter localVideoAdapter;
    private LocalVideoBelowAdapter localVideoBelowAdapter;
    /**
     * Its zip name serves as the key for decrypting encode.json. With everything from the first
     * dot on removed, it also becomes part of the output video name.
     */
    private ZipModelBean zipModelBean;
    /**
     * Parsed template description. Almost every method reads it without a null check, and
     * obtainData returns early when it is missing.
     */
    private LocalVideoEditBean localVideoEditBean;
    /**
     * Set when the decrypted animation has been parsed and cleared after a finished export.
     * switchButton refuses to render while it is null.
     */
    private LottieComposition lottieComposition;
    /**
     * textViewContent lives inside removeWaterView and receives the price text from request 3. The
     * other three are the buttons of the exit popup.
     */
    private TextView textView_save, textView_no_save, textView_cancle, textViewContent;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    /**
     * Progress dialog shown during the render. The percentages from exportProgress go into it, and
     * it is dismissed by the second success or by failure.
     */
    private UploadDialog uploadDialog;
    /**
     * Single thread used only to delete the unZip directory when the user leaves without saving.
     * It stays null when the activity starts without extras, which is why onDestroy checks it.
     */
    private ExecutorService executors;
    /**
     * unZipPath is the root of the unpacked template, and every scene, video layer, music and
     * encode.json path is built from it. fileName is a millisecond time stamp that names the
     * rendered files; it is renewed only while hasModify is true.
     */
    private String unZipPath, fileName;
    @BindView(R.id.radioButton_music_video_edit)
    RadioButton radioButton_music_video_edit;
    @BindView(R.id.radioButton_scene_video_edit)
    RadioButton radioButton_scene_video_edit;
    /**
     * Grid index of the last clicked scene. Text and crop results in onActivityResult are applied
     * to this index, so it must not change between the click and the returning result.
     */
    private int gridItem_position = 0;
    @BindView(R.id.imageView_back__video_edit)
    ImageView imageView_back__video_edit;
    @BindView(R.id.imageView_updateDrawable)
    ImageView imageView_updateDrawable;
    @BindView(R.id.imageView_thumb_video_edit)
    ImageView imageView_thumb_video_edit;
    @BindView(R.id.textView_remove_water_video_edit)
    ImageView textView_remove_water_video_edit;
    @BindView(R.id.radioGroup_video_edit)
    LinearLayout radioGroup_video_edit;
    @BindView(R.id.relativeLayout_video_edit)
    RelativeLayout relativeLayout_video_edit;
    private RelativeLayout relativeLayout_open_vip, relativeLayout_pay;
    @BindView(R.id.relativeLayout_batch)
    RelativeLayout relativeLayout_batch;
    @BindView(R.id.textView_finish_video_edit)
    TextView textView_finish_video_edit;
    @BindView(R.id.textView_page)
    TextView textView_page;
    /**
     * Runs the render in switchButton on one thread, so several export requests are processed one
     * after another in order.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * popupWindowView is the exit confirmation and removeWaterView the watermark removal offer.
     * Both are inflated once in initPopupWindow and shown through openPopuWindow.
     */
    private View popupWindowView, removeWaterView;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Every image scene across all pages, in page order and then scene order. The batch
     * replacement fills them in this order, and the list's size is the most pictures the batch
     * picker allows.
     */
    private List<LocalVideoEditBean.WorklistBean.SceneBean> list_batch_scene = new ArrayList<>();
    /**
     * Watermark URL and hash from request 5. It stays null until that request succeeds, and a
     * watermarked export aborts with a toast while it is null.
     */
    private WaterMarkData waterMarkData;
    /**
     * finishNum counts success callbacks of the current export, and two complete it.
     * template_position picks the rendering layout. status holds the last result of
     * judgeRemoveWaterVisible.
     */
    private int finishNum, template_position, status;
    /**
     * water tells the render to add the logo and is reported as 1 or 0 in request 6. hasModify
     * starts true, so the first export always renders. It is set true again by any returned edit
     * and set false after a finished export.
     */
    private boolean water, hasModify = true;
    /**
     * Values returned by judgeRemoveWaterVisible. Only STATUS_HOT and STATUS_VIP make the
     * remove-watermark button visible.
     */
    public static final int STATUS_USERVIP = 1;
    public static final int STATUS_HOT = 2;
    public static final int STATUS_NOT_HOT = 3;
    public static final int STATUS_VIP = 4;
    /**
     * Loading spinner shared by the batch replacement, the export start and the watermark download
     * callbacks. Each flow overwrites it with a new dialog.
     */
    private LoadingDailog loadingDailog;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_local_video_edit);
        // Binding must follow setContentView, or ButterKnife finds none of the @BindView views.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The EventBus registration is matched by the unregister in onDestroy. It delivers the
        // string events handled in disMissDialog.
        EventBus.getDefault().register(this);
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The watermark request is sent before the template bean is checked, so the logo is
            // fetched even when the data then proves missing.
            requestTask(5);// 获取水印数据
            executors = Executors.newSingleThreadExecutor();
            unZipPath = bundle.getString("unZipPath");
            id = bundle.getString("id");
            zipModelBean = (ZipModelBean) bundle.getSerializable("zipModelBean");
            localVideoEditBean = (LocalVideoEditBean) bundle.getSerializable("localVideoEditBean");
            // With no template bean only a toast is shown, and the adapters and popups are not
            // built.
            if (localVideoEditBean == null) {
                ToastUtil.show(R.string.no_data);
                return;
            }
            uploadDialog = new UploadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile, 0, 2, "正在上传");

            // Order matters: the adapters must exist before handleLocalVideoEditBean notifies
            // them, and the popups before any click can open one.
            initRecycleConfig();
            initPopupWindow();
            handleLocalVideoEditBean();
        } else {
            ToastUtil.show(R.string.no_data);
        }
    }

    /**
     * 处理本地视频编辑实体数据的公共部分
     */
    private void handleLocalVideoEditBean() {
        // Collects the batch scenes and records the default font names before the lists are
        // filled. Pages go to the strip and the first page's scenes to the grid. get(0) requires
        // at least one page; an empty worklist throws here.
        list_batch_scene.addAll(caculateAllImageCount());
        setDefaultFontName();// 给默认字体名赋值
        list.addAll(localVideoEditBean.getWorklist());
        localVideoBelowAdapter.notifyDataSetChanged();
        list_scene.addAll(localVideoEditBean.getWorklist().get(0).getScene());
        localVideoAdapter.notifyDataSetChanged();
        String gifUrl = localVideoEditBean.getWorklist().get(0).getGif();
        setThumbUrl(localVideoEditBean.getWorklist().get(0).getThumb(), gifUrl, imageView_thumb_video_edit);
        // With three pages the label starts as "1/3". onItemClick updates it when another page is
        // picked.
        textView_page.setText("1/" + list.size());
        // The music path starts as backgroundAudio.mp3 inside the template folder until the music
        // screen returns a different path.
        localVideoEditBean.getWorkinfo().setBgMusic(unZipPath + "/backgroundAudio.mp3");
        // Called here for its side effect of showing or hiding the remove-watermark button from
        // the start.
        judgeRemoveWaterVisible();
    }

    /**
     * 初始化popupWindow相关控件
     */
    private void initPopupWindow() {
        // Popup contents are inflated once and reused for every showing. The save button is
        // hidden, so the exit popup offers only exit and cancel, and both are routed to onClick.
        popupWindowUtils = PopupWindowUtils.getInstance();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        popupWindowView = layoutInflater.inflate(R.layout.popupwindow_video_edit, null);
        textView_save = (TextView) popupWindowView.findViewById(R.id.button_save_popupWindow);
        textView_no_save = (TextView) popupWindowView.findViewById(R.id.button_no_save_popupWindow);
        textView_cancle = (TextView) popupWindowView.findViewById(R.id.button_cancel_popupWindow);
        TextView textView_tip = (TextView) popupWindowView.findViewById(R.id.textView_popupWindow);
        textView_tip.setText("确认退出吗");
        textView_tip.setTextSize(12);
        textView_tip.setTextColor(Color.parseColor("#4d4d4d"));
        textView_save.setVisibility(View.GONE);
        textView_no_save.setText("退出");

        textView_cancle.setOnClickListener(this);
        textView_no_save.setOnClickListener(this);

        // The open-VIP and pay areas of the watermark dialog also route to onClick, which
        // dismisses the popup after acting.
        removeWaterView = layoutInflater.inflate(R.layout.dialog_local_remove_water, null);
        removeWaterView.findViewById(R.id.relativeLayout_open_vip).setOnClickListener(this);
        removeWaterView.findViewById(R.id.relativeLayout_pay).setOnClickListener(this);
        textViewContent = (TextView) removeWaterView.findViewById(R.id.textViewContent);
    }

    /**
     * 判断用户状态
     *
     * @return
     */
    private boolean judgeUserStatus() {
        // A logged-in user counts as VIP when getVip is anything but 0. Without a login a toast
        // appears on every call, and the user is treated as non-VIP.
        if (App.loginSmsBean != null) {
            return App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
            return false;
        }
    }

    /**
     * 初始化recycleView配置
     */
    private void initRecycleConfig() {
        // One spacing decoration object with value 5 is added to both recycler views.
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(5);
        localVideoAdapter = new LocalVideoAdapter(this, list_scene);
        localVideoAdapter.setUnZipPath(unZipPath);
        recyclerView_grid_video_edit.setAdapter(localVideoAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView_grid_video_edit.setLayoutManager(gridLayoutManager);
        recyclerView_grid_video_edit.addItemDecoration(spacesItemForRecycleView);

        // The page strip gets a LinearLayoutManager switched to horizontal orientation.
        localVideoBelowAdapter = new LocalVideoBelowAdapter(list, this);
        recyclerView_horizontal_video_edit.setAdapter(localVideoBelowAdapter);
        recyclerView_horizontal_video_edit.addItemDecoration(spacesItemForRecycleView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_horizontal_video_edit.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    @Override
    protected void initEvent() {
        // Both adapters report to the same onItemClick, which tells them apart by the clicked
        // view's id.
        localVideoAdapter.setOnItemClickListener(this);
        localVideoBelowAdapter.setOnItemClickListener(this);
        imageView_back__video_edit.setOnClickListener(this);
        textView_finish_video_edit.setOnClickListener(this);
        radioButton_music_video_edit.setOnClickListener(this);
        textView_remove_water_video_edit.setOnClickListener(this);
        relativeLayout_batch.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        // Maps request codes to presenter calls, and the same code returns in onSuccess or
        // onError. Every case except 5 reads App.loginSmsBean without a null check, so it requires
        // a logged-in user.
        switch (requestCode) {
            case 1:
                posterPresenter.getLocalVideoEditData(requestCode, 4, id, App.loginSmsBean.getUserid());
                break;
            case 2:
                posterPresenter.getUserIndexStatus(requestCode,4,App.loginSmsBean.getAppkey(),App.loginSmsBean.getAccesstoken(),App.loginSmsBean.getUserid());
                break;
            case 3:
                posterPresenter.getBuyShowData(requestCode,4,App.loginSmsBean.getUserid(),""+localVideoEditBean.getWorkinfo().getWorks_id(),"2");
                break;
            case 4:
                posterPresenter.aeDoPay(requestCode,4,App.loginSmsBean.getUserid(),""+localVideoEditBean.getWorkinfo().getWorks_id(),"3");
                break;
            case 5:
                posterPresenter.getWaterMarkData(requestCode,4);
                break;
            case 6:
                // Request 6 reports whether this export carries the watermark, as 1 or 0, together
                // with the work and template ids.
                int water1 = water ? 1 : 0;
                posterPresenter.addOptLog(localVideoEditBean.getWorkinfo().getWorks_id(), localVideoEditBean.getWorkinfo().getZg_tid(), App.loginSmsBean.getUserid(), water1, requestCode, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object, int flag) {
        super.onSuccess(requestCode, object, flag);
        // Only error 0 enters the switch. Any other error on request 4 sends the user to the
        // charge screen, and on other requests shows the server message.
        RequestResultBean requestResultBean = (RequestResultBean) object;
        if(requestResultBean.getError()==0){
            switch (requestCode){
                case 1:
                    // Fills the lists from data fetched by request 1 the same way
                    // handleLocalVideoEditBean does, appending to whatever the lists already hold.
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    list_batch_scene.addAll(caculateAllImageCount());
                    setDefaultFontName();// 给默认字体名赋值
                    list.addAll(localVideoEditBean.getWorklist());
                    localVideoBelowAdapter.notifyDataSetChanged();
                    list_scene.addAll(localVideoEditBean.getWorklist().get(0).getScene());
                    localVideoAdapter.notifyDataSetChanged();
                    String gif = localVideoEditBean.getWorklist().get(0).getGif();
                    setThumbUrl(localVideoEditBean.getWorklist().get(0).getThumb(), gif, imageView_thumb_video_edit);
                    textView_page.setText("1/" + list.size());
                    localVideoEditBean.getWorkinfo().setBgMusic(unZipPath + "/backgroundAudio.mp3");
                    break;
                case 2:
                    // Converts the reply to LoginSmsBean through a Gson round trip, stores it in
                    // shared preferences, and reloads it into App.loginSmsBean. The watermark
                    // status is then computed again from the new VIP flag.
                    LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(requestResultBean.getData()),LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");

                    int status = judgeRemoveWaterVisible();
                    // For STATUS_NOT_HOT hasModify is left as it was. Every other status forces
                    // the next export to render again, so the new watermark decision takes effect.
                    if(status==STATUS_NOT_HOT){
                        return;
                    }
                    hasModify = true;
                    break;
                case 3:
                    BuyShowBean buyShowBean = (BuyShowBean) requestResultBean.getData();
                    // Puts the removal price and the remaining balance into the dialog, then shows
                    // it centred.
                    textViewContent.setText(buyShowBean.getWatermark_price() +"金币去除该水印 (剩余"+buyShowBean.getAmount()+"小白豆)");
                    openPopuWindow(removeWaterView, Gravity.CENTER);
                    break;
                case 4:
                    if(requestResultBean.getError()==-4){
                        skipToChargeActivity();
                        return;
                    }
                    // After a successful payment the button is hidden. exportVideo then exports
                    // without the watermark, and hasModify forces a fresh render.
                    textView_remove_water_video_edit.setVisibility(View.GONE);
                    hasModify = true;
                    break;
                case 5:
                    if(requestResultBean.getError()==0){
                        waterMarkData = (WaterMarkData) requestResultBean.getData();
                        // The logo is kept as logo.png in internal storage. It is downloaded only
                        // when FileUtil reports the file absent or not matching the server hash,
                        // and this activity receives the download callbacks.
                        String saveWaterFilePath = getFilesDir().getAbsolutePath();
                        File file = new File(saveWaterFilePath + "/logo.png");
                        if(!FileUtil.judgeZipFileExits(file.getPath(),waterMarkData.getHash())) {
                            XutilsHttp.getInstance().downFile(waterMarkData.getWatermark_url(), file.getPath(), this);
                        }
                    }
                    break;
                case 6:
                    if(requestResultBean.getError()==0){
                        // Shows the spinner that stays up until the render dialog replaces it in
                        // switchButton, or until the preview opens when nothing changed.
                        loadingDailog = showLoadingDialog2();
                        decryptData();
                    }else{
                        ToastUtil.show(requestResultBean.getMsg());
                    }
                    break;
            }
        }else{
            // A failed payment is handled as a low balance and opens the charge screen.
            if(requestCode==4){
                skipToChargeActivity();
            }else{
                ToastUtil.show(requestResultBean.getMsg());
            }
        }
    }
    /**
     * 计算所有的图片数目
     *
     * @return
     */
    private List<LocalVideoEditBean.WorklistBean.SceneBean> caculateAllImageCount() {
        // Walks every page and keeps the scenes whose type is "image", preserving order. Pages
        // [text, image] and [image, image] give three scenes. A scene with a null type throws
        // here.
        List<LocalVideoEditBean.WorklistBean.SceneBean> list = new ArrayList<>();
        int worklist_size = localVideoEditBean.getWorklist().size();
        for (int i = 0; i < worklist_size; i++) {
            LocalVideoEditBean.WorklistBean worklistBean = localVideoEditBean.getWorklist().get(i);
            int scene_size = worklistBean.getScene().size();
            for (int j = 0; j < scene_size; j++) {
                LocalVideoEditBean.WorklistBean.SceneBean sceneBean = worklistBean.getScene().get(j);
                if (sceneBean.getType().equals("image")) {
                    list.add(sceneBean);
                }
            }
        }
        return list;
    }

    /**
     * 给字体赋默认值
     */
    private void setDefaultFontName() {
        // Copies each scene's current font name into defaultFontName before any edit. The text
        // editor can then be given the original font next to the edited one.
        int worklist_size = localVideoEditBean.getWorklist().size();
        for (int i = 0; i < worklist_size; i++) {
            LocalVideoEditBean.WorklistBean worklistBean = localVideoEditBean.getWorklist().get(i);
            List<LocalVideoEditBean.WorklistBean.SceneBean> scene = worklistBean.getScene();
            int scene_size = scene.size();
            for (int j = 0; j < scene_size; j++) {
                LocalVideoEditBean.WorklistBean.SceneBean sceneBean = scene.get(j);
                sceneBean.setDefaultFontName(sceneBean.getFontname());
            }
        }
    }
    /**
     * 跳转充值界面
     */
    private void skipToChargeActivity() {
        Intent intent = new Intent(this, MyAccountActivity.class);
        startActivity(intent);
    }
    /**
     * 判断去除水印是否显示
     * @return 用户是vip返回STATUS_USERVIP；否则模版是vip返回STATUS_VIP，
     * 热门视频返回STATUS_HOT，其余返回STATUS_NOT_HOT
     */
    private int judgeRemoveWaterVisible() {
        // Also stores the result in the status field and shows the remove-watermark button for it.
        if (judgeUserStatus()) {
            status = STATUS_USERVIP;// 用户是vip,则可以去除水印
        } else {
            // A user who is not VIP is checked against the template: the VIP template flag wins
            // over the hot flag. For example, vip_template 1 with is_hot 1 gives STATUS_VIP.
            if (localVideoEditBean.getWorkinfo().getVip_template() == 1) {
                status = STATUS_VIP;
            } else {
                if (localVideoEditBean.getWorkinfo().getIs_hot() == 1) {// 如果是热门视频则显示
                    status = STATUS_HOT;
                } else {
                    status = STATUS_NOT_HOT;
                }
            }
        }
        // A non-VIP user on a template with vip_template 0 and is_hot 1 gets STATUS_HOT, so the
        // button shows. A VIP user always gets it hidden.
        textView_remove_water_video_edit.setVisibility(status == STATUS_HOT || status == STATUS_VIP ? View.VISIBLE : View.GONE);
        return status;
    }

    @Override
    public void onError(int requestCode, int httpStatus, String errorMsg, int flag) {
        super.onError(requestCode, httpStatus, errorMsg, flag);
    }

    /**
     * 设置缩略图/gif图URL
     *
     * @param path      缩略图地址
     * @param gifUrl    gif图地址，不为空时优先加载
     * @param imageView 缩略图控件
     */
    private void setThumbUrl(String path, String gifUrl, ImageView imageView) {
        // A non-empty gif URL wins and is loaded as an animated GIF with source disk caching.
        // Otherwise the static thumbnail is loaded.
        if (gifUrl != null && !gifUrl.equals("")) {
            Glide.with(this).load(gifUrl).asGif().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            Glide.with(this).load(path).skipMemoryCache(false).into(imageView);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Grid clicks edit a scene of the current page. Strip clicks switch the page shown in the
        // grid.
        switch (view.getId()) {
            case R.id.imageView_adapter_video:
                // Stored before leaving the screen so that onActivityResult knows which scene the
                // result belongs to.
                gridItem_position = position;
                LocalVideoEditBean.WorklistBean.SceneBean sceneBean = list_scene.get(position);
                String type = sceneBean.getType();
                if (type.equals("text")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Edited text in content_new is preferred when it is non-empty, and null
                    // content falls back to "". getContent_new must not be null here, because
                    // equals is called on it.
                    String content = (!sceneBean.getContent_new().equals("")) ? sceneBean.getContent_new() : sceneBean.getContent();
                    if (content == null) {
                        content = "";
                    }
                    // The shadow and spacing style values are kept as strings on the scene. They
                    // are converted to floats before being packed into LocalTextParam, whose
                    // edited copy returns under request 1.
                    float shadow_offset = StringUtils.stringToFloat(sceneBean.getShadowoffset());
                    float shadow_alpha = StringUtils.stringToFloat(sceneBean.getShadowalpha());
                    float line_height = StringUtils.stringToFloat(sceneBean.getLineheight());
                    float space = StringUtils.stringToFloat(sceneBean.getSpace());
                    bundle.putSerializable("param", new LocalTextParam(sceneBean.getColor(), sceneBean.getStrokecolor(), unZipPath + "/" + sceneBean.getS(),
                            sceneBean.getW(), sceneBean.getH(), sceneBean.getAlign(), content, sceneBean.getSize(), sceneBean.getStrokewidth(),
                            sceneBean.getFontname(), shadow_offset, shadow_alpha, sceneBean.getShadowcolor(), line_height, space, sceneBean.getDefaultFontName()));
                    intent.putExtras(bundle);
                    intent.setClass(this, TextEditLocalActivity.class);
                    startActivityForResult(intent, 1);
                } else if (type.equals("image")) {
                    // Path of the scene's image file inside the template folder.
                    String path = unZipPath + File.separator + sceneBean.getS();
                    // An image that was already replaced goes back to the crop screen on its
                    // current file, saving over the same path, under request 4. Otherwise a new
                    // picture is picked through request 2.
                    if(sceneBean.isHasReplace()){
                        Intent cropIntent = new Intent();
                        cropIntent.setClass(this,CropForLocalRenderActivity.class);
                        cropIntent.putExtra("path",path);
                        cropIntent.putExtra("width",sceneBean.getW());
                        cropIntent.putExtra("height",sceneBean.getH());
                        cropIntent.putExtra("sort","CHANGED");
                        cropIntent.putExtra("savePath",path);
                        startActivityForResult(cropIntent,4);
                    }else{
                        skipToGallery();
                    }
                }
                break;
            case R.id.imageView_below_scene:
                //更换場景
                list_scene.clear();
                list_scene.addAll(list.get(position).getScene());
                localVideoAdapter.notifyDataSetChanged();
                setThumbUrl(list.get(position).getThumb(), list.get(position).getGif(), imageView_thumb_video_edit);
                textView_page.setText((position + 1) + "/" + list.size());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            hasModify = true;
            switch (requestCode) {
                case IMAGESELECTBATCH:
                    final ArrayList<String> imagesBatch = data.getStringArrayListExtra("select_result");
                    loadingDailog = showLoadingDialog2();
                    // Runs on a shared single-thread executor. Each selected picture is scaled by
                    // the blur-filter helper to the target scene's width and height, then written
                    // over that scene's file in its original format.
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The picker caps the selection at list_batch_scene's size, so the
                            // index stays in range. Picking 2 pictures with 5 image scenes
                            // replaces the first two.
                            for (int index = 0; index < imagesBatch.size(); index++) {
                                LocalVideoEditBean.WorklistBean.SceneBean sceneBean = list_batch_scene.get(index);
                                sceneBean.setHasReplace(true);
                                String oldPath = unZipPath + "/" + sceneBean.getS();
                                int type = SaveBitmapUtils.getImageFormat(oldPath);
                                SaveBitmapUtils.saveBitmapToSD(SaveBitmapUtils.generateGaussianBlurFilterBitmap(getContext(),imagesBatch.get(index),sceneBean.getW(),sceneBean.getH()),oldPath,type);
                            }
                            // The spinner and the grid are views, so they are updated back on the
                            // main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDailog.dismiss();
                                    localVideoAdapter.notifyDataSetChanged();
                                }
                            });


                        }
                    });


                    break;
                case MUSCI_OK:
                    // Stores the chosen music and the start point on the template info, where the
                    // render reads them.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String newPath = bundle.getString("bgmPath");
                        int startPoint = bundle.getInt("startPoint");
                        localVideoEditBean.getWorkinfo().setStartMusicTime(startPoint);
                        localVideoEditBean.getWorkinfo().setBgMusic(newPath);

                    }
                    break;
                case 1:
                    // Copies the returned style onto the scene at gridItem_position. Colours are
                    // stored as strings built from the returned values.
                    LocalTextParam param = (LocalTextParam) data.getSerializableExtra("param");
                    LocalVideoEditBean.WorklistBean.SceneBean sceneBean = list_scene.get(gridItem_position);
                    sceneBean.setAlign(param.getAlgin());
                    sceneBean.setColor(param.getColor() + "");
                    sceneBean.setContent_new(param.getContent());
                    sceneBean.setStrokewidth(param.getStrokeWidth());
                    sceneBean.setSize(param.getTextSize());
                    sceneBean.setStrokecolor(param.getStrokeColor() + "");
                    sceneBean.setFontname(param.getFontName());
                    localVideoAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The first picked picture goes to the crop screen with the scene's width and
                    // height. The crop saves over the scene's own file, under request 1000.
                    ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                    Intent intent = new Intent(this, CropForLocalRenderActivity.class);
                    String sourcePath1 = select_result.get(0);
                    String savePath = unZipPath + File.separator + list_scene.get(gridItem_position).getS();
                    intent.putExtra("path", sourcePath1);
                    intent.putExtra("savePath", savePath);
                    intent.putExtra("height", list_scene.get(gridItem_position).getH());
                    intent.putExtra("width", list_scene.get(gridItem_position).getW());
                    intent.putExtra("sort","NO_CHANGE");
                    startActivityForResult(intent, 1000);
                    break;
            }
            // Any result with code 3, whatever the request, marks the scene at gridItem_position
            // as replaced. This is what caculateUnReplaceImage later counts.
            if(resultCode==3){
                list_scene.get(gridItem_position).setHasReplace(true);
                localVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 跳转图片选择器
     */
    private void skipToGallery() {
        // Single-picture picker with the camera shown and three columns. Its result returns under
        // request code 2.
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
        mediaSelectConfig.setMediaType(10);
        mediaSelectConfig.setShowCamera(true);
        mediaSelectConfig.setDuration(0);
        mediaSelectConfig.setImageSpanCount(3);
        mediaSelectConfig.setSelectMode(0);
        imageSelector.setMediaConfig(mediaSelectConfig);
        imageSelector.startImageAction(this, 2);
    }


    @Override
    public void onClick(View v) {
        // The intent and bundle are created for every click but filled only by the music case.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.relativeLayout_batch:
                //图片批量替换
                int batchImageCount = list_batch_scene.size();
                if(batchImageCount>0){
                    skipToGallery(IMAGESELECTBATCH, 10, 1, 0,
                            batchImageCount);
                }else{
                    ToastUtil.show(R.string.no_image_batch);
                }
                break;
            case R.id.radioButton_music_video_edit:
                //更换背景音乐
                CommonConstants.MUSIC_DURATION = (int)Math.ceil(getDuration(unZipPath + "/mvColor.mp4"));
                intent.setClass(this, ChangeMusicForLocalRender.class);
                bundle.putString("musicPath", localVideoEditBean.getWorkinfo().getBgMusic());
                intent.putExtras(bundle);
                startActivityForResult(intent, MUSCI_OK);
                break;
            case R.id.textView_finish_video_edit:
                // A new time stamp is taken only when something changed, so an unchanged template
                // keeps pointing to the previous output file.
                if(hasModify) {
                    fileName = System.currentTimeMillis() + "";
                }
                // With every image replaced, export starts at once. Otherwise an alert states how
                // many remain, and only its first button (continue) exports.
                int caculateUnReplaceImage = caculateUnReplaceImage();
                if(caculateUnReplaceImage==0) {
                    exportVideo();
                }else{
                    AlertView alertView = new AlertView("温馨提示","还有"+caculateUnReplaceImage+"张图片没有替换",  "取消", new String[]{"继续"}, null, this, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                exportVideo();
                            }
                        }
                    });
                    alertView.setCancelable(true).show();
                }
                break;
            case R.id.imageView_back__video_edit:
                openPopuWindow(popupWindowView, Gravity.BOTTOM);
                break;
            case R.id.textView_remove_water_video_edit:
                // Request 3 fetches the price first; its reply fills and opens the watermark
                // dialog.
                requestTask(3);
                break;
            case R.id.relativeLayout_open_vip:
                skipToVipManager();
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_pay:
                requestTask(4);
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.button_no_save_popupWindow://不保存模版,直接结束
                // The unZip folder is deleted on the background thread while the activity
                // finishes. ExecutorService.shutdown in onDestroy still lets an already queued
                // deletion run.
                executors.execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.deleteAllFile(getFilesDir().getPath() + "/unZip");
                    }
                });
                finish();
                break;
            case R.id.button_cancel_popupWindow:
                popupWindowUtils.dismissPopupWindow();
                break;
        }
    }

    /**
     * 导出视频
     */
    private void exportVideo() {
        // A visible button means the watermark applies. The status is computed again: STATUS_VIP
        // opens the membership screen without exporting, and any other status exports with the
        // watermark. A hidden button exports without it.
        if (textView_remove_water_video_edit.getVisibility() == View.VISIBLE) {
            int status = judgeRemoveWaterVisible();
            if (status == STATUS_VIP) {
                skipToVipManager();
                return;
            } else {
                water = true;
                requestTask(6);
            }
        } else {
            water = false;
            requestTask(6);
        }
    }

    /**
     * 计算未替换的图片个数
     * @return
     */
    private int caculateUnReplaceImage() {
        // count counts image scenes, and unReplaceCount counts those whose hasReplace is true. The
        // difference is the number not yet replaced: 4 images with 1 replaced returns 3.
        int count = 0;
        int unReplaceCount = 0;
        int worklist_size = localVideoEditBean.getWorklist().size();
        for (int i = 0; i < worklist_size; i++) {
            LocalVideoEditBean.WorklistBean worklistBean = localVideoEditBean.getWorklist().get(i);
            List<LocalVideoEditBean.WorklistBean.SceneBean> scene = worklistBean.getScene();
            int scene_size = scene.size();
            for (int j = 0; j < scene_size; j++) {
                LocalVideoEditBean.WorklistBean.SceneBean sceneBean = scene.get(j);
                if (sceneBean.getType().equals("image")) {
                    count++;
                    if(sceneBean.isHasReplace()){
                        unReplaceCount++;
                    }
                }
            }
        }
        return count-unReplaceCount;
    }

    /**
     * 跳转会员界面
     */
    private void skipToVipManager() {
        startActivity(new Intent(this, UpdateMemberActivity.class));
    }

    /**
     * 弹出popupWindow
     *
     * @param view    popupwindow 的 view
     * @param gravity 弹出位置
     */
    private void openPopuWindow(View view, int gravity) {
        // The dismiss listener restores the window alpha through onDismiss. BOTTOM anchors the
        // popup at the bottom of the root layout, and any other gravity centres it.
        popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view);
        if (gravity == Gravity.BOTTOM) {
            popupWindowUtils.showPopupWindowFromBotton(relativeLayout_video_edit, 0, 0);
        } else {
            popupWindowUtils.showPopupWindowFromCenter(relativeLayout_video_edit);
        }
    }

    /**
     * 解密数据
     */
    public void decryptData() {
        // Reads encode.json from the template folder and decrypts it with the zip name as key. If
        // the file cannot be read, nothing further happens.
        String unZip_json_path = unZipPath + "/encode.json";
        String json = FileUtil.readFile(unZip_json_path);
        if (null != json) {
            String jsonStr = DecryptJson.decryptJson(json, zipModelBean.getZipname());
            if (null != jsonStr) {
                //进行播放lottie动画文件
                playLottieAnimation(jsonStr, unZipPath);
            } else {
                ToastUtil.show("解密失败");
            }
        }
    }

    private void playLottieAnimation(String jsonStr, String unZipPath) {
        // Every "fonts" substring in the decrypted JSON is replaced by "test" before parsing. The
        // composition loads asynchronously: with changes the video is rendered, and without
        // changes the previous output opens in the preview.
        LottieComposition.Factory.fromJsonString(jsonStr.replaceAll("fonts","test"), new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                lottieComposition = composition;
                if(hasModify) {
                    muxerVideo();
                }else{
                    loadingDailog.dismiss();
                    skipToLocalVideoPreviewActivity();
                }
            }
        });
    }

    /**
     * 合成视频
     */
    private void muxerVideo() {
        // Takes the layout from the template info. switchButton may override it to 0 when a light
        // band video exists.
        template_position = localVideoEditBean.getWorkinfo().getTemplate_position();
        switchButton();
    }
    /**
     * 视频编辑
     */
    private void switchButton() {
        if (localVideoEditBean != null) {
            // Uses the template's frame rate, or reads it from mvColor.mp4 when the template gives
            // 0. The file reading falls back to 25.
            float frameRate = localVideoEditBean.getWorkinfo().getRate();
            if (frameRate == 0.0f) {
                frameRate = getFrameRate(unZipPath + "/mvColor.mp4");
            }
            if (lottieComposition != null && frameRate != -1) {
                // The exporter draws the composition at the screen density and reads image assets
                // from the images folder. It reports progress and completion back to this
                // activity.
                final LottieExportVideo lottieExportVideo = new LottieExportVideo(lottieComposition, frameRate, this, imageView_updateDrawable);
                lottieExportVideo.setDensity(getResources().getDisplayMetrics().density);
                lottieExportVideo.init();
                lottieExportVideo.setImageFileDelegate(unZipPath + "/images/");
                lottieExportVideo.setExportProgressCallback(this);
                final String maskPath = unZipPath + "/mvMask.mp4";
                final String colorPath = unZipPath + "/mvColor.mp4";
                final String musicPath = localVideoEditBean.getWorkinfo().getBgMusic();
                final String lightPath = unZipPath + "/mvMaskScreen.mp4";
                final String mvbg = unZipPath + "/mvBg.mp4";
                final float mDuration = getDuration(colorPath);
                // Output is App.generate + fileName + zip name up to its first dot + ".mp4".
                // fileName "123" with zip "abc.zip" gives App.generate + "123abc.mp4". A file of
                // that name is deleted first.
                final String output_name = App.generate + fileName + zipModelBean.getZipname().split("\\.")[0] + ".mp4";
                File outPutFile = new File(output_name);
                if (outPutFile.exists()) {
                    outPutFile.delete();
                }
                // Intermediate file holding the rendered animation, named by the same time stamp.
                final String path_lottie = App.cropVideoDir + fileName + ".mp4";
                final File fileMvBg = new File(mvbg);
                String saveWaterFilePath = getFilesDir().getAbsolutePath();
                final File file_water = new File(saveWaterFilePath + "/logo.png");
                final File file_lottie = new File(path_lottie);
                final File file_pathMaskScreen = new File(lightPath);
                if (file_pathMaskScreen.exists()) {// 存在光带时按模板0处理
                    template_position = 0;
                }
                // A watermarked export needs the logo data and a logo file matching its hash. If
                // the file is absent or stale, the download starts and the export returns; finish
                // must be pressed again after the download.
                if (water) {
                    if(waterMarkData==null){
                        loadingDailog.dismiss();
                        ToastUtil.show("当前网络状况较差，请稍等后导出");
                        return;
                    }
                    if(!FileUtil.judgeZipFileExits(file_water.getPath(),waterMarkData.getHash())) {
                        ToastUtil.show(R.string.prepare_resource);
                        XutilsHttp.getInstance().downFile(waterMarkData.getWatermark_url(), file_water.getPath(), this);
                        return;
                    }
                }
                // The render runs on executorService. It first switches from the spinner to the
                // upload dialog on the main thread.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDailog.dismiss();
                                uploadDialog.show();
                                uploadDialog.setUploadNumVisible(View.GONE);
                                uploadDialog.setUploadNum_txtMsg("处理中");
                            }
                        });

                        // Layouts 0 and 1 render the animation first, over mvBg.mp4 when it
                        // exists. They differ only in the order of the colour and animation paths
                        // passed to genrateFFmpegMp4 when no light band exists.
                        switch (template_position) {
                            case 0:
                                if (fileMvBg.exists()) {
                                    lottieExportVideo.setDataSource(mvbg);
                                    lottieExportVideo.generateLottieFirstMvBg(file_lottie);
                                } else {
                                    lottieExportVideo.generateLottieFirst(file_lottie);
                                }
                                if (file_lottie.exists()) {
                                    if (file_pathMaskScreen.exists()) {//存在光带
                                        lottieExportVideo.genrateFFmepgeLight(path_lottie, colorPath, musicPath,
                                                output_name, mDuration, localVideoEditBean.getWorkinfo().getStartMusicTime(), file_water.getPath(), water);
                                    } else {//不存在光带
                                        lottieExportVideo.genrateFFmpegMp4(path_lottie, colorPath, maskPath, musicPath, output_name, mDuration, localVideoEditBean.getWorkinfo().getStartMusicTime(), file_water.getPath(), water);
                                    }
                                } else {
                                    ToastUtil.show("上传失败");
                                }
                                break;
                            case 1:
                                if (fileMvBg.exists()) {
                                    lottieExportVideo.setDataSource(mvbg);
                                    lottieExportVideo.generateLottieFirstMvBg(file_lottie);
                                } else {
                                    lottieExportVideo.generateLottieFirst(file_lottie);
                                }
                                if (file_lottie.exists()) {
                                    if (file_pathMaskScreen.exists()) {//存在光带
                                        lottieExportVideo.genrateFFmepgeLight(path_lottie, colorPath, musicPath, output_name, mDuration, localVideoEditBean.getWorkinfo().getStartMusicTime(), file_water.getPath(), water);
                                    } else {//不存在光带
                                        lottieExportVideo.genrateFFmpegMp4(colorPath, path_lottie, maskPath, musicPath, output_name, mDuration, localVideoEditBean.getWorkinfo().getStartMusicTime(), file_water.getPath(), water);
                                    }
                                } else {
                                    ToastUtil.show("上传失败");
                                }
                                break;
                            case 2:
                                // Layout 2 renders the animation over the colour video, then adds
                                // the music and the optional logo.
                                lottieExportVideo.setDataSource(colorPath);
                                lottieExportVideo.generateLottieMp4(file_lottie);
                                if (file_lottie.exists()) {
                                    lottieExportVideo.generateLottieMusic(localVideoEditBean.getWorkinfo().getBgMusic(), path_lottie, output_name, file_water.getPath(), localVideoEditBean.getWorkinfo().getStartMusicTime(), mDuration, water);
                                } else {
                                    ToastUtil.show("上传失败");
                                }
                                break;
                            case 4:
                                // Layout 4 combines with the light band video and always starts
                                // the music at 0. The animation is rendered first only when
                                // mvColor.mp4 is missing.
                                if (new File(colorPath).exists()) {//存在彩色
                                    lottieExportVideo.setDataSource(colorPath);
                                    File file1 = new File(path_lottie);
                                    lottieExportVideo.genrateFFmepgeLight(file1.getAbsolutePath(), lightPath, musicPath, output_name, mDuration, 0,file_water.getPath(), water);

                                } else {
                                    lottieExportVideo.generateLottieFirst(new File(path_lottie));
                                    lottieExportVideo.genrateFFmepgeLight(path_lottie, lightPath, musicPath,  output_name, mDuration, 0, file_water.getPath(), water);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });


            } else {
                ToastUtil.show(R.string.mismacth_condition);
            }

        }
    }

    /**
     * 获取帧率
     *
     * @param mp4File
     * @return
     */
    private int getFrameRate(String mp4File) {
        // Starts at 25. For each video track that declares a frame rate the value is overwritten,
        // so the last such track wins. A read failure keeps 25, and the extractor is released in
        // every case.
        int frameRate = 25;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(mp4File);
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                String mineType = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mineType.startsWith("video/")) {
                    if (trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        return frameRate;

    }

    /**
     * 获取视频时长
     *
     * @param mp4File
     * @return
     */
    private float getDuration(String mp4File) {
        // Prepares a MediaPlayer to read the length in milliseconds and converts it to seconds:
        // 15400 ms gives 15.4. Returns 0 on IOException, and both objects are released in every
        // case.
        MediaPlayer mediaPlayer = new MediaPlayer();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaPlayer.setDataSource(mp4File);
            mediaMetadataRetriever.setDataSource(mp4File);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration() / (float) 1000;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            mediaPlayer.release();
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 导出进度
     *
     * @param percent
     */
    @Override
    public void exportProgress(final float percent) {
        // Turns the 0–1 fraction into a whole percent, so 0.456 shows 45. The dialog is a view, so
        // the update is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadDialog.setMessage((int) (percent * 100));
            }
        });
    }

    @Override
    public void success() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first success switches the dialog to the second stage and resets its
                // progress. The second one ends the export, opens the preview, and clears
                // hasModify so that an unchanged template reuses this output.
                finishNum++;
                if (finishNum == 2) {
                    uploadDialog.dismiss();
                    lottieComposition = null;
                    ToastUtil.show(R.string.export_success);
                    skipToLocalVideoPreviewActivity();
                    finishNum = 0;
                    hasModify = false;
                } else {
                    uploadDialog.setUploadNum_txtMsg("正在合成");
                    uploadDialog.setCurrentImage(1);
                    uploadDialog.setMessage(0);
                }
            }
        });
    }
    /**
     * 跳转本地视频预览页面
     */
    private void skipToLocalVideoPreviewActivity() {
        // Rebuilds the output name with the same formula as switchButton, so fileName must not
        // have changed since the render.
        Intent intent = new Intent(this, LocalVideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        String outputName = App.generate + fileName + zipModelBean.getZipname().split("\\.")[0] + ".mp4";
        bundle.putString("path", outputName);
        bundle.putString("title", localVideoEditBean.getWorkinfo().getTitle());
        bundle.putString("fileName",fileName);
        bundle.putInt("screen_type",localVideoEditBean.getWorkinfo().getScreen_type());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void failure() {
        // Resets finishNum so the next export again waits for two successes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.export_failure);
                uploadDialog.dismiss();
                finishNum = 0;
            }
        });
    }

    @Override
    public void onDismiss() {
        // Sets the window alpha back to 1.0 whenever a popup opened through openPopuWindow closes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets submitted ones finish, so a running render is not
        // interrupted here.
        executorService.shutdown();
        if (executors != null) {
            executors.shutdown();
        }
        EventBus.getDefault().unregister(this);
        if (popupWindowUtils != null) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDialog(String result) {
        // 收到成功事件后刷新用户信息
        if (result.equals("success")) {
            // Request 2 reloads the user. Its reply re-evaluates the watermark status and may
            // force a fresh render.
            requestTask(2);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press opens the exit popup and consumes the key. A press while the popup
        // shows dismisses it and passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!popupWindowUtils.isShow()) {
                openPopuWindow(popupWindowView,Gravity.BOTTOM);
                return true;
            } else {
                popupWindowUtils.dismissPopupWindow();
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File file) {
        // A finished logo download only announces itself. The export that triggered it must be
        // started again by the user.
        ToastUtil.show(R.string.prepare_resource_finish);
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    @Override
    public void onFail(String errorInfo) {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    @Override
    public void onFinished() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    /**
     * 跳转图片选择器
     */
    private void skipToGallery(int request, int type, int singleMode, int singleMinCount, int maxCount) {
        // General picker used by the batch replacement. The duration is set only for media types
        // other than 10, and maxCount caps how many items can be picked.
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
        mediaSelectConfig.setMediaType(type);
        if (type != 10) {
            mediaSelectConfig.setDuration(singleMinCount);
        }
        mediaSelectConfig.setMaxCount(maxCount);
        mediaSelectConfig.setShowCamera(true);
        mediaSelectConfig.setMvMuti(false);// 取消混选模式
        mediaSelectConfig.setImageSpanCount(3);
        mediaSelectConfig.setSelectMode(singleMode);
        imageSelector.setMediaConfig(mediaSelectConfig);
        imageSelector.startImageAction(this, request);
    }
}
