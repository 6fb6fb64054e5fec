/*
 * Shows one video-template category as a two-column staggered grid, with a row of sub-category
 * radio tabs, pull-to-refresh and load-more paging. Tapping a card asks PosterPresenter for
 * preview data and opens a bottom popup with a video player, the template's stats and a make
 * button. Every request goes through requestTask with a numeric type; onRequestData dispatches
 * each type to the presenter, and onSuccess handles each result by the same type, so the two
 * switches must stay in step. Template types 5 and 6 take a longer path: zip data, unpacked path,
 * edit data and license, font downloads counted in onFinished, then the editor. Shared fields such
 * as listBeanSelect, videoPreviewBean, path and countNum carry state between these steps.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHandPickNewAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that also serves as presenter callback, popup dismiss listener, click listener for the
 * popup's buttons, zip callback and file-download callback, so these methods are called by the
 * presenters and download helpers it hands itself to.
 */
public class VideoCategoryFragment extends BaseFragment implements PopupWindow.OnDismissListener, View.OnClickListener, ZipDownloadCallback, XDownLoadCallBack {


    @BindView(R.id.cy_category)
    RecyclerView cyCategory;
    IndexHandPickNewAdapter indexHandPickAdapter;
    /**
     * Index of the tab that matches clickCategoryId, set in initRadio and read by the delayed
     * scroll there.
     */
    int position = 0;
    /**
     * One-based page number sent as "page"; set to 1 on refresh or tab change and incremented
     * before each load-more.
     */
    int currentPage = 1;
    /**
     * Same list instance that the adapter is built with, so onSuccess changes it in place and then
     * passes it back via setList.
     */
    List<DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Card last tapped; request types 3, 6, 14, 15 and 16 and the make flow all read its id, so a
     * card must be tapped before any of them.
     */
    private DataBean.ListBean listBeanSelect;
    private PopupWindowUtils popupWindowUtils;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_title_popup, textView_cantext, textView_canimage, textView_play_num, textView_play_time, textView_play_screendetail, textView_price_type, textView_desc, text_makeNow_preview;
    private ImageView imageView_vip_preview, imageView_screendetail, imageView_collect, imageView_exit, collectionBtn, imageView_shareTemplate, imageView_poster;
    private RelativeLayout relativeLayout_popup_button;
    private CardView cardView_popup;
    private View view_popup;
    /**
     * Initialized true and not changed in this class, so the make flow's login check rests on
     * App.loginSmsBean.
     */
    private boolean isLogin = true;
    private VideoPreviewBean videoPreviewBean;
    /**
     * Image plus video slot count from the preview's param; passed to the edit screens as
     * "imageCount".
     */
    private int imageCount;
    private int is_contains_video;
    private ImageView imageView1, imageView2, imageView3, imageView4;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rgChannel_secondLevel)
    RadioGroup rgChannelSecondLevel;
    @BindView(R.id.hvChannel_secondLevel)
    HorizontalScrollView hvChannelSecondLevel;
    @BindView(R.id.index_category_fragment_layout)
    LinearLayout indexCategoryFragmentLayout;
    private PostNewCategoryBean.ListBeanX.CateListBean.ListBean childBean;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private String url;
    private RelativeLayout relativeLayout_popup_detail;
    private MaterialPrepareDialog materialPrepareDialog;
    private LocalVideoEditBean localVideoEditBean;
    private String path;
    private ZipModelBean zipModelBean;
    /**
     * Filter map copied into every list request; starts with sort "1" and duration "0" and is
     * replaced as a whole by updataData.
     */
    private HashMap<String, String> screenMap;
    private PostNewCategoryBean postNewCategoryBean;
    private PosterPresenter posterPresenter;
    /**
     * Tab to pre-select when the tabs are built; defaults to the parent category's id.
     */
    private int clickCategoryId;

    private String webName;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayoutWorkPosterNoData;
    /**
     * True when the tapped card is marked free to use; such templates send users with vip 0 to the
     * membership screen.
     */
    private boolean isFastVideo;

    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Number of font downloads finished in the current preparation; compared against the font list
     * size in onFinished.
     */
    private int countNum = 0;

    /**
     * Template id taken from a type 9 preview; sent by request 5.
     */
    private String clipTemplateId;
    private int template_type;
    /**
     * Sent as "screentype" in every list request; this class never changes it from 0.
     */
    private int screentype = 0;
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    /**
     * File paths of the fonts downloaded for a type 5 template, in the same order as
     * veTemplateFont; handed to VeTemplatePresenter.
     */
    private List<String> veFontPathList = new ArrayList();

    /**
     * Category id sent as "a_id" in list requests; starts as the parent category and changes to
     * the checked tab's id.
     */
    private int requestCategoryId;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_category_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        screenMap = new HashMap<>();
        screenMap.put("sort", "1");
        screenMap.put("duration", "0");
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        Bundle bundle = getArguments();
        // Requires arguments holding a serializable bean under "bean"; its id seeds both category
        // ids below.
        childBean = (PostNewCategoryBean.ListBeanX.CateListBean.ListBean) bundle.getSerializable("bean");
        clickCategoryId = bundle.getInt("click_categoryId", childBean.getId());
        requestCategoryId = childBean.getId();
        // Type 1 loads the sub-category tabs; type 2 with no params loads the first page in
        // replace mode (4).
        requestTask(1);
        requestTask(2);
        initAdapter();
        initPopupWindow();
    }


    private void initPopupWindow() {

        // PopupWindowUtils is a shared instance, so the window it holds is re-initialized before
        // each show in showPopupWindow.
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        // The popup layout is inflated once and reused for every preview; each preview overwrites
        // the same views.
        view_popup = LayoutInflater.from(context).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = view_popup.findViewById(R.id.videocontroller1);
        jcVideoPlayer.setVisibility(View.VISIBLE);
        imageView_poster = view_popup.findViewById(R.id.imageView_poster);
        cardView_popup = view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = view_popup.findViewById(R.id.relativeLayout_popup_detail);
        textView_title_popup = view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = view_popup.findViewById(R.id.textView_price_type);
        textView_desc = view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = view_popup.findViewById(R.id.imageView_vip_preview);
        relativeLayout_popup_button = view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = view_popup.findViewById(R.id.imageView_screendetail);
        imageView1 = view_popup.findViewById(R.id.imageView1);
        imageView2 = view_popup.findViewById(R.id.imageView2);
        imageView3 = view_popup.findViewById(R.id.imageView3);
        imageView4 = view_popup.findViewById(R.id.imageView4);
        imageView_collect = view_popup.findViewById(R.id.imageView_collect);
        imageView_exit = view_popup.findViewById(R.id.imageView_exit);
        imageView_shareTemplate = view_popup.findViewById(R.id.imageView_share_template);
        // Looked up with the same id as imageView_collect, so both fields point to the same view
        // and the listener is set on it twice.
        collectionBtn = view_popup.findViewById(R.id.imageView_collect);
        text_makeNow_preview = view_popup.findViewById(R.id.button_makeNow_preview);

        imageView_exit.setOnClickListener(this);
        imageView_collect.setOnClickListener(this);
        relativeLayout_popup_button.setOnClickListener(this);
        imageView_shareTemplate.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
    }

    private void initAdapter() {
        // Two columns, vertical; the extra setOrientation call repeats the constructor's
        // orientation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置方向
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        //解决瀑布流间距以及穿插问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);
        cyCategory.addItemDecoration(spacesItemForRecycleView);
        cyCategory.setLayoutManager(staggeredGridLayoutManager);
        //如果将Recyclerview放在scrollview中，要将recyclerView的一个属性isNestedScrollingEnable属性设置为false
        cyCategory.setNestedScrollingEnabled(false);

        // Adapter wraps listBeans directly, so position in an item click indexes the same list.
        indexHandPickAdapter = new IndexHandPickNewAdapter(context, listBeans, false);
        cyCategory.setAdapter(indexHandPickAdapter);

    }


    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; if the load-more fails, onSuccess steps it back
                // so the same page is asked for again.
                currentPage++;
                requestTask(2, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, and replace mode (4) clears the old list in
                // onSuccess.
                currentPage = 1;
                requestTask(2, "refresh");
            }
        });
        rgChannelSecondLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Matches checkedId against the children because each tab's view id is its
                // category id; when no child matches, for example on a cleared check (-1), nothing
                // is reloaded.
                int index = group.getChildCount();
                for (int i = 0; i < index; i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        cyCategory.scrollToPosition(0);
                        // The checked tab's id becomes the category for all following list
                        // requests; paging and the no-more-data flag are reset so load-more works
                        // again for the new tab.
                        requestCategoryId = checkedId;
                        currentPage = 1;
                        smartRefreshLayout.setNoMoreData(false);
                        requestTask(2, "refresh");
                    }
                }
            }
        });

        indexHandPickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes listBeans, which the adapter shares, so it must not change
                // between the adapter binding and this click.
                listBeanSelect = listBeans.get(position);

                isFastVideo = listBeanSelect.isFreeUse();

                // The make button text is set here, before the preview arrives, from the card's
                // free-use flag.
                if (isFastVideo) {
                    text_makeNow_preview.setText(R.string.vip_free_use);
                } else {
                    text_makeNow_preview.setText(R.string.make_now);
                }

                // Template types 5 and 6 load their preview through request 14; every other type
                // uses request 3, and both results end in showPopupWindow.
                if (listBeanSelect.getTemplate_type() == 6 || listBeanSelect.getTemplate_type() == 5) {

                    requestTask(14);
                } else {
                    requestTask(3);
                }
                // Collection status is queried with "1" only for a logged-in user; otherwise the
                // collect icon is reset, because the popup view keeps the last card's icon.
                if (App.loginSmsBean != null) {
                    requestTask(6, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        });

    }


    @Override
    public void onRequestData(int reQuestType, String... params) {
        // Numeric request types chosen here are echoed back as the type in onSuccess; types 5, 6,
        // 15, 16 and 17 read App.loginSmsBean, so callers must check login first.
        HashMap<String, String> map;
        switch (reQuestType) {
            case 1:
                posterPresenter.getNewVideoCategory(childBean.getId(), 2, reQuestType, 4);
                break;
            case 2:
                map = new HashMap<>();
                // Filters go in first, so the fixed keys put below override any filter with the
                // same name.
                map.putAll(screenMap);
                map.put("type", String.valueOf(2));
                map.put("a_id", String.valueOf(requestCategoryId));
                map.put("screentype", String.valueOf(screentype));
                map.put("page", String.valueOf(currentPage));
                map.put("version_control", String.valueOf(2));
                // Category 4046 gets 12 items a page, every other category 16.
                if (requestCategoryId == 4046) {
                    map.put("pagenum", "12");
                } else {
                    map.put("pagenum", "16");
                }
                // No params means replace mode (4); "loadMore" sends append mode (5) and "refresh"
                // replace mode; any other value sends no request at all.
                if (params.length == 0) {
                    posterPresenter.getSearchTemplateList(reQuestType, 4, map);
                } else {
                    if (params[0].equals("loadMore")) {
                        posterPresenter.getSearchTemplateList(reQuestType, 5, map);
                    } else if (params[0].equals("refresh")) {
                        posterPresenter.getSearchTemplateList(reQuestType, 4, map);
                    }
                }
                break;
            case 3:
                posterPresenter.getVideoPreViewData(reQuestType, 4, listBeanSelect.getId(), 2);
                break;
            case 5:
                posterPresenter.getClipCreate(reQuestType, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 6:
                // params[0] must be an int string; item clicks pass "1" and the collect button
                // passes "0".
                posterPresenter.getCollection(reQuestType, 4, App.loginSmsBean.getUserid(), String.valueOf(listBeanSelect.getId()), 2, Integer.parseInt(params[0]));
                break;
            case 14:
                posterPresenter.getLocalVideoPreVidewData(reQuestType, 4, listBeanSelect.getId() + "");
                break;
            case 15:
                // Result arrives as type 15, which hands the zip data to
                // localVideoPreviewPresenter.
                posterPresenter.getZipSourceData(reQuestType, 4, listBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 16:
                posterPresenter.getLocalVideoEditData(reQuestType, 4, listBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 17:
                posterPresenter.getUserIndexStatus(reQuestType, 4,
                        App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(),
                        App.loginSmsBean.getUserid());
                break;
        }

    }

    @Override
    public void onSuccess(int type, Object result, int mode) {
        super.onSuccess(type, result, mode);
        // Every result for this fragment is cast to RequestResultBean, whatever the type.
        final RequestResultBean requestResultBean = (RequestResultBean) result;
        // The collection result is handled before the error check: error 1 with message "已收藏", or
        // any message containing "成功", shows the selected icon; anything else shows the default
        // icon.
        if (type == 6) {
            if (requestResultBean.getError() == 1 && requestResultBean.getMsg().equalsIgnoreCase("已收藏")) {
                collectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                if (requestResultBean.getMsg().contains("成功")) {
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
            return;
        }

        if (requestResultBean.getError() == 0) {
            switch (type) {
                case 1:
                    postNewCategoryBean = (PostNewCategoryBean) requestResultBean.getData();
                    initRadio();
                    break;
                case 2:
                    DataBean listDataBean = (DataBean) requestResultBean.getData();
                    if (listDataBean != null) {
                        // Mode 4 (first page, refresh, tab change, filter update) replaces the
                        // list and swaps to the empty view when it is empty; mode 5 appends.
                        if (mode == 4) {
                            listBeans.clear();
                            listBeans.addAll(listDataBean.getList());
                            if (listDataBean.getList().size() == 0) {
                                relativeLayoutWorkPosterNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                relativeLayoutWorkPosterNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }

                        } else if (mode == 5) {

                            // An empty page in append mode turns load-more off until a tab change
                            // resets the flag.
                            if (listDataBean.getList().size() == 0) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                // ClassicsFooter.REFRESH_FOOTER_FINISH is static, so this text
                                // applies to every ClassicsFooter in the process, not only this
                                // fragment's.
                                ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                            }
                            listBeans.addAll(listDataBean.getList());
                        }
                        indexHandPickAdapter.setList(listBeans);
                    }
                    // Both finish calls run for either mode, so whichever spinner was running
                    // stops; a null data object still reaches them.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;
                case 3:
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean videoPreViewBean = videoPreviewBean.getList();
                    int screenType = videoPreViewBean.getScreen_type();
                    // Screen types 1 and 6 show the description, with null shown as empty text;
                    // other types hide it.
                    if (screenType == 1 || screenType == 6) {
                        textView_desc.setVisibility(View.VISIBLE);
                        String describe = videoPreViewBean.getDescribe();
                        textView_desc.setText(describe == null ? "" : describe);
                    } else {
                        textView_desc.setVisibility(View.GONE);
                    }
                    // Player size follows the screen type; see setScreenSize for the numbers.
                    jcVideoPlayer.setLayoutParams(setScreenSize(screenType, jcVideoPlayer));
                    url = videoPreViewBean.getUrl();
                    String bgMusicUrl = videoPreViewBean.getBgmusic_url();
                    // Background music is prepared only when the URL is non-null and non-empty.
                    if (bgMusicUrl != null && !bgMusicUrl.equals("")) {
                        jcVideoPlayer.initPlayAudio(bgMusicUrl);
                    }
                    template_type = videoPreViewBean.getTemplate_type();
                    String templateName = listBeanSelect.getTitle();
                    // A type 9 preview stores its id and title, which request 5 and the H5 screen
                    // opened from its result need.
                    if (template_type == 9) {
                        clipTemplateId = String.valueOf(videoPreViewBean.getId());
                        webName = videoPreViewBean.getTitle();
                    }
                    // Both branches set up the same URL and thumbnail; only the non-1 branch hides
                    // the player's title text.
                    if (template_type == 1) {
                        jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                        Glide.with(getContext()).load(Uri.parse(videoPreViewBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                    } else {
                        jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                        String firstFrameUrl = videoPreViewBean.getThumb();
                        Glide.with(getContext()).load(Uri.parse(firstFrameUrl)).into(jcVideoPlayer.thumbImageView);
                        jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                    }
                    VideoPreviewBean.ListBean.ParamBean paramBean = videoPreViewBean.getParam();
                    if (paramBean != null) {
                        // The "can image" count shows images plus videos, e.g. 3 images and 1
                        // video shows 4.
                        imageCount = paramBean.getImage() + paramBean.getVideo();
                        textView_canimage.setText(imageCount + "");
                        textView_cantext.setText(paramBean.getText() + "");
                        textView_play_num.setText(paramBean.getVideo() + "");
                    }
                    is_contains_video = videoPreViewBean.getIs_contain_video();
                    textView_title_popup.setText(listBeanSelect.getTitle());
                    String duration = DateUtils.secondTFormat(videoPreViewBean.getDuration());
                    textView_play_time.setText(duration);
                    // Resolution text comes from the tapped card, not from the preview result.
                    textView_play_screendetail.setText(listBeanSelect.getDpi());
                    ImageView showCard = view_popup.findViewById(R.id.video_show_card);
                    // The card badge shows only when is_card and card_type are both 1.
                    if (videoPreViewBean.getIs_card() == 1 && videoPreViewBean.getCard_type() == 1) {
                        showCard.setVisibility(View.VISIBLE);
                    } else {
                        showCard.setVisibility(View.GONE);
                    }
                    showPopupWindow();
                    break;
                case 14:
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean videoPreViewBean1 = videoPreviewBean.getList();
                    // Same popup setup as type 3 with three differences: the image count shows
                    // images only, the resolution comes from the preview, and the description
                    // shows whenever it is non-null.
                    jcVideoPlayer.setLayoutParams(setScreenSize(videoPreViewBean1.getScreen_type(), jcVideoPlayer));
                    url = videoPreViewBean1.getUrl();
                    String bgMusicUrl1 = videoPreViewBean1.getBgmusic_url();
                    if (bgMusicUrl1 != null && !bgMusicUrl1.equals("")) {
                        jcVideoPlayer.initPlayAudio(bgMusicUrl1);
                    }
                    template_type = videoPreViewBean1.getTemplate_type();
                    if (template_type == 1) {
                        jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                        Glide.with(getContext()).load(Uri.parse(videoPreViewBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                    } else {
                        jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                        String firstFrameUrl = videoPreViewBean1.getThumb();
                        Glide.with(getContext()).load(firstFrameUrl).into(jcVideoPlayer.thumbImageView);
                        jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                    }
                    VideoPreviewBean.ListBean.ParamBean paramBean1 = videoPreViewBean1.getParam();
                    if (paramBean1 != null) {
                        imageCount = paramBean1.getImage() + paramBean1.getVideo();
                        textView_canimage.setText(paramBean1.getImage() + "");
                        textView_cantext.setText(paramBean1.getText() + "");
                        textView_play_num.setText(paramBean1.getVideo() + "");
                    }
                    is_contains_video = videoPreViewBean1.getIs_contain_video();
                    textView_title_popup.setText(listBeanSelect.getTitle());
                    String duration1 = DateUtils.secondTFormat(videoPreViewBean1.getDuration());
                    textView_play_time.setText(duration1);
                    textView_play_screendetail.setText(videoPreViewBean1.getDpi());
                    if (videoPreViewBean1.getDescribe() != null) {

                        textView_desc.setText(videoPreViewBean1.getDescribe());
                        textView_desc.setVisibility(View.VISIBLE);

                    } else {

                        textView_desc.setVisibility(View.GONE);
                    }
                    ImageView showCard2 = view_popup.findViewById(R.id.video_show_card);
                    if (videoPreViewBean1.getIs_card() == 1 && videoPreViewBean1.getCard_type() == 1) {
                        showCard2.setVisibility(View.VISIBLE);
                    } else {
                        showCard2.setVisibility(View.GONE);
                    }
                    showPopupWindow();

                    break;
                case 5:
                    String clipId = (String) requestResultBean.getData();
                    // The H5 screen opens only when data is non-null and the message is exactly
                    // "创建成功"; otherwise nothing happens.
                    if (clipId != null && requestResultBean.getMsg().equals("创建成功")) {
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", clipId);
                        intent.putExtra("videoId", listBeanSelect.getId());
                        intent.putExtra("H5WebName", webName);
                        intent.putExtra("type", "clip");
                        startActivity(intent);
                    }
                    break;
                case 15:
                    if (requestResultBean.getError() == 0) {
                        zipModelBean = (ZipModelBean) requestResultBean.getData();
                        // Zip handling runs on the single-thread executor, so successive jobs run
                        // one at a time in order.
                        ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Template type 6 is flagged as not normal; every other type,
                                // including 5, as normal.
                                boolean isNormalTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                                localVideoPreviewPresenter.setVeTemplate(isNormalTemplate);
                                localVideoPreviewPresenter.judgeZip(zipModelBean);
                            }
                        });
                    } else {
                        ToastUtil.show(requestResultBean.getMsg());
                    }
                    break;
                case 16:
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    // The engine license is initialized only when the current one is not valid, so
                    // a valid license from an earlier template is kept.
                    if (!License.instance().isValid()) {
                        License.init(localVideoEditBean.getLicense());
                    }
                    searchFont();
                    break;
                case 17:
                    // Serializing the data with Gson and reading it back converts it into a
                    // LoginSmsBean whatever object type the presenter returned.
                    String json = new Gson().toJson(requestResultBean.getData());
                    Gson gson = new Gson();
                    LoginSmsBean loginBean = gson.fromJson(json, LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginBean, "userBean");
                    // App.loginSmsBean is reloaded from what was just saved, so the vip check
                    // below sees the fresh status.
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                    boolean judge = judgeUserStatus();
                    if (judge) {
                        // Users with a non-zero vip go on to the zip step (15); users with vip 0,
                        // or with no login, are sent to the membership screen.
                        popupWindowUtils.dismissPopupWindow();
                        requestTask(15);
                    } else {
                        skipToVipManager();
                    }
                    break;
            }
        } else {
            if (type == 2) {
                // A failed load-more undoes the page increment from onLoadMore, e.g. page 3 back
                // to 2; page 1 is never lowered.
                if (mode == 5 && currentPage > 1) {
                    currentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            ToastUtil.show(requestResultBean.getMsg());
        }
    }

    public void searchFont() {
        // 每次准备素材时重新统计已完成的字体下载数
        countNum = 0;
        // Type 6 templates get their fonts from DownloadFontsUtils using the edit data; other
        // types, reaching here as type 5, read the font list from the unpacked template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            // When fonts are needed the prepare dialog stays up and onFinished opens the editor
            // after the last download; with none the editor opens at once.
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                //如果需要下载字体，则开始下载
                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        } else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            // Cleared so paths from an earlier template are not handed to the next one.
            veFontPathList.clear();
            if (veTemplateFont.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    String url = veTemplateFont.get(i).getFonturl();
                    // The extension is the text after the last dot of the URL; a URL ending in
                    // Sans.otf gives ".otf", and a URL with no dot yields "." followed by the
                    // whole URL.
                    final String[] str = url.split("\\.");
                    String tail = "." + str[str.length - 1];
                    String filePath = App.fontDir + veTemplateFont.get(i).getPostscript() + tail;
                    Log.i("fontpath", filePath);
                    // Paths are added in the same order as the download requests, so this list
                    // lines up with veTemplateFont.
                    veFontPathList.add(filePath);
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), filePath, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }
    }

    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter; every other type opens LocalVideoEditActivity
        // with the unpacked path and both data beans.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            // With no fonts downloaded for this template, the fonts from
            // VeFontUtil.getFontLocatPath are used instead.
            if (veFontPathList.size() == 0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(getActivity());
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String projectPath) {

                    // The editor starts with an empty pick list; the template's title, screen type
                    // and id come from the stored preview.
                    ArrayList<String> pickResult = new ArrayList<>();
                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();

                    int templateId = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), projectPath, pickResult, listBean.getTitle(), listBean.getScreen_type(), templateId);

                }
            });

            veTemplatePresenter.setVeFontPathList(path, veFontPathList);
        } else {

            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            // path holds the unpacked template directory passed to onSuccess(String) before
            // request 16.
            bundle.putString("unZipPath", path);
            bundle.putString("id", listBeanSelect.getId() + "");
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {
        for (int i = 0; i < list_font.size(); i++) {
            //下载字体
            String url = list_font.get(i).getFilepath();
            // Same extension rule as in searchFont; each file is saved under fontDir with the
            // font's label as its name.
            final String[] str = url.split("\\.");
            String tail = "." + str[str.length - 1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + tail, this);
        }
    }


    private void skipToVipManager() {
        Intent intent = new Intent(context, UpdateMemberActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only for a logged-in user whose vip is not 0; with no login it also shows a
     * login prompt.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) {
                return false;
            }
            return true;
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return false;
    }


    /**
     * 显示pop
     */
    private void showPopupWindow() {

        // Attaches this fragment as dismiss listener to the window initPopupWindow returns, so
        // onDismiss runs when the preview closes.
        popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);

        popupWindowUtils.makePopupWindowFromBottom(view_popup);
        popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
    }

    /**
     * Sizes the player from the int that PhoneInfoUtils.getDisplayMetrics returns; with 1000,
     * types 2 and 5 give 850 by 478 (850*9/16 rounded down), types 1 and 6 give 562 by 999
     * (562*16/9), and any other type 850 by 850.
     */
    public RelativeLayout.LayoutParams setScreenSize(int screenType, View view) {
        // Changes and returns the player's own layout params, so they must be RelativeLayout
        // params or the cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int windowHeight = PhoneInfoUtils.getDisplayMetrics(getContext());
        if (screenType == 5 || screenType == 2) {
            layoutParams.width = (int) (0.85f * windowHeight);
            layoutParams.height = layoutParams.width * 9 / 16;
        } else if (screenType == 6 || screenType == 1) {
            layoutParams.width = (int) (0.5625f * windowHeight);
            layoutParams.height = layoutParams.width * 16 / 9;
        } else {
            layoutParams.width = (int) (0.85f * windowHeight);
            layoutParams.height = layoutParams.width;
        }
        return layoutParams;
    }

    private void initRadio() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> listBeans;
        // Tabs come from the second entry of cate_list only; the result must have at least two
        // entries.
        listBeans = postNewCategoryBean.getList().getCate_list().get(1).getList();
        // A "全部" tab with the parent category id is prepended only when there are sub-categories;
        // with none, no tabs are added.
        if (listBeans.size() != 0) {
            PostNewCategoryBean.ListBeanX.CateListBean.ListBean firstBean = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
            firstBean.setId(childBean.getId());
            firstBean.setName("全部");
            listBeans.add(0, firstBean);
        }
        for (int i = 0; i < listBeans.size(); i++) {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(20, 0, 0, 0);
            RadioButton category = (RadioButton) layoutInflater.inflate(R.layout.category_tab_rb_poster, indexCategoryFragmentLayout, false);
            // Each button's view id is its category id, which the RadioGroup listener uses as the
            // next request's a_id.
            category.setId(listBeans.get(i).getId());
            category.setText(listBeans.get(i).getName());
            rgChannelSecondLevel.addView(category, layoutParams);
            // Checking the matching tab fires the group listener when initEvent has already
            // attached it, reloading that category from page 1.
            if (listBeans.get(i).getId() == clickCategoryId) {
                position = i;
                ((RadioButton) rgChannelSecondLevel.getChildAt(i)).setChecked(true);
                // The scroll waits 500 ms so the new buttons have been laid out and their left and
                // width are known.
                hvChannelSecondLevel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hvChannelSecondLevel.smoothScrollTo(caculateSmoothDistance(position), 0);
                    }
                }, 500);

            }
        }
    }


    /**
     * Returns the scroll offset that centers the tab: left + width/2 − screen width/2; e.g. left
     * 300, width 120 and a 1080-pixel screen give 300+60−540 = −180. It also checks the tab.
     */
    private int caculateSmoothDistance(int position) {
        RadioButton radioButton = (RadioButton) rgChannelSecondLevel.getChildAt(position);
        radioButton.setChecked(true);
        final int left = radioButton.getLeft();
        final int measuredWidth = radioButton.getMeasuredWidth();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int widthPixels = displayMetrics.widthPixels;
        final int smoothTo = left + measuredWidth / 2 - widthPixels / 2;
        return smoothTo;
    }

    @Override
    protected void initAction() {

    }

    @Override
    public void onDismiss() {
        // Stops the background music and all videos and restores the window's alpha to 1, for
        // every way the popup closes.
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) getContext()).getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // intent and bundle are only filled and used for the direct-launch branches, marked by
        // isComeIn.
        Intent intent = new Intent();
        boolean isComeIn = false;
        Bundle bundle = new Bundle();

        switch (view.getId()) {

            case R.id.imageView_exit:
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.imageView_collect:
                // Without a login the collect button opens the login screen; otherwise it sends
                // the collection request with "0".
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {

                    requestTask(6, String.valueOf(0));
                }
                break;
            case R.id.relativeLayout_popup_button:
                // The popup is dismissed before the permission check, so it is gone whether or not
                // the check passes.
                popupWindowUtils.dismissPopupWindow();
                // Goes on only when storage permission is already granted; otherwise
                // PermissionUtils handles the request and permissionsResult reacts.
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    // Goes on only when isFastClick returns true; any other tap is dropped.
                    if (!ButtonFastClickUtils.isFastClick()) {
                        return;
                    }
                    //友盟统计  视频模板制作
                    MobclickAgent.onEvent(context, "videoTemplateCreateWork");
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    if (App.loginSmsBean == null || !isLogin) {
                        intent.setClass(context, LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                        return;
                    }

                    // Free-to-use templates need a non-zero vip; users with vip 0 go to the
                    // membership screen.
                    if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                        Intent intent1 = new Intent(getContext(), UpdateMemberActivity.class);
                        startActivity(intent1);
                        return;
                    }

                    // Types 7, 1 and any type not listed open an edit screen directly; types 5 and
                    // 6 go through the zip flow, and type 9 creates a clip on the server first.
                    if (template_type == 7) {

                        intent.setClass(context, NewH5EditActivity.class);
                        isComeIn = true;

                    } else if (template_type == 1) {

                        intent.setClass(context, VideoEditActivity.class);
                        isComeIn = true;

                    } else if (template_type == 6 || template_type == 5) {

                        // vip_template must parse as a number; exactly 1.0 first refreshes the
                        // user's status (17), anything else goes straight to the zip step (15).
                        if (Float.parseFloat(listBeanSelect.getVip_template()) == 1.0f) {
                            requestTask(17);

                        } else {
                            popupWindowUtils.dismissPopupWindow();
                            requestTask(15);
                        }

                    } else if (template_type == 9) {
                        requestTask(5);
                    } else {

                        intent.setClass(context, VideoEditFreeActivity.class);
                        isComeIn = true;

                    }
                    // Direct launches get the card id, source "system", the image count and the
                    // video flag from the last preview.
                    if (isComeIn) {
                        bundle.putInt("id", listBeanSelect.getId());
                        bundle.putString("type", "system");
                        bundle.putInt("imageCount", imageCount);
                        bundle.putInt("is_contains_video", is_contains_video);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only external storage write permission is checked before making a template.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Created with the fragment, so it is ready before any click passes it to PermissionUtils.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Once permission is granted, every working directory the editors use is created if
            // missing, plus a "generate" folder under the app's files dir.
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

    /**
     * Creates the whole directory chain when it does not exist; the mkdirs result is not checked.
     */
    private void createFloder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionUtils can call passPermissons or forbitPermissons on
        // the saved callback.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(String path) {
        // Stores the unpacked path that searchFont and the editor launch read, then fetches the
        // edit data and license (request 16).
        this.path = path;
        requestTask(16);
    }

    @Override
    public void failure(String msg) {

        ToastUtil.show(msg);
    }

    @Override
    public void onFinished() {

        // Counts each finished font download; the editor opens only when the count reaches the
        // size of the list for this template's type.
        countNum++;

        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            if (countNum == list_font.size()) {
                // Proceeds only when the prepare dialog exists, which searchFont creates whenever
                // it starts downloads.
                if (materialPrepareDialog != null) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }

            }
        } else {
            if (countNum == veTemplateFont.size()) {
                if (materialPrepareDialog != null) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }
            }
        }
    }

    /**
     * The filters are replaced as a whole, so keys missing from t are dropped, including the
     * default sort and duration. The list then reloads from page 1.
     */
    public void updataData(HashMap<String, String> t){
        screenMap.clear();
        screenMap.putAll(t);
        currentPage = 1;
        // No params means replace mode, so the list is cleared and refilled with the new filters.
        requestTask(2);
    }

    /**
     * Per-file success, progress, failure and start events do nothing here; only onFinished moves
     * font preparation forward.
     */
    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onstart() {

    }
}
