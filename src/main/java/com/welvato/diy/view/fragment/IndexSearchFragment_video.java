/*
 * Shows a two-column grid of video templates and opens a bottom preview popup for the tapped item.
 * The grid holds either search results for a keyword or, when the fragment is built through
 * getInstance, the user's collected templates for one screen type. Each server call goes through
 * requestTask with a type number, is dispatched in onRequestData to a PosterPresenter method, and
 * comes back to onSuccess under the same number, where paging, preview, favorite state, user
 * status and template data are handled. From the popup's make button the flow branches on
 * template_type: most types open an editor activity directly, while types 5 and 6 chain the zip
 * request (15), the unpacked path callback, edit data and license (16), font downloads and finally
 * an editor launch. The fields listBeanSelect, videoPreviewBean, template_type, path and countNum
 * carry state between these asynchronous steps, so each step relies on the earlier one having
 * stored its result.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.OnKwdListerner;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.collection.bean.CollectionVideoBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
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
import com.welvato.diy.view.adapter.IndexHandPickAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the click, popup-dismiss, keyword and download callbacks itself, so the popup views,
 * the keyword source and the download helpers all report straight back to this instance.
 */
@SuppressLint("ValidFragment")
public class IndexSearchFragment_video extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener, ZipDownloadCallback, OnKwdListerner, XDownLoadCallBack {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Empty-state panel that replaces smartRefreshLayout when a replacing page (cacheType 4) comes
     * back with zero items.
     */
    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;
    @BindView(R.id.imageView_no_collect)
    ImageView imageViewNoCollect;
    @BindView(R.id.noData)
    TextView noData;


    /**
     * Shared instance from PopupWindowUtils.getInstance(). showPopupWindow re-initialises it
     * before each display so that the dismiss listener belongs to the window actually shown.
     */
    private PopupWindowUtils popupWindowUtils;
    private IndexHandPickAdapter indexHandPickAdapter;
    private PosterPresenter posterPresenter;
    /**
     * Inflated once in initPopupWindow and reused for every preview; onSuccess writes into its
     * child views before showing it.
     */
    private View view_popup;
    private RelativeLayout relativeLayout_popup_detail, relativeLayout_popup_button;
    private CardView cardView_popup;
    private ImageView imageView_poster, imageView_exit, imageView_vip_preview, imageView_screendetail, imageView1, imageView2, imageView3, imageView4, collectionBtn, imageView_shareTemplate;
    private TextView textView_title_popup, textView_desc, textView_cantext, textView_canimage, textView_play_num, textView_play_time, textView_play_screendetail, textView_price_type;
    /**
     * Page number sent with request type 1. Refresh and update reset it to 1, and load-more
     * increments it before requesting.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to IndexHandPickAdapter by reference, so it is cleared and filled in
     * place and the adapter is notified rather than replaced.
     */
    private List<DataBean.ListBean> listBeans = new ArrayList<DataBean.ListBean>();
    /**
     * Item tapped last. Its id keys requests 2, 3, 14, 15 and 16, and its title, dpi and
     * vip_template feed the popup and the make-button branch.
     */
    private DataBean.ListBean listBeanSelect;
    /**
     * Preview response from request 2 or 14. Its template_type decides branches in the zip
     * runnable, searchFont, skipToLocalVideoEditActivity and onFinished, so those steps run only
     * after a preview has loaded.
     */
    private VideoPreviewBean videoPreviewBean;
    private String url;
    private JiaoZiPlayer jcVideoPlayer;
    /**
     * Set, together with webName, only when a type-2 preview reports template_type 9; request 5
     * and the H5WebActivity launch consume both.
     */
    private String clipTemplateId;
    private String webName;
    /**
     * Search keyword. It stays null until update or sendKwd supplies one, and obtainData skips the
     * initial search while it is null.
     */
    private String kwd;
    /**
     * Copied from the tapped item's isFreeUse. When true, a user whose vip is 0 is sent to the
     * membership page instead of an editor.
     */
    private boolean isFastVideo;
    /**
     * Template type from the latest preview response; onClick routes the make button on this
     * value.
     */
    private int template_type;
    private int is_contains_video;
    /**
     * Sum of the image and video slots from the preview's param block, forwarded to the editor as
     * imageCount. It keeps its previous value when param is null.
     */
    private int imageCount;
    private boolean isLogin = true;
    private TextView text_makeNow_preview;
    /**
     * True only for instances made by getInstance or created with arguments. It switches request 1
     * between the collection list and keyword search, and changes how that result is parsed.
     */
    private boolean isCollection = false;
    /**
     * Unpacked template location delivered through onSuccess(String). It is used for the VE font
     * lookup, by VeTemplatePresenter and as the unZipPath extra.
     */
    private String path;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Progress dialog shown while fonts download. onFinished closes it, and goes on to the editor
     * only when it is non-null.
     */
    private MaterialPrepareDialog materialPrepareDialog;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private int screentype;
    /**
     * Data from request 15, passed to judgeZip and later to LocalVideoEditActivity.
     */
    private ZipModelBean zipModelBean;
    /**
     * Fonts still missing for a type-6 template; its size is the target that onFinished counts
     * toward.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    private LocalVideoEditBean localVideoEditBean;
    /**
     * Number of finished font downloads in the current batch; searchFont resets it to 0.
     */
    private int countNum = 0;
    /**
     * Fonts declared by a non-type-6 template, read from the unpacked files.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    /**
     * Local file paths the VE fonts are saved to, handed to VeTemplatePresenter for type 5.
     */
    private List<String> veFontPathList = new ArrayList<>();
    private Context context;

    /**
     * Stores the given Context for use before onAttach. The no-argument constructor leaves it null
     * until onAttach sets it.
     */
    public IndexSearchFragment_video(Context context) {
        this.context = context;
    }

    public IndexSearchFragment_video() {
    }

    /**
     * Builds a collection-mode instance. screentype also goes into the arguments Bundle because
     * obtainData reads it back from there and sets isCollection, which keeps the mode when the
     * fragment is re-created through the no-argument constructor.
     */
    public static IndexSearchFragment_video getInstance(Context context, int screentype) {
        IndexSearchFragment_video indexSearchFragment_video = new IndexSearchFragment_video(context);
        indexSearchFragment_video.screentype = screentype;
        indexSearchFragment_video.isCollection = true;
        Bundle args = new Bundle();
        args.putInt("screentype", screentype);
        indexSearchFragment_video.setArguments(args);
        return indexSearchFragment_video;
    }


    /**
     * Replaces the stored Context with the attached one, so adapter creation, popup inflation and
     * activity launches have a Context even when the no-argument constructor was used.
     */
    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        this.context = con;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_search_video, container, false);
        return view;
    }

    @Override
    protected void obtainData() {
        // Arguments exist only for collection instances, so their presence alone turns on
        // collection mode.
        if (getArguments() != null) {
            screentype = getArguments().getInt("screentype");
            isCollection = true;
        }
        posterPresenter = new PosterPresenter(this);
        //将当前Fragment的对象传入到下载会调里面去
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        // setAdapter creates indexHandPickAdapter, which initEvent needs for its item listener;
        // initPopupWindow must fill the popup fields before any preview response writes into them.
        setAdapter();
        initPopupWindow();
        initHint();
        // In collection mode initHint has already sent request 1, so a non-null kwd here sends a
        // second one.
        if (kwd != null) {
            requestTask(1);
        }
    }

    /**
     * Runs only in collection mode: it loads the first collection page and swaps the empty-state
     * text and image for the collection variant.
     */
    private void initHint() {
        if (isCollection) {
            requestTask(1);
            noData.setText("暂无收藏");
            imageViewNoCollect.setImageResource(R.mipmap.no_work3x);
        }
    }

    @Override
    protected void initAction() {

    }

    /**
     * Starts a fresh search for a new keyword. currentPage returns to 1, and the request carries
     * no argument, which onRequestData maps to cacheType 4, so the list is replaced.
     */
    public void update(String kwd) {
        this.kwd = kwd;
        currentPage = 1;
        requestTask(1);
    }

    /**
     * Two vertical staggered columns with 20-unit item spacing, with nested scrolling turned off
     * on the RecyclerView. The adapter shares listBeans, so later list edits need only a notify.
     */
    private void setAdapter() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are not moved between columns to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView itemDecoration = new SpacesItemForRecycleView(20);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        indexHandPickAdapter = new IndexHandPickAdapter(context, listBeans, false);
        recyclerView.setAdapter(indexHandPickAdapter);
    }

    @Override
    protected void initEvent() {
        // Load-more advances the page before requesting and tags the request 'loadMore', so the
        // result is appended as cacheType 5. Refresh resets to page 1 and tags it 'refresh', so
        // the result replaces the list as cacheType 4.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });

        indexHandPickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped item first because every request below reads listBeanSelect.
                // The popup itself opens only when the preview response arrives in onSuccess.
                listBeanSelect = listBeans.get(position);
                isFastVideo = listBeanSelect.isFreeUse();
                if (isFastVideo) {
                    text_makeNow_preview.setText(R.string.vip_free_use);
                } else {
                    text_makeNow_preview.setText(R.string.make_now);
                }

                // Template types 6 and 5 load their preview through request 14; all other types
                // use request 2.
                if (listBeanSelect.getTemplate_type() == 6 || listBeanSelect.getTemplate_type() == 5) {
                    requestTask(14);
                } else {
                    requestTask(2);
                }
                // With a user logged in, request 3 with argument 1 sets the icon from the server
                // reply. Otherwise the icon is reset to the unselected image, so the previous
                // item's state does not stay on screen.
                if (App.loginSmsBean != null) {
                    requestTask(3, String.valueOf(1));
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }


            }

        });

    }


    /**
     * Inflates the preview layout once and caches its child views in fields. The collect, exit and
     * make views route their clicks to onClick.
     */
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        view_popup = LayoutInflater.from(context).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);
        jcVideoPlayer.setVisibility(View.VISIBLE);
        imageView_poster = (ImageView) view_popup.findViewById(R.id.imageView_poster);
        cardView_popup = (CardView) view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_detail);
        textView_title_popup = (TextView) view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) view_popup.findViewById(R.id.imageView_vip_preview);
        relativeLayout_popup_button = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);
        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        collectionBtn = (ImageView) view_popup.findViewById(R.id.imageView_collect);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);
        imageView_shareTemplate = (ImageView) view_popup.findViewById(R.id.imageView_share_template);
        text_makeNow_preview = (TextView) view_popup.findViewById(R.id.button_makeNow_preview);
        imageView_exit.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
        relativeLayout_popup_button.setOnClickListener(this);
        imageView_shareTemplate.setOnClickListener(this);
    }

    /**
     * Turns a request type into a PosterPresenter call. The argument after the request type is 4
     * for a replacing or single response and 5 for an appended page, and it returns as cacheType
     * in onSuccess. Types 3, 5, 15, 16 and 17, and type 1 in collection mode, read
     * App.loginSmsBean and need a logged-in user.
     */
    @Override
    public void onRequestData(int requestType, final String... args) {
        switch (requestType) {
            case 2:
                posterPresenter.getVideoPreViewData(requestType, 4, listBeanSelect.getId(), 2);
                break;
            case 14:
                posterPresenter.getLocalVideoPreVidewData(requestType, 4, listBeanSelect.getId() + "");
                break;
            case 15:
                posterPresenter.getZipSourceData(requestType, 4, listBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 1:
                HashMap<String, String> hashMap = new HashMap<>();
                if (isCollection) {
                    hashMap.put("type", String.valueOf(2));
                    hashMap.put("screentype", String.valueOf(screentype));
                    hashMap.put("userid", App.loginSmsBean.getUserid());
                    hashMap.put("page", String.valueOf(currentPage));
                    // Collection pages replace the list when there is no argument or the argument
                    // is 'refresh'; any other tag, here 'loadMore', appends.
                    if (args.length == 0 || args[0].equals("refresh")) {
                        posterPresenter.getMyCollectionList(requestType, 4, hashMap);
                    } else {
                        posterPresenter.getMyCollectionList(requestType, 5, hashMap);
                    }
                } else {
                    hashMap.put("keyword", kwd);
                    hashMap.put("page", String.valueOf(currentPage));
                    // Search pages hold 16 items. An argument other than 'loadMore' or 'refresh'
                    // sends no request at all.
                    hashMap.put("pagenum", "16");
                    hashMap.put("version_control", String.valueOf(2));
                    if (args.length == 0) {
                        posterPresenter.getSearchTemplateList(requestType, 4, hashMap);
                    } else if (args[0].equals("loadMore")) {
                        posterPresenter.getSearchTemplateList(requestType, 5, hashMap);
                    } else if (args[0].equals("refresh")) {
                        posterPresenter.getSearchTemplateList(requestType, 4, hashMap);
                    }
                }
                break;
            case 3:
                // args[0] is a numeric flag: onItemClick passes 1 and the collect button passes 0.
                // Calling without an argument throws ArrayIndexOutOfBoundsException, and a
                // non-numeric one throws NumberFormatException.
                posterPresenter.getCollection(requestType, 4, App.loginSmsBean.getUserid(), String.valueOf(listBeanSelect.getId()), 2, Integer.parseInt(args[0]));
                break;
            case 16:
                posterPresenter.getLocalVideoEditData(requestType, 4, listBeanSelect.getId() + "", App.loginSmsBean.getUserid());
                break;
            case 5:
                posterPresenter.getClipCreate(requestType, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 17:
                posterPresenter.getUserIndexStatus(requestType, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;

        }
    }


    /**
     * Casts every result to RequestResultBean and then handles it by request type; cacheType is
     * the 4 or 5 chosen in onRequestData.
     */
    @Override
    public void onSuccess(int requestType, Object result, int cacheType) {
        super.onSuccess(requestType, result, cacheType);
        RequestResultBean requestResultBean = (RequestResultBean) result;
        // 收藏请求的结果不论 error 都要处理，其余请求只处理成功结果
        if (requestType != 3 && requestResultBean.getError() != 0) {
            // A failed page load must still stop the refresh and load-more spinners, and a failed
            // zip request shows the server message. Failures of other types are dropped without
            // feedback.
            if (requestType == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            } else if (requestType == 15) {
                ToastUtil.show(requestResultBean.getMsg());
            }
            return;
        }
        switch (requestType) {
            case 5:
                if (requestResultBean.getError() == 0) {
                    // The clone page opens only when data is a non-null String and msg equals
                    // '创建成功' exactly. The activity receives that id, the template id and the name
                    // saved from the preview.
                    String H5WebId = (String) requestResultBean.getData();
                    if (H5WebId != null) {
                        if (requestResultBean.getMsg().equals("创建成功")) {
                            Intent intent = new Intent(getActivity(), H5WebActivity.class);
                            intent.putExtra("H5WebId", H5WebId);
                            intent.putExtra("videoId", listBeanSelect.getId());
                            intent.putExtra("H5WebName", webName);
                            intent.putExtra("type", "clip");
                            startActivity(intent);
                        }
                    }
                }
                break;
            case 1:
                DataBean dataBean;
                // Collection responses have a different shape. The data is re-serialised with Gson
                // into CollectionVideoBean, and its inner list is wrapped in a new DataBean, so
                // the same list handling applies to both modes.
                if (isCollection) {
                    String data = new Gson().toJson(requestResultBean.getData());
                    Type historyListBeanType = new TypeToken<CollectionVideoBean>() {
                    }.getType();
                    CollectionVideoBean collectionVideoBean = new Gson().fromJson(data, historyListBeanType);
                    dataBean = new DataBean();
                    dataBean.setList(collectionVideoBean.getLists().getData());
                } else {
                    dataBean = (DataBean) requestResultBean.getData();
                }
                if (dataBean != null) {
                    // cacheType 4 replaces the list and shows the empty panel when zero items
                    // arrive. cacheType 5 appends, and an empty appended page marks that there is
                    // no more data.
                    if (cacheType == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean.getList());
                        if (dataBean.getList().size() == 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            relativeLayout_workVideo_noData.setVisibility(View.GONE);
                        }
                    } else if (cacheType == 5) {
                        if (dataBean.getList().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            // REFRESH_FOOTER_FINISH is a static field of ClassicsFooter, so this
                            // text applies to every ClassicsFooter in the process.
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean.getList());
                    }
                    indexHandPickAdapter.notifyDataSetChanged();
                }

                // Both finish calls run for every page response, whichever gesture started it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
            case 2:
                // Fills the popup from the full preview. It sizes the player from screen_type,
                // stores url and template_type for onClick, and starts background music only when
                // its URL is non-empty.
                videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean preViewListBean = videoPreviewBean.getList();
                int screenWidth = preViewListBean.getScreen_type();
                // Screen types 1 and 6 show the description, with null turned into an empty
                // string; all other types hide it.
                if (screenWidth == 1 || screenWidth == 6) {
                    textView_desc.setVisibility(View.VISIBLE);
                    String desc = preViewListBean.getDescribe();
                    if (desc == null) {
                        desc = "";
                    }
                    textView_desc.setText(desc);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }
                jcVideoPlayer.setLayoutParams(setScreenSize(screenWidth, jcVideoPlayer));
                url = preViewListBean.getUrl();
                String bgMusicUrl = preViewListBean.getBgmusic_url();
                if (bgMusicUrl != null && !bgMusicUrl.equals("")) {
                    jcVideoPlayer.initPlayAudio(bgMusicUrl);
                }
                template_type = preViewListBean.getTemplate_type();
                if (template_type == 9) {//模板类型为9时即克隆类型
                    clipTemplateId = String.valueOf(preViewListBean.getId());
                    webName = preViewListBean.getTitle();
                }
                String listBeanSelectTitle = listBeanSelect.getTitle();
                // Type 1 thumbnails are used as full URIs. Other types get a base host prefixed,
                // and the player title is hidden.
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext())
                            .load(Uri.parse(preViewListBean.getThumb()))
                            .into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext())
                            .load(Uri.parse("http://res.example/" + preViewListBean.getThumb()))
                            .into(jcVideoPlayer.thumbImageView);
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }
                VideoPreviewBean.ListBean.ParamBean paramBean = preViewListBean.getParam();
                if (paramBean != null) {
                    // Example: 3 images and 2 videos give imageCount 5, shown in the image label,
                    // while the play-count label shows the 2 videos. Without a param block the
                    // labels and imageCount keep their earlier values.
                    imageCount = paramBean.getImage() + paramBean.getVideo();
                    textView_canimage.setText("" + imageCount);
                    textView_cantext.setText("" + paramBean.getText());
                    textView_play_num.setText("" + paramBean.getVideo());
                }
                is_contains_video = preViewListBean.getIs_contain_video();
                if (preViewListBean.getPrice() == 0) {
                    textView_price_type.setText("免费");

                } else {
                    textView_price_type.setText(preViewListBean.getPrice() + "小白豆");

                }
                // vip_template arrives as a String and is parsed as a float, so both '1' and '1.0'
                // hide the price and show the VIP badge. A non-numeric value throws
                // NumberFormatException.
                if (Float.parseFloat(preViewListBean.getVip_template()) == 1) {
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                } else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 00));
                textView_title_popup.setText(listBeanSelectTitle);
                String timeStr = "" + preViewListBean.getDuration();
                timeStr = DateUtils.secondTFormat(timeStr);
                textView_play_time.setText(timeStr);
                // Resolution comes from the tapped list item here, whereas the type-14 path takes
                // it from the preview response.
                textView_play_screendetail.setText(listBeanSelect.getDpi());
                ImageView video_show_card = (ImageView) view_popup.findViewById(R.id.video_show_card);
                // The card badge shows only when both is_card and card_type equal 1.
                if (preViewListBean.getIs_card() == 1 && preViewListBean.getCard_type() == 1) {
                    video_show_card.setVisibility(View.VISIBLE);
                } else {
                    video_show_card.setVisibility(View.GONE);
                }
                // The popup is shown only after every field has been filled.
                showPopupWindow();
                break;
            case 14:
                // Same popup filling for templates 5 and 6, with these differences: the thumbnail
                // is loaded as given for every template type, and the description shows whenever
                // it is non-null, regardless of screen type. The VIP badge and price visibility
                // keep whatever the last type-2 preview set.
                videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean preViewListBean2 = videoPreviewBean.getList();
                jcVideoPlayer.setLayoutParams(setScreenSize(preViewListBean2.getScreen_type(), jcVideoPlayer));
                url = preViewListBean2.getUrl();
                String bgMusicUrl2 = preViewListBean2.getBgmusic_url();
                if (bgMusicUrl2 != null && !bgMusicUrl2.equals("")) {
                    jcVideoPlayer.initPlayAudio(bgMusicUrl2);
                }
                template_type = preViewListBean2.getTemplate_type();
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext())
                            .load(Uri.parse(preViewListBean2.getThumb()))
                            .into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext())
                            .load(preViewListBean2.getThumb())
                            .into(jcVideoPlayer.thumbImageView);
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }
                VideoPreviewBean.ListBean.ParamBean paramBean2 = preViewListBean2.getParam();
                if (paramBean2 != null) {
                    imageCount = paramBean2.getImage() + paramBean2.getVideo();
                    textView_canimage.setText("" + paramBean2.getImage());
                    textView_cantext.setText("" + paramBean2.getText());
                    textView_play_num.setText("" + paramBean2.getVideo());
                }
                is_contains_video = preViewListBean2.getIs_contain_video();
                if (preViewListBean2.getPrice() == 0) {
                    textView_price_type.setText("免费");

                } else {
                    textView_price_type.setText(preViewListBean2.getPrice() + "小白豆");

                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 00));
                textView_title_popup.setText(listBeanSelect.getTitle());
                String timeStr2 = "" + preViewListBean2.getDuration();
                timeStr2 = DateUtils.secondTFormat(timeStr2);
                textView_play_time.setText(timeStr2);
                textView_play_screendetail.setText(preViewListBean2.getDpi());
                if (preViewListBean2.getDescribe() != null) {
                    textView_desc.setText(preViewListBean2.getDescribe());
                    textView_desc.setVisibility(View.VISIBLE);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }
                ImageView video_show_card2 = (ImageView) view_popup.findViewById(R.id.video_show_card);
                if (preViewListBean2.getIs_card() == 1 && preViewListBean2.getCard_type() == 1) {
                    video_show_card2.setVisibility(View.VISIBLE);
                } else {
                    video_show_card2.setVisibility(View.GONE);
                }
                showPopupWindow();
                break;
            case 3:
                // This case is reached even with a non-zero error. Error 1 with msg '已收藏', or any
                // msg containing '成功', shows the selected icon; anything else shows the unselected
                // one.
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
            case 15:
                if (requestResultBean.getError() == 0) {
                    zipModelBean = (ZipModelBean) requestResultBean.getData();
                    // The zip check runs on the single-thread executor from ExecutorsUtils.
                    // setVeTemplate receives true for every template type except 6, and
                    // LocalVideoPreviewPresenter was given this fragment as its callback, so the
                    // unpacked path returns through onSuccess(String).
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean isDefaultTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                            localVideoPreviewPresenter.setVeTemplate(isDefaultTemplate);
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });

                } else {
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;
            case 16:
                localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                // Initialises the video engine License from the edit data only when the current
                // license is not valid, then moves on to the font checks.
                if (!License.instance().isValid()) {
                    License.init(localVideoEditBean.getLicense());
                }
                searchFont();
                break;
            case 17:
                // Round-trips the data through Gson into LoginSmsBean and saves it under
                // 'userBean'. It then reloads App.loginSmsBean from storage, so the global user
                // holds the fresh vip value before judgeUserStatus reads it.
                Gson gson3 = new Gson();
                String data = gson3.toJson(requestResultBean.getData());
                LoginSmsBean sms = gson3.fromJson(data, LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), sms, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                // VIP users go on to the zip request after the popup closes; others are sent to
                // the membership page.
                if (judgeUserStatus()) {
                    popupWindowUtils.dismissPopupWindow();
                    requestTask(15);
                } else {
                    skipToVipManager();
                }
                break;
        }
    }

    /**
     * Makes sure a template's fonts are present before the editor opens, and with no fonts to
     * fetch opens it at once. countNum is reset first because onFinished compares it with the
     * batch size to find the last download.
     */
    private void searchFont() {
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts named in the edit data are needed. Other
        // types read their font list from the unpacked template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        } else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            veFontPathList.clear();
            if (veTemplateFont.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    // The suffix is the text after the last dot. For example,
                    // 'fonts/Sans.Bold.ttf' splits into three parts and gives '.ttf', so the file
                    // is stored as fontDir + postscript + '.ttf'. A URL without a dot makes the
                    // whole URL the suffix.
                    String[] strings = veTemplateFont.get(i).getFonturl().split("\\.");//获取后缀名
                    String end = "." + strings[strings.length - 1];
                    String str = App.fontDir + veTemplateFont.get(i).getPostscript() + end;
                    Log.i("fontpath", str);
                    veFontPathList.add(str);
                    // All downloads start in this loop and each one reports back to this fragment,
                    // where onFinished counts completions.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), str, IndexSearchFragment_video.this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }


    }

    /**
     * Type 5 hands the template and font paths to VeTemplatePresenter and returns; its
     * pickMultiImage callback starts TemplateEditActivity with the hash it receives, an empty
     * image list, and the preview's title, screen type and id. Every other type opens
     * LocalVideoEditActivity with the unpacked path, item id, zip data and edit data.
     */
    private void skipToLocalVideoEditActivity() {
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            // 执行VE模板编辑
            if (veFontPathList.size() == 0) {
                // When no fonts were downloaded in this run, the presenter gets the locally stored
                // font paths from VeFontUtil instead.
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter presenter = new VeTemplatePresenter(getActivity());
            presenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String hash) {
                    ArrayList<String> imgList = new ArrayList<>();
                    VideoPreviewBean.ListBean bean = videoPreviewBean.getList();
                    int id = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), hash, imgList, bean.getTitle(),
                                    bean.getScreen_type(), id);
                }
            });
            // 下载字体完成后，设置解析模板和字体文件
            presenter.setVeFontPathList(path, veFontPathList);
            return;
        }
        Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unZipPath", path);
        bundle.putString("id", listBeanSelect.getId() + "");
        bundle.putSerializable("zipModelBean", zipModelBean);
        bundle.putSerializable("localVideoEditBean", localVideoEditBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Saves each font as fontDir + label + the suffix of its own file path. For example, label
     * 'Kai' with 'x/kai.otf' is saved as fontDir + 'Kai.otf'. All downloads start together and
     * complete through onFinished.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> fonts) {
        for (int i = 0; i < fonts.size(); i++) {
            String[] strings = fonts.get(i).getFilepath().split("\\.");//获取后缀名
            String endName = "." + strings[strings.length - 1];
            XutilsHttp.getInstance().downFile(fonts.get(i).getFilepath(), App.fontDir + fonts.get(i).getLabel() + endName, IndexSearchFragment_video.this);
        }
    }

    private void skipToVipManager() {
        startActivity(new Intent(context, UpdateMemberActivity.class));
    }

    /**
     * Returns true only for a logged-in user whose vip is not 0. With no user it also shows the
     * login prompt.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) {
                return false;
            } else {
                return true;
            }
        }
        ToastUtil.show(R.string.please_login);
        return false;
    }

    /**
     * Re-initialises the shared popup and attaches this fragment as its dismiss listener each
     * time, so onDismiss releases playback however the popup closes.
     */
    private void showPopupWindow() {
        popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_popup);
        popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // A new Intent and Bundle are built for each click, and only the make-button branch uses
        // them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_collect:
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The collect button sends request 3 with 0, while onItemClick sends 1;
                    // onSuccess handles both replies the same way.
                    requestTask(3, String.valueOf(0));
                }
                break;
            case R.id.imageView_exit:
                // Stops the background music and every video player before closing.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_popup_button:
                // The popup closes first. The rest runs only when PermissionUtils.chekPermissions
                // returns true and ButtonFastClickUtils.isFastClick returns true.
                popupWindowUtils.dismissPopupWindow();
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {
                    if (ButtonFastClickUtils.isFastClick()) {
                        //友盟
                        MobclickAgent.onEvent(context, "videoTemplateCreateWork");

                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                        // Checks run in order: a missing login first, then a free-use template for
                        // a vip-0 user, then the template type.
                        if (App.loginSmsBean == null || !isLogin) {
                            intent.setClass(context, LoginActivity.class);
                            intent.putExtra("flag", "other");
                            startActivity(intent);
                        } else if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                            startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                        } else {
                            boolean isStartActivity = true;
                            if (template_type == 7) {
                                intent.setClass(context, NewH5EditActivity.class);
                            } else if (template_type == 1) {
                                intent.setClass(context, VideoEditActivity.class);
                            } else if (template_type == 6 || template_type == 5) {
                                // Types 6 and 5 never open an activity here. A VIP template,
                                // judged by the list item's vip_template parsing to 1, first
                                // refreshes the user status through request 17; any other goes
                                // straight to the zip request 15.
                                if (Float.parseFloat(listBeanSelect.getVip_template()) == 1) {
                                    requestTask(17);
                                    isStartActivity = false;
                                } else {
                                    popupWindowUtils.dismissPopupWindow();
                                    requestTask(15);
                                    isStartActivity = false;
                                }

                            } else if (template_type == 9) {
                                // Type 9 creates a clone page through request 5 and opens it from
                                // onSuccess.
                                requestTask(5);
                                isStartActivity = false;
                            } else {
                                intent.setClass(context, VideoEditFreeActivity.class);
                            }
                            // Editor activities receive the template id, the fixed type 'system',
                            // and the imageCount and is_contains_video values from the last
                            // preview.
                            if (isStartActivity) {
                                bundle.putInt("id", listBeanSelect.getId());
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void createFloder(String path) {
        // Creates the directory and any missing parents, and leaves an existing one untouched.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionUtils so the helper that ran chekPermissions
        // sees the user's answer.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Once storage permission is granted, creates each App directory listed below, plus a
     * 'generate' directory under FileUtil.getFilesDir().
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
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
     * Keyword hook from OnKwdListerner: stores the keyword and requests with no argument, so the
     * result replaces the list. Unlike update, it leaves currentPage unchanged.
     */
    @Override
    public void sendKwd(String kwd) {
        Log.i("MDL", "kwd_video:" + kwd);
        this.kwd = kwd;
        requestTask(1);
    }

    /**
     * Runs however the popup closes: releases the music and video and sets the host window's alpha
     * back to 1. getContext() must be an Activity for the cast.
     */
    @Override
    public void onDismiss() {
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    /**
     * Edits the view's own RelativeLayout params in place and returns them. With a width base of
     * 1080, types 5 and 2 give 918 by 516, types 6 and 1 give 607 by 1079, and any other type
     * gives a 918 square.
     */
    public RelativeLayout.LayoutParams setScreenSize(int screenType, View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int screenWidth = PhoneInfoUtils.getDisplayMetrics(getContext());
        if (screenType == 5 || screenType == 2) {
            params.width = (int) (screenWidth * 0.85F);
            params.height = params.width * 9 / 16;
        } else if (screenType == 6 || screenType == 1) {
            params.width = (int) (screenWidth * 0.5625F);
            params.height = params.width * 16 / 9;
        } else {
            params.width = (int) (screenWidth * 0.85F);
            params.height = params.width;
        }
        return params;
    }

    @Override
    public void onSuccess(File result) {
    }

    /**
     * Receives the unpacked template path from the zip flow and continues with request 16 for the
     * edit data; searchFont and the editor launch read path later.
     */
    @Override
    public void onSuccess(String filepath) {
        this.path = filepath;
        requestTask(16);
    }

    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    /**
     * Called once per font download. When the count reaches the batch size (list_font for type 6,
     * veTemplateFont otherwise), the dialog closes and the editor opens; with three fonts, the
     * third call moves on. A null dialog means the editor is not opened.
     */
    @Override
    public void onFinished() {
        countNum++;

        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            if (countNum == list_font.size()) {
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

    @Override
    public void onFail(String ex) {

    }

    @Override
    public void failure(String error) {
    }


}
