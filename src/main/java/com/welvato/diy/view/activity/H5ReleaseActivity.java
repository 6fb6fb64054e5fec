/*
 * Lets the user edit an H5 scene's title, description and cover, then save and publish it, or
 * delete it, through PosterPresenter. Each server call is started with requestTask and a numeric
 * code, and that code links the request built in onRequestData to its reply branch in onSuccess.
 * Confirming saves the scene (1) and, if that succeeds, asks for publish payment details (4).
 * Picking a cover goes from the gallery (1000) to cropping (1001), then fetches an OSS key (2) and
 * starts an upload thread whose callbacks drive the progress dialog and replace the thumbnail.
 * Payment results come back as EventBus events or the pop's h5PayBasic callback, and a completed
 * payment returns the user to MainActivity.
 */
package com.welvato.diy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.callback.XUploadFilesCallback;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.h5.model.H5PayInfoModelBean;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.MoneyListBean;
import com.welvato.diy.model.bean.OssModelBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.UploadImgBean;
import com.welvato.diy.model.bean.VipRechargeModelBean;
import com.welvato.diy.poster.model.PostPayStatusBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.EditTextClearUtils;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.pop.PostPurchasePop;
import com.welvato.diy.view.pop.RechargeH5Pop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class H5ReleaseActivity extends BaseActivity implements View.OnClickListener ,XUploadFilesCallback,RechargeH5Pop.CallbackPay,OnDismissListener {

    @BindView(R.id.titleTxt)
    TextView tv_H5_release_title;//标题
    @BindView(R.id.et_h5_release_title)
    EditText etTitle;//输入标题
    @BindView(R.id.iv_del_h5_title)
    ImageView ivDel;
    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back ;
    @BindView(R.id.et_h5_release_con)
    EditText editText;//描述
    @BindView(R.id.btn_h5_release_sure)
    Button bt_h5_release_sure ;//确定
    @BindView(R.id.iv_h5_release_photo)
    ImageView iv_h5_release_photo ;
    /**
     * Shown and clickable only when the scene type is "0" or "1". Tapping it asks for confirmation
     * and then deletes the scene with request 7.
     */
    @BindView(R.id.imageView_del)
    ImageView imageViewDel;

    @BindView(R.id.constrainLayout)
    ConstraintLayout constraintLayout;


    private PosterPresenter posterPresenter;
    private VipRechargeModelBean vipRechargeModelBean;


    /**
     * Holds at most one file, because onActivityResult clears the list before adding the cropped
     * image. Its size sets the upload dialog's total.
     */
    private List<File> list_file = new ArrayList<File>();
    private UploadDialog uploadDialog;
    private UploadImagesThread uploadImagesThread = null;//上传文件的子线程


    /**
     * The scene passed in as the "bean" extra. After an upload its thumb is replaced with the new
     * URL, and save request 1 sends that thumb as thumb_show.
     */
    private H5PreViewInfo h5PreViewInfo;
    private PostPurchasePop postPurchasePop;
    private H5PayInfoModelBean h5PayInfoModelBean;
    /**
     * Compared against "0" and "1" to decide whether deleting is offered.
     */
    private String type;
    private String id ;//场景ID

    /**
     * Used only for the first bind of the scene's thumbnail, with the empty mipmap as both the
     * loading and the failure image. Binds after an upload pass no options.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setFailureDrawableId(R.mipmap.empty)
            .setLoadingDrawableId(R.mipmap.empty)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .build();




    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_h5_release);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Registering before the null check keeps it paired with the unconditional unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        posterPresenter = new PosterPresenter(this);
        h5PreViewInfo = (H5PreViewInfo) getIntent().getSerializableExtra("bean");
        // Without the extra, no field is filled in and the popup is not created.
        if (h5PreViewInfo == null) return;
        id = h5PreViewInfo.getId();
        type = h5PreViewInfo.getType();
        if (type.equals("0") || type.equals("1")){
            imageViewDel.setVisibility(View.VISIBLE);
        }
        initPopupWindow();
        etTitle.setText(h5PreViewInfo.getTitle());
        etTitle.setSelection(etTitle.getText().length()); //将光标移至文字末尾
        editText.setText(h5PreViewInfo.getDesc());
        x.image().bind(iv_h5_release_photo, h5PreViewInfo.getThumb(),imageOptions);
        tv_H5_release_title.setVisibility(View.VISIBLE);
        tv_H5_release_title.setText("设置封面标题");
    }

    private void initPopupWindow() {
        // The scene id must parse as a decimal int, or parseInt throws NumberFormatException here.
        postPurchasePop = new PostPurchasePop(this, Integer.parseInt(h5PreViewInfo.getId()));
    }

    /**
     * MAIN thread mode lets the toast and the activity start touch the UI. Event names other than
     * the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent event) {
        if (event.getName().equals("postPaySuccess")) {
            skipToMainActivity();
        }else if (event.getName().equals("postPayFailed")){
            ToastUtil.show("支付失败请联系客服");
        }
    }

    @Override
    protected void initEvent() {

        EditTextClearUtils.addclerListener(etTitle, ivDel);

        left_jiantou_back.setOnClickListener(this);
        bt_h5_release_sure.setOnClickListener(this);
        iv_h5_release_photo.setOnClickListener(this);
        // Wired under the same type check that makes the delete icon visible.
        if (type.equals("0") || type.equals("1"))  imageViewDel.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

        // Only requests 1, 4 and 6 fill this map. The others pass their values to the presenter
        // directly.
        HashMap<String , String> map = new HashMap<>();
        switch (requestCode) {
            case 1://保存H5信息
                map.put("id",h5PreViewInfo.getId()); //设置场景id
                map.put("name",etTitle.getText().toString()); //设置场景标题
                // Sends the current thumb, which is the uploaded cover if the user chose one and
                // the original thumbnail otherwise.
                map.put("thumb_show",h5PreViewInfo.getThumb()); //设置场景缩略图
                map.put("desc",editText.getText().toString());//设置场景描述
                map.put("userid", App.loginSmsBean.getUserid()); //设置userid
                posterPresenter.saveH5Music(requestCode,4,map);
                break;

            case 2://oss密钥
                posterPresenter.getOssKey(requestCode,4);
                break;

            case 3://充值VIP
                posterPresenter.rechargeVip(requestCode , 4, App.loginSmsBean.getUserid());
                break;

            case 4://H5发布
                map.put("userid" , App.loginSmsBean.getUserid());
                map.put("id" , h5PreViewInfo.getId());
                posterPresenter.getH5Pay(requestCode , 4 , map);
                break;

            case 5://充值金额列表
                posterPresenter.getMoneyList(requestCode , 4 , App.loginSmsBean.getAppkey() , App.loginSmsBean.getAccesstoken() , App.loginSmsBean.getUserid());
                break;

            case 6:
                map.put("id" , h5PreViewInfo.getId());
                map.put("userid" , App.loginSmsBean.getUserid());
                map.put("paytype" , "3");//余额支付
                map.put("ordertype" , "1");//场景
                posterPresenter.h5BasicPay(requestCode , 4 , map);
                break;
            case 7:
                // Uses the id saved in obtainData, which is the same scene id the other requests
                // read from h5PreViewInfo.
                posterPresenter.delH5Scene(requestCode,4,App.loginSmsBean.getUserid(),id);
                break;
        }


    }

    @Override
    public void onSuccess(int requestCode, Object data, int error) {
        super.onSuccess(requestCode, data, error);

        // Every reply is cast to RequestResultBean first, and each branch then casts getData to
        // its own model.
        RequestResultBean resultBean = (RequestResultBean) data;
        switch (requestCode) {

            case 1:
                // Both 0 and 200 count as a successful save. Success goes straight on to the
                // publish query, so one confirm tap runs save and then request 4.
                if (resultBean.getError()==0 || resultBean.getError()==200)
                    requestTask(4);
                else
                    ToastUtil.show(resultBean.getMsg());
                break;

            case 2://oss密钥
                if (resultBean.getError() == 0) {
                    OssModelBean ossModelBean = (OssModelBean) resultBean.getData();
                    uploadDialog = new UploadDialog(this, R.style.customDialog, R.layout.dialpg_uploadfile, 0, list_file.size(),"正在上传");
                    uploadDialog.show();

                    uploadImagesThread = new UploadImagesThread(list_file, this, ossModelBean);
                    uploadImagesThread.start();
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;

            case 3://充值VIP
                vipRechargeModelBean = (VipRechargeModelBean) resultBean.getData();
                break;

            case 4://H5发布
                // The model is read before the error check, but it is used only when the error is
                // 0.
                H5PayInfoModelBean bean = (H5PayInfoModelBean) resultBean.getData();
                if (resultBean.getError() == 0 ) {
                    // The purchase popup is shown only when is_vip is 1. Any other value does
                    // nothing.
                    if (bean.getIs_vip() == 1) {
                        // The amounts arrive as strings, and parseFloat throws on text that is not
                        // numeric. For example, useramount "12.5" and sceneamount "9.9" give an
                        // amount of "12.5" and a price of 9, because the int cast truncates.
                        float useramount = Float.parseFloat(bean.getUseramount());
                        float sceneamount = Float.parseFloat(bean.getSceneamount());
                        PostPayStatusBean postPayStatusBean = new PostPayStatusBean();
                        postPayStatusBean.setAmount(String.valueOf(useramount));
                        postPayStatusBean.setPrice((int)sceneamount);
                        postPayStatusBean.setPaytype(3);//余额支付
                        postPayStatusBean.setOrdertype(1);//发送场景
                        postPurchasePop.setPostPayStatusBean(postPayStatusBean);
                        postPurchasePop.showPopupWindow();

                    }
                }else if(resultBean.getError()==100)  {
                    ToastUtil.showLong(""+resultBean.getMsg());
                    skipToMainActivity();
                }
                break;

            case 5://充值金额列表
                MoneyListBean moneyListBean = (MoneyListBean) resultBean.getData();

                break;

            case 6:
                // A successful balance payment (request 6) returns to MainActivity. A failure
                // shows the server message and keeps the user here.
                if (resultBean.getError() == 0 ) {
                    skipToMainActivity();
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
            case 7:
                // On a successful delete, "updateH5Release" is posted so that subscribers can
                // refresh, and then this screen closes.
                if (resultBean.getError()==0){
                    ToastUtil.show(resultBean.getMsg());
                    EventBus.getDefault().post(new MessageEvent("updateH5Release" , null));
                    finish();
                }else{
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void skipToMainActivity() {
        Intent intent = new Intent(this , MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so MainActivity becomes its root and
        // this screen cannot be returned to with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle =new Bundle();
        // Flag 3 opens the works page, on its page 2 (竖版), where the H5 editors send their works too.
        bundle.putInt("flag" , 3);
        bundle.putInt("position" , 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_h5_release_sure:
                //确认
                requestTask(1);
                break;
            case R.id.iv_h5_release_photo:
                skipToGallery();
                break;
            case R.id.left_jiantou_back:
                //退出
                finish();
                break;
            case R.id.imageView_del:
                // "取消" is the cancel button and "确认" is the only other entry.
                AlertView   alertView = new AlertView("删除作品", "作品删除后不可恢复，已分享的链接也将无法播放，请确认是否删除", "取消",
                        new String[]{"确认"},
                        null, this,   AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the first entry of the others array, which is the
                                // confirm button. Only that entry triggers deletion.
                                if (position == 0){
                                    requestTask(7);
                                }
                            }
                        });
                // The dismiss listener is this activity, whose onDismiss is empty.
                alertView.setCancelable(true).setOnDismissListener(this).show();
                break;
        }
    }




    /*
    * 从图库获取图片
    * */
    private void skipToGallery() {
        // Opens the picker in single-select mode with the camera offered. Its request code 1000 is
        // matched in onActivityResult.
        ImageSelector  imageSelector =  ImageSelector.create();
        MediaSelectConfig  mediaSelectConfig = new MediaSelectConfig();
        //媒体类型
        mediaSelectConfig.setMediaType(10);
        //显示相机拍照
        mediaSelectConfig.setShowCamera(true);
        //列数
        mediaSelectConfig.setImageSpanCount(3);
        //选择模式
        mediaSelectConfig.setSelectMode(0);
        //设置
        imageSelector.setMediaConfig(mediaSelectConfig);
        // 跳转
        imageSelector.startImageAction(this ,  1000);
    }

    /*
     * 从选择图片界面返回后进入裁剪界面
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result, for example after the user backs out, does nothing. resultCode is not
        // checked.
        if (data != null) {
            Intent intent = new Intent();
            switch (requestCode) {
                case 1000:
                    ArrayList<String> picPaths = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used. The crop screen gets the size 320×504
                    // as strings and replies on 1001.
                    if (picPaths.size() > 0) {
                        intent.putExtra("path", "" + picPaths.get(0));
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("sort", "NO_CHANGE");
                        intent.putExtra("width", "320");
                        intent.putExtra("height", "504");
                        startActivityForResult(intent, 1001);
                    }
                    break;
                case 1001:
                    String path = data.getStringExtra("path");
                    // Clearing first means the upload carries only the newest cropped image.
                    list_file.clear();
                    list_file.add(new File(path));

                    // Fetches an OSS key. Its success branch opens the progress dialog and starts
                    // the upload thread that uses list_file.
                    requestTask(2);
                    break;
            }
        }
    }


    /*
 * 上传成功
 * */
    @Override
    public void onSuccess(String result,int requestCode ) {
        // Upload success callback, which is separate from the presenter's onSuccess(int, Object,
        // int). It parses the JSON reply, shows the URL and stores it so the next save sends it.
        Gson gson = new Gson();
        UploadImgBean bean = gson.fromJson(result, UploadImgBean.class);
        String url = bean.getData().getUrl();
        x.image().bind(iv_h5_release_photo  , url);
        h5PreViewInfo.setThumb(url);

    }

    @Override
    public void onCancelled(String result,int requestCode ) {

    }

    /*
    * 上传失败
    * */
    @Override
    public void onError(String msg,int requestCode ) {
        // Closes the dialog first. The toast then reports no network when getAPNType returns 0, or
        // a generic upload failure otherwise.
        uploadDialog.dismiss();
        // Looper.prepare throws on a thread that already has a Looper, so this callback must
        // arrive on one without it. The prepare lets the toast be shown there, and loop() handles
        // the toast's messages and returns, as the looper is told to quit first.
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
    public void progress(long total, long current ,  int requestCode ) {
        // The percentage is current/total×100 truncated to int. For example, 512 of 2048 gives 25.
        // If total is 0, the double division gives NaN (cast to 0) when current is 0, or Infinity
        // (cast to Integer.MAX_VALUE) when it is not.
        uploadDialog.setMessage((int) ((double) current * 1.0 / total * 100));
        // Always 1, because at most one image is uploaded.
        uploadDialog.setCurrentImage(1);
    }

    @Override
    public void onFinished(int requestCode ) {
        uploadDialog.dismiss();

    }

    @Override
    public void h5PayBasic() {

        requestTask(6);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in obtainData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onDismiss(Object o) {

    }
}
