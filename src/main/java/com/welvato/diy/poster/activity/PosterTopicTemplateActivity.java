/*
 * Shows a topic's poster templates in a three-column staggered grid, fetched from the server 30 at
 * a time through PosterPresenter. obtainData reads the topic id and title from the launching
 * intent's extras, builds the grid and the preview popup, and requests page one. Pull-to-refresh
 * and load-more change currentPage and call onRequestData, which tags each request 4 or 5.
 * onSuccess and onError use that tag to replace or append list_data, switch to the empty view, or
 * roll back the page counter. Tapping a template opens a preview popup built from that item and
 * the activity info in the most recent response.
 */
package com.welvato.diy.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.IndexPosterTemplatAdapter;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.pop.PosterPreviewPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosterTopicTemplateActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    @BindView(R.id.titleTxt)
    TextView textView_title;
    @BindView(R.id.imageView_back)
    ImageView imageView_back;
    @BindView(R.id.left_jiantou_back)
    ImageView imageView_left_jiantou_back;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.relativeLayout_workPoster_noData)
    RelativeLayout relativeLayout_noData;
    private IndexPosterTemplatAdapter indexPosterTemplatAdapter;
    /**
     * Holds the most recent successful response, whether first page or later. onItemClick reads
     * its activity info, so the popup reflects whichever page arrived last.
     */
    private PosterTemplateModleBean posterTemplateModleBean;
    private String topicId;
    /**
     * Handed to the adapter when it is created. onSuccess clears or appends to this list and then
     * notifies the adapter, and the positions in onItemClick index into it.
     */
    private List<PosterTemplateModleBean.TempListsBean.DataBean> list_data = new ArrayList<>();
    /**
     * A 1-based page number sent as "page". It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    private PosterPresenter posterPresenter;

    private PosterPreviewPop posterPreviewPop;
    @BindView(R.id.imageView_search)
    ImageView imageViewSearch;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_categorytemplate);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // The grid, the popup and the first request are set up only when extras are present. The
        // extras supply "topicId" and, under "name", the title.
        if (bundle != null) {
            topicId = bundle.getString("topicId");
            String title = bundle.getString("name");
            textView_title.setText(title);
            textView_title.setVisibility(View.VISIBLE);
            setRvManagerAndAdapter();
            initPopup();
            // This call passes no extra argument, so onRequestData sends it with tag 4 and the
            // list is cleared when the result arrives.
            requestTask(1);
        }

        imageViewSearch.setVisibility(View.VISIBLE);
    }

    private void setRvManagerAndAdapter(){
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout does not move items between columns on its own. The
        // scroll listener in initEvent recomputes the span assignments instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);
        recyclerView.addItemDecoration(spacesItemForRecycleView);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        // Nested scrolling is turned off, so the grid does not share its scrolling with a nesting
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        indexPosterTemplatAdapter = new IndexPosterTemplatAdapter(list_data, getContext());
        recyclerView.setAdapter(indexPosterTemplatAdapter);
    }

    //初始化弹窗
    private void initPopup() {

        posterPreviewPop = new PosterPreviewPop(this);
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        indexPosterTemplatAdapter.setOnItemClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Recomputes which column each item sits in every time the scroll state changes,
                // because automatic gap handling is disabled.
                if (lm instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) lm).invalidateSpanAssignments();
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request. For example, going from page 2 sends
                // page=3, and if that tag 5 request fails, onSuccess or onError lowers it back to
                // 2.
                currentPage = currentPage + 1;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so the tag 4 response replaces the whole
                // list.
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });
    }

    @Override
    public void onRequestData(int requestType, String... objects) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        if (requestType == 1) {
            stringHashMap.put("topicid", topicId);
            stringHashMap.put("page", String.valueOf(currentPage));
            // Each request asks for a fixed page size of 30 templates.
            stringHashMap.put("pagenum", String.valueOf(30));
            // tag 4: first load / refresh, tag 5: load more
            if (objects.length == 0) {
                posterPresenter.getPlansTopicTemplate(requestType, 4, stringHashMap);
            }else {
                // Any argument other than "refresh", such as "loadMore", falls through to tag 5.
                if (objects[0].equals("refresh")) {
                    posterPresenter.getPlansTopicTemplate(requestType, 4, stringHashMap);
                }else {
                    posterPresenter.getPlansTopicTemplate(requestType, 5, stringHashMap);
                }
            }

        }


    }

    @Override
    public void onSuccess(int requestType, Object object, int tag) {
        super.onSuccess(requestType, object, tag);
        RequestResultBean resultBean = (RequestResultBean) object;

        // A non-zero error code counts as a failure and goes to the else branch below.
        if (resultBean.getError() == 0) {
            if (requestType == 1) {

                posterTemplateModleBean = (PosterTemplateModleBean) resultBean.getData();

                // Tag 4 resets the state. Load-more is enabled again, and the list is cleared
                // before the new page is appended. An empty first page hides the refresh layout
                // and shows the no-data view.
                if (tag == 4) {
                    indexPosterTemplatAdapter.setActivity_info(posterTemplateModleBean.getActivity_info());
                    smartRefreshLayout.setNoMoreData(false);
                    list_data.clear();

                    if (posterTemplateModleBean.getTempLists().getData().size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        relativeLayout_noData.setVisibility(View.VISIBLE);
                    }else {
                        relativeLayout_noData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An empty later page marks the end, so further load-more gestures stop. The
                    // list already loaded is kept.
                    if (posterTemplateModleBean.getTempLists().getData().size() == 0) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }

                list_data.addAll(posterTemplateModleBean.getTempLists().getData());


                indexPosterTemplatAdapter.notifyDataSetChanged();

                // Both indicators are ended whatever the tag, so the same path serves refresh and
                // load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();


            }

        } else {
            ToastUtil.show(resultBean.getMsg());
            // Only a failed load-more rolls back the page counter. A failed refresh leaves it at
            // 1.
            if (tag == 5) {
                currentPage = currentPage - 1;
            }
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int requestType, int errorCode, String msg, int tag) {
        super.onError(requestType, errorCode, msg, tag);
        if (tag == 5) {
            currentPage = currentPage - 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Either back icon finishes the activity. Clicks on any other id are ignored.
        if (id == R.id.left_jiantou_back || id == R.id.imageView_back) {
            this.finish();
        }
    }

    @Override
    public void onItemClick(View v, int position) {

        // This value may be null. The builder below then falls back to an empty small thumb and a
        // status of 0.
        PosterTemplateModleBean.ActivityInfoBean activity_info = posterTemplateModleBean.getActivity_info();

        // position indexes list_data, which is the list the adapter displays.
        PosterTemplateModleBean.TempListsBean.DataBean dataBean1 = list_data.get(position);

        PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
        builder.setThumb(dataBean1.getThumb())
                .setTitle(dataBean1.getTitle())
                .setId(dataBean1.getId())
                .setWidth(dataBean1.getW_size())
                .setHeight(dataBean1.getH_size())
                .setSmall_thumb(activity_info != null?activity_info.getSmall_thumb():"")
                .setStatus(activity_info!=null?activity_info.getStatus():0)
                .build();

        // The preview bean is constructed from the filled builder and handed to the popup created
        // in initPopup.
        PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
        posterPreviewPop.setData(posterPreviewModelBean);
        posterPreviewPop.showPopupWindow(this);
    }

    @OnClick(R.id.imageView_search)
    public void onViewClicked() {
        // Opens the search screen with no extras.
        Intent intent = new Intent(getContext(), IndexSearchActivity.class);
        startActivity(intent);
    }
}
