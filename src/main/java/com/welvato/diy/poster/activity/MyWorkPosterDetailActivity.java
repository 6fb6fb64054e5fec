/*
 * Shows one saved poster work, received as a serialized bean under the extra "bean", and lets the
 * user edit, rename, delete, share or download it. Clicks set the shareOrDownload flag and issue
 * numbered requests: onRequestData builds each server call, and onSuccess handles the reply by the
 * same code. Share and download both check payment first. An unpaid poster opens the purchase
 * popup, and a later "postPaySuccess" EventBus message resumes the chosen action using the stored
 * pay status. Renames made on the settings screen come back as "update" events that change the
 * title shown here.
 */
package com.welvato.diy.poster.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.poster.model.PostPayStatusBean;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.ScannerFileToCamear;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.pop.PostPurchasePop;
import com.welvato.diy.view.pop.SharePop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * The same instance receives button clicks, permission results, request replies, EventBus messages
 * and file download callbacks.
 */
public class MyWorkPosterDetailActivity extends BaseActivity  implements View.OnClickListener,XDownLoadCallBack{
    /**
     * Created in obtainData. onRequestData hands every server call to it along with its request
     * code.
     */
    private PosterPresenter posterPresenter;

    @BindView(R.id.imageView_back_workvideodetail)
    ImageView iv_back;
    @BindView(R.id.textView_mywork_workvideodetail)
    TextView tv_title;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;

    @BindView(R.id.edit_workvideo)
    RadioButton rb_edit;
    @BindView(R.id.download_workvideo)
    RadioButton rb_download;
    @BindView(R.id.share_workvideo)
    RadioButton rb_share;
    @BindView(R.id.watermark_workvideo)
    RadioButton rb_water;
    @BindView(R.id.set_workvideo)
    RadioButton rb_set;
    @BindView(R.id.delete_workvideo)
    RadioButton rb_delete;
    @BindView(R.id.water_mark_icon)
    ImageView waterMarkIcon;
    /**
     * The index order set by initRadioButtonArray is what showRadioButton's arguments refer to: 0
     * edit, 1 download, 2 share, 3 watermark, 4 set, 5 delete.
     */
    private  List<RadioButton> list_radioButton;

    /**
     * true 表示分享 false：下载
     */
    private boolean shareOrDownload = false;

    /**
     * Read from the intent in obtainData. The click handlers and onRequestData read it without a
     * null check, so they assume obtainData found it.
     */
    private PosterWorkModelBean.ListsBean.DataBean dataBean;

    private SharePop sharePop;
    private PostPurchasePop postPurchasePop;
    /**
     * Reply of the last pay-status check. shareOrDownload reads its download URL, so request 2
     * must have filled it before a "postPaySuccess" event arrives.
     */
    private PostPayStatusBean postPayStatusBean;
    /**
     * Passed to the storage permission prompt so that onRequestPermissionsResult can tell this
     * prompt from results it hands to super.
     */
    private static  final  int  MY_PERMISSIONS_REQUEST_DOWN = 0x01;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_myposterdetail);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // 禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void obtainData() {
        // Registered here and unregistered in onDestroy, so getMsg receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
        posterPresenter=new PosterPresenter(this);
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            dataBean= (PosterWorkModelBean.ListsBean.DataBean) extras.getSerializable("bean");
            if(dataBean!=null){
                tv_title.setText(dataBean.getTitle());
                x.image().bind(iv_thumb,dataBean.getThumb(),imageOptions.build());
                float rate= dataBean.getW_size()/ dataBean.getH_size();
                // The poster's width divided by its height is passed with the view to
                // LayoutPragramUtils.setScreenSize, and the params it returns replace the
                // thumbnail's layout params.
                iv_thumb.setLayoutParams(LayoutPragramUtils.setScreenSize(this,rate,iv_thumb));
                // This must run before showRadioButton, which does nothing while the list is null.
                initRadioButtonArray();
                //  大于0 可下载 否则只显示编辑和删除
                if(dataBean.getIs_down()>0){
                    // Through list_radioButton this shows edit, download, share, set and delete
                    // and leaves the watermark button hidden. The else branch keeps only edit and
                    // delete.
                    showRadioButton(0,1,2,4,5);
                }else{
                    showRadioButton(0,5);
                }
                // The icon is hidden only when is_pay is exactly 1; any other value shows it.
                // shareOrDownload and reply 3 change it later.
                waterMarkIcon.setVisibility(dataBean.getIs_pay()==1?View.GONE:View.VISIBLE);
                // The popups are built only once the bean is known, because the purchase popup
                // needs the poster id. Without a bean both stay null.
                initPop();
            }
        }
    }

    private void initPop(){
        sharePop=new SharePop(this);
        postPurchasePop=new PostPurchasePop(this, (int) dataBean.getId());
    }
    private void initRadioButtonArray() {
       list_radioButton=new ArrayList<>();
        list_radioButton.add(rb_edit);
        list_radioButton.add(rb_download);
        list_radioButton.add(rb_share);
        list_radioButton.add(rb_water);
        list_radioButton.add(rb_set);
        list_radioButton.add(rb_delete);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides all six buttons first, then shows each listed index, so every call fully replaces the
     * earlier visibility. Each index must be between 0 and 5, or List.get throws.
     */
    private void showRadioButton(int ... idx ) {
        if(list_radioButton !=null){
            for(int i = 0; i< list_radioButton.size(); i++){
                list_radioButton.get(i).setVisibility(View.GONE);
            }
            for(int j=0;j<idx.length;j++){
                list_radioButton.get(idx[j]).setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    protected void initEvent() {
        // rb_water gets no listener, so onClick only ever sees the six views registered here.
        iv_back.setOnClickListener(this);
        rb_edit.setOnClickListener(this);
        rb_delete.setOnClickListener(this);
        rb_download.setOnClickListener(this);
        rb_share.setOnClickListener(this);
        rb_set.setOnClickListener(this);
    }

    @Override
    public void onstart() {

    }

    @Override
    public void onRequestData(int requestCode, String... params) {
        HashMap<String,String> hashMap=new HashMap<>();
        switch (requestCode){
            case 1:
                hashMap.put("id",String.valueOf(dataBean.getId()));
                hashMap.put("userid", App.loginSmsBean.getUserid());
                posterPresenter.getPosterDelete(requestCode, 4,hashMap);
                break;
            case 2:
                // 点击分享和下载的判断
                posterPresenter.getCheckPayStatus(requestCode,4, (int) dataBean.getId(), App.loginSmsBean.getUserid());
                break;
            case 3:
                posterPresenter.getCheckPayStatus(requestCode,4, (int) dataBean.getId(), App.loginSmsBean.getUserid());
                break;
            case 4:
                // down_status must be set before request 4 is issued: 1 after a finished download,
                // 2 after the share popup opens.
                posterPresenter.postBuryingPoint(requestCode,4,down_status,App.loginSmsBean.getUserid(), (int) (dataBean.getId()));
                break;
            default:break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, int error) {
        super.onSuccess(requestCode, result, error);
        RequestResultBean bean= (RequestResultBean) result;
        switch (requestCode){
            case 1:
                if(bean.getError()==0){
                    // The activity stays registered until onDestroy, so it also receives this
                    // "update" event. Because the map is null, getMsg leaves the title unchanged.
                    finish();
                    // 发送通知通知fragment刷新
                    EventBus.getDefault().post(new MessageEvent("update",null));
                }
                break;
            case 2:
                 postPayStatusBean= (PostPayStatusBean) bean.getData();
                 // Only is_pay equal to 1 counts as paid. The bean has already been kept in the
                 // field, so a later payment event can reuse it.
                 if(postPayStatusBean.getIs_pay()==1){
                     shareOrDownload();
                 }else {
                     postPurchasePop.setPostPayStatusBean(postPayStatusBean);
                     postPurchasePop.showPopupWindow();
                 }
                break;
            case 3:
                // 已经购买过了 去掉水印
                PostPayStatusBean  detailBean= (PostPayStatusBean) bean.getData();
                // A paid reply swaps the thumbnail for the reply's download URL and hides the
                // watermark icon. Any other is_pay value shows the icon.
                if(detailBean.getIs_pay()==1){
                    x.image().bind(iv_thumb,detailBean.getDownurl(),imageOptions.build());
                    waterMarkIcon.setVisibility(View.GONE);
                }else {
                    waterMarkIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Runs once the poster is known to be paid, either straight from reply 2 or from the
     * "postPaySuccess" event. The flag set at click time picks between sharing and downloading.
     */
    private void shareOrDownload(){
        // 已经购买还是需要继续刷新图片
        x.image().bind(iv_thumb,postPayStatusBean.getDownurl(),imageOptions.build());
        // 已经购买去掉水印
        waterMarkIcon.setVisibility(View.GONE);
        // Sharing reports right away with down_status 2, while the download report waits for
        // onSuccess(File).
        if(shareOrDownload){
            ShareDesc.Builder builder = new ShareDesc.Builder();
            builder.type("1")
                    .thumb(dataBean.getThumb())
                    .build();
            sharePop.setShareDesc(builder.build());
            sharePop.showPopupWindow();
            down_status=2;
            requestTask(4,"NO_DIALOG");
        }else{
            MobclickAgent.onEvent(this, "posterWorksDownload");
            // getDownloadFilePath returns null when the URL has no "?". In that case downloadFile
            // does nothing and no message is shown.
            downloadFile(getDownloadFilePath());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView_back_workvideodetail:
                finish();
                break;
            case R.id.edit_workvideo:
                skipToPosterEditWelvatoActivty();
                break;
            case R.id.download_workvideo:
                // Only download asks for storage permission; share goes straight to the pay check.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // With permission missing, nothing starts here. onRequestPermissionsResult
                    // restarts the same download path after a grant.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_DOWN);
                }else {
                    shareOrDownload=false;
                    requestTask(2);
                }
                break;
            case R.id.share_workvideo:
                // 点击分享获取去水印图片
                shareOrDownload=true;
                // Code 2 selects the pay-status query in onRequestData. Its reply decides between
                // sharing and the purchase popup.
                requestTask(2);
                break;
            case R.id.set_workvideo:
                skipToPosterSetActivity();
                break;
            case R.id.delete_workvideo:
                requestTask(1);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==MY_PERMISSIONS_REQUEST_DOWN){
         // An empty result array, as when the prompt is cancelled, counts as a denial.
         if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
             shareOrDownload=false;
             requestTask(2);
         }else{
             Toast.makeText(this,"请授予app存储权限",Toast.LENGTH_SHORT).show();
         }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the file-name suffix from downurl, or from the thumbnail URL when downurl is null or
     * empty. The suffix is the text after "?" followed by the last path segment. For
     * "a/b/poster.jpg?png" the split gives "a/b/poster.jpg" and "png", the segment is
     * "poster.jpg", and the result is "pngposter.jpg".
     */
    private String getDownloadFilePath(){
        String file_url="";
        if(dataBean.getDownurl()!=null&& !dataBean.getDownurl().equals("")){
            file_url=dataBean.getDownurl();
        }else{
            file_url=dataBean.getThumb();
        }
        String result=null;
        if(file_url!=null&& !file_url.equals("")&&file_url.contains("?")){
            String[] split = file_url.split("\\?");
            String[] split1 = split[0].split("/");
            String s = split1[split1.length - 1];
            String realfile_url=split[1]+s;
            result=realfile_url;
        }
        return result;
    }


    /**
     * Chooses the source URL the same way as getDownloadFilePath. The file is saved as
     * App.MEDIADIR plus the current time in milliseconds, a dot and the suffix, so the example
     * above gives "<millis>.pngposter.jpg". Progress and the result come back to this activity's
     * callback methods.
     */
    private void downloadFile(String realfile_url){
        if(realfile_url!=null){
            String file_url="";
            if(dataBean.getDownurl()!=null&& !dataBean.getDownurl().equals("")){
                file_url=dataBean.getDownurl();
            }else{
                file_url=dataBean.getThumb();
            }

            XutilsHttp.getInstance().downFile(file_url, App.MEDIADIR + System.currentTimeMillis() + "." + realfile_url, this);
        }

    }

    private void skipToPosterSetActivity(){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        intent.setClass(this, MyWorkPosterSetWelvatoActivity.class);
        // The whole bean goes under "bean", the key that MyWorkPosterSetWelvatoActivity reads in
        // obtainData.
        bundle.putSerializable("bean",dataBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void skipToPosterEditWelvatoActivty(){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        intent.setClass(this, PosterEditWelvatoActivity.class);
        // The editor receives only the id, as the string form of the int-narrowed id.
        bundle.putString("id", String.valueOf((int) dataBean.getId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent event) {
        if(event.getName().equals("update")){
            HashMap<String, String> hashMap = event.getHashMap();
            if(hashMap!=null){
               String s=hashMap.get("title");
               tv_title.setText(s);
            }
        }else if(event.getName().equals("postPaySuccess")){
            shareOrDownload();
        }else if(event.getName().equals("postPayFailed")){
            ToastUtil.show("支付失败请联系客服");
        }
    }
    //  埋点上报的操作类型 1 下载 2 分享
    private int  down_status=0;
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File result) {
        ToastUtil.show("下载成功");
        ScannerFileToCamear.scanneFileToCamear(getContext(),result);
        down_status=1;
        requestTask(4,"NO_DIALOG");
    }

    @Override
    public void onFail(String json) {
        ToastUtil.show("下载失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFinished() {
    }
}
