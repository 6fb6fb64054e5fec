/*
 * Runs the search screen for several kinds of templates and previews the one the user picks. A
 * keyword comes from the intent extras, a saved history chip, a hot-word chip or the keyboard
 * search key. type_category then picks which numbered request onRequestData sends to
 * PosterPresenter. onSuccess branches on the same numbers and fills listBeans for the two-column
 * grid, appending pages as currentPage grows. Tapping an item stores it in listBeanSelect and
 * loads its details into one reusable bottom popup. "Make now" in that popup then checks
 * permission and login, and may run a VIP check, a zip download or font downloads before the right
 * editor activity opens.
 */
package com.welvato.diy.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.LoadingDailog;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.app.CommonConstants;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.XDownLoadCallBack;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.WorkBean;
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
import com.welvato.diy.utils.ToastUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.IndexHandPickAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;
import com.welvato.diy.view.widget.wideght.OnSearchItemClick;
import com.welvato.diy.view.widget.wideght.SearchTipsGroupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 搜索页   视频/ 照片
 */
public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, OnItemClickListener, XDownLoadCallBack, PopupWindow.OnDismissListener, ZipDownloadCallback {

    /**
     * Bound by ButterKnife.bind in setContentLayout, so none of these view fields can be used
     * before that call.
     */
    @BindView(R.id.searctText)
    EditText editText_searchText;
    @BindView(R.id.textView_search_history)
    TextView textView_search_history;
    @BindView(R.id.imageView_delete_history)
    ImageView imageView_delete_history;
    /**
     * Holds the saved search history as tappable chips. It is rebuilt in obtainData and each time
     * the search box is emptied, with the newest entry first and at most ten shown.
     */
    @BindView(R.id.searchTips_history)
    SearchTipsGroupView searchTipsGroupView_history;
    @BindView(R.id.searchResult)
    TextView textView_searchResult;
    @BindView(R.id.linearLayout_search)
    LinearLayout linearLayout_search;
    @BindView(R.id.linearLayout_search_no)
    LinearLayout linearLayout_search_no;
    @BindView(R.id.clearTxt)
    ImageView imageView_cleatTxt;
    @BindView(R.id.searchCancel)
    TextView textView_searchCancel;
    @BindView(R.id.imageView_back_agreement)
    ImageView imageView_back;
    //系统推荐
    @BindView(R.id.textView_search_tab)
    TextView textView_search_tab;
    /**
     * Filled with hot words when the reply to request 5 arrives; tapping a chip runs a search for
     * that word.
     */
    @BindView(R.id.searchTips_tab)
    SearchTipsGroupView searchTipsGroupView_tab;
    /**
     * Shows listBeans through indexHandPickAdapter in a two-column staggered grid set up in
     * obtainData.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;
    /**
     * Wraps the result grid and drives pull-to-refresh and load-more. Its visibility swaps with
     * linearLayout_search_no, which is the no-result view.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relativeLayout_search_tab)
    RelativeLayout relativeLayout_search_tab;//搜索布局
    @BindView(R.id.resultLayout)
    RelativeLayout relativeLayout_resultLayout;//结果页面
    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayout_search;
    @BindView(R.id.textView_title)
    TextView textView_title;
    @BindView(R.id.linearLayout_search_tab)
    RelativeLayout lineatLayout_search_tab;
    @BindView(R.id.relativeLayout_viewpager)
    RelativeLayout relativeLayout_viewpager;
    @BindView(R.id.textView_provide_advice)
    TextView textView_provide_advice;
    @BindView(R.id.textView_agreement)
    TextView textView_agreement;
    //popupWindow
    private TextView button_makeNow_preview, textView_title_popup, textView_canimage, textView_cantext, textView_play_num,
            textView_play_time, textView_play_screendetail, textView_price_type, textView_desc;
    /**
     * These popup views are looked up by hand in initPopupWindow rather than bound by ButterKnife,
     * because they live in the inflated view_popup layout, not in the activity layout.
     */
    private ImageView imageView_vip_preview, imageView_screendetail, imageView1, imageView2, imageView3, imageView4, imageView_collect,
            imageView_exit, imageView_shareTemplate, imageView_poster;
    private RelativeLayout relativeLayout_popup_detail;
    private CardView cardView_popup;
    /**
     * type_category comes from the "type" extra and picks each flow. 3 searches with request 2, 4
     * and 110 with request 4, 1 with request 3, and the rest mostly with request 1. imageCount is
     * the sum of image and video slots from the last preview and is passed to the editors.
     */
    private int imageCount, size, type_category;
    /**
     * Reply of the most recent preview request (6, 8 or 14); the share button reads its list
     * entry.
     */
    private VideoPreviewBean videoPreviewBean;
    private String url;
    private IndexHandPickAdapter indexHandPickAdapter;
    /**
     * Backing list shared with indexHandPickAdapter. onSuccess clears it for loadmore 4 and
     * appends for loadmore 5, always in place, so the adapter keeps the same list instance and
     * only needs notifyDataSetChanged.
     */
    private List<DataBean.ListBean> listBeans;
    /**
     * currentPage starts at 1. It goes back to 1 on refresh, on a keyboard search and when the box
     * is emptied, and onLoadMore adds 1 before each request. catid is never changed here, so
     * requests 1 and 4 always send 0. SpaceItem is the gap given to SpacesItemForRecycleView.
     */
    private int catid = 0, currentPage = 1, screentype = 0, SpaceItem = 15;//设置item之间的间隙
    private int checkItem;//viewpager position
    private JiaoZiPlayer jcVideoPlayer;
    /**
     * Set by onItemClick from the tapped grid position. Requests 6 and up, the popup title and the
     * editor extras all read its id and fields, so it must be set before any of them.
     */
    private DataBean.ListBean listBeanSelect;
    private String keywords;
    private View view_popup;
    private int is_contains_video;
    /**
     * Set from the preview replies 6 and 14. "Make now" routes on it: 7 opens NewH5EditActivity, 1
     * opens VideoEditActivity, 6 takes the zip path, 9 takes the clip path, and any other value
     * opens VideoEditFreeActivity.
     */
    private int template_type;//模板类型
    /**
     * Only filled when a preview reply has template type 9; request 7 sends it as the template id.
     */
    private String clipTemplateId;
    private String webName;
    /**
     * PopupWindowUtils singleton that hosts view_popup; showPopupWindow, onClick and onDismiss all
     * go through it.
     */
    private PopupWindowUtils popupWindowUtils;
    /**
     * Starts true. It turns false when a user-status reply (request 9) carries error 2 or 200 and
     * back to true on any other error value. "Make now" and the collect button send the user to
     * login while it is false.
     */
    private boolean isLogin = true;// true 已登陆

    //下载字体
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;
    /**
     * Counts onFinished calls for the current font batch. searchFont resets it to 0 before
     * starting downloads, and onFinished compares it with list_font.size().
     */
    private int countNum = 0;
    /**
     * Callback given to PermissionUtils in onClick. On grant it creates every app working
     * directory, and createFloder skips any that already exist. On refusal it only shows a toast.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // 创建文件夹
            createFloder(App.cropDir);
            createFloder(App.imageDir);
            createFloder(App.cacheDir);
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            createFloder(App.clipVideoDir);
            createFloder(App.cropVideoDir); //剪裁后的视频
            createFloder(App.musicDir);
            // Also asks FileUtil for a "generate" directory under its files directory, next to the
            // App folders above.
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };
    /**
     * The only permission checked before "make now" is external storage write.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PosterPresenter posterPresenter;
    /**
     * Work data from reply 13; onSuccess also copies it into BaseActivity.workBean, and searchFont
     * reads fonts from it for non-local templates.
     */
    private WorkBean workBean;
    private LoadingDailog loadingDailog;
    /**
     * Unzip location delivered to onSuccess(String) after the zip step;
     * skipToLocalVideoEditActivity passes it on as "unZipPath".
     */
    private String path;
    private ZipModelBean zipModelBean;
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;
    private LocalVideoEditBean localVideoEditBean;
    private MaterialPrepareDialog materialPrepareDialog;
    private MediaPlayer mediaPlayer;

    /**
     * Turns a request code into one PosterPresenter call. The keyword is read from the search box
     * at call time. Where a presenter call takes a mode, 4 means first load or refresh and 5 means
     * load more. onSuccess gets that value back as loadmore and replaces the list for 4 and
     * appends for 5.
     */
    @Override
    public void onRequestData(int where, String... loadMore) {
        // A fresh map per call, so keys put for one request never reach another; only cases 3, 4,
        // 10 and 11 fill it.
        HashMap<String, String> params = new HashMap<>();
        switch (where) {
            case 1: //热门模板
                // With no tag the first page is asked in refresh mode, exactly as for "refresh";
                // page size is 9.
                if (loadMore.length == 0) {
                    posterPresenter.getTemplateList(where, 4, type_category, catid, editText_searchText.getText().toString(), currentPage, 9, 0, screentype);
                } else if (loadMore[0].equals("loadMore")) { //加载更多
                    posterPresenter.getTemplateList(where, 5, type_category, catid, editText_searchText.getText().toString(), currentPage, 9, 0, screentype);
                } else if (loadMore[0].equals("refresh")) {
                    posterPresenter.getTemplateList(where, 4, type_category, catid, editText_searchText.getText().toString(), currentPage, 9, 0, screentype);
                }
                break;
            case 2: //视频搜索
                // The free-template search passes mode 4 for no tag, "refresh" or "update", and 5
                // for "loadMore"; any other tag sends nothing.
                if (loadMore.length == 0) {
                    posterPresenter.getH5VideoModelData(0, 0, currentPage, 9, editText_searchText.getText().toString(), 2, 4);
                } else if (loadMore[0].equals("refresh") || loadMore[0].equals("update")) {
                    posterPresenter.getH5VideoModelData(0, 0, currentPage, 9, editText_searchText.getText().toString(), 2, 4);
                } else if (loadMore[0].equals("loadMore")) {
                    posterPresenter.getH5VideoModelData(0, 0, currentPage, 9, editText_searchText.getText().toString(), 2, 5);
                }
                break;
            case 3:
                params.put("keyword", editText_searchText.getText().toString());
                params.put("page", "" + currentPage);
                // Here any tag other than "refresh", such as "loadMore", falls to the append mode
                // 5.
                if (loadMore.length == 0) {
                    posterPresenter.getPosterTempateByThreeMenu(where, 4, params);
                } else if (loadMore[0].equals("refresh")) { // 刷新
                    posterPresenter.getPosterTempateByThreeMenu(where, 4, params);
                } else {
                    posterPresenter.getPosterTempateByThreeMenu(where, 5, params);
                }
                break;
            // Album MV search sends catid and sort 0 and pages of 10.
            case 4:
                params.put("catid", "0");
                params.put("sort", "0");
                params.put("page", "" + currentPage);
                params.put("pagenum", "10");
                params.put("keyword", editText_searchText.getText().toString());
                // Unlike the other cases this one reads the first tag without checking the count,
                // so callers must pass "refresh", "update" or "loadMore"; each call in this class
                // passes one.
                if (loadMore[0].equals("refresh") || loadMore[0].equals("update")) {
                    posterPresenter.getMvData(where, 4, params);
                } else if (loadMore[0].equals("loadMore")) {
                    posterPresenter.getMvData(where, 5, params);
                }
                break;
            case 5: //热门搜索
                // Maps the category to a hot-word type: 122 gives 1, 117 gives 2, 110 gives 3 and
                // any other category gives 4. For example category 1 (posters) asks for type 4,
                // and the starting value 2 is always overwritten.
                int type = 2;
                if (type_category == 122)
                    type = 1;
                else if (type_category == 117)
                    type = 2;
                else if (type_category == 110)
                    type = 3;
                else
                    type = 4;
                posterPresenter.getHotWord(where, 4, type);
                break;
            case 6: //视频预览
                // Needs listBeanSelect from onItemClick; the last argument 2 is sent unchanged
                // with every video preview.
                posterPresenter.getVideoPreViewData(where, 4, listBeanSelect.getId(), 2);
                break;
            case 7: //地址剪
                // Sends the id stored from a type-9 preview together with the logged-in user id.
                // onClick only reaches it after its login check.
                posterPresenter.getClipCreate(where, 4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;
            case 8: //照片预览
                posterPresenter.getMvPreviewData(where, 4, "" + listBeanSelect.getId());
                break;
            case 9: //请求用户状态
                // Same presenter call as request 17, but onSuccess uses reply 9 only to update
                // isLogin, while reply 17 reloads the user and checks VIP.
                posterPresenter.getUserIndexStatus(where, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 10: //判断是否收藏
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", "" + (listBeanSelect.getId()));
                // Collection type: 4 for album categories 110 and 4, and 2 for categories 122,
                // 117, 2, 5 and 6. Any other category, such as 1 or 3, sends no "type" key at all.
                if (type_category == 110 || type_category == 4)
                    params.put("type", "4");
                else if (type_category == 122 || type_category == 117 || type_category == 2)
                    params.put("type", "2");
                else if (type_category == 5 || type_category == 6)
                    params.put("type", "2");
                posterPresenter.judgeCollect(params, where, 4);
                break;
            case 11:
                params.put("userid", App.loginSmsBean.getUserid());
                params.put("id", "" + (listBeanSelect.getId()));
                // Builds the same parameters as the check above; the reply carries the new
                // collected state.
                if (type_category == 110 || type_category == 4)
                    params.put("type", "4");
                else if (type_category == 122 || type_category == 117 || type_category == 2)
                    params.put("type", "2");
                else if (type_category == 5 || type_category == 6)
                    params.put("type", "2");
                posterPresenter.collectWork(params, where, 4);
                break;
            case 12:
                // Creates an album MV work from the selected template; reply 12 opens the gallery
                // editor.
                posterPresenter.createMvData(where, 4, "" + listBeanSelect.getId());
                break;
            case 13: //创建海报作品
                posterPresenter.createPosterWorks(where, 4, "" + listBeanSelect.getId(), "" + App.loginSmsBean.getUserid());
                break;
            case 14: //视频预览本地模板
                posterPresenter.getLocalVideoPreVidewData(where, 4, "" + listBeanSelect.getId());
                break;
            case 15://zip资源
                // Asks for the zip resource of a local template (type 6); reply 15 hands it to
                // localVideoPreviewPresenter.
                posterPresenter.getZipSourceData(where, 4, "" + listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 16: //生成本地模板json
                // Fetches the edit JSON for the local template after the zip is ready; reply 16
                // stores it and starts the font check.
                posterPresenter.getLocalVideoEditData(where, 4, "" + listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 17:
                posterPresenter.getUserIndexStatus(where, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(this, this, this);
        // The loading dialog cannot be cancelled by back or by touching outside, and shows no
        // message text.
        loadingDailog = new LoadingDailog.Builder(getContext()).setCancelable(false).
                setCancelOutside(false).setShowMessage(false).create();
        //动画
        AnimationDrawable drawable = (AnimationDrawable) ((ImageView) loadingDailog.findViewById(R.id.progressBar1)).getBackground();
        drawable.start();
        initPopupWindow();
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is requested, and type_category keeps its default 0.
        if (bundle != null) {
            type_category = bundle.getInt("type");
            if (bundle.containsKey("tab_position")) {
                checkItem = bundle.getInt("tab_position");
            }
            if (bundle.containsKey("size"))
                size = bundle.getInt("size");
            if (bundle.containsKey("screentype"))
                screentype = bundle.getInt("screentype");

            //判断是否是点击不同模块的图片，进入搜索页面的
            if (bundle.containsKey("keyword")) {//搜索关键字 存在
                keywords = bundle.getString("keyword");
                editText_searchText.setText(keywords);
                textView_agreement.setText(keywords);
                relativeLayout_search.setVisibility(View.GONE);
                relativeLayout_viewpager.setVisibility(View.VISIBLE);

                if (type_category == 3) {
                    relativeLayout_search.setVisibility(View.GONE);
                    editText_searchText.setText("");
                    textView_agreement.setText("自由模板");
                    requestTask(2);
                } else if (type_category == 4 || type_category == 110) {
                    relativeLayout_search.setVisibility(View.GONE);
                    textView_agreement.setText("相册MV");
                    requestTask(4, "refresh");
                } else {
                    requestTask(1);
                }
            } else { //搜索关键字不存在 ，直接点击 返回 查询记录查询
                relativeLayout_search_tab.setVisibility(View.VISIBLE);
                ArrayList<String> mObjFromSp = (ArrayList<String>) SPUtils.getObjFromSp(SearchActivity.this, CommonConstants.TAB_SEARCH);
                // Trims the saved history to its last ten entries and reverses it, so the newest
                // comes first. For example 12 saved entries lose the two oldest and the remaining
                // ten are shown newest-first.
                if (mObjFromSp != null && mObjFromSp.size() != 0) {
                    final ArrayList<String> finalList = minusListToTen(mObjFromSp, 10);
                    Collections.reverse(finalList); //快速反转
                    // A chip tap fills the box, moves the cursor to the end and searches.
                    // Categories 122, 117 and 2 run request 1, 110 runs request 4 and 1 runs
                    // request 3. Other categories, such as 3 or 4, only fill the box.
                    searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
                        @Override
                        public void onSearchClick(int position) {
                            int length = finalList.get(position).length();
                            editText_searchText.setText(finalList.get(position) + "");
                            editText_searchText.setSelection(length);
                            if (type_category == 122 || type_category == 117 || type_category == 2) {
                                requestTask(1);
                            } else if (type_category == 110) {
                                requestTask(4, "refresh");
                            } else if (type_category == 1) {
                                requestTask(3);
                            }
                        }
                    });
                } else {
                    // With no saved history both the chip group and its header row are hidden.
                    searchTipsGroupView_history.setVisibility(View.GONE);
                    lineatLayout_search_tab.setVisibility(View.GONE);
                }
                // Hot words are only asked for when no keyword extra was given.
                requestTask(5);
            }
        }

        // The adapter wraps the same list instance that onSuccess fills, so onSuccess only has to
        // call notifyDataSetChanged.
        listBeans = new ArrayList<>();
        indexHandPickAdapter = new IndexHandPickAdapter(this, listBeans);
        recyclerView.setAdapter(indexHandPickAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemForRecycleView itemDecoration = new SpacesItemForRecycleView(SpaceItem);
        recyclerView.addItemDecoration(itemDecoration);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Inflates the preview layout once and keeps references to its views. Every preview (video,
     * local template, album MV and poster) refills and reshows this one view. Exit, collect,
     * make-now and share clicks go to onClick.
     */
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(getContext());
        view_popup = LayoutInflater.from(SearchActivity.this).inflate(R.layout.video_preview_popupwindow, null);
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
        button_makeNow_preview = (TextView) view_popup.findViewById(R.id.button_makeNow_preview);
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);
        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        imageView_collect = (ImageView) view_popup.findViewById(R.id.imageView_collect);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);
        imageView_shareTemplate = (ImageView) view_popup.findViewById(R.id.imageView_share_template);

        imageView_exit.setOnClickListener(this);
        imageView_collect.setOnClickListener(this);
        button_makeNow_preview.setOnClickListener(this);
        imageView_shareTemplate.setOnClickListener(this);
    }

    /**
     * Removes entries from the front until at most size remain, changing the given list in place
     * and returning it. For example 13 entries with size 10 remove index 0 three times, and a list
     * of 10 or fewer is unchanged.
     */
    private ArrayList<String> minusListToTen(ArrayList<String> finalList, int size) {
       int max = finalList.size();
       if(max > size){  //最多保留size条，删除最早的记录
           for (int i = 0; i < max-size; i++) {
               finalList.remove(0);
           }
       }
       return finalList;
    }

    @Override
    protected void initEvent() {
        editText_searchText.setOnEditorActionListener(this);
        imageView_cleatTxt.setOnClickListener(this);
        textView_searchCancel.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        imageView_delete_history.setOnClickListener(this);
        textView_provide_advice.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request, so the first load-more after page 1 asks
                // for page 2.
                currentPage++;
                if (type_category == 3) {
                    requestTask(2, "loadMore");
                } else if (type_category == 4 || type_category == 110) {
                    requestTask(4, "loadMore");
                } else if (type_category == 1) {
                    requestTask(3, "loadMore");
                } else {
                    requestTask(1, "loadMore");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                if (type_category == 3) {
                    requestTask(2, "refresh");
                } else if (type_category == 4 || type_category == 110) {
                    requestTask(4, "refresh");
                } else if (type_category == 1) {
                    requestTask(3, "refresh");
                } else {
                    requestTask(1, "refresh");
                }
                // After a refresh, the spinner is closed after a 1000 ms delay. Load-more is
                // turned back on and the no-more-data flag cleared, so paging works again after an
                // earlier page came back empty.
                ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                smartRefreshLayout.finishRefresh(1000);
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setNoMoreData(false);
            }
        });

        indexHandPickAdapter.setOnItemClickListener(this);
        /***
         * editText输入文本变化监听
         */
        editText_searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) { //监听到输入的关键字为空
                    currentPage = 1;
                    smartRefreshLayout.setNoMoreData(false);
                    ArrayList<String> mObjFromSp = (ArrayList<String>) SPUtils.getObjFromSp(SearchActivity.this, CommonConstants.TAB_SEARCH);
                    if (mObjFromSp != null && mObjFromSp.size() != 0) {
                        final ArrayList<String> finalList = minusListToTen(mObjFromSp, 10);
                        Collections.reverse(finalList); //快速反转
                       searchTipsGroupView_history.setVisibility(View.VISIBLE);
                       lineatLayout_search_tab.setVisibility(View.VISIBLE);
                        // Clears the old chips before building new ones, so repeated clearing does
                        // not stack duplicates.
                        searchTipsGroupView_history.removeAllViews();
                        searchTipsGroupView_history.initViews(finalList, new OnSearchItemClick() {
                            @Override
                            public void onSearchClick(int position) {
                                int length = finalList.get(position).length();
                                editText_searchText.setText(finalList.get(position));
                                editText_searchText.setSelection(length);
                                // This chip routing differs from the one in obtainData: 3 runs
                                // request 2, 4 and 110 run request 4, 122, 2 and 117 run request
                                // 1, and every other category, including 1, runs request 3.
                                if (type_category == 122 || type_category == 2) {
                                    requestTask(1);
                                } else if (type_category == 117) {
                                    requestTask(1);
                                } else if (type_category == 3) {
                                    requestTask(2);
                                } else if (type_category == 4 || type_category == 110) {
                                    requestTask(4, "refresh");
                                } else {
                                    requestTask(3);
                                }
                            }
                        });
                    } else {
                        searchTipsGroupView_history.setVisibility(View.GONE);
                        lineatLayout_search_tab.setVisibility(View.GONE);
                    }
                    //搜索结果
                    linearLayout_search_no.setVisibility(View.GONE);
                    relativeLayout_search_tab.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, Object result, int loadmore) {
        super.onSuccess(requestCode, result, loadmore);
        switch (requestCode) {
            case 1://热门模板 关键字搜索相关接口
            case 3:
                // Any search reply hides the history and hot-word panel so the results can take
                // its place.
                relativeLayout_search_tab.setVisibility(View.GONE);
                DataBean dataBean = ((RequestResultBean<DataBean>) result).getData();
                if(dataBean != null){
                    // On a fresh search, an empty list shows the no-result view instead of the
                    // grid. On load more, an empty page sets no-more-data so the footer stops
                    // asking. For example a third page with 0 items leaves the list as it was and
                    // ends paging.
                    if (loadmore == 4) {
                        if (dataBean.getList().size() == 0) { //搜索无结果
                            linearLayout_search_no.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout_search_no.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        listBeans.clear();
                        listBeans.addAll(dataBean.getList());
                    } else if (loadmore == 5) {
                        if (dataBean.getList().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean.getList());
                    }
                    indexHandPickAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Free-template results come from getLists rather than getList, and this branch
                // never switches to the no-result view.
                relativeLayout_search_tab.setVisibility(View.GONE);
                if (result instanceof RequestResultBean) {
                    DataBean data = ((RequestResultBean<DataBean>) result).getData();
                    if (data != null) {
                        if (loadmore == 4) { // 刷新
                            listBeans.clear();
                            listBeans.addAll(data.getLists());
                        } else if (loadmore == 5) {
                            if (data.getLists().size() == 0) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                            }
                            listBeans.addAll(data.getLists());
                        }
                        indexHandPickAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 4: //相册MV
                relativeLayout_search_tab.setVisibility(View.GONE);
                // For album MV the no-result check runs after the list is replaced, so it tests
                // the new contents.
                DataBean dataBean1 = ((RequestResultBean<DataBean>) result).getData();//相册模板
                if (dataBean1 != null) {
                    if (loadmore == 4) {
                        listBeans.clear();
                        listBeans.addAll(dataBean1.getLists());
                        if (listBeans.size() == 0) {
                            linearLayout_search_no.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout_search_no.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (loadmore == 5) {
                        if (dataBean1.getLists().size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
                        }
                        listBeans.addAll(dataBean1.getLists());
                    }
                    indexHandPickAdapter.notifyDataSetChanged();
                }
                break;
            case 5: //热门搜索
                // Kept final so the chip callback can read the same word list.
                final HotWordBean hotWordBean = ((RequestResultBean<HotWordBean>) result).getData();
                // A tip click puts the word in the box, moves the cursor to its end and searches.
                // Categories 4 and 110 go to request 4, 1 to request 3, 3 to request 2, every other
                // category to request 1.
                searchTipsGroupView_tab.initViews(hotWordBean.getList(), new OnSearchItemClick() {
                    @Override
                    public void onSearchClick(int position) {
                        int length = hotWordBean.getList().get(position).length();
                        editText_searchText.setText(hotWordBean.getList().get(position) + "");
                        editText_searchText.setSelection(length);
                        if (type_category == 122) {
                            requestTask(1);
                        } else if (type_category == 117) {
                            requestTask(1);
                        } else if (type_category == 4 || type_category == 110) {
                            requestTask(4, "refresh");
                        } else if (type_category == 1) {
                            requestTask(3);
                        } else if (type_category == 3) {
                            requestTask(2);
                        } else {
                            requestTask(1);
                        }
                    }
                });
                break;
            case 6:
                // Fills the shared popup for a video template. Screen types 1 and 6 show the
                // description, and the player size comes from setScreenSize.
                videoPreviewBean = ((RequestResultBean<VideoPreviewBean>) result).getData();
                VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                int dpi = listBean.getScreen_type();
                if (dpi == 1 || dpi == 6) {
                    textView_desc.setVisibility(View.VISIBLE);
                    String describe = listBean.getDescribe();
                    textView_desc.setText(describe == null ? "" : describe);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams layoutparams = setScreenSize(dpi, jcVideoPlayer);
                jcVideoPlayer.setLayoutParams(layoutparams);
                url = listBean.getUrl();
                String bgmusic_url = listBean.getBgmusic_url();
                // Background music is only prepared when the reply has a non-empty music URL.
                if (bgmusic_url != null && !bgmusic_url.equals(""))
                    jcVideoPlayer.initPlayAudio(bgmusic_url);
                template_type = listBean.getTemplate_type();
                // Only type-9 templates store their id and title, for request 7 and the H5 page
                // name.
                if (template_type == 9) {
                    clipTemplateId = String.valueOf(listBean.getId());//id
                    webName = listBean.getTitle();//title
                }
                String templateTitle = listBeanSelect.getTitle();
                // Type 1 thumbnails are loaded from the URL as given, while other types get a
                // fixed resource host put in front and hide the player title.
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, 0);
                    String pic = "http://res.app.example/" + listBean.getThumb();
                    Glide.with(getContext()).load(Uri.parse(pic)).into(jcVideoPlayer.thumbImageView);
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }
                VideoPreviewBean.ListBean.ParamBean param = listBean.getParam();
                if (param != null) {
                    int image = param.getImage();
                    int video = param.getVideo();
                    // The photo count shows images plus videos. For example 3 image slots and 2
                    // video slots show 5, and the same 5 becomes the imageCount extra for the
                    // editor.
                    imageCount = image + video;
                    int text = param.getText();
                    textView_canimage.setText("" + imageCount);
                    textView_cantext.setText("" + text);
                    textView_play_num.setText("" + video);
                }
                is_contains_video = listBean.getIs_contain_video();
                if (listBean.getPrice() == 0)
                    textView_price_type.setText("免费");
                else
                    textView_price_type.setText(listBean.getPrice() + "小白豆");
                // A VIP flag that parses to 1 hides the price label; any other value shows it.
                if (Float.parseFloat(listBean.getVip_template()) == 1) {
                    textView_price_type.setVisibility(View.GONE);
                } else {
                    textView_price_type.setVisibility(View.VISIBLE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                textView_title_popup.setText(listBeanSelect.getTitle());
                int duration = listBean.getDuration();
                String timeTransfer = DateUtils.secondTFormat(duration);
                textView_play_time.setText(timeTransfer);
                String dpi1 = listBeanSelect.getDpi();
                textView_play_screendetail.setText(dpi1);

                ImageView imageView_video = (ImageView) view_popup.findViewById(R.id.video_show_card);
                // The card badge shows only when both is_card and card_type are 1.
                if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1)
                    imageView_video.setVisibility(View.VISIBLE);
                else
                    imageView_video.setVisibility(View.GONE);
                showPopupWindow();
                break;
            case 7: //地址剪 创建一条作品
                // The H5 page opens only when data is present and the message equals the success
                // text; otherwise the reply is ignored.
                RequestResultBean requestResordBean = (RequestResultBean) result;
                String msg = requestResordBean.getMsg();
                String data = (String) requestResordBean.getData();
                if (data != null && msg.equals("创建成功")) {
                    Intent intent = new Intent(SearchActivity.this, H5WebActivity.class);
                    intent.putExtra("H5WebId", data);//id
                    intent.putExtra("videoId", listBeanSelect.getId());
                    intent.putExtra("H5WebName", webName);//title
                    intent.putExtra("type", "clip");
                    startActivity(intent);
                }
                break;
            case 8://照片预览
                // Album MV preview. On error 0 the popup switches to photo mode: it hides the
                // count, time and slot-thumbnail views, clears the screen-detail icon margins and
                // relabels the button. Any other error shows the server message and hides the
                // button.
                requestResordBean = (RequestResultBean) result;
                int error = requestResordBean.getError();
                if (error == 0) {
                    videoPreviewBean = ((RequestResultBean<VideoPreviewBean>) result).getData();
                    listBean = videoPreviewBean.getList();
                    layoutparams = setScreenSize(listBean.getScreentype(), jcVideoPlayer);
                    jcVideoPlayer.setLayoutParams(layoutparams);
                    url = listBean.getUrl();
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(SearchActivity.this).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                    if (listBean.getPrice() == 0)
                        textView_price_type.setText("免费");
                    else
                        textView_price_type.setText(listBean.getPrice() + "小白豆");
                    textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                    dpi1 = listBeanSelect.getDpi();
                    textView_play_screendetail.setText(dpi1);

                    textView_title_popup.setText(listBeanSelect.getTitle());
                    button_makeNow_preview.setText("上传图片 开始制作");
                    button_makeNow_preview.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView_screendetail.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    imageView_screendetail.setLayoutParams(layoutParams);
                    textView_canimage.setVisibility(View.GONE);
                    textView_cantext.setVisibility(View.GONE);
                    textView_play_num.setVisibility(View.GONE);
                    textView_play_time.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    imageView4.setVisibility(View.GONE);
                    cardView_popup.setVisibility(View.VISIBLE);
                    textView_desc.setVisibility(View.GONE);
                    showPopupWindow();
                } else {
                    ToastUtil.show(requestResordBean.getMsg());
                    button_makeNow_preview.setVisibility(View.GONE);
                }
                break;
            case 9:
                requestResordBean = (RequestResultBean) result;
                int error2 = requestResordBean.getError();
                // Errors 2 and 200 mean the session is no longer valid: the stored user bean is
                // cleared, the collect icon reset and isLogin set false.
                if (error2 == 2 || error2 == 200) {
                    isLogin = false;//未登陆
                    imageView_collect.setImageResource(R.mipmap.icon_collect3x);
                    SPUtils.clearSp(getContext(), "userBean");
                    ToastUtil.show(requestResordBean.getMsg());
                } else {
                    isLogin = true;//登陆
                }
                break;
            case 10:  //判断是否收藏
                requestResordBean = (RequestResultBean) result;
                // The data is turned back into JSON with Gson and read with org.json to get
                // "iscollect". If parsing fails the stack trace is printed and the icon stays as
                // it was.
                Object object = new Gson().toJson(requestResordBean.getData());
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    boolean iscollect = jsonObject.getBoolean("iscollect");
                    setImageCollect(iscollect, "init");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 11: //收藏作品
                requestResordBean = (RequestResultBean) result;
                try {
                    Object object1 = new Gson().toJson(requestResordBean.getData());
                    JSONObject jsonObject = new JSONObject(object1.toString());
                    boolean iscollect = jsonObject.getBoolean("iscollect");
                    setImageCollect(iscollect, "click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                // Without a logged-in user, the login page opens with flag "other" in place of the
                // gallery editor.
                if (App.loginSmsBean != null) { //相册MV预览
                    CreateMvBean data1 = ((RequestResultBean<CreateMvBean>) result).getData();
                    Intent intent = new Intent(SearchActivity.this, GalleryMvActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", data1);
                    bundle.putString("type", "system");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先登录");
                    Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                }
                break;
            case 13:
                // Stored both here and in the static BaseActivity.workBean before fonts are
                // checked.
                workBean = (WorkBean) (((RequestResultBean) result).getData());
                BaseActivity.workBean = workBean;
                searchFont();
                break;
            case 14: //视频预览(本地模板)
                // Local-template preview. Unlike reply 6, the thumbnail URL is used as given and
                // the photo count shows images only while imageCount still adds videos. The price
                // label is always visible and the dpi text comes from the reply.
                videoPreviewBean = ((RequestResultBean<VideoPreviewBean>) result).getData();
                listBean = videoPreviewBean.getList();
                dpi = listBean.getScreen_type() ;
                RelativeLayout.LayoutParams layoutparams1 = setScreenSize(dpi, jcVideoPlayer);
                jcVideoPlayer.setLayoutParams(layoutparams1);
                url = listBean.getUrl();
                bgmusic_url = listBean.getBgmusic_url();
                if (bgmusic_url != null && !bgmusic_url.equals(""))
                    jcVideoPlayer.initPlayAudio(bgmusic_url);
                template_type = listBean.getTemplate_type();
                if (template_type == 1) {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                } else {
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext()).load(listBean.getThumb()).into(jcVideoPlayer.thumbImageView);
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }
                param = listBean.getParam();
                if (param != null) {
                    int image = param.getImage();
                    int video = param.getVideo();
                    imageCount = image + video;
                    int text = param.getText();
                    textView_canimage.setText("" + image);
                    textView_cantext.setText("" + text);
                    textView_play_num.setText("" + video);
                }
                is_contains_video = listBean.getIs_contain_video();
                if (listBean.getPrice() == 0)
                    textView_price_type.setText("免费");
                else
                    textView_price_type.setText(listBean.getPrice() + "小白豆");
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                textView_price_type.setVisibility(View.VISIBLE);
                textView_title_popup.setText(listBeanSelect.getTitle());
                duration = listBean.getDuration();
                timeTransfer = DateUtils.secondTFormat(duration);
                textView_play_time.setText(timeTransfer);
                dpi1 = listBean.getDpi();
                textView_play_screendetail.setText(dpi1);
                if (listBean.getDescribe() != null) {
                    textView_desc.setText(listBean.getDescribe());
                    textView_desc.setVisibility(View.VISIBLE);
                } else {
                    textView_desc.setVisibility(View.GONE);
                }
                imageView_video = (ImageView) view_popup.findViewById(R.id.video_show_card);
                if (listBean.getIs_card() == 1 && listBean.getCard_type() == 1)
                    imageView_video.setVisibility(View.VISIBLE);
                else
                    imageView_video.setVisibility(View.GONE);
                showPopupWindow();
                break;

            case 15: //地址剪 下载zip资源
                RequestResultBean requestResultBeanZip = (RequestResultBean) result;
                // On error 0 the zip bean is kept and judgeZip runs on the single-thread executor,
                // off the main thread. Any other error only shows the message.
                int errorCode = requestResultBeanZip.getError();
                if (errorCode == 0) {
                    zipModelBean = (ZipModelBean) requestResultBeanZip.getData();
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });
                } else {
                    String msg2 = requestResultBeanZip.getMsg();
                    ToastUtil.show(msg2);
                }
                break;
            case 16: //判断是否需要去使用json文件去填充工程
                RequestResultBean requestResultBeanJson = (RequestResultBean) result;
                // Keeps the edit data that searchFont and skipToLocalVideoEditActivity read for
                // type-6 templates.
                if (requestResultBeanJson.getError() == 0) {
                    localVideoEditBean = (LocalVideoEditBean) requestResultBeanJson.getData();
                    searchFont();
                } else {
                    ToastUtil.show(requestResultBeanJson.getMsg());
                }
                break;
            case 17://VIP 模板或者VIP 用户
                // Saves the fresh user data to preferences and reloads App.loginSmsBean from
                // there. A VIP user closes the popup and moves on to the zip request 15; anyone
                // else is sent to the membership page.
                RequestResultBean requestResultBean = (RequestResultBean) result;
                String object2 = new Gson().toJson(requestResultBean.getData());
                LoginSmsBean loginSmsBean = new Gson().fromJson(object2, LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(), loginSmsBean, "userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(), "userBean");
                if (judgeUserStatus()) {
                    popupWindowUtils.dismissPopupWindow();
                    requestTask(15);
                } else {
                    skipToVipManager();
                }
                break;
        }
        // Runs after every branch so no spinner stays open, even for requests that do not touch
        // the list.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 跳转；转到购买VIP的地方
     */
    private void skipToVipManager() {
        startActivity(new Intent(this, UpdateMemberActivity.class));
    }

    /**
     * 判断用户是否是VIP
     *
     * @return 已登录且是VIP时为true
     */
    private boolean judgeUserStatus() {
        // Any non-zero vip value counts as VIP. With no stored user a login prompt is shown and
        // false is returned.
        if (App.loginSmsBean != null) {
            return App.loginSmsBean.getVip() != 0;
        } else {
            ToastUtil.show(R.string.please_login);
        }
        return false;
    }

    /**
     * 跳转到新的本地编辑的页面
     */
    private void skipToLocalVideoEditActivity() {
        Intent intent1 = new Intent(this, LocalVideoEditActivity.class);
        Bundle extras1 = new Bundle();
        extras1.putString("unZipPath", path);
        extras1.putString("id", "" + listBeanSelect.getId());
        extras1.putSerializable("zipModelBean", zipModelBean);
        extras1.putSerializable("localVideoEditBean", localVideoEditBean);
        intent1.putExtras(extras1);
        startActivity(intent1);
    }

    /**
     * Decides whether fonts must be downloaded before an editor opens. Template type 6 takes its
     * fonts from localVideoEditBean, all others from workBean. If fonts are needed, navigation
     * waits for onFinished. If none are needed, it happens at once.
     */
    public void searchFont() {
        //动态修改每条模板对应的模板的字体
        int workType = listBeanSelect.getTemplate_type();
        if (workType == 6) {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), localVideoEditBean);
        } else {
            list_font = DownloadFontsUtils.getInstance().getNeedFonts(getContext(), workBean);
        }
        // countNum is reset before starting the batch so onFinished counts only these downloads.
        // For example 3 needed fonts open the editor on the third onFinished; with none needed the
        // editor opens at once.
        if (list_font.size() > 0) {
            //显示对话框
            materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
            materialPrepareDialog.show();
            countNum = 0;
            downloadFonts(list_font);
        } else {
            if(workType == 6){
                skipToLocalVideoEditActivity();
            }else {
                skipPostEditActivity();
            }
        }
    }

    private void skipPostEditActivity() {
        // If the work holds no page list, a toast is shown and no editor is opened.
        if (workBean.getWorkListBeans() != null) {
            startActivity(new Intent(this, PosterEditNewActivity.class));
        } else {
            ToastUtil.show("该模板暂时不能使用");
        }
    }

    //下载字体
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list) {
        // Starts every download at once, each reporting back to this activity. The file is saved
        // as the font label plus the text after the last dot of the remote path. For example
        // "fonts/a.ttf" labelled "Hei" goes to App.fontDir + "Hei.ttf".
        for (int i = 0; i < list.size(); i++) {
            String filePath = list.get(i).getFilepath();//远程路径
            String[] str = filePath.split("\\.");
            String fileType = "." + str[str.length - 1];
            XutilsHttp.getInstance().downFile(list.get(i).getFilepath(), App.fontDir + list.get(i).getLabel() + fileType, this);
        }
    }

    /***
     * 设置收藏icon
     * @param isCollected true :收藏   false：未收藏
     */
    private void setImageCollect(boolean isCollected, String from) {
        // With from "init" (reply 10) only the icon changes; with "click" (reply 11) a toast also
        // reports the new state.
        if (isCollected) {
            imageView_collect.setImageResource(R.mipmap.collected3x);
            if (from.equals("click")) {
                ToastUtils.show(getContext(), "收藏成功!", Color.BLACK, true);
            }
        } else {
            imageView_collect.setImageResource(R.mipmap.icon_collect3x);
            if (from.equals("click")) {
                ToastUtils.show(getContext(), "取消收藏!", Color.WHITE, false);
            }
        }
    }

    @Override
    public void onError(int requestCode, int errCode, String errMsg, int loadmore) {
        super.onError(requestCode, errCode, errMsg, loadmore);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索的时候隐藏软键盘
            InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            currentPage = 1;
            smartRefreshLayout.setNoMoreData(false);
            if (type_category == 2 || type_category == 117 || type_category == 122) {//模板
                requestTask(1);
            } else if (type_category == 3) { //自由剪辑
                requestTask(2);
            } else if (type_category == 4 || type_category == 110) {//相册MV
                requestTask(4, "refresh");
            } else {//海报
                requestTask(3);
            }
            if(editText_searchText.getText().toString().length() > 0){
                //存储 记录到本地
                saveSearchHistoryToSharePreference();
            }
            return true;
        }
        return false;
    }

    /**
     * 搜索结果保存到本地
     */
    private void saveSearchHistoryToSharePreference() {
        //搜索关键字保存到sharepreference中
        ArrayList<String> mObjFromSp = (ArrayList<String>) SPUtils.getObjFromSp(SearchActivity.this, CommonConstants.TAB_SEARCH);
        if(mObjFromSp != null){
           String text = editText_searchText.getText().toString();
            for (int i = 0; i < mObjFromSp.size(); i++) {
                if(mObjFromSp.get(i).equals(text)){ //删除当前查询
                    mObjFromSp.remove(i);
                    break;
                }
            }
            mObjFromSp.add(text);
        }else{
            mObjFromSp = new ArrayList<>();
            mObjFromSp.add(editText_searchText.getText().toString());
        }
        SPUtils.saveObj2SP(SearchActivity.this, mObjFromSp, CommonConstants.TAB_SEARCH);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.button_makeNow_preview:
                popupWindowUtils.dismissPopupWindow();
                // When the permission is not yet granted, PermissionUtils gets permissionsResult,
                // and a later grant only creates the folders, so the user has to tap again.
                if (!PermissionUtils.getInstance().chekPermissions(SearchActivity.this, permissions, permissionsResult)) //应用权限是否打开
                {
                    return;
                }
                if (!ButtonFastClickUtils.isFastClick()) //防止快速点击
                {
                    return;
                }
                MobclickAgent.onEvent(this, "videoTemplateCreateWork");
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                // Sends the user to login both when no user is stored and when the last status
                // check marked the session invalid.
                if (App.loginSmsBean == null || !isLogin) {
                    intent.setClass(SearchActivity.this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    SearchActivity.this.startActivity(intent);
                } else {
                    if (type_category == 3) {
                        requestTask(6);
                    } else if (type_category == 2 || type_category == 117 || type_category == 122 || type_category == 5 || type_category == 6) {//模板
                        boolean canJump = true;
                        // Type 6 with VIP flag 1 first runs the VIP check (request 17); a non-VIP
                        // type 6 goes straight to the zip request 15. Type 9 creates a clip work
                        // (request 7). For these three paths canJump is false and the result
                        // arrives later in onSuccess.
                        if (template_type == 7)
                            intent.setClass(this, NewH5EditActivity.class);
                        else if (template_type == 1)
                            intent.setClass(this, VideoEditActivity.class);
                        else if (template_type == 6) {
                            float vip_template = Float.parseFloat(listBeanSelect.getVip_template());
                            if (vip_template == 1) {
                                canJump = false;
                                requestTask(17);
                            } else {
                                canJump = false;
                                popupWindowUtils.dismissPopupWindow();
                                requestTask(15); //获取zip包下载地址
                            }
                        } else if (template_type == 9) {
                            canJump = false;
                            requestTask(7);
                        } else
                            intent.setClass(this, VideoEditFreeActivity.class);
                        // Editors get the template id, the "system" source tag, the photo slot
                        // count and whether the template contains video.
                        if (canJump) { //跳转
                            bundle.putInt("id", listBeanSelect.getId());
                            bundle.putString("type", "system");
                            bundle.putInt("imageCount", imageCount);
                            bundle.putInt("is_contains_video", is_contains_video);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (type_category == 4 || type_category == 110) {//mv
                        MobclickAgent.onEvent(this, "MVTemplateCreateWork"); //照片mv模板
                        requestTask(12);
                    } else if (type_category == 1)//海报
                        requestTask(13);
                }
                break;
            case R.id.clearTxt:
                editText_searchText.setText("");
                break;
            case R.id.imageView_back_agreement:
                SearchActivity.this.finish();
                break;
            case R.id.imageView_collect:
                if (App.loginSmsBean == null) {
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("flag", "other");
                    SearchActivity.this.startActivity(intent);
                } else {
                    if (!isLogin) { //请求数据，未登陆
                        intent.setClass(this, LoginActivity.class);
                        intent.putExtra("flag", "other");
                        SearchActivity.this.startActivity(intent);
                    } else {
                        // The "NO_DIALOG" tag is not read by case 11 in onRequestData.
                        requestTask(11, "NO_DIALOG");
                    }
                }
                break;
            case R.id.imageView_delete_history:
                // Deletes the stored history and hides the history section; hot words stay.
                SPUtils.clearSp(this, CommonConstants.TAB_SEARCH);
                searchTipsGroupView_history.setVisibility(View.GONE);
                lineatLayout_search_tab.setVisibility(View.GONE);
                break;
            case R.id.imageView_exit:
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.imageView_share_template: //分享模板
                intent.setClass(this, ShareActivity.class);
                // Sharing uses the code, type, title and description of the last preview reply
                // plus the small thumbnail of the selected item.
                VideoPreviewBean.ListBean bean1 = videoPreviewBean.getList();
                ShareDesc describe = new ShareDesc("" + bean1.getCode(), "" + bean1.getType(), bean1.getTitle(), bean1.getDescribe(), listBeanSelect.getThumb_small());
                bundle.putSerializable("share", describe);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.searchCancel:
                SearchActivity.this.finish();
                break;
            case R.id.textView_provide_advice: //意见反馈
                startActivity(new Intent(SearchActivity.this, FeedbackActivity.class));
                break;
        }
    }

    /**
     * 创建文件夹
     */
    private void createFloder(String path) {
        // mkdirs also creates missing parent folders; an existing path is left alone.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        listBeanSelect = listBeans.get(position);
        if (type_category == 3) {
        } else if (type_category == 2 || type_category == 117 || type_category == 122) { //模板
            if (App.loginSmsBean != null) {//用户状态查询
                requestTask(9);
            }
            int template_type = listBeanSelect.getTemplate_type();
            if (template_type == 6) {
                requestTask(14);//本地视频模板
            } else {
                requestTask(6);
            }
        } else if (type_category == 4 || type_category == 110) { //mv
            requestTask(8);
        } else if (type_category == 1) {
            imageView_poster.setVisibility(View.VISIBLE);
            cardView_popup.setVisibility(View.GONE);
            loadImagePoster();
            relativeLayout_popup_detail.setVisibility(View.GONE); //海报照片预览
            showPopupWindow();
        }
    }

    private void loadImagePoster() {
        // A thumbnail URL containing "gif" anywhere has animation enabled; anything else loads as
        // a still image through the shared imageOptions builder.
        if (listBeanSelect.getThumb_list().contains("gif")) {
            imageOptions.setIgnoreGif(false);
            x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
        } else {
            imageOptions.setIgnoreGif(true);
            x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopupWindow() {
        // Initialises the popup again on each show and registers this activity as its dismiss
        // listener.
        popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
        popupWindowUtils.makePopupWindowFromBottom(view_popup);
        popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
    }

    /**
     * Sizes the player from the display width and changes the view's own params in place. Types 5
     * and 2 use 85% width at 16:9, types 6 and 1 use 56.25% width at 9:16, and others use an 85%
     * square. For width 1080, type 5 gives 918 by 516, type 1 gives 607 by 1079, and others give
     * 918 by 918.
     */
    public RelativeLayout.LayoutParams setScreenSize(int dpi, View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int width = PhoneInfoUtils.getDisplayMetrics(getContext());
        if (dpi == 5 || dpi == 2) {
            layoutParams.width = (int) (width * 0.85f);
            layoutParams.height = layoutParams.width * 9 / 16;
        } else if (dpi == 6 || dpi == 1) {
            layoutParams.width = (int) (width * 0.5625f);
            layoutParams.height = layoutParams.width * 16 / 9;
        } else {
            layoutParams.width = (int) (width * 0.85f);
            layoutParams.height = layoutParams.width;
        }
        return layoutParams;
    }

    @Override
    public void onstart() {

    }

    /**
     * Progress, per-file success and failure are ignored here; only onFinished moves the font
     * count on.
     */
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onFail(String ex) {

    }

    @Override
    public void onFinished() {
        countNum++;
        if (countNum == list_font.size()) {
            if (materialPrepareDialog != null) {
                materialPrepareDialog.stopAnimation();
                materialPrepareDialog.disMissDialog();
                if(listBeanSelect.getTemplate_type() == 6){
                    skipToLocalVideoEditActivity();
                }else {
                    skipPostEditActivity();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        if(popupWindowUtils != null){
            popupWindowUtils.dismissPopupWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {
        popupWindowUtils.dismissPopupWindow();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(String path) {
        if (loadingDailog != null)
            loadingDailog.dismiss();
        this.path = path;
        requestTask(16);
    }

    @Override
    public void failure(String error) {
        // A failed zip step shows the message and closes the loading dialog; no further request is
        // made.
        ToastUtil.show(error);
        if (loadingDailog != null)
            loadingDailog.dismiss();
    }
}
