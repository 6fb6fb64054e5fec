/*
 * Shows a bottom popup that previews one poster template, and drives the requests behind it
 * through a PosterPresenter that reports back to this class as its view. The caller builds the
 * view with initPosterView, then passes a PosterPreviewModelBean to setData, then calls
 * showPopupWindow. setData fires the preview request, plus a collection request when a user is
 * logged in. Results arrive in getSuccess by request code: template creation opens the poster
 * editor, collection state swaps the collect button image, and preview data shows or hides the
 * card badge. The buttons dismiss the popup, toggle collection or create a template, and send
 * logged-out users to LoginActivity.
 */
package com.welvato.diy.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cykjlibrary.net.LifeCycleEvent;
import com.cykjlibrary.util.DensityUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.PostSingleInfo;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.activity.PosterEditWelvatoActivity;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.presenter.iview.IProjectView;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.activity.LoginActivity;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PosterPreviewPop implements View.OnClickListener, PopupWindow.OnDismissListener, IProjectView {
    private View view_pop;
    /**
     * H5_TYPE and POSTER_TYPE share the value 1, so a type of 1 turns on both the thumbnail sizing
     * in showPopupWindow and template creation in makeNowEvent; VIDEO_TYPE gets neither.
     */
    public static final int H5_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    private PopupWindowUtils popupWindowUtils;
    private RelativeLayout relativeLayout_popup_button;//立即使用
    private ImageView imageView_exit;//退出
    private Activity activity;
    private TextView tv_title;
    private ImageView iv_thumb;
    private int type;
    /**
     * Held as Object but cast to PosterPreviewModelBean wherever it is read, so any other type
     * fails with ClassCastException; it stays null until setData runs.
     */
    private Object objectBean;//对象
    public static final int POSTER_TYPE = 1;
    public PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();
    private PosterPresenter posterPresenter;
    public static final int REFRESH = 4;
    private ImageView vipFlag;
    private ImageView collectionBtn;
    /**
     * Thumbnail loading options: center-crop scaling, a corner radius of 10, and R.mipmap.empty
     * when the load fails; build() is called on each show.
     */
    public ImageOptions.Builder imageOptions = new ImageOptions.Builder()
            .setCrop(false)
            .setFailureDrawableId(R.mipmap.empty)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setRadius(10);
    private ImageView cardImg;
    private PostSingleInfo postSingleInfo;

    public PosterPreviewPop(Activity activity) {
        this.activity = activity;
        popupWindowUtils = new PopupWindowUtils();
        posterPresenter = new PosterPresenter(this);
    }

    /**
     * The answers to these requests land in getSuccess and update views, so initPosterView must
     * already have run. The collection query is sent only with a logged-in user and passes 1 as
     * its last argument, where the collect button passes 0. The id string is parsed for the
     * preview request, so a non-numeric id throws NumberFormatException.
     */
    public void setData(Object objectBean) {
        this.objectBean = objectBean;
        PosterPreviewModelBean posterPreviewModelBean = (PosterPreviewModelBean) objectBean;
        if (App.loginSmsBean != null) {
            posterPresenter.getCollection(2, REFRESH, App.loginSmsBean.getUserid(), posterPreviewModelBean.getId(), 1, 1);
        }
        posterPresenter.getPostPreview("", Integer.parseInt(posterPreviewModelBean.getId()), 3, REFRESH);
    }

    /**
     * @param type 1.H5 2 视频
     */
    public void initPosterView(@LayoutRes int layout, int type) {
        // Inflates the layout with no parent and keeps the child views that later steps update;
        // only the exit, use-now and collect controls get click handling, all routed to onClick.
        this.type = type;
        view_pop = LayoutInflater.from(activity.getBaseContext()).inflate(layout, null);
        vipFlag = (ImageView) view_pop.findViewById(R.id.tv_vip_flag);
        tv_title = (TextView) view_pop.findViewById(R.id.textView_popup_title);
        iv_thumb = (ImageView) view_pop.findViewById(R.id.iv_thumb);
        relativeLayout_popup_button = (RelativeLayout) view_pop.findViewById(R.id.relativeLayout_popup_button);
        imageView_exit = (ImageView) view_pop.findViewById(R.id.imageView_exit);
        collectionBtn = (ImageView) view_pop.findViewById(R.id.collect_btn);
        cardImg = (ImageView) view_pop.findViewById(R.id.show_card);
        imageView_exit.setOnClickListener(this);
        relativeLayout_popup_button.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collecting needs a login; without one the popup stays open and the login screen
            // starts on top of it.
            case R.id.collect_btn:
                if (App.loginSmsBean != null) {
                    PosterPreviewModelBean posterPreviewModelBean = (PosterPreviewModelBean) objectBean;
                    posterPresenter.getCollection(2, REFRESH, App.loginSmsBean.getUserid(), posterPreviewModelBean.getId(), 1, 0);
                } else {
                    skipToLoginActivity();
                }
                break;
            case R.id.imageView_exit://退出
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_popup_button://立即使用
                makeNowEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Only POSTER_TYPE does anything for a logged-in user: it logs posterCreate and asks for a new
     * template for the bean's id, and the editor opens later from getSuccess case 1. For a
     * logged-out user the popup closes before the login screen opens.
     */
    private void makeNowEvent() {
        if (App.loginSmsBean != null) {//判断是否有登录
            if (type == POSTER_TYPE) {//海报
                MobclickAgent.onEvent(activity, "posterCreate");
                PosterPreviewModelBean posterBean = (PosterPreviewModelBean) objectBean;
                posterPresenter.getCreateTemplate(1, REFRESH, App.loginSmsBean.getUserid(), posterBean.getId());
            }
        } else {
            popupWindowUtils.dismissPopupWindow();
            skipToLoginActivity();//跳转到登录
        }
    }

    /**
     * 跳转到登录页面的方法
     */
    private void skipToLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);//跳转到登录页
        activity.startActivity(intent);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Needs initPosterView and setData first, since it reads view_pop and casts objectBean. For
     * H5_TYPE the thumbnail is sized from the bean's width-to-height ratio, titled and loaded
     * before the window is shown, and the dismiss listener set here lets onDismiss restore the
     * activity window.
     */
    public void showPopupWindow(Activity activity) {
        PhoneInfoUtils.getDisplayMetricsHeight(activity);
        if (type == H5_TYPE) {//H5
            PosterPreviewModelBean posterPreviewModelBean = (PosterPreviewModelBean) objectBean;
            float wh = posterPreviewModelBean.getWidth() / posterPreviewModelBean.getHeight();
            setThumbSize(wh);
            tv_title.setText(posterPreviewModelBean.getTitle());
            x.image().bind(iv_thumb, posterPreviewModelBean.getThumb(), imageOptions.build());
        }
        popupWindowUtils.initPopupWindow(activity).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_pop);
        popupWindowUtils.showPopupWindowFromBotton(view_pop, 0, 0);
    }

    /**
     * @param wh 宽度比例
     */
    private void setThumbSize(float wh) {
        // Portrait ratios between 0 and 1 take 90% of the getDisplayMetricsHeight value minus
        // 240dp as the height and derive the width from it. For example, a value of 2000 with
        // 240dp equal to 720px gives a height of 1800 − 720 = 1080 and, at wh 0.5, a width of 540.
        if (wh < 1 && wh > 0) {//竖比例
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_thumb.getLayoutParams();
            int surplusHeight = (int) (PhoneInfoUtils.getDisplayMetricsHeight(activity) * 0.9f) - DensityUtil.dp2px(activity, 240);
            layoutParams.height = surplusHeight;
            layoutParams.width = (int) (surplusHeight * wh);
        } else if (wh > 1) {//横比例
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_thumb.getLayoutParams();
            int surplusWidth = (int) (PhoneInfoUtils.getDisplayMetrics(activity) * 0.8f);
            layoutParams.height = (int) (surplusWidth / wh);
            layoutParams.width = surplusWidth;
        } else {//正方形比例
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_thumb.getLayoutParams();
            int surplusWidth = (int) (PhoneInfoUtils.getDisplayMetrics(activity) * 0.8f);
            layoutParams.width = surplusWidth;
            layoutParams.height = surplusWidth;
        }
    }

    @Override
    public void onDismiss() {
        vipFlag.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 海报跳转
     */
    private void skipToPosterEditActivity(String canvas) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", canvas);
        intent.putExtras(bundle);
        intent.setClass(activity, PosterEditWelvatoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void getSuccess(int requestCode, Object o, int refresh, String tips) {
        RequestResultBean requestResultBean = (RequestResultBean) o;
        // Only error == 0 responses are handled, plus template creation (1), whose errors show a
        // toast, and the collection state (2), whose "已收藏" comes
        // as error 1; anything else, like getFail, changes nothing on screen.
        if (requestResultBean.getError() == 0 || requestCode == 1 || requestCode == 2) {
            switch (requestCode) {
                case 1:
                    if (requestResultBean.getError() == 0) {
                        // The create response's data is cast directly to String as the new canvas
                        // id, and the popup closes before the editor starts.
                        String canvasId = (String) requestResultBean.getData();
                        popupWindowUtils.dismissPopupWindow();
                        skipToPosterEditActivity(canvasId);
                    } else {
                        ToastUtil.show(requestResultBean.getMsg());
                    }
                    break;
                case 2:
                    // Either error 1 with exactly this message or any message containing "成功"
                    // marks the item as collected; every other answer shows the uncollected icon.
                    if (requestResultBean.getError() == 1 && requestResultBean.getMsg().equalsIgnoreCase("已收藏")) {
                        collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                    } else {
                        if (requestResultBean.getMsg().contains("成功")) {
                            collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                        } else {
                            collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                        }
                    }
                    break;
                case 3:
                    // Serializing the untyped data back to JSON and parsing it with a TypeToken
                    // turns whatever Gson produced for it into a PostSingleInfo.
                    String json = new Gson().toJson(requestResultBean.getData());
                    Type type = new TypeToken<PostSingleInfo>() {
                    }.getType();
                    postSingleInfo = new Gson().fromJson(json, type);
                    PostSingleInfo.TemplateBean template = postSingleInfo.getTemplate();
                    int card_type = template.getCard_type();
                    int is_card = template.getIs_card();
                    // The card badge shows only when card_type and is_card are both 1; any other
                    // pair hides it.
                    if (card_type == 1 && is_card == 1) {
                        cardImg.setVisibility(View.VISIBLE);
                    } else {
                        cardImg.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getFail(int requestCode, int refresh, String tips, int networkError) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }
}
