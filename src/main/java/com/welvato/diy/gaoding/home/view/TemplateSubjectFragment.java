/*
 * Shows a paged, staggered-grid list of templates for one category (bid) and optional sub-category
 * (sid), and opens a preview popup when an item is tapped. Loading starts with request 2, whose
 * showType picks three or two columns and builds the adapter. Request 1 then fetches the list, and
 * onSuccess replaces or appends pages in listBeanList. A poster item opens a PosterPreviewPop. A
 * video item fetches preview data (6 or 7), fills the shared video popup and queries favourite
 * state (11). The make-now button routes by template_type either straight to an editor activity
 * or, for types 5 and 6, through a VIP check (9), zip data (8), edit data (10) and font downloads,
 * whose download callbacks land in this fragment.
 */
package com.welvato.diy.gaoding.home.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaveren.sxvideoengine.License;
import com.welvato.diy.R;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.gaoding.home.adapter.HomeTemplateAdapter;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.DownloadFontsUtils;
import com.welvato.diy.utils.ExecutorsUtils;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PermissionUtils;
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
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.pop.PosterPreviewPop;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 *
 * {
 *
 * @Description:专题列表
 *
 * }
 */
public class TemplateSubjectFragment extends BaseFragment implements XDownLoadCallBack, ZipDownloadCallback {
    /**
     * Category id read from the fragment arguments and sent with every list request.
     */
    private String bid;
    /**
     * Sub-category id; the value "0" keeps the sid key out of the request map.
     */
    private String sid;
    @BindView(R.id.recyclerview)
    RecyclerView rvTemplateList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page for request 1; load-more increments it first, and a failed load-more rolls it
     * back.
     */
    private int page = 1;
    private HomeTemplateAdapter homeTemplateAdapter;
    /**
     * The one list instance handed to the adapter; a refresh clears it and a load-more appends to
     * it.
     */
    private List<HomeDataBean.ListBean> listBeanList = new ArrayList<>();
    private PosterPresenter mPosterPresenter;
    /**
     * Id of the last tapped video item; requests 8 and 10 and the editor extras read it.
     */
    private int videoId;
    /**
     * Sum of image and video slots from the preview params, passed to the editor as imageCount.
     */
    private int imageCount;
    private PosterPreviewPop posterPreviewPop;
    private HomeDataBean.ListBean listBean; //视频 条目bean
    /**
     * Created lazily by initVideoPop on the first video tap, together with every popup view field
     * below.
     */
    private PopupWindowUtils videoPop;
    private TextView textView_video_title, textView_play_num, textView_play_time,
            textView_play_screendetail, textView_cantext, textView_canimage,
            textView_price_type, textView_desc, text_makeNow_preview;
    private ImageView imageView_vip_preview, videoCollectionBtn;
    private JiaoZiPlayer jcVideoPlayer;
    private int is_contains_video;
    /**
     * Set by responses 6 and 7; its template_type later steers searchFont,
     * skipToLocalVideoEditActivity, onFinished and the background zip check.
     */
    private VideoPreviewBean videoPreviewBean;
    /**
     * Free-use flag of the tapped item; when set, a non-VIP user is sent to the membership page
     * instead of an editor.
     */
    private boolean isFastVideo;
    private View viewVideoPopup;

    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private MaterialPrepareDialog materialPrepareDialog;
    private String webName;

    /**
     * Filled only for template_type 9 in setDataForWindow and sent by request 12.
     */
    private String clipTemplateId;
    /**
     * Kept equal to videoId at tap time and sent by request 11.
     */
    private int collectionId;

    //模板的总路径
    private String path;
    private ZipModelBean zipModelBean;
    private LocalVideoEditBean localVideoEditBean;
    /**
     * Fonts a type 6 template still needs; its size is the count onFinished waits for.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Number of finished font downloads; searchFont resets it before a new batch starts.
     */
    private int countNum = 0;

    /**
     * Fonts read from a non-type-6 template; its size is the count onFinished waits for in that
     * branch.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    /**
     * Local target path of each queued font, in the same order as veTemplateFont.
     */
    private List<String> veFontPathList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_template_subject_layout, null);
        return inflate;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        // Presenter results come back through onSuccess(int, Object, int) with the request code
        // used here.
        mPosterPresenter = new PosterPresenter(this);
        Bundle bundle = getArguments();
        // Arguments must hold both sid and bid; sid is compared against "0" in every list request.
        sid = bundle.getString("sid");
        bid = bundle.getString("bid");
        // Request 2 goes first because its response chooses the column count and creates the
        // adapter that request 1 later fills.
        requestTask(2);
    }

    @Override
    protected void initEvent() {
        rvTemplateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);//重新分配span，避免item跳位置
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a staggered grid has span assignments to reset.
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; on an error response onSuccess steps
                // it back.
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 1;
                requestTask(1, "refresh");
            }
        });
    }

    @Override
    public void onRequestData(int request, String... params) {
        // Maps request codes to presenter calls; the 4 or 5 passed along is the place value
        // onSuccess reads, where 4 replaces the list and 5 appends to it.
        switch (request) {
            //模板列表
            case 1:
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                map.put("bid", bid);
                if (!sid.equalsIgnoreCase("0")) {
                    map.put("sid", sid);
                }
                // Request 1 needs params[0]; "refresh" sends place 4, any other value sends place
                // 5.
                if (params[0].equals("refresh")) {
                    mPosterPresenter.getNewIndex(map, request, 4);
                } else {
                    mPosterPresenter.getNewIndex(map, request, 5);
                }
                break;
            //首页数据，用于确定列表样式
            case 2:
                HashMap<String, String> map1 = new HashMap<>();
                // Fixed to page 1 because only showType is used from this response; the list
                // itself is fetched again by the refresh that follows.
                map1.put("page", "1");
                map1.put("bid", bid);
                if (!sid.equalsIgnoreCase("0")) {
                    map1.put("sid", sid);
                }
                mPosterPresenter.getNewIndex(map1, request, 4);
                break;
            case 6:
                // Local preview data, chosen for template types 5 and 6.
                mPosterPresenter.getLocalVideoPreVidewData(request, 4, String.valueOf(listBean.getId()));
                break;
            case 7:
                mPosterPresenter.getVideoPreViewData(request, 4, listBean.getId(), 2);
                break;
            case 8:
                // Requests 8 to 12 read App.loginSmsBean, so callers reach them only after a login
                // check.
                mPosterPresenter.getZipSourceData(request, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 9:
                // Fetches the current user status so a VIP change is seen before a VIP template is
                // opened.
                mPosterPresenter.getUserIndexStatus(request, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(),
                        App.loginSmsBean.getUserid());
                break;
            case 10:
                mPosterPresenter.getLocalVideoEditData(request, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;

            case 11:
                // params[0] becomes the last int argument: the tap-time query sends 1 and the
                // favourite button sends 0.
                mPosterPresenter.getCollection(request, 4, App.loginSmsBean.getUserid(),String.valueOf(collectionId), 2,Integer.parseInt(params[0]));
                break;
            case 12:
                mPosterPresenter.getClipCreate(request, 4, App.loginSmsBean.getUserid(),clipTemplateId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int request, Object obj, int place) {
        super.onSuccess(request, obj, place);
        // Every response object is cast to RequestResultBean before the request code is read.
        RequestResultBean resultBean = (RequestResultBean) obj;
        // Request 11 is handled before the error check because error 1 with the message 已收藏 still
        // means the item is favourited; error 0 with a message containing 成功 also shows the
        // selected icon, and anything else shows the outline icon.
        if (request == 11) {
            if (resultBean.getError()== 1 && resultBean.getMsg().equalsIgnoreCase("已收藏")){
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            }else {
                if (resultBean.getMsg().contains("成功")){
                    videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                }else {
                    videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
            return;
        }
        // On an error only list requests clean up: both spinners stop, and a failed load-more
        // undoes its increment, so page 3 failing returns page to 2 and the next load-more asks
        // for 3 again.
        if (resultBean.getError() != 0) {
            if (request == 1) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (place == 5) {
                    page--;
                }
            }
            return;
        }
        switch (request) {
            case 1:
                HomeDataBean listDataBean = (HomeDataBean) resultBean.getData();
                // Place 4 clears the list and re-enables load-more; place 5 with an empty page
                // marks the end, and the empty page then adds nothing.
                if (place == 4) {
                    listBeanList.clear();
                    smartRefreshLayout.setNoMoreData(false);
                } else {
                    if (listDataBean.getList().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
                listBeanList.addAll(listDataBean.getList());
                // The same list instance is passed back, so the adapter shows the merged pages.
                homeTemplateAdapter.setNewData(listBeanList);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                break;
            case 2:
                HomeDataBean bannerDate = (HomeDataBean) resultBean.getData();
                // showType 1 gives three columns, any other value gives two.
                int style = bannerDate.getShowType() == 1 ? 3 : 2;
                initTemplateList(style);
                // Only now that the adapter exists does the first real list page load.
                requestTask(1, "refresh");
                break;
            case 6:
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);
                break;
            case 7:
                videoPreviewBean = (VideoPreviewBean) resultBean.getData();
                setDataForWindow(videoPreviewBean.getList());
                showPopupWindow(videoPop, viewVideoPopup);
                break;
            case 8:
                zipModelBean = (ZipModelBean) resultBean.getData();

                // The zip check runs on a single-thread executor, off the main thread; any
                // template type other than 6 counts as a ve template.
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isVeTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                        localVideoPreviewPresenter.setVeTemplate(isVeTemplate);
                        localVideoPreviewPresenter.judgeZip(zipModelBean);
                    }
                });
                break;
            case 9:
                // The untyped data is written to JSON and parsed back to turn it into a
                // LoginSmsBean, which is then saved and read back so App.loginSmsBean matches the
                // stored copy.
                Object o = new Gson().toJson(resultBean.getData());
                LoginSmsBean loginSmsBean = new Gson().fromJson(o.toString(), LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                // A VIP user continues to the zip request; anyone else is sent to the membership
                // page.
                if (judgeUserStatus()) {
                    videoPop.dismissPopupWindow();
                    requestTask(8);
                } else {
                    startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                }
                break;
            case 10:
                localVideoEditBean = (LocalVideoEditBean) resultBean.getData();
                // The license string from the edit data is applied only while the current license
                // is not valid.
                if (!License.instance().isValid()) {
                    License.init(localVideoEditBean.getLicense());
                }
                searchFont();
                break;
            case 12:
                String templateId = (String) resultBean.getData();
                // The web page opens only with a non-null id and the exact message 创建成功.
                if (templateId != null && resultBean.getMsg().equals("创建成功")){
                    Intent intent = new Intent(getActivity(), H5WebActivity.class);
                    intent.putExtra("H5WebId", templateId);
                    intent.putExtra("videoId",videoId);
                    intent.putExtra("H5WebName",webName);
                    intent.putExtra("type","clip");
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Works out which fonts the chosen template needs, queues their downloads behind a progress
     * dialog, and opens the editor at once when nothing needs fetching.
     */
    private void searchFont() {
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts from the edit data are missing; other types
        // read the font list from the template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            //分析需要下载的字体
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        } else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            // Cleared so paths from an earlier template do not carry over to this one.
            veFontPathList.clear();
            if (veTemplateFont.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    // The suffix is the text after the last dot of the URL, so a URL ending in
                    // font.ttf is saved as fontDir plus postscript plus ".ttf".
                    String[] split = veTemplateFont.get(i).getFonturl().split("\\.");
                    String suffix = "." + split[split.length - 1];
                    String fontPath = App.fontDir + veTemplateFont.get(i).getPostscript() + suffix;
                    veFontPathList.add(fontPath);
                    // Each download reports back to this fragment, and onFinished counts the
                    // completions.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), fontPath, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }
    }


    private void skipToLocalVideoEditActivity() {
        // Type 5 goes through VeTemplatePresenter; every other type reaching here opens
        // LocalVideoEditActivity with the unzip path and both beans.
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            // When no font was queued, the list is filled from VeFontUtil.getFontLocatPath().
            if (veFontPathList.size() == 0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter presenter = new VeTemplatePresenter(getActivity());
            presenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String veTemplatefilePath) {
                    // The editor starts with an empty list of picked images.
                    ArrayList<String> objects = new ArrayList<>();
                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                    int id = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), veTemplatefilePath, objects, listBean.getTitle(),listBean.getScreen_type(),id);
                }
            });
            // The callback is attached before this call, so it is in place if handing over the
            // template path and fonts leads to pickMultiImage.
            presenter.setVeFontPathList(path, veFontPathList);
        } else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            //模板的总路径
            bundle.putString("unZipPath", path);
            //传入模板的id
            bundle.putString("id", "" + listBean.getId());
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Each font is saved as fontDir plus its label plus the suffix after the last dot of its file
     * path, and every completion reaches onFinished.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> fontList) {
        for (int i = 0; i < fontList.size(); i++) {
            String[] split1 = fontList.get(i).getFilepath().split("\\.");
            String suffix = "." + split1[split1.length - 1];
            XutilsHttp.getInstance().downFile(fontList.get(i).getFilepath(), App.fontDir + fontList.get(i).getLabel() + suffix, this);
        }
    }

    /**
     * True only for a logged-in user whose vip value is non-zero; a missing login also shows a
     * toast.
     */
    private boolean judgeUserStatus() {
        if (App.loginSmsBean != null) {
            return App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
            return false;
        }
    }

    /**
     * Sets up the popup so that dismissing it stops the video player and the separate background
     * music.
     */
    private void showPopupWindow(final PopupWindowUtils popupWindowUtils, View popView) {
        try {
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (videoPop != null) {
                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                    }
                    popupWindowUtils.dismissPopupWindow();
                }
            });
            popupWindowUtils.makePopupWindowFromBottom(popView);
            popupWindowUtils.showPopupWindowFromBotton(popView,0,0);
        }catch (Exception e){
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * Fills the shared video popup from one preview item and starts playback; it expects
     * initVideoPop to have created the views.
     */
    private void setDataForWindow(VideoPreviewBean.ListBean listBean) {
        int screen_type = listBean.getScreen_type();
        jcVideoPlayer.setVisibility(View.VISIBLE);
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screen_type, jcVideoPlayer));
        // Only screen types 1 and 6 show the description, with null shown as empty text.
        if (screen_type == 1 || screen_type == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String describe = listBean.getDescribe();
            textView_desc.setText(describe == null ? "" : describe);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        String url = listBean.getUrl();
        int template_type = listBean.getTemplate_type();

        // Type 9 items keep their id and title for the clip request and the web page it opens.
        if (template_type == 9){
            clipTemplateId = String.valueOf(listBean.getId());
            webName = listBean.getTitle();
        }

        String title = listBean.getTitle();
        // Type 1 loads the thumbnail from a parsed Uri; other types load the string directly and
        // hide the player title.
        if (template_type == 1) {
            jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(listBean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        String bgmusic_url = listBean.getBgmusic_url();
        // Background music plays through a separate audio player whenever the URL is non-empty.
        if (bgmusic_url != null && !bgmusic_url.equals("")) {
            //背景音乐单独播放
            jcVideoPlayer.initPlayAudio(bgmusic_url);
        }
        VideoPreviewBean.ListBean.ParamBean paramBean = listBean.getParam();
        if (paramBean != null) {
            // For example 3 images plus 1 video gives an imageCount of 4, which is shown and later
            // passed to the editor.
            imageCount = paramBean.getImage() + paramBean.getVideo();
            textView_canimage.setText("" + imageCount);
            textView_cantext.setText("" + paramBean.getText());
            textView_play_num.setText("" + paramBean.getVideo());
        }
        is_contains_video = listBean.getIs_contain_video();
        textView_video_title.setText(title);
        String s = DateUtils.secondTFormat(listBean.getDuration());
        textView_play_time.setText(s);
        textView_play_screendetail.setText(listBean.getDpi());
        textView_desc.setText(listBean.getDescribe());
        ImageView imageView_card = viewVideoPopup.findViewById(R.id.video_show_card);
        // The card badge shows only when is_card and card_type are both 1.
        if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1) {
            imageView_card.setVisibility(View.VISIBLE);
        } else {
            imageView_card.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the grid and adapter with the column count chosen from showType and wires item taps
     * to the poster or video preview.
     */
    private void initTemplateList(int spanCount) {
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // No gap handling, so items are not moved between columns on their own; the scroll
        // listener resets span assignments instead.
        mManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView itemDecoration = new SpacesItemForRecycleView(10);
        rvTemplateList.addItemDecoration(itemDecoration);
        rvTemplateList.setLayoutManager(mManager);
        rvTemplateList.setNestedScrollingEnabled(false);
        // The adapter is given the column count and the shared listBeanList, so later list changes
        // reach it.
        homeTemplateAdapter = new HomeTemplateAdapter(getContext(), spanCount, R.layout.adapter_home_template_list_layout, listBeanList);
        rvTemplateList.setAdapter(homeTemplateAdapter);
        homeTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is kept in listBean for the later preview and edit requests.
                listBean = (HomeDataBean.ListBean) adapter.getData().get(position);
                isFastVideo = listBean.isFreeUse();
                // Items whose tip_msg is 海报 open the poster popup, which is created once and
                // reused.
                if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("海报")) {
                    if (posterPreviewPop == null) {
                        posterPreviewPop = new PosterPreviewPop(getActivity());
                        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
                    }
                    PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                    builder.setThumb(listBean.getThumb_small())
                            .setTitle(listBean.getTitle())
                            .setId(String.valueOf(listBean.getId()))
                            .setWidth(listBean.getW_size())
                            .setHeight(listBean.getH_size())
                            .setSmall_thumb("")
                            .setStatus(0)
                            .build();
                    PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
                    posterPreviewPop.setData(posterPreviewModelBean);
                    posterPreviewPop.showPopupWindow(getActivity());
                } else if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("视频")) {
                    if (videoPop == null) {
                        initVideoPop();
                    }
                    if (isFastVideo) {
                        text_makeNow_preview.setText(R.string.vip_free_use);
                    } else {
                        text_makeNow_preview.setText(R.string.make_now);
                    }
                    videoId = listBean.getId();
                    collectionId = videoId;
                    int template_type = listBean.getTemplate_type();
                    // Types 6 and 5 use the local preview request 6; all other types use request
                    // 7.
                    if (template_type == 6 || template_type == 5) {
                        requestTask(6);
                    } else {
                        requestTask(7);
                    }
                    // A logged-in user gets the saved favourite state; otherwise the outline icon
                    // is shown without a request.
                    if (App.loginSmsBean != null) {
                        requestTask(11,String.valueOf(1));
                    } else {
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }
            }

        });

    }

    /**
     * Inflates the video popup once, keeps its views in fields, and wires the exit, make-now and
     * favourite buttons.
     */
    private void initVideoPop() {
        // The presenter gets this fragment as its callback target, so zip results reach the
        // download callbacks below.
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = viewVideoPopup.findViewById(R.id.videocontroller1);
        textView_video_title = (TextView) viewVideoPopup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) viewVideoPopup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) viewVideoPopup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) viewVideoPopup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) viewVideoPopup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) viewVideoPopup.findViewById(R.id.textView_price_type);
        textView_desc = viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout relativeLayout_makeNow = (RelativeLayout) viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = (TextView) viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView imageView_exit = (ImageView) viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = (ImageView) viewVideoPopup.findViewById(R.id.imageView_collect);
        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background music and the video are released before the popup closes.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });
        relativeLayout_makeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPop.dismissPopupWindow();
                // The popup is dismissed first; the rest runs only when the storage permission
                // check passes and ButtonFastClickUtils.isFastClick() returns true.
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult) && ButtonFastClickUtils.isFastClick()) {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    if (App.loginSmsBean != null) {
                        // A free-use item needs VIP; a non-VIP user is sent to the membership
                        // page.
                        if (isFastVideo && App.loginSmsBean.getVip() == 0) {
                            startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                        } else {
                            int template_type = videoPreviewBean.getList().getTemplate_type();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            boolean isNewIntent = true;
                            // Type 1 opens VideoEditActivity, type 7 NewH5EditActivity, types 5
                            // and 6 continue through request 9 or 8, type 9 through request 12,
                            // and any other type VideoEditFreeActivity.
                            if (template_type == 1) {
                                intent.setClass(getActivity(), VideoEditActivity.class);
                            } else if (template_type == 7) {
                                intent.setClass(getActivity(), NewH5EditActivity.class);
                            } else if (template_type == 6 || template_type == 5) { //模板使用客户端模板编辑  6是自有模板  5 是模板
                                isNewIntent = false;
                                // A vip_template of "1" rechecks the user's status first;
                                // otherwise the zip data is fetched straight away.
                                if (videoPreviewBean.getList().getVip_template().equalsIgnoreCase("1")) {
                                    requestTask(9);
                                } else {
                                    requestTask(8);
                                }
                            } else if (template_type == 9){
                                isNewIntent = false;
                                requestTask(12);
                            } else {
                                intent.setClass(getActivity(), VideoEditFreeActivity.class);
                            }
                            // Only types launched directly here get the system template extras;
                            // the request-based paths open their screens later from onSuccess.
                            if (isNewIntent) {
                                bundle.putInt("id", videoId);
                                //type system : 系统模板视频
                                bundle.putString("type", "system");
                                bundle.putInt("imageCount", imageCount);
                                bundle.putInt("is_contains_video", is_contains_video);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }
                    } else {
                        // Without a login the user is sent to LoginActivity with flag "other".
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");
                        startActivity(intent);
                    }
                }
            }
        });

        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.loginSmsBean != null) {
                    // The favourite button sends 0 with request 11, while the tap-time query sends
                    // 1.
                    requestTask(11,String.valueOf(0));
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    private void createFloder(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }
    /**
     * Receives the template's root path, keeps it for searchFont and the editors, then fetches the
     * edit data.
     */
    @Override
    public void onSuccess(String s) {
        path = s;
        requestTask(10);
    }

    @Override
    public void failure(String errorMsg) {

    }

    @Override
    public void onstart() {

    }

    @Override
    public void onSuccess(File t) {

    }

    /**
     * A failed download closes the progress dialog; countNum is not advanced, so the editor does
     * not open.
     */
    @Override
    public void onFail(String errorMsg) {
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    /**
     * Counts finished downloads against the list for the current template type; for example with 3
     * fonts, the third call closes the dialog and opens the editor.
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
    /**
     * Storage write permission, checked before any template editor is opened.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {

        @Override
        public void passPermissons() {
            // Once the permission is granted, each app working directory is created if it does not
            // exist yet.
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
            // A denial only shows a toast; the make-now flow does not continue.
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };
}
