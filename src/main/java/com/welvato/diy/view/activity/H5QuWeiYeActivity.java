/*
 * Shows an H5 page's current loding image and lets the user replace it with a cropped gallery
 * picture, which is uploaded and then submitted through a pay request. Control runs as a chain:
 * the replace button opens the image selector (request 1000), and the pick goes to CropActivity
 * (1001). The crop starts task 1 for an OSS key, task 1's success starts UploadImagesThread, and
 * the upload callbacks record the new url. Only after a url arrives does the confirm button send
 * task 3, which may show H5QuWeiYePop or fall through to task 4 and finish. Task ids link each
 * presenter call in onRequestData to its branch in onSuccess.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.H5QuWeiYeBean;
import com.welvato.diy.model.bean.H5QuWeiYePayBean;
import com.welvato.diy.model.bean.H5RemoveLogoPayBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.pop.H5QuWeiYePop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class H5QuWeiYeActivity extends BaseActivity implements View.OnClickListener, XUploadFilesCallback {

    private PosterPresenter posterPresenter;
    @BindView(R.id.iv_h5_quweiye_logo)
    ImageView ivH5QuweiyeLogo;//logo
    @BindView(R.id.btn_h5_quweiye_replace)
    Button btnQuweiyeReplace;//替换
    @BindView(R.id.tv_h5_quweiye_time)
    TextView tvQuWeiYeMoney;

    @BindView(R.id.left_jiantou_back)
    ImageView ivBack;
    @BindView(R.id.titleTxt)
    TextView tvQuWeiYeTitle;
    @BindView(R.id.btn_h5_release_sure)
    Button btnH5ReleaseSure;
    private String url;
    private UploadDialog uploadDialog;
    /**
     * Files for the upload thread; after a crop it holds exactly that one file.
     */
    private List<File> list_file = new ArrayList<>();
    private UploadImagesThread uploadImagesThread = null;
    /**
     * Set once an upload returns a url. Until then the confirm button only shows a toast, and a
     * failed upload resets the flag.
     */
    private boolean isLoadImg = false;
    private H5PreViewInfo h5PreViewInfo;
    private String id;
    private String userid;
    /**
     * Image address from task 2's result; task 3 sends it as loding.
     */
    private String loding;
    /**
     * Carries userid, id, fixed ordertype and attr values, and the uploaded url; it is passed to
     * H5QuWeiYePop and read by task 4.
     */
    private H5QuWeiYePayBean h5QuWeiYePayBean = new H5QuWeiYePayBean();
    private H5RemoveLogoPayBean h5RemoveLogoPayBean;
    /**
     * Tasks 3 and 4 both reuse this map and overwrite the same three keys, so each request sends
     * only current values.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_h5_qu_wei_ye);
        // Binding has to follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        //获取H5预览页面携带过来的信息
        h5PreViewInfo = (H5PreViewInfo) getIntent().getSerializableExtra("bean");
        id = h5PreViewInfo.getId();
        Log.i("Pan", "id------------" + id);
        tvQuWeiYeTitle.setVisibility(View.VISIBLE);
        tvQuWeiYeTitle.setText("去尾页");
        userid = App.loginSmsBean.getUserid();
        if (id != null || userid != null) {
            h5QuWeiYePayBean.setUserid(userid);
            h5QuWeiYePayBean.setId(id);
            h5QuWeiYePayBean.setOrdertype("1");
            h5QuWeiYePayBean.setAttr("2");
            // Task 2 loads the current image so it can be shown and later sent by task 3.
            requestTask(2);
        }
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(this);
        btnQuweiyeReplace.setOnClickListener(this);
        btnH5ReleaseSure.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int taskId, String... args) {
        switch (taskId) {
            case 1:
                posterPresenter.getOssKey(taskId, 4);
                break;
            case 2:
                posterPresenter.removeH5Logo(taskId, 4, userid, id);
                break;
            case 3:
                hashMap.put("userid", userid);
                hashMap.put("id", id);
                // Task 3 sends loding from task 2, while task 4 sends the uploaded url taken from
                // h5QuWeiYePayBean.
                hashMap.put("loding", loding);
                posterPresenter.removeH5LogoPay(taskId, 4, hashMap);
                break;
            case 4:
                hashMap.put("userid", h5QuWeiYePayBean.getUserid());
                hashMap.put("id", h5QuWeiYePayBean.getId());
                hashMap.put("loding", h5QuWeiYePayBean.getLoding());
                posterPresenter.removeH5LogoPay(taskId, 4, hashMap);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                this.finish();
                break;
            case R.id.btn_h5_quweiye_replace:
                //替换
                Log.i("Pan", "点击替换Logo");
                skipToGallery();
                break;
            case R.id.btn_h5_release_sure:
                //确定
                Log.i("Pan", "点击确定-------------");
                if (isLoadImg){
                    //请求支付接口
                    requestTask(3);
                }else {
                    ToastUtil.showLong("请选择图片进行替换");
                }
                break;
        }
    }

    @Override
    public void onSuccess(int taskId, Object obj, int httpTaskKey) {
        super.onSuccess(taskId, obj, httpTaskKey);
        RequestResultBean resultBean = (RequestResultBean) obj;
        switch (taskId) {
            case 1:
                // The dialog is sized to list_file, which the crop result just filled, and the
                // thread reports back through this activity's XUploadFilesCallback methods.
                if (resultBean.getError() == 0) {
                    OssModelBean data = (OssModelBean) resultBean.getData();
                    uploadDialog = new UploadDialog(H5QuWeiYeActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile, 0, list_file.size(), "正在上传");
                    uploadDialog.show();
                    uploadImagesThread = new UploadImagesThread(list_file, H5QuWeiYeActivity.this, data);
                    uploadImagesThread.start();
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
            case 2:
                H5QuWeiYeBean h5QuWeiYeBean = (H5QuWeiYeBean) resultBean.getData();
                loding = h5QuWeiYeBean.getLoding();
                x.image().bind(ivH5QuweiyeLogo, loding);
                break;
            case 3:
                int error = resultBean.getError();
                if (error == 0) {
                    h5RemoveLogoPayBean = (H5RemoveLogoPayBean) resultBean.getData();
                    // Error 0 opens the pay popup with the result and the pay bean. Error 100 goes
                    // straight to task 4, and any other code only shows the server message.
                    new H5QuWeiYePop(H5QuWeiYeActivity.this,h5RemoveLogoPayBean,h5QuWeiYePayBean).showPopupwindow();
                } else if (error == 100) {
                    //去支付
                    requestTask(4);
                } else {
                    ToastUtil.showLong(resultBean.getMsg() + "");
                }
                break;
            case 4:
                // Here 100 counts as success and closes the screen; any other code shows a failure
                // toast.
                if (resultBean.getError() == 100) {
                    //更新成功
                    ToastUtil.showLong(resultBean.getMsg() + "");
                    this.finish();
                } else {
                    ToastUtil.showLong("更新失败");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    Intent intent = new Intent();
                    ArrayList<String> resultPathList = data.getStringArrayListExtra("select_result");
                    //裁剪所选图片
                    if (resultPathList.size() > 0) {
                        intent.putExtra("path", resultPathList.get(0) + "");
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("sort", "NO_CHANGE");
                        intent.putExtra("width", "320");
                        intent.putExtra("height", "504");
                        startActivityForResult(intent, 1001);
                    }
                }
                break;
            case 1001:
                if (data != null) {
                    String path = data.getStringExtra("path");
                    // Clearing first keeps a single file even if the user replaces the picture
                    // again.
                    list_file.clear();
                    list_file.add(new File(path));
                    // Task 1 fetches an OSS key before the upload can start.
                    requestTask(1);
                }
                break;
        }
    }

    private void skipToGallery() {
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        // 只选图片
        config.setMediaType(10);
        config.setShowCamera(true);
        config.setImageSpanCount(3);
        // 单选
        config.setSelectMode(0);
        imageSelector.setMediaConfig(config);
        // The result comes back in onActivityResult under request code 1000.
        imageSelector.startImageAction(this, 1000);
    }

    @Override
    public void onSuccess(String result, int httpTaskKey) {
        // Parses the upload reply JSON. A null url leaves isLoadImg unchanged, so confirm stays
        // blocked, though the image view and the pay bean still receive the null.
        UploadImgBean bean = new Gson().fromJson(result, UploadImgBean.class);
        url = bean.getData().getUrl();
        if (url != null) {
            isLoadImg = true;
        }
        x.image().bind(ivH5QuweiyeLogo, url);
        h5QuWeiYePayBean.setLoding(url);
    }

    @Override
    public void onError(String msg, int httpTaskKey) {
        uploadDialog.dismiss();
        // Looper.prepare gives the calling thread a message queue so the toast can show. The looper
        // quits once the messages queued so far are handled, so loop() returns and the flag is
        // reset.
        Looper.prepare();
        // A getAPNType result of 0 selects the no-network message; any other value gets the
        // generic upload failure text.
        if (NetWorkUtils.getAPNType(getContext()) == 0) {
            ToastUtil.show("当前没有网络");
        } else {
            ToastUtil.show(R.string.upload_failure);
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
        isLoadImg = false;
    }

    @Override
    public void onCancelled(String msg, int httpTaskKey) {

    }

    @Override
    public void progress(long total, long transfered, int httpTaskKey) {
        // Multiplying by 1.0 makes the division floating point, so 512 of 2048 bytes gives 0.25
        // and then 25; integer division would give 0 until the upload ends.
        uploadDialog.setMessage((int) (transfered * 1.0 / total * 100));
        // Only one file is uploaded, so the current image is always 1.
        uploadDialog.setCurrentImage(1);
    }

    @Override
    public void onFinished(int httpTaskKey) {
        // Dismisses the dialog created in task 1's success once the upload ends.
        uploadDialog.dismiss();
    }

}
