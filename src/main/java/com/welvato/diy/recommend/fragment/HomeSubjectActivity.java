/*
 * Lists the templates of one subject in a staggered grid with pull-to-refresh and paging, and
 * opens a poster or video preview popup when an item is tapped. Request codes passed to
 * requestTask match the cases of onRequestData, and onSuccess handles the result of each code.
 * Request 2 runs first and decides the column count, then request 1 fills and pages the list. For
 * zip-based video templates, a chain follows: request 8, the presenter's zip handling,
 * onSuccess(String) storing the unzip path, request 10, font downloads counted in onFinished, and
 * finally an editor screen. These steps share the selected item, the preview, zip and edit beans,
 * the unzip path and the download counter held in fields.
 */
package com.welvato.diy.recommend.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.welvato.diy.view.BaseActivity;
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
 * Acts as the callback for the font downloads started through XutilsHttp, and is handed to
 * LocalVideoPreviewPresenter in initVideoPop, so download and zip results arrive in the methods at
 * the end of the class.
 */
public class HomeSubjectActivity extends BaseActivity implements XDownLoadCallBack, ZipDownloadCallback {

    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.recyclerview_subject)
    RecyclerView rvTemplateList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.subject_name)
    TextView subjectName;

    /**
     * Page number sent with request 1. It starts at 1, refresh resets it to 1, and load-more
     * raises it before asking, so the second load-more asks for page 3.
     */
    private int page = 1;

    /**
     * The subject ids come from the intent extras and are sent with every list request (codes 1
     * and 2).
     */
    private String sid;
    private String bid;
    /**
     * Item tapped last in the grid. Requests 6 and 7 and the LocalVideoEditActivity bundle read
     * its id, so they only work after a tap has set it.
     */
    private HomeDataBean.ListBean listBean;
    /**
     * Backing list handed to the adapter. A refresh clears and refills it, and load-more appends
     * to it.
     */
    private List<HomeDataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Stays null until request 2 succeeds and initTemplateList runs, which is why case 1 of
     * onSuccess checks it before use.
     */
    private HomeTemplateAdapter homeTemplateAdapter;

    private PosterPresenter mPosterPresenter;
    /**
     * Static starter. The extra keys set here are the ones obtainData reads back.
     */
    public static void toHomeSubjectActivity(Context context,String bid,String sid,String name){
        Intent intent = new Intent(context,HomeSubjectActivity.class);
        intent.putExtra("bid",bid);
        intent.putExtra("name",name);
        intent.putExtra("sid",sid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_home_subject);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        // The presenter must exist before requestTask runs, because every case of onRequestData
        // calls into it.
        mPosterPresenter = new PosterPresenter(this);
        Intent intent = getIntent();
        if (intent != null){
            bid = intent.getStringExtra("bid");
            sid = intent.getStringExtra("sid");
            String name = intent.getStringExtra("name");
            subjectName.setText(name);
            // The list loads in two steps. Code 2 returns the show type used to build the grid,
            // and its success handler then issues the first refresh.
            requestTask(2);

        }
    }

    @Override
    protected void initEvent() {
        // Because initTemplateList sets GAP_HANDLING_NONE, the layout manager does not move items
        // to close gaps on its own. Resetting span assignments on each scroll state change makes
        // the next layout pass reassign items to columns.
        rvTemplateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that code 1 fetches the next page.
                page++;
                requestTask(1,"loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts paging. Case 1 of onSuccess then clears the list because the refresh
                // path passes display mode 4.
                page = 1;
                requestTask(1,"refresh");
            }
        });

    }

    @Override
    public void onRequestData(int what, String... args) {
        HashMap<String, String> requestMap ;
        switch (what){
            case 1:
                requestMap = new HashMap<>();
                requestMap.put("page", String.valueOf(page));
                requestMap.put("bid", bid);
                requestMap.put("sid", sid);
                // Code 1 needs args[0]. Only "refresh" takes the replace path, and any other
                // value, such as "loadMore", takes the append path.
                if (args[0].equals("refresh")){
                    mPosterPresenter.getNewIndex(requestMap,what,4);
                }else {
                    mPosterPresenter.getNewIndex(requestMap,what,5);
                }
                break;

            case 2:
                requestMap = new HashMap<>();
                // Always asks for page 1, whatever the page field holds, because only the show
                // type of this answer is used.
                requestMap.put("page", "1");
                requestMap.put("bid", bid);
                requestMap.put("sid", sid);
                mPosterPresenter.getNewIndex(requestMap,what,4);
                break;

            case 11:
                // args[0] is parsed as an int. The item tap sends 1 to read the current state, and
                // the collect button sends 0. collectionId was set to the tapped video's id.
                mPosterPresenter.getCollection(what, 4, App.loginSmsBean.getUserid(), String.valueOf(collectionId), 2, Integer.parseInt(args[0]));

                break;

            case 8://ZIP参数请求
                // Uses videoId from the last tapped video and the logged-in user's id.
                mPosterPresenter.getZipSourceData(what, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;
            case 7://视频参数请求
                mPosterPresenter.getVideoPreViewData(what, 4, listBean.getId(), 2);
                break;



            case 6://本地视频数据源请求
                mPosterPresenter.getLocalVideoPreVidewData(what, 4, String.valueOf(listBean.getId()));
                break;
            case 12://创建微剪裁接口
                // clipTemplateId is only set in setDataForWindow for template type 9, so this
                // request relies on that preview having been shown.
                mPosterPresenter.getClipCreate(what, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;

                //判断用户状态
            case 9:
                // Refreshes the user record. Its success handler replaces App.loginSmsBean before
                // the VIP check is repeated.
                mPosterPresenter.getUserIndexStatus(what, 4, App.loginSmsBean.getAppkey(),
                        App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 10:
                mPosterPresenter.getLocalVideoEditData(what, 4, String.valueOf(videoId), App.loginSmsBean.getUserid());
                break;

        }

    }

    @OnClick(R.id.return_btn)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(int what, Object response, int disPlayMode) {
        super.onSuccess(what, response, disPlayMode);
        RequestResultBean requestResultBean = (RequestResultBean) response;

        //点击收藏按钮
        if (what == 11) {
            // Three outcomes: error 1 with the fixed "already collected" message, or any message
            // containing the fixed success text, shows the selected icon. Anything else shows the
            // unselected icon.
            if (requestResultBean.getError() == 1 && requestResultBean.getMsg().equalsIgnoreCase("已收藏")) {
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else if (requestResultBean.getMsg().contains("成功")) {
                videoCollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
            }
            return;
        }

        // For every code other than 11, a nonzero error skips all the handlers below.
        if (requestResultBean.getError() == 0) {
            switch (what){
                case 6://获取视频数据
                    // Cases 6 and 7 are handled the same way. videoPreviewBean is kept because
                    // later steps read its template type.
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();
                    setDataForWindow(listBean1);
                    showPopupWindow(videoPop, viewVideoPopup);
                    break;

                case 7:
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean2 = videoPreviewBean.getList();
                    setDataForWindow(listBean2);
                    showPopupWindow(videoPop, viewVideoPopup);
                    break;

                case 10://本地视频转视频列表编辑数据请求
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    // The license is only initialised when the current one is not valid, using the
                    // license string from this response. Font lookup follows in either case.
                    if (!License.instance().isValid()) {
                        License.init(localVideoEditBean.getLicense());
                    }
                    searchFont();
                    break;
                case 8://zip参数
                    zipModelBean = (ZipModelBean) requestResultBean.getData();
                    // Runs on a single-thread executor, off the main thread. The flag is true for
                    // every template type except 6, so type 5 passes true and type 6 passes false
                    // before judgeZip receives the parsed zip data.
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean isJieXi = videoPreviewBean.getList().getTemplate_type() != 6;
                            localVideoPreviewPresenter.setVeTemplate(isJieXi);
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                    break;

            case 12: //微剪裁
                    String templateId = (String) requestResultBean.getData();
                    // Opens the clip editor only when the data is a non-null id and the message
                    // equals the fixed creation text exactly.
                    if (templateId != null && requestResultBean.getMsg().equals("创建成功")) {
                        Intent intent = new Intent(this, H5WebActivity.class);
                        intent.putExtra("H5WebId", templateId);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("H5WebName", webName);
                        intent.putExtra("type","clip");
                        startActivity(intent);
                    }
                    break;

            case 9:
                    // Serialising the data to JSON and parsing it back turns the generic data
                    // object into a LoginSmsBean. It is saved under "userBean" and then read back
                    // into App.loginSmsBean, so the VIP check below sees the fresh record.
                    LoginSmsBean loginSmsBean = new Gson().fromJson(new Gson().toJson(requestResultBean.getData()), LoginSmsBean.class);
                    SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                    App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");

                    // A VIP user continues with the zip request. Anyone else is sent to the
                    // membership screen and the chain stops here.
                    if (judgeUserStatus()){
                        videoPop.dismissPopupWindow();
                        requestTask(8);
                    }else {
                        startActivity(new Intent(this,UpdateMemberActivity.class));
                    }

                    break;

                case 1:
                    HomeDataBean homeDataBean = (HomeDataBean) requestResultBean.getData();
                    // Display mode 4 (the first load and every refresh) clears the list and
                    // re-enables load-more. On other modes, an empty page marks the end; for
                    // example, page 4 returning 0 items sets no-more-data.
                    if (disPlayMode == 4){
                        listBeanList.clear();
                        smartRefreshLayout.setNoMoreData(false);
                    }else {
                        if (homeDataBean.getList().size() == 0){
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    }
                    listBeanList.addAll(homeDataBean.getList());
                    // The same list object is passed back to the adapter after each change.
                    if (homeTemplateAdapter != null) {
                        homeTemplateAdapter.setNewData(listBeanList);
                    }
                    // Both finish calls run whichever gesture started the request, so neither
                    // indicator is left spinning after a success.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;

                case 2:
                    homeDataBean = (HomeDataBean) requestResultBean.getData();
                    // Show type 1 gives 3 columns, and any other value gives 2. The list in this
                    // response is not displayed.
                    int spanNum = homeDataBean.getShowType() == 1 ? 3 : 2;
                    initTemplateList(spanNum);
                    // Issues the real first page through code 1 with display mode 4.
                    requestTask(1,"refresh");
                    break;


            }
        }


    }

    /**
     * Fonts that need downloading for a type 6 template. countNum counts finished downloads, and
     * onFinished compares it with this list's size.
     */
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    private int countNum = 0;

    private MaterialPrepareDialog materialPrepareDialog;
    /**
     * Unzip folder of the current zip template, set by onSuccess(String) before request 10.
     * searchFont and skipToLocalVideoEditActivity read it later.
     */
    private String path;
    /**
     * Fonts and their target files for templates of any type other than 6. The path list is later
     * handed to VeTemplatePresenter.
     */
    private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();
    private List<String> veFontPathList = new ArrayList<>();
    /**
     * 查询相关的字体，如果有需要下载的字体，这现在下载字体后再跳转
     */
    private void searchFont() {
        // Reset so onFinished counts only the downloads of this batch.
        countNum = 0;
        // Type 6 asks DownloadFontsUtils which fonts the edit data needs. Other types read the
        // font list from the unzipped template at path.
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
            // With nothing to download, the editor opens at once. Otherwise the dialog stays up
            // until onFinished has counted every download.
            if (list_font.size() > 0) {
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                downloadFonts(list_font);
            } else {
                skipToLocalVideoEditActivity();
            }
        }else {
            veTemplateFont = VeFontUtil.getVeTemplateFont(path);
            // Cleared so paths left from a previous template are not passed on.
            veFontPathList.clear();
            if (veTemplateFont.size()>0){
                materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
                materialPrepareDialog.show();
                for (int i = 0; i < veTemplateFont.size(); i++) {
                    // The target name is fontDir + postscript name + "." + the last dot-separated
                    // part of the URL. For example, a URL ending "/x.ttf" with postscript "Foo"
                    // gives fontDir + "Foo.ttf".
                    String fonName = ".";
                    String[] font = veTemplateFont.get(i).getFonturl().split("\\.");
                    String fon_end = fonName + font[font.length - 1];
                    String folderPath = App.fontDir + veTemplateFont.get(i).getPostscript() + fon_end;
                    veFontPathList.add(folderPath);
                    // Each download reports back to this activity. Its completion callback
                    // advances countNum.
                    XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(), folderPath, this);
                }
            }else {
                skipToLocalVideoEditActivity();
            }

        }

    }

    /**
     * Type 5 goes through VeTemplatePresenter. Every other type opens LocalVideoEditActivity with
     * the unzip path, item id, zip data and edit data.
     */
    private void skipToLocalVideoEditActivity() {
        if (videoPreviewBean.getList().getTemplate_type() == 5){
            // When no font was downloaded in this pass, the list falls back to the paths
            // VeFontUtil reports as already stored locally.
            if (veFontPathList.size()==0){
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(this);
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String s) {
                    ArrayList<String> imageList = new ArrayList<>();
                    VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();
                    int id = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(HomeSubjectActivity.this,s,imageList,listBean1.getTitle(),
                            listBean1.getScreen_type(),id);
                }
            });
            // Hands over the unzip path and font paths. The callback above was registered first so
            // that it is in place for this call.
            veTemplatePresenter.setVeFontPathList(path,veFontPathList);


        }else {
            Intent intent = new Intent(this, LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath", path);
            // The id comes from the grid item tapped last, stored in listBean.
            bundle.putString("id", "" + listBean.getId());
            bundle.putSerializable("zipModelBean", zipModelBean);
            bundle.putSerializable("localVideoEditBean", localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * 下载字体资源文件
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list) {
        // Uses the same extension rule as searchFont, but names each file by its label. For
        // example, a filepath ending ".otf" with label "Bar" gives fontDir + "Bar.otf". The count
        // of these calls is what onFinished waits for.
        for (int i = 0; i < list.size(); i++) {
            String fonName = ".";
            String[] font = list.get(i).getFilepath().split("\\.");
            String fon_end = fonName + font[font.length - 1];
            XutilsHttp.getInstance().downFile(list.get(i).getFilepath(), App.fontDir + list.get(i).getLabel() + fon_end, this);
        }

    }


    /**
     * The popup views below are only assigned in initVideoPop and stay null until the first video
     * item is tapped.
     */
    private TextView text_makeNow_preview;
    private JiaoZiPlayer jcVideoPlayer;
    private ImageView videoCollectionBtn;
    private ImageView imageView_vip_preview;
    /**
     * Set from the tapped video item and used by requests 8 and 10, the clip editor extras and the
     * editor bundle.
     */
    private int videoId;
    private String clipTemplateId;//微剪裁id
    private String webName;//微剪裁模板名称
    private PopupWindowUtils videoPop; //弹框布局信息
    private View viewVideoPopup;//弹框视图
    /**
     * Sum of the editable images and videos from the preview params, passed to the editor screens.
     */
    private int imageCount; //可更换图片数量
    private int is_contains_video;//是否存在视频
    private ZipModelBean zipModelBean;//zip解析后的数据封装类
    private LocalVideoEditBean localVideoEditBean; //服务器通用视频数据封装类
    private VideoPreviewBean videoPreviewBean;//视频预览数据封装类
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    /**
     * Always set equal to videoId when a video item is tapped, and sent with request 11.
     */
    private int collectionId;//当前收藏的模板id
    private PosterPreviewPop posterPreviewPop;

    /**
     * Checked before the make-now button continues.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private TextView textView_video_title;
    private TextView textView_canimage;
    private TextView textView_cantext;
    private TextView textView_play_num;
    private TextView textView_play_time;
    private TextView textView_play_screendetail;
    private TextView textView_price_type;
    private TextView textView_desc;
    /**
     * On a grant, creates the app's working folders. On a denial, only shows a toast.
     */
    PermissionUtils.IPermissionsResult permissionsResult =new PermissionUtils.IPermissionsResult() {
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
            // Creates a "generate" directory under FileUtil's files dir in addition to the App
            // folders above.
            FileUtil.generateDirectory(FileUtil.getFilesDir(),"generate");

        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };
    /**
     * Called from case 2 of onSuccess with 2 or 3 columns, and sets up the layout, spacing,
     * adapter and item tap handling.
     */
    private void initTemplateList(int spanNum) {
        //创建瀑布流布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanNum, StaggeredGridLayoutManager.VERTICAL);

        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView spaceItemDecoration = new SpacesItemForRecycleView(10);
        rvTemplateList.addItemDecoration(spaceItemDecoration);
        rvTemplateList.setLayoutManager(staggeredGridLayoutManager);
        // Nested scrolling is turned off for the list.
        rvTemplateList.setNestedScrollingEnabled(false);
        // The adapter gets the column count and shares listBeanList, which case 1 of onSuccess
        // refills.
        homeTemplateAdapter = new HomeTemplateAdapter(getContext(),spanNum,R.layout.adapter_home_template_list_layout, listBeanList);
        rvTemplateList.setAdapter(homeTemplateAdapter);

        homeTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field because the later request codes and the editor bundle read
                // this item.
                listBean = (HomeDataBean.ListBean) adapter.getData().get(position);

                // Items are told apart by tip_msg, compared case-insensitively with two fixed
                // labels. Items with another or a null tip_msg do nothing.
                if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("海报")){
                    // The poster popup is built once and reused for later taps.
                    if (posterPreviewPop == null) {
                        posterPreviewPop = new PosterPreviewPop(HomeSubjectActivity.this);
                        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
                    }
                    PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                    // The builder is filled from the item, with an empty small thumbnail and
                    // status 0.
                    builder.setThumb(listBean.getThumb_small()).setTitle(listBean.getTitle())
                            .setId(String.valueOf(listBean.getId())).setWidth(listBean.getW_size()).setHeight(listBean.getH_size()).setSmall_thumb("").setStatus(0).build();
                    PosterPreviewModelBean posterPreviewModelBean1 = new PosterPreviewModelBean(builder);
                    posterPreviewPop.setData(posterPreviewModelBean1);
                    posterPreviewPop.showPopupWindow(HomeSubjectActivity.this);
                    return;
                }else if (listBean.getTip_msg() != null && listBean.getTip_msg().equalsIgnoreCase("视频")){
                    // The video popup and its views are built on the first video tap, so the lines
                    // below can use text_makeNow_preview and videoCollectionBtn.
                    if (videoPop == null){
                        initVideoPop();
                    }
                    text_makeNow_preview.setText(R.string.make_now);
                    videoId = listBean.getId();
                    collectionId = videoId;
                    int templateType = listBean.getTemplate_type();
                    //类型6、5请求本地视频数据源，其余请求视频参数
                    if (templateType == 6 || templateType == 5) {
                        // Type 5 and 6 templates fetch the local video preview (code 6), and other
                        // types fetch the regular preview (code 7). Both results fill and show the
                        // same popup.
                        requestTask(6);
                    } else {
                        requestTask(7);
                    }
                    // The collect state is only queried for a logged-in user. Otherwise the icon
                    // is reset so the state shown for a previous item does not linger.
                    if (App.loginSmsBean != null){
                        //判断当前模板是否已经收藏
                        requestTask(11,String.valueOf(1));
                    }else {
                        videoCollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                    return;
                }
            }
        });
    }

    private void initVideoPop() {
        // The presenter receives this activity as its callback, so zip results come back through
        // onSuccess(String).
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(this, getContext(), this);
        videoPop = PopupWindowUtils.getInstance();
        viewVideoPopup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = viewVideoPopup.findViewById(R.id.videocontroller1);
        textView_video_title = viewVideoPopup.findViewById(R.id.textView_popup_title);
        textView_cantext = viewVideoPopup.findViewById(R.id.textView_cantext);
        textView_canimage = viewVideoPopup.findViewById(R.id.textView_canimage);
        textView_play_num = viewVideoPopup.findViewById(R.id.textView_play_num);
        textView_play_time = viewVideoPopup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = viewVideoPopup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = viewVideoPopup.findViewById(R.id.textView_price_type);
        textView_desc = viewVideoPopup.findViewById(R.id.textView_desc);
        imageView_vip_preview = viewVideoPopup.findViewById(R.id.imageView_vip_preview);

        RelativeLayout relativeLayout = viewVideoPopup.findViewById(R.id.relativeLayout_popup_button);
        text_makeNow_preview = viewVideoPopup.findViewById(R.id.button_makeNow_preview);
        ImageView exitVideoBtn = viewVideoPopup.findViewById(R.id.imageView_exit);
        videoCollectionBtn = viewVideoPopup.findViewById(R.id.imageView_collect);

        // Releases the background audio and all player instances before closing, so playback stops
        // with the popup.
        exitVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                videoPop.dismissPopupWindow();
            }
        });

        // The order matters: close the popup, return if the permission is not yet granted, ignore
        // the tap when isFastClick returns false, stop playback, then route by login, VIP state
        // and template type.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoPop.dismissPopupWindow();
                if (!PermissionUtils.getInstance().chekPermissions(HomeSubjectActivity.this,permissions,permissionsResult)){
                    return;
                }
                if (!ButtonFastClickUtils.isFastClick()) return;
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                if (App.loginSmsBean == null){//未登录状态
                    Intent intent = new Intent();
                    intent.setClass(HomeSubjectActivity.this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {//已登录状态
                    // A vip value of 0 means not a member and leads to the membership screen. Any
                    // other value continues.
                    if (App.loginSmsBean.getVip() != 0) {
                        int templateType = videoPreviewBean.getList().getTemplate_type();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();//传递id
                        // isShow is set only for types that open an editor directly. Types 5, 6
                        // and 9 start requests whose success handlers open the next screen.
                        boolean isShow = false;

                        if (templateType == 1) {//原生视频模板
                            intent.setClass(HomeSubjectActivity.this, VideoEditActivity.class);
                            isShow = true;
                        } else if (templateType == 7) {//h5模板
                            intent.setClass(HomeSubjectActivity.this, NewH5EditActivity.class);
                            isShow = true;
                        } else if (templateType == 6 || templateType == 5) {//zip包解析
                            // VIP templates ("1") refresh the user record first (code 9), and case
                            // 9 then asks for the zip only if the user is still VIP. Other
                            // templates ask for the zip (code 8) at once.
                            if (videoPreviewBean.getList().getVip_template().equalsIgnoreCase("1")){
                                requestTask(9);
                            }else {
                                requestTask(8);
                            }
                        } else if (templateType == 9) {//微剪裁模板
                            requestTask(12);
                        } else {//默认
                            intent.setClass(HomeSubjectActivity.this, VideoEditFreeActivity.class);
                            isShow = true;
                        }
                        if (isShow) {
                            // The editors receive the template id, a fixed "system" type, the
                            // editable media count and the contains-video flag from
                            // setDataForWindow.
                            bundle.putInt("id", videoId);
                            bundle.putString("type", "system");
                            bundle.putInt("imageCount", imageCount);
                            bundle.putInt("is_contains_video", is_contains_video);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(getContext(), UpdateMemberActivity.class));
                    }
                }

            }
        });

        videoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to login. A logged-in user sends code 11 with "0", and case 11
                // of onSuccess updates the icon from the reply.
                if (App.loginSmsBean == null){
                    startActivity(new Intent(HomeSubjectActivity.this,LoginActivity.class));
                }else {
                    requestTask(11,String.valueOf(0));
                }

            }
        });
    }

    /**
     * Wires a dismiss listener that stops playback, then shows the view from the bottom. Any
     * exception while showing closes the popup again.
     */
    private void showPopupWindow(final PopupWindowUtils popupWindowUtils, View popupWindow) {
        try {
            popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Playback is only released when the video popup has been built, because
                    // jcVideoPlayer is assigned in initVideoPop.
                    if (videoPop != null) {
                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                    }
                    popupWindowUtils.dismissPopupWindow();
                }
            });
            popupWindowUtils.makePopupWindowFromBottom(popupWindow);
            popupWindowUtils.showPopupWindowFromBotton(popupWindow, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /**
     * Fills the preview popup from the server data. It also stores the clip id and name,
     * imageCount and is_contains_video, which the make-now path reads later.
     */
    private void setDataForWindow(VideoPreviewBean.ListBean listBean) {
        int screenType = listBean.getScreen_type();//横竖屏标识
        jcVideoPlayer.setVisibility(View.VISIBLE);
        // The player's size is derived from the screen type by LayoutPragramUtils.
        ViewGroup.LayoutParams localParams = LayoutPragramUtils.setScreenSize(getContext(), screenType, jcVideoPlayer);
        jcVideoPlayer.setLayoutParams(localParams);

        // The description is shown only for screen types 1 and 6, with a null description turned
        // into an empty string.
        if (screenType == 1 || screenType == 6) {
            textView_desc.setVisibility(View.VISIBLE);
            String describe = listBean.getDescribe();
            describe = describe == null ? "" : describe;
            textView_desc.setText(describe);
        } else {
            textView_desc.setVisibility(View.GONE);
        }
        String videoUrl = listBean.getUrl();//路径
        int templateType = listBean.getTemplate_type();//标识
        // Only type 9 (micro-clip) records the id and title used by request 12 and the
        // H5WebActivity extras.
        if (templateType == 9) {
            clipTemplateId = String.valueOf(listBean.getId());
            webName = listBean.getTitle();
        }
        String title = listBean.getTitle();//标题
        // Both branches set up and start the same URL. Type 1 loads the thumbnail through
        // Uri.parse and keeps the title view, and the others load the raw string and hide it.
        if (templateType == 1) {
            jcVideoPlayer.setUp(videoUrl, 0, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
        } else {
            jcVideoPlayer.setUp(videoUrl, 0, "");
            jcVideoPlayer.startVideo();
            Glide.with(getContext()).load(listBean.getThumb()).into(jcVideoPlayer.thumbImageView);
            jcVideoPlayer.titleTextView.setVisibility(View.GONE);
        }
        String musicUrl = listBean.getBgmusic_url();//音乐
        // Background music only starts for a non-null, non-empty URL.
        if (musicUrl != null && !musicUrl.equals("")) {
            jcVideoPlayer.initPlayAudio(musicUrl);
        }

        VideoPreviewBean.ListBean.ParamBean paramBean = listBean.getParam();//可编辑信息
        // When params are missing, the counters and imageCount keep the values from the previously
        // shown item.
        if (paramBean != null) {
            int video = paramBean.getVideo();
            int image = paramBean.getImage();
            // For example, 3 images and 2 videos show 5 in the image count, 2 in the video count,
            // and set imageCount to 5.
            int videoImage = image + video;
            imageCount = videoImage;
            textView_canimage.setText(videoImage + "");
            textView_cantext.setText(paramBean.getText() + "");
            textView_play_num.setText(video + "");
        }
        is_contains_video = listBean.getIs_contain_video();
        textView_video_title.setText(title);
        // The duration in seconds is turned into an hours-minutes-seconds text by DateUtils.
        String time = DateUtils.secondTFormat(listBean.getDuration());//工具类将秒改为时分秒
        textView_play_time.setText(time);
        textView_play_screendetail.setText(listBean.getDpi());//分辨率
        textView_desc.setText(listBean.getDescribe());

        ImageView showCardImage = viewVideoPopup.findViewById(R.id.video_show_card);//设置名片标识
        // The card marker shows only when both is_card and card_type equal 1.
        if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1) {
            showCardImage.setVisibility(View.VISIBLE);
        } else {
            showCardImage.setVisibility(View.GONE);
        }
    }


    private void createFloder(String folderPath) {
        // Creates the folder and any missing parents only when it does not exist yet.
        File folder = new File(folderPath);
        if (!folder.exists()){

            folder.mkdirs();
        }
    }

    @Override
    public void failure(String fail) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onstart() {

    }

    @Override
    public void onFail(String err) {
        if (materialPrepareDialog != null) {
            materialPrepareDialog.stopAnimation();
            materialPrepareDialog.disMissDialog();
        }

    }

    @Override
    public void onFinished() {
        countNum++;
        if (videoPreviewBean.getList().getTemplate_type() == 6) {
            if (countNum == list_font.size()) {
                if (null != materialPrepareDialog) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }
            }
        }else {
            if (countNum == veTemplateFont.size()) {
                if (null != materialPrepareDialog) {
                    materialPrepareDialog.stopAnimation();
                    materialPrepareDialog.disMissDialog();
                    skipToLocalVideoEditActivity();
                }
            }
        }

    }

    @Override
    public void onSuccess(String path) {
        this.path = path;
        requestTask(10);
    }

    /**
     * 判断用户是否为会员
     */
    private boolean judgeUserStatus(){
        // Not logged in shows a toast and returns false. A vip value of 0 returns false, and any
        // other value returns true.
        boolean isVip = false;
        if (App.loginSmsBean != null) {
            if (App.loginSmsBean.getVip() == 0) {
                isVip = false;
            } else {
                isVip = true;
            }
        } else {
            ToastUtil.show(R.string.please_login);
            return false;
        }
        return isVip;
    }

}
