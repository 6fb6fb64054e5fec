/*
 * Shows a preview of a poster passed in through the intent and lets the user go back, jump to the
 * main screen, download the poster file or share it. setContentLayout binds the views, and
 * obtainData and initEvent then use them: obtainData reads a PosterResult from the "data" extra,
 * sizes the preview box and loads the thumbnail with Glide, while initEvent wires the toolbar and
 * buttons to onClick. Downloads go through xUtils straight into App.MEDIADIR. Sharing copies the
 * typed text into the same bean before building a SharePopupWindow. Results reported through
 * onSuccess with status 1 open PosterEditActivity.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.DensityUtil;
import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.pop.SharePopupWindow;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PosterPreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.previewRoot)
    RelativeLayout previewRoot;
    @BindView(R.id.left_jiantou)
    ImageView left_jiantou;
    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.orderList)
    TextView orderList;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.videocontroller1)
    JiaoZiPlayer jiaoZiPlayer;
    @BindView(R.id.posterTitle)
    EditText posterTitle;
    @BindView(R.id.downloadTxt)
    TextView downloadTxt;
    @BindView(R.id.shareTxt)
    TextView shareTxt;
    /**
     * Created in initEvent, so it is null before that step has run.
     */
    private PosterPresenter mPosterPresenter;
    /**
     * Read from the intent in obtainData and changed in place afterwards: the title is cleaned
     * there and the description is set on share, and the popup receives this same object.
     */
    private PosterResult bean;
    /**
     * Stays null until the first share click; onKeyDown checks for that before touching it.
     */
    SharePopupWindow spw;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_posterpreview);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The intent must carry a PosterResult under "data" whose workinfo and title are non-null,
        // or the calls below throw a NullPointerException.
        bean = (PosterResult) getIntent().getSerializableExtra("data");
        // Strips the literal "&nbsp;" entity from the title and writes the result back into the
        // bean, so a later share uses the cleaned title too.
        if (bean.getWorkinfo().getTitle().contains("&nbsp;")) {
            String reTitle = bean.getWorkinfo().getTitle().replace("&nbsp;", "");
            bean.getWorkinfo().setTitle(reTitle);
        }
        titleTxt.setText(bean.getWorkinfo().getTitle());
        // The box is sized and given its placeholder before Glide starts, so the empty image shows
        // at the final size until the thumbnail replaces it.
        setPreImagePrams();
        Glide.with(this).load(bean.getWorkinfo().getThumb()).into(previewImage);
    }

    /**
     * Sets width to 65% of the value from PhoneInfoUtils.getDisplayMetrics and height to a 16:9
     * multiple of that width, which gives a portrait box; for example, 1080 gives a width of 702
     * and a height of 702 * 16 / 9 = 1248.
     */
    private void setPreImagePrams() {
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        parentParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.65f);
        // Integer division truncates, so the height can come out up to one pixel short of an exact
        // 16:9 ratio.
        parentParams.height = parentParams.width * 16 / 9;
        parentParams.setMargins(DensityUtil.dp2px(this, 54), DensityUtil.dp2px(this, 14), DensityUtil.dp2px(this, 54), DensityUtil.dp2px(this, 9));
        previewImage.setLayoutParams(parentParams);
        // FIT_XY stretches any image to fill the box, whatever its own aspect ratio.
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        previewImage.setImageResource(R.mipmap.empty);
    }

    @Override
    protected void initEvent() {
        mPosterPresenter = new PosterPresenter(this);
        // Swaps the plain arrow for the back arrow, which is the one that gets a click listener
        // below.
        left_jiantou.setVisibility(View.GONE);
        left_jiantou_back.setVisibility(View.VISIBLE);
        titleTxt.setVisibility(View.VISIBLE);
        orderList.setVisibility(View.VISIBLE);
        left_jiantou_back.setOnClickListener(this);
        orderList.setOnClickListener(this);
        downloadTxt.setOnClickListener(this);
        shareTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.orderList:
                // Finishing here removes the preview from the back stack, so pressing back on the
                // main screen does not return to it.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.downloadTxt:
                MobclickAgent.onEvent(this, "posterTemplateDownload");
                downloadFile();
                break;
            case R.id.shareTxt:
                // Whatever is in the text box, including an empty string, replaces the bean's
                // description before the popup is built from that bean.
                bean.getWorkinfo().setDesc(posterTitle.getText().toString());
                spw = new SharePopupWindow(this, this, previewRoot, bean);
                spw.share();
                break;
            case R.id.makeNow:
                requestTask(1);
                break;
        }
    }

    private void downloadFile() {
        String url = "";
        // An empty download_url falls back to the thumbnail URL, so the user still gets the
        // preview image.
        if (bean.getWorkinfo().getDownload_url().equals("")) {
            url = bean.getWorkinfo().getThumb();
        } else {
            url = bean.getWorkinfo().getDownload_url();
        }
        // Keeps the text after the last slash: "a/b/poster.jpg" gives "poster.jpg", and a URL with
        // no slash gives lastIndexOf -1 + 1 = 0, which keeps the whole string.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File fileDirectory = new File(App.MEDIADIR);
        //如果不存在
        if (!fileDirectory.exists()) {
            //新建文件夹
            fileDirectory.mkdirs();
        }
        RequestParams requestParams = new RequestParams(url);
        //设置文件保存路径
        requestParams.setSaveFilePath(App.MEDIADIR + fileName);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ToastUtil.show("下载成功");
                // Asks the media scanner to index the saved file so that gallery apps can list it.
                sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                        , Uri.fromFile(result)));
                //添加到媒体数据库
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                SmartToast.showText("下载失败");
            }

            // The remaining callbacks are left empty: nothing shows progress, and nothing else
            // reacts to cancellation or completion.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    @Override
    public void onRequestData(int Type, String... strings) {
    }

    @Override
    public void onSuccess(int status, Object object, int code) {
        // Status 1 means the object is a WorkBean, which is handed to PosterEditActivity under
        // "bean".
        super.onSuccess(status, object, code);
        if (status == 1) {
            WorkBean workBean = (WorkBean) object;
            Intent intent = new Intent(this, PosterEditActivity.class);
            intent.putExtra("bean", workBean);
            startActivity(intent);
        }
    }

    @Override
    public void onError(int status, int code, String msg, int count) {
        super.onError(status, code, msg, count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key press: if a share popup has been created, its onDismiss is called
        // before the default handling, such as back finishing the activity.
        if (spw != null) {
            spw.onDismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
