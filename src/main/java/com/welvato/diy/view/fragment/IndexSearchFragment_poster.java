/*
 * Searches poster templates by keyword and shows the results in a three-column staggered grid with
 * pull-to-refresh and load-more, 18 per page, through PosterPresenter. A new keyword from update
 * or sendKwd resets currentPage to 1 and issues request code 1. onRequestData turns that code into
 * a keyword/page/pageSize map and sends it as api 4 for a fresh list or api 5 for a further page.
 * onSuccess replaces list_data on 4 and appends on 5. On an error response it steps a failed
 * load-more page back. Tapping a result builds a preview bean from the item and the latest
 * response's activity info and shows it in PosterPreviewPop.
 */
package com.welvato.diy.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.callback.OnKwdListerner;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.IndexPosterTemplatAdapter;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.pop.PosterPreviewPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 海报搜索fragment
 * */
@SuppressLint("ValidFragment")
public class IndexSearchFragment_poster extends BaseFragment implements OnKwdListerner {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shown in place of the refresh layout when a fresh search returns no templates.
     */
    @BindView(R.id.relativeLayout_workVideo_noData)
    RelativeLayout relativeLayout_workVideo_noData;
    private PosterPreviewPop posterPreviewPop;
    private PosterPresenter posterPresenter;
    private IndexPosterTemplatAdapter indexPosterTemplatAdapter;
    /**
     * Latest successful response, set only in onSuccess; the item click reads its activity info.
     */
    private PosterTemplateModleBean posterTemplateModleBean;
    private IndexSearchActivity indexSearchActivity;
    /**
     * 1-based page sent as "page". It is advanced before each load-more and stepped back if that
     * load-more comes back with an error.
     */
    private int currentPage = 1;
    /**
     * Search keyword; null until update or sendKwd sets it, and obtainData only searches when it
     * is already set.
     */
    private String kwd;

    /*
     * 海报模板数据源
     * */
    private List<PosterTemplateModleBean.TempListsBean.DataBean> list_data = new ArrayList<>();


    private Context context;  // 上下文
    public IndexSearchFragment_poster(Context context) {
        this.context = context;
    }

    /**
     * Public no-argument constructor, which the system uses when it re-creates the fragment; the
     * context field stays null on this path.
     */
    public IndexSearchFragment_poster() {
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_index_search_poster, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        // initEvent registers its item click listener on the adapter created here, and the
        // presenter must exist before any request is sent.
        setAdapter();
        initPopup();
        // A keyword set before the views were ready is searched now; otherwise the grid stays
        // empty until update or sendKwd.
        if (kwd!=null) {
            requestTask(1);
        }
    }

    /*
     * 更新搜索关键字并重新请求
     * */
    public void update(String kwd) {
        this.kwd = kwd;
        // Back to page 1 with no params, so onRequestData sends api 4 and the results replace the
        // old list.
        currentPage = 1;
        requestTask(1);
    }

    /*
     * 设置适配器
     * */
    private void setAdapter() {
        indexPosterTemplatAdapter = new IndexPosterTemplatAdapter(list_data, getContext());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not move items to close gaps; the scroll listener
        // in initEvent re-lays them out instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView spacesItemDecoration = new SpacesItemForRecycleView(10);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(indexPosterTemplatAdapter);
    }

    @Override
    protected void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                // On every scroll state change the span assignments are dropped, so the grid
                // recomputes item columns and closes the gaps left by GAP_HANDLING_NONE.
                if (layoutManager1 instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager1).invalidateSpanAssignments();
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; onSuccess steps it back if this load
                // fails.
                currentPage = currentPage + 1;
                // Any param other than "refresh" maps to api 5, so this page is appended.
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });

        indexPosterTemplatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes list_data directly because that list is what the adapter
                // shows.
                PosterTemplateModleBean.TempListsBean.DataBean dataBean = list_data.get(position);
                // Activity info may be absent; the builder then gets an empty small thumb and
                // status 0.
                PosterTemplateModleBean.ActivityInfoBean activity_info = posterTemplateModleBean.getActivity_info();
                PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
                builder.setThumb(dataBean.getThumb()).setTitle(dataBean.getTitle()).setId(dataBean.getId()).
                        setWidth(dataBean.getW_size()).setHeight(dataBean.getH_size()).
                        setSmall_thumb(activity_info != null ? activity_info.getSmall_thumb() : "").
                        setStatus(activity_info != null ? activity_info.getStatus() : 0).build();
                PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
                posterPreviewPop.setData(posterPreviewModelBean);
                posterPreviewPop.showPopupWindow(getActivity());
            }
        });
    }

    /*
     * popup
     * */
    private void initPopup() {
        posterPreviewPop = new PosterPreviewPop(getActivity());
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    /*
     * 获取海报模板
     * */
    @Override
    public void onRequestData(int requestCode, String... params) {
        // Only request code 1 is handled; other codes send nothing.
        if (requestCode == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("keyword", kwd);
            map.put("page", String.valueOf(currentPage));
            map.put("pageSize", "18");
            // No params or "refresh" selects api 4 (replace), anything else selects api 5
            // (append). For example, onLoadMore's "loadMore" gives 5, and update's call with no
            // params gives 4.
            if (params.length > 0) {   // 下拉刷新
                if (params[0].equals("refresh")) {
                    posterPresenter.getPosterPlanTemplateList(requestCode, 4, map);
                } else {
                    posterPresenter.getPosterPlanTemplateList(requestCode, 5, map);
                }

            } else {
                posterPresenter.getPosterPlanTemplateList(requestCode, 4, map);
            }
        }
    }

    /*
     * 海报模板接口回调
     * */
    @Override
    public void onSuccess(int requestCode, Object object, int whichApi) {
        super.onSuccess(requestCode, object, whichApi);
        RequestResultBean requestResultBean = (RequestResultBean) object;
        // A non-zero error stops both indicators. For a failed load-more the page is stepped back,
        // e.g. from 3 to 2, so the next pull asks for page 3 again.
        if (requestResultBean.getError() != 0) {
            if (requestCode == 1) {
                if (whichApi == 5) {
                    currentPage = currentPage - 1;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }

        if (requestCode == 1) {
            posterTemplateModleBean = (PosterTemplateModleBean) requestResultBean.getData();
            // 4-刷新 其他-加载更多
            if (whichApi == 4) {
                // Activity info reaches the adapter only on a fresh load, not on later pages.
                indexPosterTemplatAdapter.setActivity_info(posterTemplateModleBean.getActivity_info());
                // Clears an earlier end-of-data state so load-more works again for the new
                // results.
                smartRefreshLayout.setNoMoreData(false);
                list_data.clear();
                list_data.addAll(posterTemplateModleBean.getTempLists().getData());
                // 没有数据
                if (list_data.size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    relativeLayout_workVideo_noData.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    relativeLayout_workVideo_noData.setVisibility(View.GONE);
                }
            } else {
                List<PosterTemplateModleBean.TempListsBean.DataBean> data = posterTemplateModleBean.getTempLists().getData();
                if (data.isEmpty()) {
                    // An empty page ends paging, and currentPage stays on that empty page number.
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    list_data.addAll(data);
                }
            }
            // Finishing both indicators covers whichever of refresh or load-more started this
            // request.
            indexPosterTemplatAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initAction() {

    }

    /*
    * 发送搜索关键字
    * */
    @Override
    public void sendKwd(String kwd) {
        // Same reset-and-search as update, reached through the OnKwdListerner callback.
        this.kwd = kwd;
        currentPage = 1;
        requestTask(1);
    }
}
