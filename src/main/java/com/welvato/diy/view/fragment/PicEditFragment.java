/*
 * Lets a logged-in user pick one photo, compresses and uploads it, then opens a photo editing page
 * for the uploaded image. A tap on add_pic checks storage permission and login, then opens the
 * image selector. onActivityResult takes the first path and compresses it in the background.
 * backCompressFile then asks the presenter (code 1) for upload credentials. onSuccess for code 1
 * starts UploadImagesThread with a progress dialog. Its callbacks store the uploaded url and count
 * finished files, and once every file is done, request code 2 sends that url with the user id and
 * onSuccess opens the returned page.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnBackCompressFileListener;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.FileMvModelBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.poster.model.PhotoEditBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.upload.CompressImageFileAysnctask;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activityzhangu.PhotoEditWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicEditFragment extends BaseFragment implements OnBackCompressFileListener, XUploadFilesCallback {

    @BindView(R.id.add_pic)
    RelativeLayout addPic;
    /**
     * Files to upload: first the picked photo, then the compressed files that replace it.
     */
    private List<File> list_file = new ArrayList<>();
    private LoadingDailog loadingDailog;
    /**
     * URL of the last uploaded image, set by the upload onSuccess and sent with request code 2.
     */
    private String background_image;
    private UploadImagesThread uploadImagesThread = null;
    private UploadDialog uploadDialog;
    /**
     * Number of files uploaded in the current batch; set to 0 when the batch ends or an upload
     * fails.
     */
    private int finishNum;
    private PosterPresenter posterPresenter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic_edit, null);
        ButterKnife.bind(getActivity());
        return view;
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRequestData(int what, String... params) {
        switch (what) {
            case 1:
                // Code 1 fetches the credentials that UploadImagesThread receives.
                posterPresenter.getOssKey(what, 4);
                break;
            case 2:
                // Code 2 relies on background_image from a finished upload and on a logged-in
                // user.
                posterPresenter.getPhotoEditUrl(background_image, App.loginSmsBean.getUserid(), what, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object o, int where) {
        super.onSuccess(what, o, where);
        RequestResultBean bean = (RequestResultBean) o;
        // A non-zero error shows the server message and nothing else happens.
        if (bean.getError() == 0) {
            switch (what) {
                case 1:
                    OssModelBean ossModelBean = (OssModelBean) bean.getData();
                    // The dialog tracks progress over list_file.size() files, which is one here.
                    uploadDialog = new UploadDialog(getContext(), R.style.customDialog, R.layout.dialpg_uploadfile, 0, list_file.size(), "正在上传");
                    uploadDialog.show();
                    uploadImagesThread = new UploadImagesThread(list_file, this, ossModelBean);
                    uploadImagesThread.start();
                    break;
                case 2:
                    PhotoEditBean photoEditBean = (PhotoEditBean) bean.getData();
                    PhotoEditWebView.PhotoEditWebView(getContext(),photoEditBean.getWorkinfo().getPhoto_h5_url());
                    break;
            }
        } else {
            ToastUtil.show(bean.getMsg());
        }
    }

    @OnClick(R.id.add_pic)
    public void onViewClicked() {
        // Goes on only when chekPermissions returns true; passPermissons below only creates
        // folders and does not open the selector.
        if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
            // A null loginSmsBean means no user is logged in: LoginActivity opens with flag
            // "vip_fragment" and no pick starts.
            if (App.loginSmsBean == null) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("flag", "vip_fragment");
                startActivity(intent);
                return;
            }
            MobclickAgent.onEvent(getContext(), "EditPicUpload");
            skipToGallery();
        }
    }

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Creates each working directory the app uses if it is missing, plus a "generate"
            // directory under the files dir.
            createFloder(App.cropDir);
            createFloder(App.imageDir);
            createFloder(App.cacheDir);
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            createFloder(App.clipVideoDir);
            createFloder(App.cropVideoDir);
            createFloder(App.musicDir);
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    private void createFloder(String floderPath) {
        File file = new File(floderPath);
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so PermissionUtils can call passPermissons or forbitPermissons.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    private void skipToGallery() {
        // The selector starts with request code 1, a camera tile and 3 columns; onActivityResult
        // matches that code.
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        config.setShowCamera(true);
        config.setImageSpanCount(3);
        config.setSelectMode(0);
        config.setMediaType(10);
        imageSelector.setMediaConfig(config);
        imageSelector.startImageAction(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A null intent means no selection came back, and nothing happens.
            if (data != null) {
                // Only the first returned path is used below.
                ArrayList<String> imageUriStrings = data.getStringArrayListExtra("select_result");
                //跳转到编辑照片
                File file = new File(imageUriStrings.get(0));
                list_file.clear();
                list_file.add(file);
                // The loading dialog stays open until backCompressFile dismisses it.
                loadingDailog = showLoadingDialog2();
                new CompressImageFileAysnctask(list_file, getContext(), this).execute();
            }
        }
    }

    /**
     * Runs when compression finishes: swaps the original for the compressed files, then requests
     * upload credentials.
     */
    @Override
    public void backCompressFile(List<File> list) {
        loadingDailog.dismiss();
        list_file.clear();
        list_file.addAll(list);
        requestTask(1);
    }

    @Override
    public void backCompressFileMvModel(List<FileMvModelBean> list) {

    }

    @Override
    public void onSuccess(String json, int requestCode) {
        // Each successful file sets background_image, so with several files the last one to finish
        // wins. Progress is set to 100 and finishNum counts the file.
        UploadImgBean info = new Gson().fromJson(json, UploadImgBean.class);
        background_image = info.getData().getUrl();
        uploadDialog.setMessage(100);
        finishNum++;
    }

    @Override
    public void onError(String json, int requestCode) {
        // Reset so a later batch counts from zero.
        finishNum = 0;
        uploadDialog.dismiss();
        // A Toast needs a Looper on the calling thread. Looper.prepare throws if the thread
        // already has one, and loop() returns once the toast's messages are handled.
        Looper.prepare();
        if (NetWorkUtils.getAPNType(getContext()) == 0) {
            ToastUtil.show("当前没有网络");
        } else {
            ToastUtil.show(R.string.upload_failure);
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    @Override
    public void onCancelled(String json, int requestCode) {

    }

    @Override
    public void progress(long count, long current, int requestCode) {
        // Percent of the current file; 1.0 forces double division, so 512 of 2048 bytes gives 25,
        // where integer division would give 0 until the file is done.
        uploadDialog.setMessage((int) (1.0 * current / count * 100));
        // The image number shown is one past those finished, e.g. 1 while the first file uploads.
        uploadDialog.setCurrentImage(finishNum + 1);
    }

    @Override
    public void onFinished(int requestCode) {
        // Only when every file has succeeded does it close the dialog, request code 2 and reset
        // the count; after an error finishNum is 0, so a list of one or more files does not reach
        // this.
        if (finishNum == list_file.size()) {
            uploadDialog.dismiss();
            requestTask(2);
            finishNum = 0;
        }
    }

}
