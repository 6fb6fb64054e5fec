/*
 * Shows the user's collected H5 items in a paged pull-to-refresh list and opens a bottom popup
 * preview when one is tapped. A refresh sets currentPage to 1 and requests with mode 4, whose
 * result clears dataBeanlist before appending. A load-more increments currentPage and requests
 * with mode 5, whose result appends, and a failed load-more steps currentPage back. Tapping an
 * item stores its id in h5SelectId, builds the popup once, then asks for the preview (type 2) and,
 * when logged in, the collect state (type 3). The popup's action button asks for creation (type
 * 4), and the returned id opens H5WebActivity with the name saved from the preview.
 */
package com.welvato.diy.collection.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.collection.adapter.CollectionH5Adapter;
import com.welvato.diy.collection.bean.CollectionH5Bean;
import com.welvato.diy.model.bean.H5VideoPreviewBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.LayoutPragramUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.H5WebActivity;
import com.welvato.diy.view.activity.LoginActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionH5Fragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.imageView_no_collect)
    ImageView imageViewNoCollect;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayoutWorkPosterNoData;
    @BindView(R.id.noData)
    TextView noData;
    /**
     * Null until the first item tap; onItemClick checks it so the popup views are built only once
     * and reused by every later tap.
     */
    private PopupWindowUtils h5PopUtil;
    /**
     * Id of the last tapped item; the preview and collect requests read it, so onItemClick sets it
     * before calling requestTask.
     */
    private int h5SelectId;
    private WebView pop_webview_H5;
    private PosterPresenter posterPresenter;
    private TextView h5_textView_title;
    private ImageView h5CollectionBtn;
    private TextView h5_tv_vip;// vip标志
    private ImageView cardImg;// 是否携带贺卡标记

    /**
     * Set from the preview response and sent by the create request, so creating depends on a
     * preview having loaded first.
     */
    private String h5WebId;

    /**
     * Name from the preview response, passed to H5WebActivity together with the id the create
     * request returns.
     */
    private String h5WebName;
    private CollectionH5Bean h5TemplateDataBean;
    private View h5_view_popup;
    private ImageView imageView_exit;
    private String id;

    /**
     * Backing list handed to the adapter; a refresh result clears it and every list result appends
     * to it.
     */
    private List<CollectionH5Bean.ListsBean.DataBean> dataBeanlist;
    /**
     * Page sent with each list request: reset to 1 on refresh and raised before a load-more. If
     * loading page 3 fails it drops back to 2, so the next load-more asks for 3 again.
     */
    private int currentPage = 1;

    private CollectionH5Adapter collectionH5Adapter;

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent view; ButterKnife.bind then fills the @BindView fields from this
        // view.
        View view = inflater.inflate(R.layout.fragment_subject, null);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        dataBeanlist = new ArrayList<>();

        // The first page is requested as a refresh, so its result clears the list and decides
        // whether the empty-state layout shows.
        requestTask(1, "refresh");
        initAdapter();
        initPopup();
        initHint();
    }

    private void initHint() {
        noData.setText("暂无收藏");
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        // The adapter holds dataBeanlist itself, so onSuccess edits that same list and passes it
        // back through setNewData.
        collectionH5Adapter = new CollectionH5Adapter(R.layout.adapter_h5_works, dataBeanlist);
        recyclerview.setAdapter(collectionH5Adapter);
        collectionH5Adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so the request carries the next page
                // number.
                currentPage++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });
    }


    @Override
    protected void initAction() {

    }

    /**
     * 网络请求
     *
     * @param requestType
     * @param params
     */

    @Override
    public void onRequestData(int requestType, String... params) {
        // Each requestType selects one presenter call; the 4 or 5 passed along is the value
        // onSuccess tests as requestMode, where 4 replaces the list and 5 appends to it.
        HashMap<String, String> hashMap = new HashMap<>();

        switch (requestType) {
            case 1:
                hashMap.put("type", String.valueOf(3));
                hashMap.put("userid", App.loginSmsBean.getUserid());
                hashMap.put("page", String.valueOf(currentPage));
                // A call with no parameter counts as a refresh; any value other than "refresh" is
                // sent as a load-more.
                if (params.length == 0 || params[0].equals("refresh")) {
                    posterPresenter.getMyCollectionList(requestType, 4, hashMap);
                } else {
                    posterPresenter.getMyCollectionList(requestType, 5, hashMap);
                }

                break;
            case 2:
                posterPresenter.getH5VideoPreview(requestType, 4, h5SelectId);
                break;
            case 3:
                // params[0] must be an integer string: onItemClick sends "1" when reading the
                // state and the collect button sends "0"; a missing or non-numeric value throws
                // here.
                posterPresenter.getCollection(requestType, 4, App.loginSmsBean.getUserid(), String.valueOf(h5SelectId), 3, Integer.parseInt(params[0]));
                break;
            case 4:
                // Sends h5WebId saved from the last preview response.
                posterPresenter.getH5sceneCreate(requestType, 4, App.loginSmsBean.getUserid(), h5WebId);
                break;
        }
    }


    @Override
    public void onSuccess(int requestType, Object baseModel, int requestMode) {
        super.onSuccess(requestType, baseModel, requestMode);
        RequestResultBean resultBean = (RequestResultBean) baseModel;
        // The collect response is checked before the general error test because error 1 with the
        // message 已收藏 (already collected) still means collected; otherwise a message containing 成功
        // (success) marks it collected and anything else shows it uncollected.
        if (requestType == 3) {
            if (resultBean.getError() == 1 && resultBean.getMsg().equalsIgnoreCase("已收藏")) {//代表已经被收藏
                h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
            } else {
                if (resultBean.getMsg().contains("成功")) {
                    h5CollectionBtn.setImageResource(R.mipmap.collection_selected_img);
                } else {
                    h5CollectionBtn.setImageResource(R.mipmap.icon_collect3x);
                }
            }
        } else {
            if (resultBean.getError() == 0) {
                switch (requestType) {
                    case 1:
                        // The data arrives as a generic object, so it is written back to JSON and
                        // parsed again as CollectionH5Bean to get typed fields.
                        String tempDataBeanString = new Gson().toJson(resultBean.getData());
                        Type type = new TypeToken<CollectionH5Bean>() {
                        }.getType();
                        h5TemplateDataBean = new Gson().fromJson(tempDataBeanString, type);
                        List<CollectionH5Bean.ListsBean.DataBean> dataBeans = h5TemplateDataBean.getLists().getData();
                        // A refresh resets the no-more-data flag, clears the list and shows the
                        // empty-state layout instead of the list when the first page is empty. In
                        // load-more mode an empty page only tells the refresh layout that no more
                        // data exists.
                        if (requestMode == 4) {
                            smartRefreshLayout.setNoMoreData(false);
                            dataBeanlist.clear();
                            if (dataBeans.size() == 0) {
                                relativeLayoutWorkPosterNoData.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            } else {
                                relativeLayoutWorkPosterNoData.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (dataBeans.size() == 0) {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                        dataBeanlist.addAll(dataBeans);
                        collectionH5Adapter.setNewData(dataBeanlist);

                        // Both finish calls run on every list result, so whichever gesture started
                        // the request stops its indicator.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();

                        break;
                    case 2:
                        // Cast directly, so for type 2 the presenter must already deliver an
                        // H5VideoPreviewBean, unlike the list data, which goes through Gson.
                        H5VideoPreviewBean data = (H5VideoPreviewBean) resultBean.getData();
                        pop_webview_H5.setLayoutParams(LayoutPragramUtils.setScreenSize(getContext(), 1, pop_webview_H5));
                        pop_webview_H5.loadUrl(data.getPreviewurl());
                        h5WebId = data.getId();
                        h5WebName = data.getName();
                        h5_textView_title.setText(data.getName());

                        // The card marker shows only when the template has both is_card and
                        // card_type equal to 1.
                        if (data.getTemplate().getIs_card()==1&&data.getTemplate().getCard_type()==1){
                            cardImg.setVisibility(View.VISIBLE);
                        }else {
                            cardImg.setVisibility(View.GONE);
                        }
                        // The popup opens only after a successful preview; a failed preview shows
                        // a toast and leaves it closed.
                        showPopupWindow(h5PopUtil, h5_view_popup);
                        break;

                }
                //create
                if (requestType == 4) {
                    // A null id skips both the analytics event and the navigation.
                    id = (String) resultBean.getData();
                    if (id != null) {
                        MobclickAgent.onEvent(getContext(), "H5Create");
                        Intent intent = new Intent(getActivity(), H5WebActivity.class);
                        intent.putExtra("H5WebId", id);
                        intent.putExtra("H5WebName", h5WebName);
                        startActivity(intent);
                    }
                }
            } else {
                // Any failed response except type 3 shows the server message; only list requests
                // also undo a load-more page step and stop the indicators.
                ToastUtil.show(resultBean.getMsg());
                if (requestType == 1) {
                    // A failed load-more did not load its page, so the counter goes back.
                    if (requestMode == 5) {
                        currentPage--;
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

        }
    }
    /**
     * 显示popup
     *
     * @param pop      pop窗口
     * @param popView  pop布局
     */
    private void showPopupWindow(final PopupWindowUtils pop, final View popView) {
        try {

            // The popup is initialised again on every show so the dismiss listener is attached; on
            // dismiss it reloads the WebView before closing.
            pop.initPopupWindow(getContext()).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (pop_webview_H5 != null)
                        pop_webview_H5.reload();
                    pop.dismissPopupWindow();
                }
            });
            pop.makePopupWindowFromBottom(popView);
            pop.showPopupWindowFromBotton(popView, 0, 0);
        } catch (Exception e) { // 捕获异常，手动消失pop
            pop.dismissPopupWindow();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is read from the adapter's data at the tapped position and stored before the
        // requests below read it.
        h5SelectId = ((CollectionH5Bean.ListsBean.DataBean) adapter.getData().get(position)).getId();
        if (h5PopUtil == null) {
            initH5Pop();
        }
        requestTask(2);
        // Login state decides whether the collect state is fetched; without a login the reused
        // button is reset to the uncollected icon, so a previous item's state does not stay
        // visible.
        if (App.loginSmsBean != null) {
            requestTask(3, String.valueOf(1));
        } else {
            //没有登录，默认显示未收藏
            h5CollectionBtn.setImageResource(R.mipmap.icon_collect3x);
        }

    }

    /**
     * Builds the preview popup view: hides the detail and video controller sections, looks up the
     * WebView, title, VIP flag, collect button and card marker, and sets up the WebView and the
     * button listeners.
     */
    private void initH5Pop() {
        h5PopUtil = PopupWindowUtils.getInstance();
        h5PopUtil.initPopupWindow(getContext());
        h5_view_popup = LayoutInflater.from(getContext()).inflate(R.layout.video_preview_popupwindow, null);
        h5_view_popup.findViewById(R.id.relativeLayout_popup_detail).setVisibility(View.GONE);
        h5_view_popup.findViewById(R.id.videocontroller1).setVisibility(View.GONE);
        h5_tv_vip= (TextView) h5_view_popup.findViewById(R.id.tv_vip_flag);
        pop_webview_H5 = (WebView) h5_view_popup.findViewById(R.id.pop_webview_H5);
        h5_textView_title = (TextView) h5_view_popup.findViewById(R.id.textView_popup_title);
        h5CollectionBtn = (ImageView) h5_view_popup.findViewById(R.id.imageView_collect);
        cardImg= (ImageView) h5_view_popup.findViewById(R.id.h5_show_card);

        h5_textView_title.setVisibility(View.VISIBLE);
        pop_webview_H5.setVisibility(View.VISIBLE);
        WebSettings settings = pop_webview_H5.getSettings();
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms it out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        imageView_exit = (ImageView) h5_view_popup.findViewById(R.id.imageView_exit);

        // The action button closes the popup, then asks for creation when logged in or opens
        // LoginActivity otherwise.
        h5_view_popup.findViewById(R.id.relativeLayout_popup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h5PopUtil.dismissPopupWindow();
                if (App.loginSmsBean != null)

                    requestTask(4);
                else
                    startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });



        imageView_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h5PopUtil.dismissPopupWindow();
            }
        });
        // When logged in, sends the collect request with "0"; onSuccess then sets the icon from
        // the response.
        h5CollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.loginSmsBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    requestTask(3, String.valueOf(0));
                }
            }
        });
    }
    /**
     * Has no body; the preview popup is built on the first tap by initH5Pop instead.
     */
    private void initPopup() {
    }
}
