/*
 * Shows a poster template's preview and turns it into an editable work. obtainData reads the
 * template id from the intent extras and asks for the preview (request 5). For a logged-in user it
 * also checks the account (request 2), which on success leads to a lookup of the collect state
 * (request 3). The same numeric codes pick the presenter call in onRequestData and the result
 * handling in onSuccess. Tapping make creates a work (request 1); searchFont then downloads the
 * fonts that work needs and opens the editor once the download callbacks have all reported
 * finished.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.dialog.UploadDialog;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SmartToast;
import com.welvato.diy.utils.ToastUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Serves as its own click handler, alert-view item and dismiss listener, and XDownLoadCallback for
 * the font downloads started by downloadFonts.
 */
public class PosterMakeActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener, OnDismissListener, XDownLoadCallBack {


    @BindView(R.id.left_jiantou)
    ImageView left_jiantou;
    @BindView(R.id.left_jiantou_back)
    ImageView left_jiantou_back;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.previewImg)
    ImageView previewImg;
    @BindView(R.id.makeNow)
    Button makeNow;
    @BindView(R.id.relativeLayout_poster_make)
    RelativeLayout relativeLayout;
    @BindView(R.id.imageView_collect)
    ImageView imageView_collect;

    private PosterPresenter mPosterPresenter;

    /**
     * Template id from the extras, sent as "id" with requests 1, 3, 4 and 5.
     */
    private int id;
    /**
     * Filled only by the request 5 result; setPreImagePrams reads it, so the preview data must
     * have arrived first.
     */
    private VideoPreviewBean.ListBean bean;
    private AlertView mAlertView;
    /**
     * Its size is the total shown in the upload dialog, and downloadFile matches font labels, with
     * spaces removed, against its values.
     */
    private HashMap<Integer, String> fonts = new HashMap<>();
    /**
     * One-based number of the font being downloaded; it rises after each successful download and
     * goes back to 1 in MyTask.onPostExecute.
     */
    private int currentIndex = 1;
    private UploadDialog uploadDialog;
    /**
     * Set false when the status check answers with error 2 or 200; a collect tap then goes to the
     * login screen instead.
     */
    private boolean isLogin = true;
    private MaterialPrepareDialog materialPrepareDialog;
    /**
     * Fonts the current work still needs; its size is the count that onFinished waits for before
     * opening the editor.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    private int countNum = 0;


    /**
     * Turns a request code into one presenter call: 1 creates a work from the template, 2 checks
     * the user's status, 3 reads and 4 toggles the collect state, 5 loads the preview. Cases 1 to
     * 4 read App.loginSmsBean, so they may only be issued while it is non-null, as every caller
     * here checks.
     */
    @Override
    public void onRequestData(int what, String... result) {
        // Cases 3 and 4 send the same three keys, with "type" fixed to "1".
        HashMap<String, String> params = new HashMap<>();

        switch (what) {
            case 1:
                mPosterPresenter.createPosterWorks(1, 4, id + "", App.loginSmsBean.getUserid() + "");
                break;
            case 2:
                mPosterPresenter.getUserIndexStatus(what, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 3:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", id + "");
                params.put("type", 1 + "");
                mPosterPresenter.judgeCollect(params, what, 4);
                break;
            case 4:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", id + "");
                params.put("type", 1 + "");
                mPosterPresenter.collectWork(params, what, 4);
                break;

            case 5:
                mPosterPresenter.getVideoPreViewData(what, 4, id, 1);
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_postermake);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // Paired with the unregister in onDestroy so getMsg stops receiving events after the
        // activity is gone.
        EventBus.getDefault().register(this);
        mPosterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no preview is requested, bean stays null and the preview and title are
        // never filled.
        if (bundle != null) {
            id = bundle.getInt("id");
            requestTask(5);
        } else {
            ToastUtil.show(R.string.no_data);
        }
        imageView_collect.setVisibility(View.VISIBLE);
        // Signed-out users see the plain collect icon; signed-in users get it from the status and
        // collect-state chain.
        if (App.loginSmsBean != null) {
            requestTask(2, "NO_DIALOG");
        } else {
            imageView_collect.setImageResource(R.mipmap.icon_collect3x);
        }

    }

    /**
     * Sizes the preview to 65% of the value PhoneInfoUtils.getDisplayMetrics returns, with a 9:16
     * portrait shape, then loads bean's URL into it. For 1080 the width is 702 and the height is
     * 702 * 16 / 9 = 1248, using integer division.
     */
    private void setPreImagePrams() {
        RelativeLayout.LayoutParams languageParams = (RelativeLayout.LayoutParams) previewImg.getLayoutParams();
        languageParams.width = (int) (PhoneInfoUtils.getDisplayMetrics(this) * 0.65f);
        languageParams.height = languageParams.width * 16 / 9;
        previewImg.setLayoutParams(languageParams);

        previewImg.setScaleType(ImageView.ScaleType.FIT_XY);
        previewImg.setImageResource(R.mipmap.empty);
        ImageOptions.Builder builder = new ImageOptions.Builder()
                .setCrop(false)
                .setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP);
        // A URL containing "gif" anywhere is loaded with animation; any other URL has GIF decoding
        // turned off.
        if (bean.getUrl().contains("gif")) {
            builder.setIgnoreGif(false);
            x.image().bind(previewImg, bean.getUrl(), builder.build());
        } else {
            builder.setIgnoreGif(true);
            x.image().bind(previewImg, bean.getUrl(), builder.build());
        }
    }

    @Override
    protected void initEvent() {
        left_jiantou.setVisibility(View.GONE);
        left_jiantou_back.setVisibility(View.VISIBLE);
        titleTxt.setVisibility(View.VISIBLE);
        left_jiantou_back.setOnClickListener(this);
        makeNow.setOnClickListener(this);
        imageView_collect.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One Intent serves both login redirects; it is only used in the branches that open
        // LoginActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_jiantou_back:
                finish();
                break;
            case R.id.makeNow:
                // The tap is acted on only when ButtonFastClickUtils.isFastClick returns true.
                if (ButtonFastClickUtils.isFastClick()) {
                    MobclickAgent.onEvent(this, "posterTemplateCreateWork");
                    if (App.loginSmsBean != null) {
                        requestTask(1);
                    } else {
                        intent.setClass(this, LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    }
                }
                break;

            case R.id.imageView_collect:

                if (App.loginSmsBean != null) {
                    // A stored login that the status check rejected still goes to the login
                    // screen.
                    if (isLogin) {
                        requestTask(4, "NO_DIALOG");
                    } else {
                        intent.setClass(this, LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * workBean is the inherited field set from the request 1 result. countNum is reset before any
     * download starts so onFinished counts only this batch; with nothing to fetch the editor opens
     * at once.
     */
    public void searchFont() {
        list_font = DownloadFontsUtils.getInstance().getNeedFonts(this, workBean);
        countNum = 0;
        if (list_font.size() > 0) {
            materialPrepareDialog = new MaterialPrepareDialog(this, R.style.CustomTheme_Dialog);
            materialPrepareDialog.show();
            downloadFonts(list_font);
        } else {
            skipPostEditActivity();
        }
    }

    /**
     * The editor is opened with no extras. A work with a null list of pages shows a toast instead.
     */
    private void skipPostEditActivity() {
        if (workBean.getWorkListBeans() != null) {
            startActivity(new Intent(this, PosterEditNewActivity.class));

        } else {
            ToastUtil.show("该模板暂时不能使用");
        }
    }

    /**
     * Saves each font as fontDir + label + the text after the last dot of its path, for example
     * ".../a.ttf" gives label + ".ttf". Every download reports back to this activity.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list) {
        for (int i = 0; i < list.size(); i++) {
            String[] s = list.get(i).getFilepath().split("\\.");
            String b = "." + s[s.length - 1];
            XutilsHttp.getInstance().downFile(list.get(i).getFilepath(), App.fontDir + list.get(i).getLabel() + b, this);

        }
    }

    /**
     * The flag "click" adds a toast for a user tap, while "init" only updates the icon; the flag
     * must be non-null.
     */
    private void setImageCollect(boolean iscollect, String flag) {
        if (iscollect) {
            imageView_collect.setImageResource(R.mipmap.collected3x);
            if (flag.equals("click")) {
                ToastUtils.show(this, "收藏成功!", Color.BLACK, true);
            }

        } else {
            imageView_collect.setImageResource(R.mipmap.icon_collect3x);
            if (flag.equals("click")) {
                ToastUtils.show(this, "取消收藏!", Color.WHITE, false);
            }
        }
    }

    @Override
    public void onSuccess(int what, Object result, int activityType) {
        // The base handling runs first, then the result is read by its request code.
        super.onSuccess(what, result, activityType);
        switch (what) {
            case 1:
                RequestResultBean bean = (RequestResultBean) result;
                workBean = (WorkBean) bean.getData();
                searchFont();
                break;
            case 2:
                RequestResultBean bean2 = (RequestResultBean) result;
                // Error codes 2 and 200 are treated as a rejected login: the stored "userBean"
                // preferences are cleared and the server message is shown. Any other code goes on
                // to load the collect state.
                if (bean2.getError() == 2 || bean2.getError() == 200) {
                    isLogin = false;
                    imageView_collect.setImageResource(R.mipmap.icon_collect3x);
                    SPUtils.clearSp(this, "userBean");
                    ToastUtil.show(bean2.getMsg());
                } else {
                    isLogin = true;
                    requestTask(3);
                }
                break;

            case 3:
                RequestResultBean bean3 = (RequestResultBean) result;
                // The data is re-serialised with Gson so org.json can read "iscollect"; if the key
                // is missing, the JSONException is logged and the icon stays as it was.
                String jsonBean3 = new Gson().toJson(bean3.getData());
                try {
                    JSONObject jsonObject = new JSONObject(jsonBean3);
                    boolean iscollect = jsonObject.getBoolean("iscollect") ? true : false;
                    setImageCollect(iscollect, "init");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                RequestResultBean bean4 = (RequestResultBean) result;
                String jsonBean4 = new Gson().toJson(bean4.getData());
                try {
                    JSONObject jsonObject = new JSONObject(jsonBean4);
                    boolean iscollect = jsonObject.getBoolean("iscollect") ? true : false;
                    setImageCollect(iscollect, "click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                RequestResultBean requestResultBean = (RequestResultBean) result;
                VideoPreviewBean videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                // bean is assigned before setPreImagePrams and the title, because both read it.
                this.bean = videoPreviewBean.getList();
                setPreImagePrams();
                titleTxt.setText(this.bean.getTitle());
                break;
        }
    }

    @Override
    public void onError(int what, int errorType, String desc, int activityType) {
        // Beyond the base handling, failures are only logged.
        super.onError(what, errorType, desc, activityType);
        Log.i("MDL", "desc:" + desc);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 shows the upload dialog and runs MyTask. Position -1 sets the font family of
        // every content item of type "2" to "normal" and opens PosterEditActivity with the work.
        if (position == 0) {
            mAlertView.dismiss();

            uploadDialog = new UploadDialog(PosterMakeActivity.this, R.style.customDialog, R.layout.dialpg_uploadfile, currentIndex, fonts.size(), "正在下载");
            uploadDialog.customShow(true);
            new MyTask().execute();
        } else if (position == -1) {
            for (WorkBean.WorkListBean workListBean : workBean.getWorkListBeans()) {
                for (int i = 0; i < workListBean.getContent().size(); i++) {
                    if (workListBean.getContent().get(i).getType().equals("2")) {
                        workListBean.getContent().get(i).getIn().getCss().setFontFamily("normal");
                    }
                }
            }
            mAlertView.dismiss();
            Intent intent = new Intent(PosterMakeActivity.this, PosterEditActivity.class);
            intent.putExtra("bean", workBean);
            startActivity(intent);

        }
    }

    /**
     * Runs downloadFile off the UI thread, then on the UI thread clears the font map, closes the
     * dialog, opens PosterEditActivity with the work, resets the counter and re-enables makeNow.
     */
    class MyTask<T> extends AsyncTask<Void, Integer, Integer> {

        public MyTask() {
            Log.e("drdrdr", "dsadasda");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            SmartToast.showText("准备完成");
            fonts.clear();
            uploadDialog.customClose();
            Intent intent = new Intent(PosterMakeActivity.this, PosterEditActivity.class);
            intent.putExtra("bean", workBean);
            startActivity(intent);
            currentIndex = 1;
            makeNow.setClickable(true);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            downloadFile();
            return null;
        }
    }

    @Override
    public void onstart() {

    }

    /**
     * Walks App.fonts and starts a download for each font whose label, spaces removed, is among
     * the values in fonts. Each started download puts one token into App.ff and its success or
     * error callback takes one back, so any limit App.ff places on held tokens paces this loop.
     */
    private void downloadFile() {
        for (int j = 0; j < App.fonts.size(); j++) {
            //删除字体名中的空格进行匹配
            if (App.fonts.get(j).getLabel() != null && fonts.containsValue(App.fonts.get(j).getLabel().replace(" ", ""))) {
                // The file name is everything after the last "/", for example ".../fonts/A.ttf"
                // gives "A.ttf".
                final String file_name = App.fonts.get(j).getFilepath().
                        substring(App.fonts.get(j).getFilepath().lastIndexOf("/") + 1, App.fonts.get(j).getFilepath().length());

                final String name = App.fonts.get(j).getLabel();
                final File path = new File(App.fontDir);
                // Creates the font directory before the first save into it.
                if (!path.exists()) {
                    path.mkdirs();
                }
                //字体文件路径
                String url = App.fonts.get(j).getFilepath();
                RequestParams params = new RequestParams(url);
                //设置位置
                params.setSaveFilePath(App.fontDir + file_name);
                x.http().get(params, new Callback.ProgressCallback<File>() {

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // The percentage comes from a float division, so 512 of 2048 bytes gives
                        // 25.
                        int percenNum = (int) (current / (float) total * 100);
                        uploadDialog.setMessage(percenNum);
                    }

                    @Override
                    public void onSuccess(File result) {
                        try {
                            // Records the label against the saved local path so the font can be
                            // found later by name.
                            App.fontsData.getFonts().put(name, result.toString());
                            App.ff.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Post-increment: the dialog shows the current number, and the next font
                        // gets the following one.
                        uploadDialog.setCurrentImage(currentIndex++);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        SmartToast.showText("下载失败，请检查网络和SD卡");
                        // A failed download closes the dialog but still frees its App.ff token.
                        uploadDialog.dismiss();
                        try {
                            App.ff.take();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

                try {
                    App.ff.put("dd");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Any MessageEvent reloads the collect state on the main thread when a user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent message) {
        if (App.loginSmsBean != null) {
            requestTask(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Counts every finished download from downloadFonts. When the count reaches the size of
     * list_font, it stops the prepare dialog and opens the editor; without a dialog it does not
     * open the editor.
     */
    @Override
    public void onFinished() {
        countNum++;
        if (countNum == list_font.size()) {
            if (materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipPostEditActivity();
            }
        }
    }

    /**
     * Progress, failure and per-file success are not used here; completion is tracked only through
     * onFinished.
     */
    @Override
    public void onLoading(long current, long total, boolean isDownloading) {

    }

    @Override
    public void onFail(String err) {

    }

    @Override
    public void onSuccess(File file) {

    }
}
