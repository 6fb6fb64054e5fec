/*
 * Shows the poster templates of one category in a three-column staggered grid, loads them page by
 * page through PosterPresenter, and opens a preview popup when a template is tapped. The category
 * id, purpose and title come from the launching intent's extras. currentPage is shared by every
 * request: refresh resets it to 1, load-more raises it before asking, and a failed load-more
 * lowers it again. The code passed to the presenter (4 for a first load or refresh, 5 for
 * load-more) comes back as className in onSuccess, which replaces list_data for 4 and appends for
 * 5. list_data is the adapter's list, so it is changed in place and then notifyDataSetChanged is
 * called.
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

public class PosterCategoryTemplateActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener{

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
    @BindView(R.id.imageView_search)
    ImageView imageViewSearch;

    /**
     * Reset by every successful page; onItemClick reads its activity info, so it reflects the
     * latest page, not necessarily the page the tapped item came from.
     */
    private PosterTemplateModleBean posterTemplateModleBean;
    private String cate_id;
    private String purpose;
    /**
     * Handed to the adapter when it is built; onSuccess only clears and appends to this same list.
     */
    private List<PosterTemplateModleBean.TempListsBean.DataBean> list_data = new ArrayList<>();
    private IndexPosterTemplatAdapter indexPosterTemplatAdapter;
    private PosterPresenter posterPresenter;
    /**
     * 1-based page number sent as the "page" parameter.
     */
    private int currentPage = 1;
    private PosterPreviewPop posterPreviewPop;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_categorytemplate);
        // Bound after setContentView so the lookups find views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // cate_id and purpose are kept because every page request resends them.
        cate_id = bundle.getString("cate_id");
        purpose = bundle.getString("purpose");
        String title = bundle.getString("name");
        textView_title.setText(title);
        textView_title.setVisibility(View.VISIBLE);
        // Builds the adapter here because initEvent calls a method on it, so it relies on
        // obtainData having run first.
        setRvManagerAndAdapter();
        initPopup();
        // Carries no tag; when onRequestData gets no tag it uses code 4, the same as a refresh.
        requestTask(1);
        imageViewSearch.setVisibility(View.VISIBLE);
    }

    private void initPopup(){
        posterPreviewPop = new PosterPreviewPop(this);
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    private void setRvManagerAndAdapter(){
        StaggeredGridLayoutManager mManager= new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the manager does not fix column gaps itself; the scroll
        // listener below recomputes spans instead.
        mManager.setGapStrategy(0);
        SpacesItemForRecycleView spacesItemForRecycleView = new SpacesItemForRecycleView(10);
        recyclerView.addItemDecoration(spacesItemForRecycleView);
        recyclerView.setLayoutManager(mManager);
        mManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);

        indexPosterTemplatAdapter = new IndexPosterTemplatAdapter(list_data, getContext());
        recyclerView.setAdapter(indexPosterTemplatAdapter);
    }

    @Override
    protected void initEvent() {
        imageView_left_jiantou_back.setOnClickListener(this);
        imageView_back.setOnClickListener(this);
        indexPosterTemplatAdapter.setOnItemClickListener(this);

        // On each scroll-state change the staggered manager is told to recompute which column each
        // item belongs to, which closes gaps left by items of different heights.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof StaggeredGridLayoutManager){
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so "page" asks for the next page; onSuccess and
                // onError lower it again when a load-more fails.
                currentPage ++;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1; the code 4 response then clears the list before adding the
                // new page.
                currentPage = 1;
                requestTask(1, "refresh");
            }
        });
    }

    @Override
    public void onRequestData(int num, String... strings) {
        HashMap<String, String> hashMap = new HashMap<>();
        if(num == 1){
            hashMap.put("cate_id", cate_id);
            hashMap.put("purpose", purpose);
            hashMap.put("page", String.valueOf(currentPage));
            // Fixed page size of 18 items.
            hashMap.put("pageSize", "18");
            // No tag or "refresh" uses code 4; any other tag, such as "loadMore", uses code 5.
            // onSuccess reads these same codes from its className argument.
            if(strings.length == 0){
                posterPresenter.getPosterPlanTemplateList(num, 4, hashMap);
            }else{
                if(strings[0].equals("refresh"))//刷新
                {
                    posterPresenter.getPosterPlanTemplateList(num, 4, hashMap);
                }else{  //加载
                    posterPresenter.getPosterPlanTemplateList(num, 5, hashMap);
                }
            }
        }
    }

    @OnClick({R.id.imageView_search})
    public void onViewClicked(){
        Intent intent = new Intent(getContext(), IndexSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int num, Object obj, int className) {
        super.onSuccess(num, obj, className);
        RequestResultBean requestResultBean = (RequestResultBean)obj;
        if(requestResultBean.getError() == 0)
        {
            if(num == 1)
            {
                posterTemplateModleBean = (PosterTemplateModleBean)requestResultBean.getData();
                if(className == 4)
                {
                    indexPosterTemplatAdapter.setActivity_info(posterTemplateModleBean.getActivity_info());
                    // Clears a no-more-data flag left by earlier paging so load-more works again
                    // after a refresh.
                    smartRefreshLayout.setNoMoreData(false);
                    list_data.clear();
                    // An empty first page hides the list and shows the no-data layout; a non-empty
                    // one does the reverse.
                    if(posterTemplateModleBean.getTempLists().getData().size() == 0)
                    {
                        smartRefreshLayout.setVisibility(View.GONE);
                        relativeLayout_noData.setVisibility(View.VISIBLE);
                    }else{
                        relativeLayout_noData.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Only an empty page marks the end, so after a short last page (say 7 of 18)
                    // one more load-more is still sent and returns nothing.
                    if(posterTemplateModleBean.getTempLists().getData().size() == 0)
                    {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
                // Runs for both codes; for code 4 the list was cleared just above, so the page
                // replaces the old data.
                list_data.addAll(posterTemplateModleBean.getTempLists().getData());
                indexPosterTemplatAdapter.notifyDataSetChanged();
                // Both are finished because either indicator may be the one running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }else{
            // A failed load-more steps the page back: at page 2, load-more asks for 3, and on
            // failure currentPage returns to 2 so the next try asks for 3 again.
            if(num == 1 && className == 5)
            {
                currentPage --;
            }
            ToastUtil.show(requestResultBean.getMsg());
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int num, int className, String msg, int errorCode) {
        super.onError(num, className, msg, errorCode);
        if(num == 1 && errorCode == 5)
        {
            currentPage --;
        }
        // Both indicators are stopped on any failure so neither stays spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both back icons close the screen.
            case R.id.left_jiantou_back:
            case R.id.imageView_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Activity info may be null; the preview then gets an empty small thumb and status 0.
        PosterTemplateModleBean.ActivityInfoBean activityInfoBean = posterTemplateModleBean.getActivity_info();
        PosterTemplateModleBean.TempListsBean.DataBean dataBean = list_data.get(position);
        PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
        builder.setThumb(dataBean.getThumb())
                .setTitle(dataBean.getTitle())
                .setId(dataBean.getId())
                .setWidth(dataBean.getW_size())
                .setHeight(dataBean.getH_size())
                .setSmall_thumb(activityInfoBean != null ? activityInfoBean.getSmall_thumb() : "")
                .setStatus(activityInfoBean != null ? activityInfoBean.getStatus() : 0)
                .build();

        PosterPreviewModelBean posterPreviewModelBean = new PosterPreviewModelBean(builder);
        // The same popup, built once in initPopup, is reused; its data is set before each show.
        posterPreviewPop.setData(posterPreviewModelBean);
        posterPreviewPop.showPopupWindow(this);
    }
}
