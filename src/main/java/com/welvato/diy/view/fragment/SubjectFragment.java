/*
 * Shows a paged, staggered grid of templates for one topic and opens a bottom-sheet preview when
 * an item is tapped, then routes the make button to the matching editor. The "type" and "category"
 * arguments pick both the list endpoint and the tap behaviour. Each request is identified by an
 * integer flag: onRequestData maps a flag to a PosterPresenter call, and onSuccess handles the
 * reply under the same flag, where mode 4 replaces the shown list and mode 5 appends a page. Some
 * paths chain flags through shared fields: for local templates, 17 (VIP check) leads to 15 (zip
 * info), then the zip callback stores path, 16 loads edit data, fonts download, and onFinished
 * opens the editor once every font has reported.
 */
package com.welvato.diy.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.welvato.diy.model.bean.CreateMvBean;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.LocalVideoEditBean;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.ShareDesc;
import com.welvato.diy.model.bean.SubjectBean;
import com.welvato.diy.model.bean.VideoPreviewBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.model.bean.ZipModelBean;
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
import com.welvato.diy.utils.ToastUtils;
import com.welvato.diy.utils.XutilsHttp;
import com.welvato.diy.ve.bean.VeFontBean;
import com.welvato.diy.ve.ui.TemplateEditActivity;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.ve.weight.OnVeTemplateCallBack;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.GalleryMvActivity;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LocalVideoEditActivity;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.activity.NewH5EditActivity;
import com.welvato.diy.view.activity.PosterEditNewActivity;
import com.welvato.diy.view.activity.ShareActivity;
import com.welvato.diy.view.activity.VideoEditActivity;
import com.welvato.diy.view.activity.VideoEditFreeActivity;
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity;
import com.welvato.diy.view.adapter.H5ContentAdapter;
import com.welvato.diy.view.adapter.SubjectAdapter;
import com.welvato.diy.view.dialog.MaterialPrepareDialog;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Acts as the listener for five roles: grid item taps, popup button clicks, font-download progress
 * (XDownLoadCallBack), popup dismissal (which stops playback), and the zip-unpack result
 * (ZipDownloadCallback).
 */
public class SubjectFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener, XDownLoadCallBack, PopupWindow.OnDismissListener, ZipDownloadCallback {

    /**
     * Shows either SubjectAdapter or, when typeInteger is 5, H5ContentAdapter. initAction swaps in
     * the second adapter.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Assigned only when a case-4 preview has template_type 9. It is then passed to H5WebActivity
     * after the clip-create reply (flag 7).
     */
    private String webName;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noData)
    TextView textView_noData;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayout_workPoster_noData;
    /**
     * Guards the one-time setup in obtainData. This class never reassigns it.
     */
    private boolean isFirstVisible = true;
    private PosterPresenter posterPresenter;
    /**
     * Backing list for SubjectAdapter. onSuccess mutates it in place, clearing it for mode 4 and
     * appending for mode 5, instead of reassigning it.
     */
    private List<SubjectBean.ListBean> subjectBeanList;
    private SubjectAdapter adapter;
    private ZipModelBean zipModelBean;
    private WorkBean workBean;
    /**
     * Taken from the "topicid" argument. It is sent as the topic id for flags 1–3, as "id" for
     * flag 5, and as "third_catid" for flag 6.
     */
    private String topicid;
    /**
     * Mapped in onCreate: type "5" gives 3, type "2" gives 2, and any other type leaves 0. Only
     * the collection request (flag 20) reads it.
     */
    private int templateType;
    /**
     * Defaults to 1. Along with type, it chooses between the topic endpoints (category 1) and the
     * sub-category endpoints (flags 5 and 6) in loadData and in refresh.
     */
    private int category = 1;
    /**
     * One-based page number. Refresh resets it to 1, and load-more increments it before sending
     * the request; for example, the second load-more asks for page 3. Flag 6 does not send it.
     */
    private int currentPage = 1;
    private String type;
    private String sort = "0";
    /**
     * Defaults to true, so the make button works before the status check (flag 9) replies. A reply
     * with error 2 or 200 sets it to false, which sends the next make tap to login.
     */
    private boolean isLogin = true;   //判断是否已经登录 防止用户错误输入token
    // PopupWindow
    private PopupWindowUtils popupWindowUtils;
    /**
     * Inflated once in initPopupWindow and reused for every preview. Each preview reply toggles
     * which of its children are visible, so leftover visibility from an earlier preview can carry
     * into the next one.
     */
    private View view_popup;
    private TextView textView_cantext,
            textView_canimage,
            textView_play_num,
            textView_play_time,
            textView_play_screendetail,
            textView_price_type,
            textView_desc,
            textView_title;

    private JiaoZiPlayer jcVideoPlayer;
    private RelativeLayout relativeLayout_popup_button, relativeLayout_popup_detail;
    private TextView button_makeNow_preview;
    private TextView tv_vip;
    private ImageView  imageView_poster, imageView_screendetail, imageView1, imageView2, imageView3, imageView4, imageView_exit;
    private LoadingDailog loadingDailog;
    private VideoPreviewBean videoPreviewBean;
    private ImageView collectionBtn;
    /**
     * Copied from the tapped item's isFreeUse. When it is true and the user's vip is 0, the make
     * button opens the membership page instead of an editor.
     */
    private boolean isFastVideo;
    /**
     * Parsed from "type". It sets 3 grid columns for 5 (2 otherwise), decides what a tap does (1
     * poster image, 2 video preview, 3 flag 8, 5 H5 adapter), and chooses the make route.
     */
    private int typeInteger;
    private String h5WebName;
    //zip包路径
    private String path;
    /**
     * Web id returned by H5 creation (flag 19), forwarded to H5WebActivity.
     */
    String id;

    /**
     * Created in obtainData with this fragment as its callback. Flag 15's reply calls
     * setVeTemplate and judgeZip on it.
     */
    private LocalVideoPreviewPresenter localVideoPreviewPresenter;

    /**
     * Filled by flag 16. It feeds the engine license, the old-template font lookup, and the
     * LocalVideoEditActivity extras.
     */
    private LocalVideoEditBean localVideoEditBean;

    private String url;   //视频跳转链接
    private String clipTemplateId;   //模板id
    private String h5WebId;
    /**
     * Sum of image and video slots from the preview's param. For example, image 3 and video 1 give
     * 4. It is passed to the editors as "imageCount".
     */
    private int imageCount;    //可替换图片数量

    private int is_contains_video;  //视频
    /**
     * Id sent with the collection request (flag 20). It is set from the tapped grid item or, for
     * H5, from the tapped H5 item.
     */
    private int collectionId;      //模板id
    /**
     * Set by preview replies 4 and 14 (not by 8). On make: 7 opens NewH5EditActivity, 1 opens
     * VideoEditActivity, 5 or 6 starts the zip flow, 9 creates a clip (flag 7), and any other
     * value opens VideoEditFreeActivity.
     */
    private int template_type;  //视频跳转类型
    private ImageView imageView_vip_preview;
    /**
     * Created in searchFont only when fonts must be downloaded. onFinished closes it, and opens
     * the editor, once countNum reaches the font count.
     */
    private MaterialPrepareDialog materialPrepareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be created with
        // arguments.
        Bundle bundle = getArguments();   //获得上个页面传递过来的TopicId 等信息
        if (bundle.containsKey("topicid")) {
            topicid = bundle.getString("topicid");
        }
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
            // Only "5" and "2" set templateType. Integer.parseInt on the next step throws
            // NumberFormatException for a non-numeric type.
            if (type.equalsIgnoreCase("5")) {
                templateType = 3;
            } else if (type.equalsIgnoreCase("2")) {
                templateType = 2;
            }
            typeInteger = Integer.parseInt(type);
        }
        if (bundle.containsKey("category")) {
            category = bundle.getInt("category");
        }
    }

    /**
     * 请求服务器数据
     *
     * @param flag
     */
    @Override
    public void onRequestData(int flag, String... args) {
        // Only flags 5, 6, 10 and 11 fill this map. A new map is built on each call, so parameters
        // never leak between requests.
        HashMap<String, String> map = new HashMap<>();
        switch (flag) {
			/*
			 * 视频模板数据
			 */
            case 1:
                if (args.length == 0) {
                    posterPresenter.getSubjectData(topicid, type, currentPage, flag, 4);
                } else if (args[0].equals("loadMore")) {
                    posterPresenter.getSubjectData(topicid, type, currentPage, flag, 5);
                } else if (args[0].equals("update")) {
                    posterPresenter.getSubjectData(topicid, type, currentPage, flag, 4);
                }
                break;
			/*
			 * 海报模板数据
			 */
            case 2:
                if (args.length == 0) {
                    posterPresenter.getPosterTopicData(flag, 4, topicid, currentPage);
                } else if (args[0].equals("loadMore")) {
                    posterPresenter.getPosterTopicData(flag, 5, topicid, currentPage);
                } else if (args[0].equals("update")) {
                    posterPresenter.getPosterTopicData(flag, 4, topicid, currentPage);
                }
                break;
            case 3:  //h5专题模板
                if (args.length == 0) {
                    posterPresenter.getTopiclist(flag, 4, topicid, currentPage);
                } else if (args[0].equals("loadMore")) {
                    posterPresenter.getTopiclist(flag, 5, topicid, currentPage);
                } else if (args[0].equals("update")) {
                    posterPresenter.getTopiclist(flag, 4, topicid, currentPage);
                }
                break;
            // Needs listBeanSelect, which onItemClick sets before requesting this flag.
            case 4:
                posterPresenter.getVideoPreViewData(flag, 4,
                        listBeanSelect.getId(),2);
                break;
            case 5:  //h5模板数据
                map.put("id", topicid);
                map.put("page", String.valueOf(currentPage));
                // The page size is fixed at 18. "refresh" or "update" replaces the list; any other
                // argument, such as "loadMore", appends.
                map.put("pageSize", String.valueOf(18));
                if (args.length==0){
                    posterPresenter.getH5TemplateList(flag,4,map);
                }else if (args[0].equals("refresh") || args[0].equals("update")){
                    posterPresenter.getH5TemplateList(flag,4,map);
                }else {
                    posterPresenter.getH5TemplateList(flag,5,map);
                }
                break;
            // No page parameter is sent, so currentPage does not affect this list. Refresh uses
            // the "refresh" argument here, not "update".
            case 6:   //海报三级目录下的数据
                map.put("third_catid", topicid);
                if (args.length==0){
                    posterPresenter.getPosterTemplateList(flag,4,map);
                }else if (args[0].equals("refresh")){
                    posterPresenter.getPosterTemplateList(flag,4,map);
                }else {
                    posterPresenter.getPosterTemplateList(flag,5,map);
                }
                break;
            case 7:
                // Reads App.loginSmsBean directly. The only caller is the make path, which has
                // already checked for a logged-in user.
                posterPresenter.getClipCreate(flag,4, App.loginSmsBean.getUserid(), clipTemplateId);
                break;

			/*
			 * 预览视频以及详情
			 */
            case 8:
                posterPresenter.getMvPreviewData(flag, 4, "" + listBeanSelect.getId());
                break;
            // Same call as flag 17. The reply under 9 only sets isLogin, while the reply under 17
            // stores the fresh user data and decides between VIP and non-VIP.
            case 9:
                posterPresenter.getUserIndexStatus(flag, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;
            case 10:
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("id", "" + listBeanSelect.getId());
                // Collection type code: typeInteger 3 sends "4", 2 sends "2", 1 sends "1". Any
                // other type sends no "type" key.
                if (typeInteger == 3) {
                    map.put("type", "4");
                } else if (typeInteger == 2) {
                    map.put("type", "2");
                } else if (typeInteger == 1) {
                    map.put("type", "1");
                }
                posterPresenter.judgeCollect(map, flag, 4);
                break;

            case 11:
                map.put("userid", App.loginSmsBean.getUserid());
                map.put("id", "" + listBeanSelect.getId());
                if (typeInteger == 3) {
                    map.put("type", "4");
                } else if (typeInteger == 2) {
                    map.put("type", "2");
                } else if (typeInteger == 1) {
                    map.put("type", "1");
                }
                posterPresenter.collectWork(map, flag, 4);
                break;
            case 12:
                posterPresenter.createMvData(flag,4,""+listBeanSelect.getId());
                break;
            case 13:
                posterPresenter.createPosterWorks(flag,4,""+listBeanSelect.getId(),App.loginSmsBean.getUserid());
                break;
            case 14:
                posterPresenter.getLocalVideoPreVidewData(flag,4,""+listBeanSelect.getId());
                break;
            // Zip info for a local or VE template. Its reply starts the unpack on a background
            // executor.
            case 15:
                posterPresenter.getZipSourceData(flag,4,""+listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 16:
                posterPresenter.getLocalVideoEditData(flag,4,""+listBeanSelect.getId(), App.loginSmsBean.getUserid());
                break;
            case 17:
                posterPresenter.getUserIndexStatus(flag, 4, App.loginSmsBean.getAppkey(), App.loginSmsBean.getAccesstoken(), App.loginSmsBean.getUserid());
                break;

            case 18: //h5 详情
                // h5SelectId comes from the H5 adapter's click listener set in initAction.
                posterPresenter.getH5VideoPreview(flag,4,h5SelectId);
                break;
            case 19: //h5创建
                posterPresenter.getH5sceneCreate(flag,4, App.loginSmsBean.getUserid(),h5WebId);
                break;
            case 20:  //收藏
                // args[0] is required and parsed as an int. Opening a preview passes "1" and the
                // collect button passes "0"; calling without an argument throws
                // ArrayIndexOutOfBoundsException.
                posterPresenter.getCollection(flag,4, App.loginSmsBean.getUserid(),String.valueOf(collectionId),
                        templateType,Integer.parseInt(args[0]));
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_subject, null);
        ButterKnife.bind(view);
        return view;
    }

    @Override
    protected void initAction() {
        adapter = new SubjectAdapter(getActivity(), subjectBeanList);
        StaggeredGridLayoutManager gridLayoutManager;
        // H5 templates (type 5) use three columns; every other type uses two.
        if (typeInteger ==5) {
            gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        }else {
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        gridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // Without gap handling, items keep their assigned columns instead of moving between
        // columns as the user scrolls.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//防止item 交换
        // Adds 10 units of spacing around each item, as defined by SpacesItemForRecycleView.
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);
        recyclerview.addItemDecoration(spacesItemForRecycleView);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        // 通知recyclerView 的 item 不要交换位置
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes column assignments whenever the scroll state changes. With
                // GAP_HANDLING_NONE, layout otherwise never rebalances uneven columns.
                gridLayoutManager.invalidateSpanAssignments();
            }
        });

        // For H5, the SubjectAdapter set above is replaced, so the fragment's own onItemClick is
        // not wired to these items; the listener below handles them instead.
        if (typeInteger ==5){
            h5ContentAdapter = new H5ContentAdapter(getContext(),dataBeans,false);
            recyclerview.setAdapter(h5ContentAdapter);
            h5ContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The H5 id serves as both the preview id (flag 18) and the collection id.
                    // Logged-out users see the unselected collect icon without any request.
                    h5SelectId = dataBeans.get(position).getId();
                    collectionId = h5SelectId;
                    requestTask(18);
                    if (App.loginSmsBean!=null){
                        requestTask(20,String.valueOf(1));
                    }else {
                        collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                    }
                }
            });
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player's audio and every video, and unregisters from the EventBus registration
        // made in obtainData. It also dismisses the shared popup helper's window.
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if (popupWindowUtils != null) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView exists only when typeInteger is 5 (see initPopupWindow), hence the null
        // check.
        if (pop_webview_H5 !=null){
            pop_webview_H5.reload();
        }
        // Stops audio and video when the fragment leaves the foreground.
        jcVideoPlayer.releaseMusicPlay();  //视频播放
        JZVideoPlayerStandard.releaseAllVideos();

    }

    @Override
    protected void obtainData() {
        // The presenter and the EventBus registration are set up on each call, outside the
        // first-visible guard.
        localVideoPreviewPresenter = new LocalVideoPreviewPresenter(getActivity(),getContext(),this);
        EventBus.getDefault().register(this);
        if (isFirstVisible) {
            // Arguments are read first because initPopupWindow checks typeInteger and loadData
            // reads type. The presenter and list must exist before loadData sends its first
            // request.
            getBundleData();
            initPopupWindow();
            posterPresenter = new PosterPresenter(this);
            subjectBeanList = new ArrayList<>();
            loadData();
        }
    }

    /**
     * 获得上一个页面传递过来的数据
     */
    private void getBundleData() {
        Bundle bundle = getArguments();   //获得上个页面传递过来的TopicId 等信息
        if (bundle.containsKey("topicid")) {
            topicid = bundle.getString("topicid");
        }
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
            typeInteger = Integer.parseInt(type);
        }
        if (bundle.containsKey("category")) {
            category = bundle.getInt("category");
        }
    }

    private void loadData() {
        // Maps arguments to the first request: type "1" uses flag 2 (category 1) or 6, type "5"
        // uses 3 or 5, and type "2" uses 1. Any other type loads nothing here.
        if (type.equals("1")) {
            if (category == 1) {
                requestTask(2);
            } else requestTask(6);
        } else if (type.equals("5")) {
			if (category ==1){
				requestTask(3);
			}else {
				requestTask(5);
			}
		} else if (type.equals("2")) {
			requestTask(1);

		}
    }

	@SuppressLint("SetTextI18n")
	@Override
	public void onSuccess(int flag,Object o, int mode) {
        super.onSuccess(flag, o,mode);
        // Every reply is cast to RequestResultBean. The payload type is then chosen per flag.
        RequestResultBean requestResultBean = (RequestResultBean) o;
        switch (flag) {
            // Flags 1, 2 and 6 all reply with SubjectBean. In mode 4 an empty list shows the
            // no-data layout in place of the refresh layout.
            case 1:
			case 2:
			case 6:
				SubjectBean bean= (SubjectBean) requestResultBean.getData();
				if (mode == 4){
					subjectBeanList.clear();
					subjectBeanList.addAll(bean.getList());
					if (subjectBeanList.size() ==0){
						relativeLayout_workPoster_noData.setVisibility(View.VISIBLE);
						smartRefreshLayout.setVisibility(View.GONE);
					}else {
						relativeLayout_workPoster_noData.setVisibility(View.GONE);
						smartRefreshLayout.setVisibility(View.VISIBLE);
					}
				}else {
					// On load-more, an empty page marks the footer as "no more data". For example,
					// if page 4 comes back with 0 items, further pulls stop.
					if (bean.getList().size() == 0) {
						smartRefreshLayout.setNoMoreData(true);
					} else {
						// ClassicsFooter.REFRESH_FOOTER_FINISH is a static field, so this text
						// applies to every ClassicsFooter in the app.
						ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
					}
					subjectBeanList.addAll(bean.getList());
				}
				adapter.notifyDataSetChanged();
				break;

			// H5 lists (flags 3 and 5): mode 4 clears the no-more flag and the list first. Both
			// modes then append the page to dataBeans, which H5ContentAdapter shares.
			case 3:
			case 5:
                H5TemplateDataBean data = (H5TemplateDataBean) requestResultBean.getData();
                if (mode ==4){
                	smartRefreshLayout.setNoMoreData(false);
                    dataBeans.clear();
                    if (data.getData().size() ==0){
                        smartRefreshLayout.setVisibility(View.GONE);
                        relativeLayout_workPoster_noData.setVisibility(View.VISIBLE);
                    }else {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        relativeLayout_workPoster_noData.setVisibility(View.GONE);
                    }
                }else {
                    if (data.getData().size() ==0){
                        smartRefreshLayout.setNoMoreData(true);
                    }else {

                    }
                }
                dataBeans.addAll(data.getData());
                h5ContentAdapter.notifyDataSetChanged();
				smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                break;
            case 4:
                videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
				/*
				 * 分辨率设置
				 */
                int screentype = listBean.getScreen_type();
                // Only screen types 1 and 6 show the description, with a null description shown as
                // empty. The player is then sized for the screen type.
                if (screentype ==1 || screentype ==6){
                    textView_desc.setVisibility(View.VISIBLE);
                    String describe = listBean.getDescribe();
                    textView_desc.setText(describe==null?"":describe);
                }else {
                    textView_desc.setVisibility(View.GONE);
                }
                jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screentype,jcVideoPlayer));
				/*
				 * 获取视频的url
				 */
                url = listBean.getUrl();
                template_type = videoPreviewBean.getList().getTemplate_type();
                // Type 9 templates keep their id and title for clip creation (flag 7) on make.
                if (template_type == 9){
                    clipTemplateId = String.valueOf(listBean.getId());

                    webName = listBean.getTitle();
                }
                // Type 1 thumbs are loaded as given. Other types prepend a fixed host prefix to a
                // relative thumb path.
                if (template_type == 1){
                    jcVideoPlayer.setUp(url, 0);
                    Glide.with(getContext()).load(Uri.parse(listBean.getThumb())).into(jcVideoPlayer.thumbImageView);
                }else {
                    jcVideoPlayer.setUp(url,0);
                    Glide.with(getContext()).load(Uri.parse("http://res.media-cdn.example/"+listBean.getThumb())).into(jcVideoPlayer.thumbImageView);

                }
				/*
				 * 获取视频的参数 String
				 */
                VideoPreviewBean.ListBean.ParamBean paramBean = videoPreviewBean.getList().getParam();
                if (paramBean !=null){
                    // The replaceable count adds image and video slots. For example, image 2 and
                    // video 1 display "3".
                    imageCount = paramBean.getImage() + paramBean.getVideo();
                    textView_canimage.setText("" + imageCount);
                    textView_cantext.setText("" + paramBean.getText());
                    textView_play_num.setText("" + paramBean.getVideo());
                }
                is_contains_video = videoPreviewBean.getList().getIs_contain_video();

                // A price of 0 shows the free label; otherwise the number is followed by the unit
                // text.
                if (videoPreviewBean.getList().getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(videoPreviewBean.getList().getPrice() + "小白豆");
                }

                // vip_template is parsed as a float, so "1" and "1.0" both show the VIP badge
                // instead of the price. A non-numeric value throws NumberFormatException.
                if (Float.parseFloat(videoPreviewBean.getList().getVip_template()) ==1){
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                }else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
                textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                textView_title.setText(listBeanSelect.getTitle());
                // Duration is in seconds, formatted for display by DateUtils.
                String time = DateUtils.secondTFormat(videoPreviewBean.getList().getDuration());
                textView_play_time.setText(time);
				/*
				 * 获取视频的版本
				 */
                textView_play_screendetail.setText(listBeanSelect.getDpi());
                showPopupWindow();
                break;
            case 7:
                String data1 = (String) requestResultBean.getData();
                // Navigates only when an id comes back and the message exactly equals the success
                // text. The "clip" type extra marks this as a clip work.
                if (data1 !=null && requestResultBean.getMsg().equals("创建成功")){
                    Intent intent = new Intent(getActivity(), H5WebActivity.class);
                    intent.putExtra("H5WebId",data1);
                    intent.putExtra("videoId",listBeanSelect.getId());
                    intent.putExtra("H5WebName",webName);
                    intent.putExtra("type","clip");
                    startActivity(intent);
                }
                break;
            // MV preview: on error 0 it hides the counts and icons and removes the detail margin.
            // On any other error it shows the message and hides the make label.
            case 8:  //视频详情数据
                if (requestResultBean.getError()==0){
                    videoPreviewBean = (VideoPreviewBean) requestResultBean.getData();
                    VideoPreviewBean.ListBean listBean1 = videoPreviewBean.getList();
					/*
					 * 分辨率设置
					 */
                    int screenTypeImage = listBean1.getScreentype();
                    jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), screenTypeImage,
                            jcVideoPlayer));
				/*
				 * 获取视频的url
				 */
                    url = listBean1.getUrl();
                    jcVideoPlayer.setUp(url,0);
                    Glide.with(this).load(Uri.parse(listBean1.getThumb())).into(jcVideoPlayer.thumbImageView);
                    /*
                     * 获取视频的参数 String
                     */
                    if (listBean1.getPrice() == 0) {
                        textView_price_type.setText("免费");
                    } else {
                        textView_price_type.setText(listBean1.getPrice() + "小白豆");
                    }
                    if (Float.parseFloat(listBean1.getVip_template()) ==1){
                        textView_price_type.setVisibility(View.GONE);
                        imageView_vip_preview.setVisibility(View.VISIBLE);
                    }else {
                        textView_price_type.setVisibility(View.VISIBLE);
                        imageView_vip_preview.setVisibility(View.GONE);
                    }
                    textView_price_type.setTextColor(Color.rgb(255, 180, 0));
				/*
				 * 获取视频的版本
				 */
                    textView_play_screendetail.setText(listBeanSelect.getDpi());
                    textView_title.setText(listBeanSelect.getTitle());
                    button_makeNow_preview.setText("上传图片 开始制作");

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView_screendetail
                            .getLayoutParams();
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
                    showPopupWindow();
                }else {
                    ToastUtil.show(requestResultBean.getMsg());
                    button_makeNow_preview.setVisibility(View.GONE);
                }
                break;
            case 9:
                // Error 2 or 200 clears the stored user and sets isLogin to false. Any other code
                // sets it to true.
                if(requestResultBean.getError()==2||requestResultBean.getError()==200 ){
                    isLogin = false;
                    SPUtils.clearSp(getContext(),"userBean");
                    ToastUtil.show(requestResultBean.getMsg());
                }else {
                    isLogin = true;
                }
                break;
            case 10:  //模板的查询
                // Re-serialises the payload through Gson so org.json can read "iscollect". If the
                // key is missing, the JSONException is caught and only logged.
                String gson = new Gson().toJson(requestResultBean.getData());
                try {
                    JSONObject jsonObject = new JSONObject(gson);
                    boolean iscollect = jsonObject.getBoolean("iscollect");

                    setImageCollect(iscollect,"init");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 11:
                String gson1 = new Gson().toJson(requestResultBean.getData());
                try {
                    JSONObject jsonObject = new JSONObject(gson1);
                    boolean iscollect1 = jsonObject.getBoolean("iscollect");
                    setImageCollect(iscollect1,"click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Creating an MV work needs a stored user; without one the user is sent to login.
            case 12:
                if (App.loginSmsBean!=null){
                    CreateMvBean createMvBean= (CreateMvBean) requestResultBean.getData();
                    Intent intent = new Intent(getActivity(), GalleryMvActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",createMvBean);
                    bundle.putString("type","system");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtil.show("请先登录");
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    intent1.putExtra("flag","other");
                    startActivity(intent1);
                }

                break;
            case 13:
                // The work is published through the static BaseActivity.workBean. The
                // PosterEditNewActivity intent carries no extras.
                workBean = (WorkBean) requestResultBean.getData();
                BaseActivity.workBean = workBean;
                skipPostEditActivity();
                break;
            case 14:
                videoPreviewBean= (VideoPreviewBean) requestResultBean.getData();
                VideoPreviewBean.ListBean listBeans = videoPreviewBean.getList();
                jcVideoPlayer.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), listBeans.getScreen_type(),
                        jcVideoPlayer));
                url = listBeans.getUrl();

                /*
                背景音乐播放
                 */
                String bgmusic_url = listBeans.getBgmusic_url();
                if (bgmusic_url !=null && !bgmusic_url.equals("")){
                    jcVideoPlayer.initPlayAudio(bgmusic_url);
                }

                template_type = listBeans.getTemplate_type();
				if (template_type ==1){
                    jcVideoPlayer.setUp(url,0);
                    Glide.with(getContext()).load(Uri.parse(listBeans.getThumb())).into(jcVideoPlayer.thumbImageView);
                }else {
                    jcVideoPlayer.setUp(url,0);
                    Glide.with(getContext()).load(Uri.parse(listBeans.getThumb())).into(jcVideoPlayer.thumbImageView);
                    // The player title is hidden for every template_type other than 1.
                    jcVideoPlayer.titleTextView.setVisibility(View.GONE);
                }
				VideoPreviewBean.ListBean.ParamBean param = listBeans.getParam();
                if (param !=null){
                    imageCount = param.getImage() + param.getVideo();
                    // Unlike flag 4, the label shows only the image count, while imageCount still
                    // adds image and video.
                    textView_canimage.setText("" + param.getImage());
                    textView_cantext.setText("" + param.getText());
                    textView_play_num.setText("" + param.getVideo());
                }
                is_contains_video = listBeans.getIs_contain_video();

				if (listBeans.getPrice() == 0) {
                    textView_price_type.setText("免费");
                } else {
                    textView_price_type.setText(listBeans.getPrice() + "小白豆");
                }
				if (Float.parseFloat(listBeans.getVip_template()) ==1){
                    textView_price_type.setVisibility(View.GONE);
                    imageView_vip_preview.setVisibility(View.VISIBLE);
                }else {
                    textView_price_type.setVisibility(View.VISIBLE);
                    imageView_vip_preview.setVisibility(View.GONE);
                }
				textView_price_type.setTextColor(Color.rgb(255, 180, 0));
                textView_title.setText(listBeanSelect.getTitle());
				String time1 = DateUtils.secondTFormat(listBeans.getDuration());
                textView_play_time.setText(time1);
                textView_play_screendetail.setText(listBeans.getDpi());
                if (listBeans.getDescribe() !=null){
                    textView_desc.setText(listBeans.getDescribe());
                    textView_desc.setVisibility(View.VISIBLE);
                }else {
                    textView_desc.setVisibility(View.GONE);
                }
                ImageView imageView_show_card  = view_popup.findViewById(R.id.video_show_card);
                // The card badge appears only when both is_card and card_type are 1.
                if (listBeans.getIs_card() ==1 && listBeans.getCard_type() ==1){
                    imageView_show_card.setVisibility(View.VISIBLE);
                }else {
                    imageView_show_card.setVisibility(View.GONE);
                }
                showPopupWindow();
                break;
            case 15:   //zip 压缩包下载
                if(requestResultBean.getError()==0){
                    zipModelBean = (ZipModelBean) requestResultBean.getData();
                    // Runs judgeZip on the single-thread executor, so unpacking stays off the main
                    // thread and repeated taps run one after another. Templates of type 6 are
                    // marked non-VE; type 5 is marked VE.
                    ExecutorsUtils.getSingleExcutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean ve = videoPreviewBean.getList().getTemplate_type() !=6;
                            localVideoPreviewPresenter.setVeTemplate(ve);
                            localVideoPreviewPresenter.judgeZip(zipModelBean);
                        }
                    });


                }else {
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;
            case 16:   //模板信息下载
                if(requestResultBean.getError()==0){
                    localVideoEditBean = (LocalVideoEditBean) requestResultBean.getData();
                    // The engine license is initialised only if it is not already valid. Font
                    // resolution then decides whether downloads are needed.
                    if (!License.instance().isValid()) {
                        License.init(localVideoEditBean.getLicense());
                    }
                    searchFont();
                }else {
                    ToastUtil.show(requestResultBean.getMsg());
                }
                break;
            case 17:
                // Converts the status payload to LoginSmsBean through a Gson round trip, saves it,
                // and reloads it into App.loginSmsBean so the VIP check sees fresh data.
                LoginSmsBean bean1 = new Gson().fromJson(new Gson().toJson(requestResultBean.getData()),LoginSmsBean.class);
                SPUtils.saveObj2SP(getContext(),bean1,"userBean");
                App.loginSmsBean = (LoginSmsBean) SPUtils.getObjFromSp(getContext(),"userBean");
                // A VIP user goes on to the zip flow (flag 15). Anyone else, including a
                // logged-out user, is sent to the membership page.
                if (judgeUserStatus()){
                    popupWindowUtils.dismissPopupWindow();
                    requestTask(15);
                }else {
                    skipToVipManager();
                }
                break;
            case 18:
                H5VideoPreviewBean h5PreviewBean = (H5VideoPreviewBean) requestResultBean.getData();
                // H5 preview swaps the video player and the detail panel for the WebView, sized as
                // screen type 1. The WebViewClient keeps link loads inside the view.
                jcVideoPlayer.setVisibility(View.GONE);
                relativeLayout_popup_detail.setVisibility(View.GONE);
                pop_webview_H5.setVisibility(View.VISIBLE);
                pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1,pop_webview_H5));
                pop_webview_H5.setWebViewClient(new WebViewClient());
                pop_webview_H5.loadUrl(h5PreviewBean.getPreviewurl());
                // Keeps the id and name for the H5 create request (flag 19) and the editor's
                // title.
                h5WebId = h5PreviewBean.getId();
                h5WebName = h5PreviewBean.getName();
                textView_title.setVisibility(View.VISIBLE);
                textView_title.setText(h5PreviewBean.getName());
                textView_title.setTextColor(getResources().getColor(R.color.black));
                ImageView imageView_h5_card  = view_popup.findViewById(R.id.h5_show_card);
                if (h5PreviewBean.getTemplate().getIs_card() ==1 && h5PreviewBean.getTemplate().getCard_type() ==1){
                    imageView_h5_card.setVisibility(View.VISIBLE);
                }else {
                    imageView_h5_card.setVisibility(View.GONE);
                }
                showPopupWindow();
                break;
            case 19:   //创建成功后获得webid
                // An analytics event is recorded only when an id comes back, just before the web
                // editor opens.
                id = (String) requestResultBean.getData();
                if (id !=null){
                    Intent intent = new Intent(getActivity(),H5WebActivity.class);
                    MobclickAgent.onEvent(getContext(), "H5Create");
                    intent.putExtra("H5WebId",id);
                    intent.putExtra("H5WebName",h5WebName);
                    startActivity(intent);
                }

                break;
            case 20:  //收藏返回值
                // "Already collected" (error 1 with that message) shows the selected icon and
                // returns early. Otherwise, any message containing the success text selects the
                // icon and anything else clears it.
                if (requestResultBean.getError() ==1 && requestResultBean.getMsg().equalsIgnoreCase("已收藏")){
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                    return;
                }
            	if (requestResultBean.getMsg().contains("成功")){
            		collectionBtn.setImageResource(R.mipmap.collection_selected_img);
				}else {
            		collectionBtn.setImageResource(R.mipmap.icon_collect3x);
				}

                break;
            default:
                break;
        }
        // Reached by every flag except the early return above, so the response to a tap also stops
        // any pending refresh or load-more indicator.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

    }

    private void skipToVipManager() {
        Intent intent = new Intent(getActivity(), UpdateMemberActivity.class);
        startActivity(intent);
    }

    /**
     * Returns false with a toast when no user is stored, and false when vip is 0. Any other vip
     * value returns true.
     */
    private boolean judgeUserStatus() {
        boolean isVip = true;
        if (App.loginSmsBean !=null){
            int vip = App.loginSmsBean.getVip();
            if (vip ==0){
                isVip = false;
            }

        }else {
            ToastUtil.show(R.string.please_login);
            isVip = false;
        }
        return isVip;
    }

    private void skipToLocalVideoEditActivity() {
        // Template type 5 goes to the VE editor through VeTemplatePresenter. Every other type,
        // including 6, opens LocalVideoEditActivity with the unpacked path and both beans.
        if (videoPreviewBean.getList().getTemplate_type() ==5){
            //ve 视频模板

            if (veFontPathList.size() == 0) {
                // If no download filled the list, it falls back to font paths found locally.
                veFontPathList = VeFontUtil.getFontLocatPath();
            }
            VeTemplatePresenter veTemplatePresenter = new VeTemplatePresenter(getActivity());
            veTemplatePresenter.setOnVeTemplateCallBack(new OnVeTemplateCallBack() {
                @Override
                public void pickMultiImage(@NotNull String s) {
                    // The editor starts with an empty picked-image list; only the template path,
                    // title, screen type and id are passed.
                    ArrayList<String> list = new ArrayList<>();

                    VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();
                    int id = videoPreviewBean.getList().getId();
                    TemplateEditActivity.start(getActivity(),
                            s, list, listBean.getTitle(),
                            listBean.getScreen_type(), id);
                }
            });
            // Hands the unpacked template path and font paths to the presenter. The callback above
            // then opens TemplateEditActivity.
            veTemplatePresenter.setVeFontPathList(path,veFontPathList);

        }else {
            Intent intent = new Intent(getActivity(), LocalVideoEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("unZipPath",path);
            bundle.putString("id",""+listBeanSelect.getId());
            bundle.putSerializable("zipModelBean",zipModelBean);
            bundle.putSerializable("localVideoEditBean",localVideoEditBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }

	}
    private List<FontsNewBean.ListBean.FontlistBean> list_font = null;  //需要下载的字体

	public void searchFont(){
		// The counter is reset before any download starts, so onFinished counts only this batch.
		countNum = 0;
		if (videoPreviewBean.getList().getTemplate_type() ==6){
			//旧模板
			list_font  = DownloadFontsUtils.getInstance().getNeedFonts(getContext(),localVideoEditBean);

			// For old (type 6) templates, only the fonts missing for localVideoEditBean are
			// fetched. With none missing, the editor opens at once.
			if(list_font.size() > 0){
				//下载字体
				materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
				materialPrepareDialog.show();
				downloadFonts(list_font);

			}else {
				//编辑页面
				skipToLocalVideoEditActivity();
			}
		}else {
			/*
			 * ve 模板 下载 字体
			 */
			veTemplateFont = VeFontUtil.getVeTemplateFont(path);
			// Cleared so the list holds only this template's target paths, in the same order as
			// veTemplateFont.
			veFontPathList.clear();

			if (veTemplateFont.size() > 0){
				materialPrepareDialog = new MaterialPrepareDialog(getContext(), R.style.CustomTheme_Dialog);
				materialPrepareDialog.show();

				for (int i=0;i<veTemplateFont.size();i++){
					// The target file name is the font's postscript name plus the URL's last
					// dot-suffix. For example, postscript "Foo" and a URL ending "x.ttf" give
					// fontDir + "Foo.ttf".
					String[] split = veTemplateFont.get(i).getFonturl().split("\\.");
					String hou = "."+split[split.length-1];

					String path1 = App.fontDir+veTemplateFont.get(i).getPostscript()+hou;

					Log.i("fontpath",path1);

					veFontPathList.add(path1);
					XutilsHttp.getInstance().downFile(veTemplateFont.get(i).getFonturl(),path1,this);
				}
			}else {
				skipToLocalVideoEditActivity();
			}
		}

	}



    /**
     * Incremented once per onFinished. It is compared to list_font or veTemplateFont depending on
     * template_type.
     */
    private int countNum = 0;
    /**
     * Saves each font under its label plus the URL extension. For example, label "Bold" and
     * "f.otf" give fontDir + "Bold.otf".
     */
    private void downloadFonts(List<FontsNewBean.ListBean.FontlistBean> list_font ){
        for (int i=0;i<list_font.size();i++){
            String[] split = list_font.get(i).getFilepath().split("\\.");
            String hou = "."+split[split.length-1];
            XutilsHttp.getInstance().downFile(list_font.get(i).getFilepath(),App.fontDir+list_font.get(i).getLabel()+hou,this);
        }
    }
	private void skipPostEditActivity() {
		// A work with no work list cannot be edited, so the user gets a toast instead.
		if (workBean.getWorkListBeans() !=null){
			Intent intent1 = new Intent(getActivity(), PosterEditNewActivity.class);
			startActivity(intent1);
		}else {
			ToastUtil.show("该模板暂时不能使用");
		}
	}


	/**
	 * 显示预览弹窗
	 */
	private void showPopupWindow() {
		try {
			// The popup is rebuilt and the dismiss listener re-attached on each show. Any
			// exception while building or showing dismisses it instead.
			popupWindowUtils.initPopupWindow(getContext()).setOnDismissListener(this);
			popupWindowUtils.makePopupWindowFromBottom(view_popup);
			popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
		}catch (Exception e){
			popupWindowUtils.dismissPopupWindow();
		}


	}

	/**
	 * Only the "click" flag shows a toast. "init" is silent, and neither path changes the icon.
	 */
	private void setImageCollect(boolean iscollect,String flag){
		if (iscollect){
			//判断收藏
			if (flag.equals("click")){
				ToastUtils.show(getContext(), "收藏成功!", Color.BLACK, true);
			}

		}else {
			if (flag.equals("click"))
				ToastUtils.show(getContext(), "取消收藏!", Color.WHITE, false);

		}
	}

    /**
     * 错误回调给UI相同的代码可以都放在这个方法中
     *
     * @param flag
     * @param errorType
     * @param response
     * @param mode
     */
    @Override
    public void onError(int flag, int errorType, String response, int mode) {
        super.onError(flag, errorType, response, mode);
        // Failed requests still stop both indicators so the list can be pulled again.
        smartRefreshLayout.finishRefresh();
		smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. For type "1", only category 1 sends
                // a load-more request; all types other than "1" and "5" use flag 1.
                currentPage++;
                if (type.equals("1")){
                    if (category ==1){
                        requestTask(2,"loadMore");
                    }
                }else if (type.equals("5")){
                	if (category ==1){
                    	requestTask(3,"loadMore");
					}else {
                    	requestTask(5,"loadMore");
					}
                }else {
                    requestTask(1,"loadMore");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page restarts at 1. Flag 6 receives "refresh" because its branch checks that
                // word, while the other flags receive "update".
                currentPage = 1;
                if (type.equals("1")){
                    if (category==1){
                        requestTask(2,"update");
                    }else {
                        requestTask(6,"refresh");
                    }
                }
                else if (type.equals("5")){
                	if (category ==1){
                    	requestTask(3,"update");
					}else {
						requestTask(5,"update");

					}
                }
                else {

                    requestTask(1,"update");
                }

                // Re-enables load-more and clears the no-more state left by an earlier empty page.
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setNoMoreData(false);
            }
        });
    }

	/**
	 * The grid item that was tapped last. Preview, collection, create and zip requests, and
	 * several replies, read its id, title, dpi or vip flag.
	 */
	private SubjectBean.ListBean listBeanSelect;
	private H5ContentAdapter h5ContentAdapter;
	/**
	 * Shared by reference with H5ContentAdapter, so it is only cleared and appended, never
	 * reassigned.
	 */
	private List<H5TemplateDataBean.DataBean> dataBeans = new ArrayList<>();
	private int h5SelectId = 0;

	/**
	 * 为每个模板绑定点击事件
	 *
	 * @param view
	 * @param position
	 */
	@Override
	public void onItemClick(View view, int position) {
		Bundle mBundle = new Bundle();
		Intent intent = new Intent();
		// The id doubles as the collection target for flag 20.
		listBeanSelect = subjectBeanList.get(position);
		collectionId = listBeanSelect.getId();   //获得模板id
		// Posters (type 1) preview their image locally and make no request.
		if (typeInteger == 1){
			imageView_poster.setVisibility(View.VISIBLE);
			cardView_popup.setVisibility(View.GONE);
			loadImagePoster();
			textView_title.setVisibility(View.GONE);
			relativeLayout_popup_detail.setVisibility(View.GONE);
			showPopupWindow();
		}else if (typeInteger==2){
			// Free-use templates change the make label; the label only changes when the user taps
			// make.
			isFastVideo = listBeanSelect.isFreeUse();
			if (isFastVideo){
				button_makeNow_preview.setText(R.string.vip_free_use);
			}else {
				button_makeNow_preview.setText(R.string.make_now);
			}
			jcVideoPlayer.setVisibility(View.VISIBLE);
			if (App.loginSmsBean !=null ){
				requestTask(9);
				requestTask(20, String.valueOf(1));
			}else {
				collectionBtn.setImageResource(R.mipmap.icon_collect3x);
			}
			// Template types 5 and 6 (local or VE) use the local preview (flag 14); others use
			// flag 4.
			if (listBeanSelect.getTemplate_type() ==6 || listBeanSelect.getTemplate_type() ==5){
				requestTask(14);
			}else {
				requestTask(4);
			}
		}else if (typeInteger ==3){

			// MV templates check the session when logged in, then always load the MV preview (flag
			// 8).
			if (App.loginSmsBean !=null ){
				requestTask(9);
			}
			requestTask(8);
		}
	}

	private CardView cardView_popup;
	private WebView pop_webview_H5;
	/**
	 * 加载海报图
	 */
	private void loadImagePoster() {
		// Any thumb URL containing "gif" is bound with GIF decoding on; all others are bound as
		// still images.
		if (listBeanSelect.getThumb_list().contains("gif")) {
			imageOptions.setIgnoreGif(false);
			x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
		}else {
			imageOptions.setIgnoreGif(true);
			x.image().bind(imageView_poster, listBeanSelect.getThumb_list(), imageOptions.build());
		}
	}

	/*
	 * 初始化PopupWindow
	 */
	private void initPopupWindow() {
		// The helper is a shared singleton, so the dismiss listener is re-set in showPopupWindow.
		popupWindowUtils = PopupWindowUtils.getInstance();
		popupWindowUtils.initPopupWindow(getContext());
		view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = view_popup.findViewById(R.id.videocontroller1);
        // The WebView is looked up and given JavaScript only for H5; for other types it stays
        // null.
        if (typeInteger == 5){
			//H5的弹框
			pop_webview_H5 = view_popup.findViewById(R.id.pop_webview_H5);
			pop_webview_H5.getSettings().setJavaScriptEnabled(true);
		}

		tv_vip = view_popup.findViewById(R.id.tv_vip_flag);
		imageView_poster = view_popup.findViewById(R.id.imageView_poster);
		cardView_popup = view_popup.findViewById(R.id.cardView_popup);
		relativeLayout_popup_detail = view_popup.findViewById(R.id.relativeLayout_popup_detail);
		textView_title = view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = view_popup.findViewById(R.id.textView_price_type);
        textView_desc = view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = view_popup.findViewById(R.id.imageView_vip_preview);
        button_makeNow_preview = view_popup.findViewById(R.id.button_makeNow_preview);
        relativeLayout_popup_button = view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = view_popup.findViewById(R.id.imageView_screendetail);
        imageView1 = view_popup.findViewById(R.id.imageView1);
        imageView2 = view_popup.findViewById(R.id.imageView2);
        imageView3 = view_popup.findViewById(R.id.imageView3);
        imageView4 = view_popup.findViewById(R.id.imageView4);
        imageView_exit = view_popup.findViewById(R.id.imageView_exit);
		collectionBtn = view_popup.findViewById(R.id.imageView_collect);

		// The close icon, the make area and the collect icon are the only views given this click
		// listener here.
		imageView_exit.setOnClickListener(this);
		relativeLayout_popup_button.setOnClickListener(this);
		collectionBtn.setOnClickListener(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getMsg(String message) {
		// The reload runs only while the fragment is user-visible and the event is "1", "2" or
		// "3". It re-requests the video list (flag 1) with no argument, which replaces the list.
		if (getUserVisibleHint() && (message.equals("1") || message.equals("2") || message.equals("3"))) {
			requestTask(1);
		}

	}

    /**
     * 监听点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.relativeLayout_popup_button:   //制作
				// The popup is dismissed before any checks, so a denied permission or a fast-click
				// rejection still closes it.
				popupWindowUtils.dismissPopupWindow();
                if (PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)){
                    // Proceeds only when isFastClick returns true. Playback is stopped before
                    // leaving for another screen.
                    if (ButtonFastClickUtils.isFastClick()) {
                        MobclickAgent.onEvent(getActivity(), "videoTemplateCreateWork");
						jcVideoPlayer.releaseMusicPlay();
						JZVideoPlayerStandard.releaseAllVideos();

                        // Needs both a stored user and a session that the status check has not
                        // rejected; otherwise the user goes to login.
                        if (App.loginSmsBean !=null && isLogin){
                            if (isFastVideo && App.loginSmsBean.getVip() ==0){
                                Intent intent1 = new Intent(getContext(),UpdateMemberActivity.class);
                                startActivity(intent1);
                                return;
                            }

							if (typeInteger ==3){
								MobclickAgent.onEvent(getActivity(), "MVTemplateCreateWork");
								requestTask(12);
							}else if (typeInteger == 2 || typeInteger == 117 || typeInteger == 122 ||typeInteger ==6){
								boolean isJump = false;
								if (template_type == 7){
									intent.setClass(getActivity(), NewH5EditActivity.class);
									isJump = true;
								}else if (template_type == 1){
									intent.setClass(getActivity(), VideoEditActivity.class);
									isJump = true;

								}else if (template_type ==6 || template_type ==5){
									// VIP templates refresh the user status first (flag 17), whose
									// reply decides between the zip flow and the membership page.
									boolean vip = Float.parseFloat(listBeanSelect.getVip_template()) == 1;

									if (vip){
										requestTask(17);
									}else {
										popupWindowUtils.dismissPopupWindow();
										requestTask(15);
									}
								}else if (template_type ==9){
                                    requestTask(7);
                                }
								else {
									intent.setClass(getActivity(), VideoEditFreeActivity.class);
									isJump = true;
								}
								// Only direct editor routes set isJump. Routes 5, 6 and 9 continue
								// through asynchronous requests instead.
								if (isJump){
									bundle.putInt("id", listBeanSelect.getId());
									bundle.putString("type", "system");
									bundle.putInt("imageCount", imageCount);
									bundle.putInt("is_contains_video", is_contains_video);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}else if (typeInteger ==1){
								requestTask(13);
							}else if (typeInteger ==5){
								requestTask(19);
							}
                        }else {
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("flag","other");
                            startActivity(intent);
                        }
                    }
                }


                break;
            case R.id.imageView_exit:  //关闭popup
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.imageView_share_template:
                intent.setClass(getActivity(), ShareActivity.class);
                // Uses the last preview reply's videoPreviewBean together with the tapped item's
                // small thumb.
                VideoPreviewBean.ListBean listBean = videoPreviewBean.getList();

                bundle.putSerializable("share", new ShareDesc(""+listBean.getCode(), ""+listBean.getType(),
                        listBean.getTitle(), listBean.getDescribe(), listBeanSelect.getThumb_small()));

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.imageView_collect:   //收藏item
                if (App.loginSmsBean ==null){
                    intent.setClass(getActivity(),LoginActivity.class);
                    intent.putExtra("flag","other");
                    startActivity(intent);
                }else {
                    // "0" marks this as the button action of the collection request; preview
                    // opening sends "1".
                    requestTask(20, String.valueOf(0));
                }
                break;
            default:
                break;
        }
    }

    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Once storage permission is granted, the working directories are created.
            createFloder(App.cropDir);
            createFloder(App.imageDir);
            createFloder(App.cacheDir);
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            createFloder(App.clipVideoDir);
            createFloder(App.cropVideoDir);
            createFloder(App.musicDir);
            FileUtil.generateDirectory(FileUtil.getFilesDir(),"generate");
		}

        @Override
        public void forbitPermissons() {
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };

    /**
     * The make button checks only external-storage write permission.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 文件夹不存在的时候去创建文件夹
     *
     * @param path
     */
    private void createFloder(String path) {
        // Creates missing parent directories as well. If anything already exists at the path,
        // nothing is done.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the helper can call passPermissons or forbitPermissons.
		PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
	}

	/**
	 * Download success, failure and progress are not handled here; completion is counted only in
	 * onFinished.
	 */
	@Override
	public void onSuccess(File file) {

	}

	@Override
	public void onFail(String s) {

	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {

	}

	@Override
	public void onstart() {

	}

	@Override
	public void onFinished() {
		// Counts finished downloads. For example, with three VE fonts the third call closes the
		// dialog and opens the editor, provided the dialog exists.
		countNum++;
		if (videoPreviewBean.getList().getTemplate_type() ==6){
			if (countNum ==list_font.size()){
				if(materialPrepareDialog !=null ){
					materialPrepareDialog.stopAnimation();
					materialPrepareDialog.disMissDialog();
					skipToLocalVideoEditActivity();
				}
			}
		}else {
			if (countNum ==veTemplateFont.size()){
				if (materialPrepareDialog !=null){
					materialPrepareDialog.stopAnimation();
					materialPrepareDialog.disMissDialog();
					skipToLocalVideoEditActivity();
				}
			}
		}
	}
	/**
	 * Fonts read from the unpacked VE template. Its size is the target count for onFinished.
	 */
	private List<VeFontBean.ListBean.FontlistBean> veTemplateFont = new ArrayList<>();  //模板下载的字体
	/**
	 * Target font paths passed to VeTemplatePresenter.
	 */
	private List<String> veFontPathList = new ArrayList<>();

	@Override
    public void onDismiss() {
        // Closing the preview stops audio and video and resets the host window's alpha to fully
        // opaque.
        jcVideoPlayer.releaseMusicPlay();  //视频播放
        JZVideoPlayerStandard.releaseAllVideos();
        WindowManager.LayoutParams lp = ((Activity)getContext()).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity)getContext()).getWindow().setAttributes(lp);
    }

    @Override
    public void onSuccess(String s) {
        // The unpacked zip path must be stored before flag 16's reply, because searchFont and the
        // editor launch read it.
        path = s;
		requestTask(16);
    }

    @Override
    public void failure(String error) {
        // A zip failure is shown as a toast.
        ToastUtil.show(error);
		if (loadingDailog != null) {
			loadingDailog.dismiss();
		}
    }

}
