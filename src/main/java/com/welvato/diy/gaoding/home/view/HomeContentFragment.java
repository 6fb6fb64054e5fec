/*
 * Home tab page for one category: it loads hot topics, small-topic tags and a paged grid of
 * templates, and opens a poster or video preview when a grid item is tapped. Each numbered request
 * is built in onRequestData and sent through PosterPresenter with a reply mode: 4 replaces the
 * grid list and 5 appends to it. onSuccess switches on the same numbers. Request 2 runs first and
 * only decides the grid's column count, then starts the first list load. For template types 5 and
 * 6, the make button chains status check 9, zip fetch 8, unzip path, edit data 10 and font
 * downloads before an editor opens, with fields such as videoPreviewBean, listBean, path and
 * videoId carrying state between these steps.
 */
package com.welvato.diy.gaoding.home.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welvato.diy.gaoding.home.adapter.HomeTagAdapter;
import com.welvato.diy.gaoding.home.adapter.HomeTemplateAdapter;
import com.welvato.diy.gaoding.home.adapter.HotCalendarAdapter;
import com.welvato.diy.gaoding.home.bean.HomeDataBean;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;
import com.welvato.diy.gaoding.home.bean.HotspotTopic;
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

import org.jetbrains.annotations.NotNull;

/**
 * Passed as the callback both to LocalVideoPreviewPresenter for zip handling and to XutilsHttp for
 * each font download, so the path and download callbacks at the end of the class drive the editor
 * launch.
 */
public class HomeContentFragment extends BaseFragment implements ZipDownloadCallback, XDownLoadCallBack {
    @BindView(R.id.smartRefreshLayout_poster_welvato)
    SmartRefreshLayout smartRefreshLayoutPosterWelvato;
    @BindView(R.id.home_tag_list)
    RecyclerView homeTagList;
    @BindView(R.id.recyclerView_hot_list)
    RecyclerView recyclerViewHotList;
    @BindView(R.id.rv_template_list)
    RecyclerView rvTemplateList;
    private PosterPresenter mPosterPresenter;
    /**
     * Category id read from the fragment arguments and sent with every list request.
     */
    private String bid;
    /**
     * Id of the tag last tapped. It stays null until a tag is tapped and is only sent when set, so
     * it keeps filtering later refreshes and load-more pages.
     */
    private String sid;
    /**
     * One-based page of the template grid. It is reset to 1 on refresh and on a tag change, raised
     * before each load-more, and lowered again when a load-more reply fails.
     */
    private int page = 1;
    private List<HotspotTopic> hotspotTopics = new ArrayList<>();
    private HotCalendarAdapter hotCalendarAdapter;
    private HomeTagAdapter homeTagAdapter;
    private List<HomeSmallTopic> homeSmallTopicList = new ArrayList<>();
    /**
     * Backing list shared with homeTemplateAdapter. It is cleared on replace (mode 4) replies and
     * appended to on load-more (mode 5) replies.
     */
    private List<HomeDataBean.ListBean> listBeanList = new ArrayList<>();
    private HomeTemplateAdapter homeTemplateAdapter;
    private PopupWindowUtils videoPop;
    private View viewVideoPopup;
    private JiaoZiPlayer jcVideoPlayer;
    private TextView textView_desc;
    private TextView textView_canimage;
    private TextView textView_cantext;
    private TextView textView_video_title;
    private TextView textView_price_type;
    private TextView textView_play_num;
    private TextView textView_play_time;
    private TextView textView_play_screendetail;
    /**
     * Preview data from request 6 or 7. The make button, the zip step, font search and the editor
     * launch all read its template type.
     */
    private VideoPreviewBean videoPreviewBean;
    private ImageView imageView_vip_preview;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;

    /**
     * Zip information from request 8, handed to the presenter for unpacking and later to
     * LocalVideoEditActivity.
     */
    private ZipModelBean zipModelBean;
    /**
     * Directory reported through onSuccess(String) after zip handling, used to find template fonts
     * and passed to the editors.
     */
    private String path;
    private ImageView videoCollectionBtn;
    /**
     * Always set to the same id as videoId when a video item is tapped, and sent with collection
     * requests.
     */
    private int collectionId;
    private int videoId;
    /**
     * Count of replaceable images plus videos, shown in the preview and passed to the direct
     * editors.
     */
    private int imageCount;
    /**
     * Copied from the tapped item's free-use flag. When true, a user whose vip value is 0 is sent
     * to the membership page instead of an editor.
     */
    private boolean isFastVideo;
    private PosterPreviewPop posterPreviewPop;
    private TextView text_makeNow_preview;
    private MaterialPrepareDialog materialPrepareDialog;
    private HomeDataBean.ListBean listBean;
    /**
     * Fonts still needed for a type 6 template, filled by searchFont. It stays null until the
     * first search.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Number of onFinished download callbacks since the last searchFont. It is compared with the
     * font list size to know when every download has ended.
     */
    private int countNum = 0;
    /**
     * Fonts declared by a non-type-6 template at path. veFontPathList holds the local file each of
     * them is saved to.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    private List<String> veFontPathList = new ArrayList<>();
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Runs when the storage permission check passes: it creates the app's working directories and
     * a "generate" folder under the files dir. If permission is refused, it shows a toast saying
     * some features may not work.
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
     * Set only when a type 9 template is previewed, then used to build request 12 and to name the
     * web page it opens.
     */
    private String clipTemplateId;
    private String webName;
    private LocalVideoEditBean localVideoEditBean;
    private int is_contains_video;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the root are not applied from the
        // container.
        View view = inflater.inflate(R.layout.fragment_home_content_layout, null);
        return view;
    }

    @Override
    protected void obtainData() {
        // Reads "bid" from the arguments, so the fragment must be created with a non-null Bundle.
        // Request 2 runs before the hot and tag lists are set up, and its reply builds the
        // template grid.
        mPosterPresenter = new PosterPresenter(this);
        Bundle arguments = getArguments();
        bid = arguments.getString("bid");
        requestTask(2);
        initHot();
        initTag();

    }

    /**
     * Horizontal list of hot topics. Tapping one opens TemplateSubjectActivity with the topic's
     * id, name and background image.
     */
    private void initHot() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHotList.setLayoutManager(linearLayoutManager);
        hotCalendarAdapter = new HotCalendarAdapter(getContext(), R.layout.adapter_hot_calendar_other_layout, hotspotTopics);
        recyclerViewHotList.setAdapter(hotCalendarAdapter);
        hotCalendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotspotTopic item = (HotspotTopic) adapter.getData().get(position);
                TemplateSubjectActivity.TemplateSubjectActivity(getContext(), String.valueOf(item.getId()), item.getName(), item.getBackground_image());
            }
        });
    }

    /**
     * Horizontal tag list. A tap marks the tag selected, stores its id as sid, goes back to page 1
     * and reloads the grid in replace mode, because requestTask(1) with no message maps to mode 4.
     */
    private void initTag() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeTagList.setLayoutManager(linearLayoutManager);
        homeTagAdapter = new HomeTagAdapter(getContext(), R.layout.adapter_home_tag_layout, homeSmallTopicList);
        homeTagList.setAdapter(homeTagAdapter);

        homeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Scrolls to the top first because the grid content is about to be replaced by
                // page 1 of the new tag.
                rvTemplateList.scrollToPosition(0);
                homeTagAdapter.setSelected(position);
                HomeSmallTopic item = (HomeSmallTopic) adapter.getData().get(position);
                sid = String.valueOf(item.getId());
                page = 1;
                // Clears any no-more-data state left by an earlier empty load-more so the new tag
                // can page again.
                smartRefreshLayoutPosterWelvato.setNoMoreData(false);
                requestTask(1);
            }
        });
    }


    @Override
    protected void initEvent() {
        // Load-more raises page before asking, so page 2 is requested after page 1. Refresh goes
        // back to page 1 and clears the no-more-data flag.
        smartRefreshLayoutPosterWelvato.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                smartRefreshLayoutPosterWelvato.setNoMoreData(false);
                requestTask(1, "refresh");
            }
        });
    }


    @Override
    public void onRequestData(int type, String... msg) {
        switch (type) {
            case 1: {
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(page));
                map.put("bid", bid);
                if (sid != null) {
                    map.put("sid", sid);
                }
                // With no message or "refresh", the reply replaces the list (mode 4). Any other
                // message, such as "loadMore", appends (mode 5). For example, a third load-more
                // sends page=3 with mode 5.
                if (msg.length == 0)
                    mPosterPresenter.getNewIndex(map, type, 4);
                else {
                    if (msg[0].equals("refresh"))
                        mPosterPresenter.getNewIndex(map, type, 4);
                    else
                        mPosterPresenter.getNewIndex(map, type, 5);
                }
            }
            break;
            case 2: {
                // Always asks for page 1 without sid. Its reply is used only for the show type and
                // then triggers a normal refresh.
                HashMap<String, String> map = new HashMap<>();
                map.put("page", String.valueOf(1));
                map.put("bid", bid);
                mPosterPresenter.getNewIndex(map, type, 4);

            }
            break;
            case 6: {//本地模板视频列表详情弹框
                // Both preview requests use the id of the grid item last tapped. Request 6 is
                // chosen for template types 5 and 6, and request 7 for the others.
                mPosterPresenter.getLocalVideoPreVidewData(type, 4, String.valueOf(listBean.getId()));
            }
            break;
            case 7: {//非本地视频模板列表详情弹框
                mPosterPresenter.getVideoPreViewData(type, 4, listBean.getId(), 2);
            }
            break;
            case 8: {//获取zip包模糊或者压缩包资源
                // These requests read App.loginSmsBean directly. They are only reached after the
                // make button has checked that a user is logged in.
                mPosterPresenter.getZipSourceData(type, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
            }
            break;
            case 9: {//用户中心请求获取下载资源
                mPosterPresenter.getUserIndexStatus(type, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
            }
            break;
            case 10: {//本地模板预览获取模板解析到的数据信息
                mPosterPresenter.getLocalVideoEditData(type, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
            }
            break;
            case 11: {//获取收藏
                // msg[0] is "1" when a preview opens and "0" when the collect button is tapped. It
                // is parsed to an int and sent as the last argument.
                mPosterPresenter.getCollection(type, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), 2, Integer.parseInt(msg[0]));
            }
            break;
            case 12: { //转格式
                // Uses clipTemplateId, which setDataForWindow stores only for type 9 templates.
                mPosterPresenter.getClipCreate(type, 4, App.loginSmsBean.getUserid(), clipTemplateId);
            }
            break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object result, int type) {
        super.onSuccess(requestType, result, type);
        RequestResultBean bean = (RequestResultBean) result;
        // Collection replies are handled before the error check: error 1 with the message "已收藏"
        // (already collected) still shows the selected icon. Any message containing "成功" (success)
        // also shows it, and anything else shows the unselected icon.
        if (requestType == 11) {//收藏
            if (bean.getError() == 1 && bean.getMsg().equalsIgnoreCase("已收藏")) {
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else if (bean.getMsg().contains("成功")) {
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
            }
            return;
        }
        // Every other request ignores a reply whose error is non-zero, except that a list request
        // still finishes its indicators and steps a load-more page back.
        if (bean.getError() != 0) {
            if (requestType == 1) {
                // Only a failed load-more steps back. For example, if page 3 fails, page returns
                // to 2, so the next pull asks for page 3 again.
                if (type == 5 && page > 1) {
                    page--;
                }
                smartRefreshLayoutPosterWelvato.finishRefresh();
                smartRefreshLayoutPosterWelvato.finishLoadMore();
            }
            return;
        }
        switch (requestType) {
            case 1: {
                HomeDataBean data = (HomeDataBean) bean.getData();
                // Hot topics and tags are only replaced by page 1 replies, which come from the
                // first load, a refresh or a tag change.
                if (page == 1) {
                    hotCalendarAdapter.setNewData(data.getAssociationTopicLists());
                    homeTagAdapter.setNewData(data.getSmallTopicLists());
                }
                // Mode 4 starts the list over. In mode 5 an empty page marks that there is no more
                // data, and the empty list is still appended.
                if (type == 4) {
                    listBeanList.clear();
                    smartRefreshLayoutPosterWelvato.setNoMoreData(false);
                } else {
                    if (data.getList().size() == 0) {
                        smartRefreshLayoutPosterWelvato.setNoMoreData(true);
                    }
                }
                listBeanList.addAll(data.getList());
                // Passes the same shared list back to the adapter after adding the new page, then
                // ends both refresh and load-more indicators whichever one started the request.
                homeTemplateAdapter.setNewData(listBeanList);
                smartRefreshLayoutPosterWelvato.finishRefresh();
                smartRefreshLayoutPosterWelvato.finishLoadMore();
            }
            break;
            case 2: {
                HomeDataBean data = (HomeDataBean) bean.getData();
                int showType = data.getShowType();
                // Show type 1 gives a 3-column grid and any other value gives 2 columns. The
                // adapter must exist before a request 1 reply arrives, which is why the refresh is
                // only sent after initTemplateList.
                initTemplateList(showType == 1 ? 3 : 2);
                requestTask(1, "refresh");
            }
            break;
            case 6: {//本地视频预览
                // Requests 6 and 7 are handled the same way: the preview data is stored for later
                // steps, written into the popup, and the popup is shown.
                videoPreviewBean = (VideoPreviewBean) bean.getData();
                VideoPreviewBean.ListBean video = videoPreviewBean.getList();
                setDataForWindow(video);
                showPopupWindow(videoPop, viewVideoPopup);
            }
            break;
            case 7: {//非本地视频预览
                videoPreviewBean = (VideoPreviewBean) bean.getData();
                VideoPreviewBean.ListBean video = videoPreviewBean.getList();
                setDataForWindow(video);
                showPopupWindow(videoPop, viewVideoPopup);
            }
            break;
            case 8: {//下载zip包

                zipModelBean = (ZipModelBean) bean.getData();
                // The zip is judged on the single-thread executor. Template type 6 sets the
                // ve-template flag to false and every other type sets it to true. The presenter
                // was built with this fragment as its callback.
                ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean isVeTemplate = videoPreviewBean.getList().getTemplate_type() != 6;
                        localVideoPreviewPresenter.setVeTemplate(isVeTemplate);
                        localVideoPreviewPresenter.judgeZip(zipModelBean);
                    }
                });
            }
            break;
            case 9: {//获取用户状态
                // Serializes the parsed data back to JSON and reads it as LoginSmsBean. It is
                // saved to preferences and then read back into App.loginSmsBean so that the global
                // user matches what was stored.
                LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(bean.getData()), LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                // A VIP user gets the popup closed and the zip request sent. Otherwise the
                // membership page opens and the chain stops here.
                if (judgeUserStatus()) {
                    videoPop.dismissPopupWindow();
                    requestTask(8);
                } else {
                    startActivity(new Intent(getActivity(), UpdateMemberActivity.class));
                }
            }
            break;
            case 10: {
                localVideoEditBean = (LocalVideoEditBean) bean.getData();
                //许可无效时用返回的许可重新初始化
                if (!License.instance().isValid()) {
                    License.init(localVideoEditBean.getLicense());
                }
                // Font search runs only after the edit data has arrived, because the type 6 branch
                // reads localVideoEditBean.
                searchFont();
            }
            break;
            case 12: {
                String data = (String) bean.getData();
                // Opens the web editor only when data is present and the message is exactly "创建成功"
                // (created successfully), passing the returned id, the video id, the stored name
                // and type "clip".
                if (data != null && bean.getMsg().equals("创建成功")) {
                    Intent newH5Intent = new Intent(getActivity(), H5WebActivity.class);
                    newH5Intent.putExtra("H5WebId", data);
                    newH5Intent.putExtra("videoId", videoId);
                    newH5Intent.putExtra("H5WebName", webName);
                    newH5Intent.putExtra("type", "clip");
                    startActivity(newH5Intent);
                }
            }
            break;

        }
    }

    /**
     * Decides which fonts the template needs. If there are none, the editor opens at once. If
     * there are some, a progress dialog opens and every font is downloaded, and onFinished opens
     * the editor once the count reaches the list size. countNum is reset here, before any download
     * starts.
     */
    private void searchFont() {
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts the edit data still needs. Other types read
        // the font list from the unpacked template at path.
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
                    // The file extension is the part after the last dot of the URL, so ".../a.ttf"
                    // gives ".ttf". The file is saved as fontDir plus the PostScript name plus
                    // that extension, and its path is recorded for VeTemplatePresenter.
                    String[] split = veTemplateFont.get(i).getFonturl().split("\\.");
                    String simpleType = "." + split[split.length - 1];
                    String saveFontPath = App.fontDir + veTemplateFont.get(i).getPostscript() + simpleType;
                    veFontPathList.add(saveFontPath);
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), saveFontPath, this);
                }
            } else {
                skipToLocalVideoEditActivity();
            }
        }

    }

    /**
     * Starts one download per needed font, each saved as fontDir plus the font's label plus the
     * URL's last dot-separated extension. This fragment is the callback for each download, so
     * completion is counted in onFinished.
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font) {

        for (int i = 0; i < list_font.size(); i++) {
            String[] split = list_font.get(i).getFilepath().split("\\.");
            String simpleType = "." + split[split.length - 1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(), App.fontDir + list_font.get(i).getLabel() + simpleType, this);
        }
    }

    /**
     * Type 5 templates go through VeTemplatePresenter with the template path and font files. Every
     * other type opens LocalVideoEditActivity with the unzip path, item id, zip data and edit
     * data.
     */
    private void skipToLocalVideoEditActivity() {
        if (videoPreviewBean.getList().getTemplate_type() == 5) {
            // When no template fonts were downloaded, the presenter gets the local font paths from
            // VeFontUtil instead of an empty list.
            if (veFontPathList.size() == 0) {
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(getActivity());
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String materialPath) {
                    ArrayList<String> mutableList = new ArrayList<>();

                    VideoPreviewBean.ListBean video = videoPreviewBean.getList();
                    int templateId = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(), materialPath, mutableList, video.getTitle(), video.getScreen_type(), templateId);
                }
            });
            veTemplatePresenter.setVeFontPathList(path, veFontPathList);

        } else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            bundle.putString("id", listBean.getId() + "");
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 判断用户状态 是否可以用
     */
    private boolean judgeUserStatus(){
        // Returns true only for a logged-in user whose vip value is non-zero. With no user it also
        // shows the please-login toast.
        if (App.loginSmsBean != null){
            if (App.loginSmsBean.getVip() != 0) {
                return true;
            } else {
                return false;
            }
        }else {
            ToastUtil.show(R.string.please_login);
            return false;
        }


    }


    /**
     * Sets up and shows the popup from the bottom. Closing it releases the preview's music and all
     * videos, and any exception while showing it closes the popup again.
     */
    private void showPopupWindow(final PopupWindowUtils popupWindowUtils, View viewPopupwindow) {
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

            popupWindowUtils.makePopupWindowFromBottom(viewPopupwindow);

            popupWindowUtils.showPopupWindowFromBotton(viewPopupwindow, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * 为视频预览弹窗设置数据
     */
    private void setDataForWindow(VideoPreviewBean.ListBean item) {
        // Screen type decides the player size, and the description row is visible only for screen
        // types 1 and 6, with a null description shown as empty text.
        int screen_type = item.getScreen_type();//视频模板方向
        jcVideoPlayer.setVisibility(View.VISIBLE);
        jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screen_type, jcVideoPlayer));
        if (screen_type == 1 || screen_type == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String describe = item.getDescribe();
            if (describe == null) {
                describe = "";
            }
            textView_desc.setText(describe);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        String url = item.getUrl();//获取视频资源
        int template_type = item.getTemplate_type();//模板类型
        // Type 9 templates store their id and title here because the make button's request 12 and
        // its reply read them.
        if (template_type == 9){
            clipTemplateId = String.valueOf(item.getId());
            webName = item.getTitle();
        }
        String title = item.getTitle();//视频模板标题
        // Both branches load and start the video the same way. Type 1 loads the thumbnail through
        // a parsed Uri, and other types load the thumbnail string and hide the player's title.
        if (template_type == 1) {
            jcVideoPlayer.setUp(url, 0, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(Uri.parse(item.getThumb()))
                    .into(jcVideoPlayer.thumbImageView);

        } else {
            jcVideoPlayer.setUp(url, 0, "");

            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(item.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }

        String bgmusic_url = item.getBgmusic_url();//获取背景音乐
        // Background music is started only when a non-empty URL is given.
        if (bgmusic_url != null && !bgmusic_url.equals("")) {

            jcVideoPlayer.initPlayAudio(bgmusic_url);

        }

        VideoPreviewBean.ListBean.ParamBean param = item.getParam();//获取可替换
        // When replacement parameters exist, imageCount = images + videos, so 3 images and 1 video
        // give 4. The text count and video count are shown as well.
        if (param != null) {//可替换的数量
            imageCount = param.getImage() + param.getVideo();
            textView_canimage.setText("" + imageCount);
            textView_cantext.setText("" + param.getText());
            textView_play_num.setText("" + param.getVideo());
        }
        is_contains_video = item.getIs_contain_video();
        textView_video_title.setText(title);

        String duration = DateUtils.secondTFormat(item.getDuration());//获取时长
        textView_play_time.setText(duration);
        textView_play_screendetail.setText(item.getDpi());//设置分辨率
        //设置描述
        textView_desc.setText(item.getDescribe());

        //设置角标显示
        ImageView videoWindowImage = (ImageView) viewVideoPopup.findViewById(R.id.video_show_card);
        // The corner badge is visible only when both is_card and card_type equal 1.
        if (item.getIs_card() == 1 && item.getCard_type() == 1)
            videoWindowImage.setVisibility(View.VISIBLE);
        else
            videoWindowImage.setVisibility(View.GONE);
    }


    /**
     * Builds the template grid with the given column count and 10-unit spacing. Its adapter shares
     * listBeanList, so the list updates in onSuccess reach the grid.
     */
    private void initTemplateList(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10); //一个数据为边界宽度
        rvTemplateList.addItemDecoration(spacesItemForRecycleView);
        rvTemplateList.setLayoutManager(layoutManager);
        homeTemplateAdapter = new HomeTemplateAdapter(getContext(),spanCount,R.layout.adapter_home_template_list_layout, listBeanList);
        rvTemplateList.setAdapter(homeTemplateAdapter);
        homeTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is kept in listBean because preview requests and the editor
                // launch read its id later.
                listBean = (HomeDataBean.ListBean) adapter.getData().get(position);

                isFastVideo = listBean.isFreeUse();
                // Items whose tip text is "海报" (poster) open the poster preview and those with
                // "视频" (video) open the video preview, ignoring case. Any other tip, or none, does
                // nothing.
                if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("海报")) {
                    // The poster popup is created and given its layout only on the first poster
                    // tap, then reused.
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
                            .setStatus(0).build();
                    // The bean is made from the builder after its fields are set: small thumbnail,
                    // title, id, width, height, an empty small_thumb and status 0.
                    PosterPreviewModelBean bean = new PosterPreviewModelBean(builder);

                    posterPreviewPop.setData(bean);
                    posterPreviewPop.showPopupWindow(getActivity());
                } else if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("视频")) {

                    // The video popup, its views and the zip presenter are built only on the first
                    // video tap, so the fields they fill stay null until then.
                    if (videoPop == null) {
                        initVideoPop();
                    }
                    if (isFastVideo) {
                        text_makeNow_preview.setText(R.string.vip_free_use);
                    } else {
                        text_makeNow_preview.setText(R.string.make_now);
                    }
                    // These ids are kept for the preview, zip, edit-data and collection requests
                    // and for the editor bundle.
                    videoId = listBean.getId();
                    collectionId = videoId;
                    int templateType = listBean.getTemplate_type();
                    if (templateType == 6 || templateType == 5) {
                        requestTask(6);//获取视频预览
                    } else {
                        requestTask(7);
                    }
                    // A logged-in user's collection state is refreshed with argument "1". A guest
                    // simply sees the unselected icon.
                    if (App.loginSmsBean != null) {
                        requestTask(11, String.valueOf(1));
                    } else {
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }

            }
        });
    }

    /**
     * Inflates the preview popup and keeps its views in fields for setDataForWindow. The close
     * button releases music and all videos before dismissing.
     */
    private void initVideoPop() {
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(), getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) viewVideoPopup.findViewById(R.id.videocontroller1);
        textView_video_title = (TextView) viewVideoPopup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) viewVideoPopup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) viewVideoPopup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) viewVideoPopup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) viewVideoPopup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) viewVideoPopup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) viewVideoPopup.findViewById(R.id.imageView_vip_preview);
        RelativeLayout relativeLayout_popup_button = (RelativeLayout) viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = (TextView) viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView imageView_preview = (ImageView) viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = (ImageView) viewVideoPopup.findViewById(R.id.imageView_collect);
        imageView_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });
        // The make button always closes the popup first. It continues only when the storage
        // permission check returns true and ButtonFastClickUtils.isFastClick() returns true.
        relativeLayout_popup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPop.dismissPopupWindow();
                boolean chekPermissions = PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult);
                if (chekPermissions && ButtonFastClickUtils.isFastClick()) {
                    jcVideoPlayer.releaseMusicPlay();
                    JZVideoPlayerStandard.releaseAllVideos();
                    Intent intent = new Intent();
                    // Guests go to login with flag "other". Free-use templates then require a vip
                    // value other than 0, otherwise the membership page opens.
                    if (App.loginSmsBean == null) {
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("flag", "other");  //判断传过来的是哪个fragment点击登录接入

                        startActivity(intent);

                    } else {

                        if (isFastVideo) {
                            if (App.loginSmsBean.getVip() == 0) {
                                startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                                return;
                            }
                        }
                        boolean isNormalMobanOrFreeMoban = true;
                        int mobanType = videoPreviewBean.getList().getTemplate_type();
                        // Type 1 opens VideoEditActivity and type 7 opens NewH5EditActivity. Types
                        // 5 and 6 start the async chain, type 9 requests 12, and every other type
                        // opens VideoEditFreeActivity.
                        if (mobanType == 1) { //Template_type  视频模版类型
                            intent.setClass(getActivity(), VideoEditActivity.class);
                        } else if (mobanType == 7) {
                            intent.setClass(getActivity(), NewH5EditActivity.class);
                        } else if (mobanType == 6 || mobanType == 5) {
                            isNormalMobanOrFreeMoban = false;//需要下载模版
                            //异步操作
                            if (videoPreviewBean.getList().getVip_template().equalsIgnoreCase("1")) {//1 vip解锁模版   0非vip模版
                                requestTask(9);
                            } else {
                                requestTask(8);
                            }

                        } else if (mobanType == 9) { //Template_type  视频模版类型
                            requestTask(12);
                            isNormalMobanOrFreeMoban = false;
                        } else {
                            intent.setClass(getActivity(), VideoEditFreeActivity.class);
                        }
                        // Only the directly opened editors get this bundle: id, type "system", the
                        // replaceable count and the contains-video flag.
                        if (isNormalMobanOrFreeMoban) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", videoId);
                            bundle.putString("type", "system");
                            bundle.putInt("imageCount", imageCount);
                            bundle.putInt("is_contains_video", is_contains_video);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        // Guests are sent to login. Logged-in users send request 11 with argument "0", and the
        // reply sets the icon.
        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean == null) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);

                    startActivity(intent_login);
                } else {
                    requestTask(11, String.valueOf(0));

                }
            }
        });

    }

    /**
     * 创建存放项目文件夹
     */
    private void createFloder(String dirPath) {
        // mkdirs creates any missing parent folders. An existing path is left as it is.
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionUtils so it can call permissionsResult.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(String path) {
        // Keeps the unzip directory and asks for the template's edit data. That reply starts the
        // font search.
        this.path = path;
        requestTask(10);
    }

    @Override
    public void onFail(String error) {
        // Stops and closes the progress dialog if one was opened.
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }
    }

    @Override
    public void onFinished() {
        // Counts one finished download and compares the count with the list for the current
        // template type. For example, with 2 fonts the first call does nothing and the second
        // closes the dialog and opens the editor, but only if the dialog exists.
        countNum++;
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            if (countNum == list_font.size() && materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipToLocalVideoEditActivity();
            }
        } else {
            if (countNum == veTemplateFont.size() && materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                skipToLocalVideoEditActivity();
            }
        }
    }

    /**
     * The remaining download callbacks do nothing. No progress is shown, and completion is handled
     * only through onFinished.
     */
    @Override
    public void failure(String error) {

    }

    @Override
    public void onstart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File result) {

    }


    /**
     * No extra actions are set up here. Listeners are attached in initEvent and in the list setup
     * methods.
     */
    @Override
    protected void initAction() {

    }



}
