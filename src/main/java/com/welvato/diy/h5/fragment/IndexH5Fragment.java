/*
 * Shows a paged, three-column grid of H5 templates for one category, with a row of second-level
 * category radio buttons above it and a bottom popup that previews a chosen template. obtainData
 * reads the passed category bean, builds the popup, the adapter and the filter map, then asks for
 * the first page and for the category list. onRequestData and onSuccess switch on the same request
 * codes 1 to 5. The shared fields requestCategoryId, currentPage and screenMap shape every list
 * request: checking a radio button, pulling to refresh, loading more or calling updataData resets
 * or advances them before asking again. Tapping a grid item fetches its preview and its collect
 * state, and the popup's button leads either to login or to creating a scene that opens
 * H5WebActivity.
 */
package com.welvato.diy.h5.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.ButtonFastClickUtils;
import com.welvato.diy.utils.PermissionUtils;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LoginActivity;
import com.welvato.diy.view.adapter.H5ContentAdapter;
import com.welvato.diy.view.widget.JiaoZiPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 模版二级分类页面
 * */
public class IndexH5Fragment extends BaseFragment implements OnItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * These six fields are filled by IndexH5Fragment_ViewBinding and set back to null by its
     * unbind, so they can only be used between binding and unbinding.
     */
    @BindView(R.id.hvChannel_secondLevel)
    HorizontalScrollView hvChannel_secondLevel;
    @BindView(R.id.rgChannel_secondLevel)
    RadioGroup rgChannel_secondLevel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rv;
    /**
     * Empty-state view, shown in place of the refresh layout when a refresh returns no items.
     */
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.index_poster_fragment_layout)
    LinearLayout indexPosterFragmentLayout;
    /**
     * The popup widgets are looked up by hand from view_popup in initPopupWindow, not bound by
     * ButterKnife.
     */
    private RelativeLayout button_makeNow_preview, relativeLayout_popup_detail;
    private TextView textView_title, textView_cantext, textView_canimage, textView_play_num, textView_play_time, textView_play_screendetail, textView_price_type, textView_desc;
    private ImageView imageView_poster, collectionBtn, imageView_vip_preview, imageView_screendetail, imageView1, imageView2, imageView3, imageView4, imageView_exit;
    private View view_popup;
    private int style;
    private PostNewCategoryBean postNewCategoryBean;
    private PosterPresenter posterPresenter;
    private H5ContentAdapter h5ContentAdapter;
    private JiaoZiPlayer jcVideoPlayer;
    private CardView cardView_popup;
    private WebView pop_webview_H5;
    private TextView tv_vip;
    /**
     * Taken from the preview response and sent with the create request (code 3); h5WebName is
     * passed on to H5WebActivity with the created id.
     */
    private String h5WebId;
    private String h5WebName;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Every list request merges these filter pairs in. updataData replaces them.
     */
    private HashMap<String, String> screenMap;//筛选条件

    /*传递进来的Bean*/
    private PostNewCategoryBean.ListBeanX.CateListBean.ListBean childBean;

    /**
     * Used only in initRadio, to pick which generated radio button starts checked.
     */
    private int clickCategoryId;//记录item点击的分类id  根据此变量动态选择二级频道中哪个选中

    //保存选中Id
    private int h5SelectId;
    private int chargeType = 0;

    private int id;
    private int sort = 0;

    /**
     * One-based page number. It is reset to 1 on refresh, on a category change and on a filter
     * change, and raised by one on load more.
     */
    private int currentPage = 1;

    /**
     * Starts as the passed bean's id and then follows the checked radio button's id.
     */
    private int requestCategoryId;//请求时候的ID
    private int pos;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.cy_fragment_index_content, container, false);
    }

    @Override
    protected void initAction() {
    }

    /**
     * The adapter is given this same list instance, so it must be changed in place (clear/addAll)
     * and never reassigned, or the grid stops seeing new data.
     */
    private List<H5TemplateDataBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void obtainData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is built, not even the adapter that initEvent registers a
        // listener on, so initEvent relies on obtainData having run with a bundle.
        if (bundle != null) {
            posterPresenter = new PosterPresenter(this);
            childBean = (PostNewCategoryBean.ListBeanX.CateListBean.ListBean) bundle.getSerializable("bean");
            //分类列表点击的item是哪个
            clickCategoryId = bundle.getInt("click_categoryId", childBean.getId());

            // 请求时所用的id
            requestCategoryId = childBean.getId();

            // The popup and the adapter are built before any request is sent, because the
            // responses write into both.
            initPopupWindow();
            initAdapter();
            initMap();
            // Page request (code 1); the "refresh" marker makes its response replace the list
            // instead of appending to it.
            requestTask(1, "refresh");//请求h5模版数据
            requestTask(4);//请求二级频道分类
            initMap();
        }
    }


    private void initMap() {
        screenMap = new HashMap<>();
        // Every filter starts at "0" except oid, which starts at "1"; these are the defaults until
        // updataData replaces them.
        screenMap.put("fid", "0");
        screenMap.put("yid", "0");
        screenMap.put("hid", "0");
        screenMap.put("sid", "0");
        screenMap.put("oid", "1");

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initPopupWindow() {
        popupWindowUtils = PopupWindowUtils.getInstance();
        // Inflated with a null parent, because the view is handed to the popup helper rather than
        // added to this fragment's layout.
        view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        jcVideoPlayer = (JiaoZiPlayer) view_popup.findViewById(R.id.videocontroller1);
        tv_vip = (TextView) view_popup.findViewById(R.id.tv_vip_flag);
        /*WebView Settings*/
        pop_webview_H5 = (WebView) view_popup.findViewById(R.id.pop_webview_H5);
        // The preview pages shown in this WebView need JavaScript to run.
        pop_webview_H5.getSettings().setJavaScriptEnabled(true);
        imageView_poster = (ImageView) view_popup.findViewById(R.id.imageView_poster);
        cardView_popup = (CardView) view_popup.findViewById(R.id.cardView_popup);
        relativeLayout_popup_detail = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_detail);
        textView_title = (TextView) view_popup.findViewById(R.id.textView_popup_title);
        textView_cantext = (TextView) view_popup.findViewById(R.id.textView_cantext);
        textView_canimage = (TextView) view_popup.findViewById(R.id.textView_canimage);
        textView_play_num = (TextView) view_popup.findViewById(R.id.textView_play_num);
        textView_play_time = (TextView) view_popup.findViewById(R.id.textView_play_time);
        textView_play_screendetail = (TextView) view_popup.findViewById(R.id.textView_play_screendetail);
        textView_price_type = (TextView) view_popup.findViewById(R.id.textView_price_type);
        textView_desc = (TextView) view_popup.findViewById(R.id.textView_desc);
        imageView_vip_preview = (ImageView) view_popup.findViewById(R.id.imageView_vip_preview);
        button_makeNow_preview = (RelativeLayout) view_popup.findViewById(R.id.relativeLayout_popup_button);
        imageView_screendetail = (ImageView) view_popup.findViewById(R.id.imageView_screendetail);
        collectionBtn = (ImageView) view_popup.findViewById(R.id.imageView_collect);
        imageView1 = (ImageView) view_popup.findViewById(R.id.imageView1);
        imageView2 = (ImageView) view_popup.findViewById(R.id.imageView2);
        imageView3 = (ImageView) view_popup.findViewById(R.id.imageView3);
        imageView4 = (ImageView) view_popup.findViewById(R.id.imageView4);
        imageView_exit = (ImageView) view_popup.findViewById(R.id.imageView_exit);
        //PopupWindow点击事件
        //视频预览默认开启
        jcVideoPlayer.setVisibility(View.VISIBLE);
        collectionBtn.setOnClickListener(this);
        imageView_exit.setOnClickListener(this);
        button_makeNow_preview.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before obtainData built the popup; otherwise
        // the preview page is reloaded on each pause.
        if (pop_webview_H5 != null) {
            pop_webview_H5.reload();
        }
    }

    private void initAdapter() {
        // Three columns, scrolling vertically, with items of uneven height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The decoration spaces items by 10 on each side it handles.
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);//控制recyclerview item的间隔
        rv.addItemDecoration(spacesItemForRecycleView);
        h5ContentAdapter = new H5ContentAdapter(getContext(), dataBeans, false);
        rv.setAdapter(h5ContentAdapter);
    }

    @Override
    protected void initEvent() {
        h5ContentAdapter.setOnItemClickListener(this);
        rgChannel_secondLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A request goes out only when the checked id matches a child's id. A cleared
                // group reports -1, matches nothing, and sends nothing.
                int childCount = radioGroup.getChildCount();
                for (int y = 0; y < childCount; y++) {
                    if (radioGroup.getChildAt(y).getId() == i) {
                        // initRadio gives each button its category id, so the checked id can be
                        // used directly as the request id.
                        requestCategoryId = i;//点击种类并保存此时ID 便于下次请求
                        currentPage = 1;
                        smartRefreshLayout.setNoMoreData(false);//重置底部提示 为可拉
                        requestTask(1, "refresh");
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so the request carries the next page
                // number.
                currentPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });
    }


    @Override
    public void onRequestData(int code, String... args) {
        // A fresh map on each call, so values from one request never leak into the next.
        HashMap<String, String> paras = new HashMap<>();
        switch (code) {
            case 1://分页请求模版列表,页大小为30
                // Filters go in first, so the id, page and pageSize put below win over any filter
                // keys with the same names.
                paras.putAll(screenMap);//放入筛选条件
                paras.put("id", String.valueOf(requestCategoryId));
                paras.put("page", String.valueOf(currentPage));
                paras.put("pageSize", String.valueOf(30));
                /*刷新用4,加载更多用5*/
                if (args.length == 0) {
                    posterPresenter.getH5TemplateList(code, 4, paras);
                } else {
                    if (args[0].equals("refresh")) {
                        posterPresenter.getH5TemplateList(code, 4, paras);
                    } else {
                        posterPresenter.getH5TemplateList(code, 5, paras);
                    }
                }
                break;
            case 2:
                posterPresenter.getH5VideoPreview(code, 4, h5SelectId);
                break;
            case 3:
                // Needs a logged-in user. The only sender of code 3 in onClick checks
                // App.loginSmsBean first.
                posterPresenter.getH5sceneCreate(code, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
            case 4://获取分类 请求当前频道id下面的二层头列表方格
                // Always asks with the originally passed category's id, not with the checked
                // button's id.
                posterPresenter.getNewCategory(childBean.getId(), 1, code, 4);
                break;
            case 5://收藏或者取消收藏
                // args[0] must be an integer string: the item click sends "1" and the collect
                // button sends "0".
                posterPresenter.getCollection(code, 4, App.loginSmsBean.getUserid(), String.valueOf(h5SelectId), 3, Integer.parseInt(args[0]));
                break;
        }
    }


    @Override
    public void onSuccess(int code, Object object, int id) {
        super.onSuccess(code, object, id);
        RequestResultBean h5Base = (RequestResultBean) object;
        switch (code) {
            case 1:
                //处理更新数据
                H5TemplateDataBean model = (H5TemplateDataBean) h5Base.getData();
                // Marker 4 means refresh: the list is cleared and the empty-state view is swapped
                // in when no items come back. Otherwise it is load more, and an empty page turns
                // on the no-more-data footer.
                if (id == 4) {
                    smartRefreshLayout.setNoMoreData(false);//重置底部提示 为可拉
                    dataBeans.clear();
                    //无数据
                    if (model.getData().size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (model.getData().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);//没有更多数据底部提示
                    }
                }
                // Example: a refresh that returns 30 items leaves 30 in the list; a following load
                // more that returns 12 leaves 42.
                dataBeans.addAll(model.getData());
                h5ContentAdapter.notifyDataSetChanged();
                // Both finish calls are made, so whichever of the two animations is running stops.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                break;
            case 2://视频预览
                H5VideoPreviewBean h5VideoPreviewBean = (H5VideoPreviewBean) h5Base.getData();
                // The popup switches from video mode to web mode; setScreenSize(1) sizes the
                // WebView portrait, at 9:16.
                jcVideoPlayer.setVisibility(View.GONE);
                relativeLayout_popup_detail.setVisibility(View.GONE);
                pop_webview_H5.setVisibility(View.VISIBLE);
                pop_webview_H5.setLayoutParams(setScreenSize(1, pop_webview_H5));
                pop_webview_H5.loadUrl(h5VideoPreviewBean.getPreviewurl());

                h5WebId = h5VideoPreviewBean.getId();
                h5WebName = h5VideoPreviewBean.getName();
                textView_title.setVisibility(View.VISIBLE);
                textView_title.setText(h5WebName);
                textView_title.setTextColor(getResources().getColor(R.color.black));
                /*点击H5item后是否显示卡片标签*/
                final ImageView h5_show_card = (ImageView) view_popup.findViewById(R.id.h5_show_card);
                // The card badge shows only when both is_card and card_type equal 1.
                if (h5VideoPreviewBean.getTemplate().getIs_card() == 1 && h5VideoPreviewBean.getTemplate().getCard_type() == 1) {
                    h5_show_card.setVisibility(View.VISIBLE);
                } else {
                    h5_show_card.setVisibility(View.GONE);
                }
                showPopupWindow();
                break;
            case 3://生成H5模版
                String h5cardId = (String) h5Base.getData();
                // A null id from the server opens nothing.
                if (h5cardId != null) {
                    MobclickAgent.onEvent(getContext(), "H5Create");
                    Intent intent = new Intent(getActivity(), H5WebActivity.class);
                    intent.putExtra("H5WebId", h5cardId);
                    intent.putExtra("H5WebName", h5WebName);
                    startActivity(intent);
                }
                break;
            case 4://二级频道分类
                postNewCategoryBean = (PostNewCategoryBean) h5Base.getData();

                // Builds the radio row from the category response; runs once for each code 4
                // response.
                initRadio();


                break;
            case 5://收藏或者取消收藏
                //已收藏和已取消收藏
                if (h5Base.getError() == 1 && h5Base.getMsg().equalsIgnoreCase("已收藏")) {
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else if (h5Base.getMsg().contains("成功")) {
                    collectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    collectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
                break;
        }
    }

    /**
     * Index of the button that matches clickCategoryId; it is read later, on the UI thread, by the
     * delayed scroll.
     */
    private int position = 0;

    private void initRadio() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Takes the list from the second entry of cate_list, so the response must hold at least
        // two entries.
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> listBeans = postNewCategoryBean.getList().getCate_list().get(1).getList();

        // A "全部" button with the passed category's id is put first, but only when there are real
        // sub-categories; with the default clickCategoryId it is the one checked.
        if (listBeans.size() != 0) {
            PostNewCategoryBean.ListBeanX.CateListBean.ListBean listBean = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
            listBean.setId(childBean.getId());//此时的childbean是点击的item的那个bean
            listBean.setName("全部");
            listBeans.add(0, listBean);
        }
        for (int i = 0; i < listBeans.size(); i++) {
            // One params object is shared by all the buttons; each gets a 20 px left margin and is
            // centred.
            params.gravity = Gravity.CENTER;
            params.setMargins(20, 0, 0, 0);
            final RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.category_tab_rb_poster, indexPosterFragmentLayout, false);
            rb.setId(listBeans.get(i).getId());
            rb.setText(listBeans.get(i).getName());
            rgChannel_secondLevel.addView(rb, params);
            // If several buttons match, the last one wins both position and the scroll.
            if (listBeans.get(i).getId() == clickCategoryId) {
                position = i;
                ((RadioButton) rgChannel_secondLevel.getChildAt(i)).setChecked(true);
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        hvChannel_secondLevel.post(new Runnable() {
                            @Override
                            public void run() {
                                hvChannel_secondLevel.smoothScrollTo(caculateSmoothDistance(position), 0);
                            }
                        });
                    }
                };
                // The 500 ms delay lets the buttons be laid out first; before layout, getLeft and
                // the measured width are 0. The timer's thread hands the scroll to the view's thread.
                timer.schedule(timerTask, 500);
            }
        }
    }

    /**
     * 使选中的item置于屏幕中间
     *
     * @param position 选中孩子的下标
     */
    private int caculateSmoothDistance(int position) {
        // Checks the button again before measuring; this changes nothing when it is already
        // checked.
        RadioButton childAt = (RadioButton) rgChannel_secondLevel.getChildAt(position);
        childAt.setChecked(true);
        //获取选中孩子的位置
        int left = childAt.getLeft();
        int measuredWidth = childAt.getMeasuredWidth();
        //获取屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int measuredWidth1 = outMetrics.widthPixels;
        // Example: left 400, width 200, screen 1080 gives 400 + 100 - 540 = -40.
        // HorizontalScrollView clamps this to 0, so buttons near the start cannot be centred.
        int smoothScrollToX = left + measuredWidth / 2 - measuredWidth1 / 2;
        return smoothScrollToX;
    }


    // 显示popupWindow
    private void showPopupWindow() {
        try {
            // Any failure while building or showing the popup closes it instead of letting the
            // exception escape.
            PopupWindow popupWindowFromBottom = popupWindowUtils.initPopupWindow(getContext());
            popupWindowFromBottom.setOnDismissListener(this);
            popupWindowUtils.makePopupWindowFromBottom(view_popup);
            popupWindowUtils.showPopupWindowFromBotton(view_popup, 0, 0);
        } catch (Exception e) {
            popupWindowUtils.dismissPopupWindow();
        }
    }

    /*根据类型给预览设置宽高*/
    public RelativeLayout.LayoutParams setScreenSize(int id, View v) {
        // The view's own params object is changed and returned, so the caller's setLayoutParams
        // applies the new size.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int screenWidth = PhoneInfoUtils.getDisplayMetrics(getContext());
        /*5、2 为横向16:9
         * 6、1 为竖向9:16
         * 其他为正方形*/
        if (id == 5 || id == 2) {
            // Example with a 1080 px screen: 5 or 2 gives 918×516; 6 or 1 gives 607×1079; anything
            // else gives 918×918.
            relativeParams.width = (int) (screenWidth * 0.85f);
            relativeParams.height = relativeParams.width * 9 / 16;
        } else if (id == 6 || id == 1) {
            relativeParams.width = (int) (screenWidth * 0.5625f);
            relativeParams.height = relativeParams.width * 16 / 9;
        } else {
            relativeParams.width = (int) (screenWidth * 0.85f);
            relativeParams.height = relativeParams.width;
        }
        return relativeParams;
    }


    /*当前选中的position*/
    @Override
    public void onItemClick(View view, int position) {
        // The adapter's position indexes dataBeans directly, since the adapter holds the same
        // list.
        h5SelectId = dataBeans.get(position).getId();//选中模版行对应的ID
        requestTask(2);//根据id获取对应预览数据
        // A logged-in user gets the collect state asked for; a logged-out user gets the empty icon
        // at once.
        if (App.loginSmsBean != null)
            requestTask(5, String.valueOf(1));//此时h5SelectId保存着选中的行，记录收藏状态
        else
            collectionBtn.setImageResource(R.mipmap.icon_collect3x);
    }

    private String[] permissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A single intent is shared by both login branches below.
        switch (view.getId()) {
            case R.id.imageView_collect://收藏
                // A logged-out user is sent to LoginActivity with flag "other"; a logged-in user
                // gets the toggle request (code 5 with "0").
                if (App.loginSmsBean == null) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", "other");
                    startActivity(intent);
                } else {
                    requestTask(5, String.valueOf(0));
                }
                break;
            case R.id.imageView_exit://退出
                // Both the player's music and every JZ video are released before closing.
                jcVideoPlayer.releaseMusicPlay();
                JZVideoPlayerStandard.releaseAllVideos();
                popupWindowUtils.dismissPopupWindow();
                break;
            case R.id.relativeLayout_popup_button://立即使用
                // The popup is closed before the permission check, so it closes even when
                // permission is not yet granted.
                popupWindowUtils.dismissPopupWindow();
                // When the check returns false, PermissionUtils carries the flow on through
                // permissionsResult, and nothing more happens here.
                if (!PermissionUtils.getInstance().chekPermissions(getActivity(), permissions, permissionsResult)) {

                } else {
                    // Continues only when isFastClick returns true.
                    if (!ButtonFastClickUtils.isFastClick()) {

                    } else {

                        jcVideoPlayer.releaseMusicPlay();
                        JZVideoPlayerStandard.releaseAllVideos();
                        if (App.loginSmsBean == null) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("flag", "other");
                            startActivity(intent);
                        } else {
                            requestTask(3);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 创建文件夹
     */
    private void createFloder(String filePath) {
        // mkdirs also creates any missing parent folders; an existing path is left alone.
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }


    /**
     * Run by PermissionUtils once write access is granted: it makes the app's working folders and
     * a "generate" folder under the files directory.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            /*创建文件夹*/
            createFloder(App.cropDir);
            createFloder(App.imageDir);
            createFloder(App.cacheDir);
            createFloder(App.videoThumbDir);
            createFloder(App.fontDir);
            createFloder(App.clipVideoDir);
            createFloder(App.cropVideoDir);
            createFloder(App.musicDir);
            // 生成generate文件夹
            FileUtil.generateDirectory(FileUtil.getFilesDir(), "generate");

        }

        @Override
        public void forbitPermissons() {
            // Denial only shows a toast; the action that needed the permission is not retried.
            ToastUtil.show("权限被禁止后,可能导致部分功能不能使用");
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to PermissionUtils together with the host activity.
        PermissionUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }


    @Override
    public void onDismiss() {
        // Runs however the popup closes, so playback stops even without the exit button.
        popupWindowUtils.dismissPopupWindow();
        jcVideoPlayer.releaseMusicPlay();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * 收到来自Activity筛选的数据进行刷新
     *
     * @param paramMap 筛选条件
     */
    public void updataData(HashMap<String, String> paramMap) {
        // Clearing first means keys missing from paramMap are dropped, not kept from earlier
        // filters; screenMap must already exist, so obtainData has to have run.
        screenMap.clear();
        screenMap.putAll(paramMap);
        currentPage = 1;
        requestTask(1, "refresh");
    }
}
