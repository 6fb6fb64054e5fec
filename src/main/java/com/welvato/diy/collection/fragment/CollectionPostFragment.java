/*
 * Shows the user's collected posters in a two-column staggered grid with paged pull-to-refresh,
 * and opens a poster preview popup on tap. The list request sends a fixed type of 1, the user id
 * and currentPage. A refresh uses mode 4 and load-more uses mode 5. onSuccess then either replaces
 * list_work and switches the empty-state layout, or appends to it. A failed load-more moves
 * currentPage back so the same page is asked for again. A tap copies the item's fields into a
 * PosterPreviewModelBean for the popup built in initPopup.
 */
package com.welvato.diy.collection.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.WorkPosterWelvatoAdapter;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterWorkModelBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.pop.PosterPreviewPop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionPostFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayoutWorkPosterNoData;
    @BindView(R.id.noData)
    TextView noData;
    private WorkPosterWelvatoAdapter workPosterWelvatoAdapter;
    /**
     * Backing list given to the adapter; it is edited in place and never reassigned, so
     * notifyDataSetChanged shows the changes.
     */
    private List<PosterWorkModelBean.ListsBean.DataBean> list_work = new ArrayList<>();
    private PosterWorkModelBean posterWorkModelBean;
    private PosterPresenter posterPresenter;
    private PosterPreviewPop posterPreviewPop;
    /**
     * 1 after a refresh; a load-more raises it before requesting, e.g. from 1 to 2, and a failed
     * load-more takes it back to 1.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cy_fragment_workposter, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);

        requestTask(1, "refresh");
        initAdapater();
        initPopup();
        initHint();
    }

    private void initHint() {
        noData.setText("暂无收藏");
    }

    private void initPopup() {
        // One popup is built here and reused for every tap; only its data changes.
        posterPreviewPop = new PosterPreviewPop(getActivity());
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    private void initAdapater() {
        // Two vertical columns, with item heights free to differ.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);

        workPosterWelvatoAdapter = new WorkPosterWelvatoAdapter(getContext(), list_work, true);
        recyclerview.setAdapter(workPosterWelvatoAdapter);
        recyclerview.setNestedScrollingEnabled(false);

        workPosterWelvatoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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

    @Override
    public void onRequestData(int requestType, String... params) {
        HashMap<String, String> hashMap = new HashMap<>();

        // Only type 1 builds a request, and any other type sends nothing. With no parameter or
        // "refresh" it goes as mode 4, anything else as mode 5.
        if (requestType == 1) {
            hashMap.put("type", String.valueOf(1));
            hashMap.put("userid", App.loginSmsBean.getUserid());
            hashMap.put("page", String.valueOf(currentPage));
            if (params.length == 0 || params[0].equals("refresh")) {
                posterPresenter.getMyCollectionList(requestType, 4, hashMap);
            } else {
                posterPresenter.getMyCollectionList(requestType, 5, hashMap);
            }

        }
    }


    @Override
    public void onSuccess(int requestType, Object baseModel, int requestMode) {
        super.onSuccess(requestType, baseModel, requestMode);
        RequestResultBean resultBean = (RequestResultBean) baseModel;
        if (resultBean.getError() == 0) {
            if (requestType == 1) {
                // The data arrives as a generic object, so it is written back to JSON and parsed
                // again as PosterWorkModelBean to get typed fields.
                String tempDataBeanString = new Gson().toJson(resultBean.getData());
                Type type = new TypeToken<PosterWorkModelBean>() {
                }.getType();
                posterWorkModelBean = new Gson().fromJson(tempDataBeanString, type);
                List<PosterWorkModelBean.ListsBean.DataBean> dataBeans = posterWorkModelBean.getLists().getData();

                // Mode 4 replaces the list and checks for emptiness after copying; mode 5 appends
                // and marks the end of data when the page comes back empty.
                if (requestMode == 4) {
                    list_work.clear();
                    list_work.addAll(dataBeans);
                    if (list_work.size() == 0) {
                        relativeLayoutWorkPosterNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {

                        relativeLayoutWorkPosterNoData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (dataBeans.size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    list_work.addAll(dataBeans);
                }
                // The adapter is told after either branch, and both indicators are finished
                // because either gesture may have started the request.
                workPosterWelvatoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

            }

        } else {
            // Shows the server message; only list requests also undo a load-more page step and
            // stop the indicators.
            ToastUtil.show(resultBean.getMsg());
            if (requestType == 1) {
                if (requestMode == 5) {
                    currentPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes list_work directly, so it relies on the adapter showing that list in
        // the same order.
        PosterWorkModelBean.ListsBean.DataBean dataBean = list_work.get(position);
        PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
        builder.setThumb(dataBean.getThumb())
                .setTitle(dataBean.getTitle())
                .setId(String.valueOf((int) dataBean.getId()))
                .setWidth(dataBean.getW_size())
                .setHeight(dataBean.getH_size())
                .setSmall_thumb("")
                .setStatus(0)
                .build();

        PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
        // The shared popup receives the tapped poster's data before it is shown.
        posterPreviewPop.setData(posterPreviewModelBean);
        posterPreviewPop.showPopupWindow(getActivity());

    }
}
