/*
 * Shows one poster category's templates in a three-column staggered grid, above which sits a
 * horizontal row of radio buttons for its subcategories. obtainData reads the category from the
 * arguments, builds the popup, layout, adapter and default filters, and then asks for the
 * subcategories (tag 2) and the first page (tag 1). onRequestData builds the parameters for each
 * tag. onSuccess sends each reply to the list or to the radio row: requestOnly 4 replaces the list
 * and 5 appends to it. currentPage, requestCategoryId and screenMap are shared by every request
 * path: refresh, load-more, radio change and updata. initEvent uses the adapter made in
 * obtainData, so obtainData has to run first.
 */
package com.welvato.diy.poster.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cykjlibrary.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.IndexPosterTemplatAdapter;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.poster.model.PosterPreviewModelBean;
import com.welvato.diy.poster.model.PosterTemplateModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.pop.PosterPreviewPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndexPosterFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.hvChannel_secondLevel)
    HorizontalScrollView hvChannel_secondLevel;

    /**
     * The category handed in as "bean". Its id is the default a_id and also the id of the "全部"
     * button that initRadio adds first.
     */
    private PostNewCategoryBean.ListBeanX.CateListBean.ListBean childBean;
    /**
     * The latest tag-1 reply; onItemClick reads its activity_info.
     */
    private PosterTemplateModleBean posterTemplateModleBean;
    @BindView(R.id.rgChannel_secondLevel)
    RadioGroup rgChannelSecondLevel;
    @BindView(R.id.index_poster_fragment_layout)
    LinearLayout indexPosterFragmentLayout;
    /**
     * clickCategoryId chooses which radio button starts checked; requestCategoryId is the a_id
     * sent with each template request and follows the checked button.
     */
    private int clickCategoryId, requestCategoryId;

    private PostNewCategoryBean postNewCategoryBean;
    private PosterPresenter posterPresenter;
    /**
     * The page is 1-based. Load-more adds one, a failed load-more takes it back, and refresh, a
     * category change or updata reset it to 1.
     */
    private int currentPage = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.recyclerview)
    RecyclerView rv;
    /**
     * The adapter gets this same list instance, and both replies edit it in place.
     */
    private List<PosterTemplateModleBean.TempListsBean.DataBean> list_data = new ArrayList<>();
    private IndexPosterTemplatAdapter indexPosterTemplatAdapter;
    private PosterPreviewPop posterPreviewPop;
    @BindView(R.id.noData)
    TextView tv_noData;
    /**
     * Filters copied into every template request; updata replaces the whole set.
     */
    private HashMap<String, String> screenMap;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cy_fragment_index_content, container, false);
    }


    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);

        Bundle bundle = this.getArguments();
        // The arguments must carry a serializable "bean"; without them, childBean.getId() throws
        // just below.
        childBean = (PostNewCategoryBean.ListBeanX.CateListBean.ListBean) bundle.getSerializable("bean");
        // When "click_categoryId" is absent, the category itself starts checked.
        clickCategoryId = bundle.getInt("click_categoryId", childBean.getId());
        requestCategoryId = childBean.getId();
        initPopup();
        initLayoutManager();
        initAdapter();
        initMap();

        //------------------请求数据------------------------------------
        requestTask(2);
        // Both requests use the tags that onRequestData and onSuccess switch on. A template
        // request with "refresh" is sent as mode 4, which replaces the list.
        requestTask(1, "refresh");
    }

    /**
     * Default filters: order 1 and price 0.
     */
    private void initMap() {
        screenMap = new HashMap<>();
        screenMap.put("order", "1");
        screenMap.put("price", "0");
    }

    private void initPopup() {
        posterPreviewPop = new PosterPreviewPop(getActivity());
        posterPreviewPop.initPosterView(R.layout.poster_preview_popupwindow, 1);
    }

    private void initAdapter() {
        indexPosterTemplatAdapter = new IndexPosterTemplatAdapter(list_data, getContext());
        rv.setAdapter(indexPosterTemplatAdapter);
    }

    private void initLayoutManager() {
        // Three vertical columns with gap handling off. The scroll listener below calls
        // invalidateSpanAssignments whenever the scroll state changes, so spans are re-assigned as
        // the list scrolls.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        SpacesItemForRecycleView decoration = new SpacesItemForRecycleView((int) (10));
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(staggeredGridLayoutManager);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        // Needs indexPosterTemplatAdapter from initAdapter, or this throws.
        indexPosterTemplatAdapter.setOnItemClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before it is requested; onSuccess lowers it again if that
                // load-more fails.
                currentPage += 1;
                requestTask(1, "loadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                requestTask(1, "refresh");
                // Clears a "no more data" state left by an empty load-more, so paging can start
                // again from page 1.
                srl.setNoMoreData(false);
            }
        });
        rgChannelSecondLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids are category ids (set in initRadio), so when a child matches,
                // checkedId itself becomes the new a_id, and the list resets to the top and to
                // page 1.
                int radioCount = group.getChildCount();
                for (int i = 0; i < radioCount; i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        rv.scrollToPosition(0);
                        requestCategoryId = checkedId;
                        currentPage = 1;
                        srl.setNoMoreData(false);
                        requestTask(1, "refresh");
                    }
                }
            }
        });
    }

    @Override
    public void onRequestData(int tag, String... type) {
        // A new map for each request, so a page or category change is never left in the shared
        // filter map.
        HashMap<String, String> hashMap = new HashMap<>();
        switch (tag) {
            case 1:
                hashMap.putAll(screenMap);
                hashMap.put("a_id", requestCategoryId + "");
                hashMap.put("keyword ", 0 + "");
                hashMap.put("page", currentPage + "");
                // Fixed page size of 15.
                hashMap.put("pageSize", 15 + "");

                if (type.length > 0) {
                    // "refresh" goes as mode 4 and anything else as mode 5; these are the values
                    // onSuccess tests in requestOnly.
                    if (type[0].equals("refresh")) {
                        posterPresenter.getPosterPlanTemplateList(tag, 4, hashMap);
                    } else {
                        posterPresenter.getPosterPlanTemplateList(tag, 5, hashMap);
                    }
                } else {
                    // With no type, the request counts as a refresh.
                    posterPresenter.getPosterPlanTemplateList(tag, 4, hashMap);
                }

                break;
            case 2:
                // Subcategories are always fetched for the original category, whatever button is
                // checked.
                posterPresenter.getNewCategory(childBean.getId(), 1, tag, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int tag, Object po, int requestOnly) {
        super.onSuccess(tag, po, requestOnly);
        RequestResultBean requestResultsBean = (RequestResultBean) po;
        // When error is non-zero, the message is shown and the refresh/load-more indicators are
        // finished.
        if (requestResultsBean.getError() == 0) {
            switch (tag) {
                case 1:
                    posterTemplateModleBean = (PosterTemplateModleBean) requestResultsBean.getData();
                    // Refresh: the list is replaced, and the grid or the no-data text is shown
                    // depending on whether the page is empty.
                    if (requestOnly == 4) {
                        indexPosterTemplatAdapter.setActivity_info(posterTemplateModleBean.getActivity_info());
                        list_data.clear();
                        list_data.addAll(posterTemplateModleBean.getTempLists().getData());
                        if (list_data.size() == 0) {
                            srl.setVisibility(View.GONE);
                            tv_noData.setVisibility(View.VISIBLE);
                        } else {
                            tv_noData.setVisibility(View.GONE);
                            srl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        List<PosterTemplateModleBean.TempListsBean.DataBean> listData = posterTemplateModleBean.getTempLists().getData();
                        // Load-more: an empty page turns load-more off and leaves the list as it
                        // was. Example: if page 3 is empty, currentPage stays 3 until the next
                        // refresh resets it.
                        if (listData.isEmpty()) {
                            srl.setNoMoreData(true);
                        } else {
                            list_data.addAll(listData);
                        }
                    }
                    // The adapter is given list_data itself in both branches.
                    indexPosterTemplatAdapter.setList(list_data);
                    break;
                case 2:
                    postNewCategoryBean = (PostNewCategoryBean) requestResultsBean.getData();
                    initRadio();
                    break;
            }
            // Both indicators are finished whatever the tag or mode, so whichever one is running
            // stops.
            srl.finishLoadMore();
            srl.finishRefresh();
        } else {
            ToastUtil.show(requestResultsBean.getMsg());
            // A failed page is asked for again by the next load-more.
            if (requestOnly == 5) {
                currentPage--;
            }
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }

    /**
     * Index of the clicked category's button, read later by the delayed scroll.
     */
    private int position = 0;

    /**
     * Builds one radio button for each entry in the second cate_list group (index 1), so the reply
     * needs at least two groups or get(1) throws.
     */
    private void initRadio() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // A non-empty list gets a first entry, "全部", carrying the parent's id, inserted into the
        // reply bean's own list. Example: parent 5 with subcategories 7 and 9 gives the buttons 5,
        // 7 and 9 in that order; if clickCategoryId is 9, position becomes 2.
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> cateListList = postNewCategoryBean.getList().getCate_list().get(1).getList();
        if (cateListList.size()!=0){
            PostNewCategoryBean.ListBeanX.CateListBean.ListBean all = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
            all.setId(childBean.getId());
            all.setName("全部");
            cateListList.add(0,all);
        }
        for (int i = 0; i < cateListList.size(); i++) {
            // One params object is shared by every button: each is centred, with a 20 px left
            // margin.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(20, 0, 0, 0);
            RadioButton r = (RadioButton) mInflater.inflate(R.layout.category_tab_rb_poster, indexPosterFragmentLayout, false);
            // The category id becomes the view id, which the checked-change listener sends as
            // a_id.
            r.setId(cateListList.get(i).getId());
            r.setText(cateListList.get(i).getName());
            rgChannelSecondLevel.addView(r, layoutParams);
            // The button for the clicked category is checked now. Scrolling waits 500 ms so the
            // buttons have been laid out and have real positions, and runs on the view's thread.
            if (cateListList.get(i).getId() == clickCategoryId) {
                position = i;
                // Child i is the button just added, because the buttons are added in list order.
                RadioButton temp = (RadioButton) rgChannelSecondLevel.getChildAt(i);
                // Once initEvent has registered its listener, checking this button fires it, which
                // loads that category as a refresh.
                temp.setChecked(true);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //滚动到目标位置
                        hvChannel_secondLevel.post(new Runnable() {
                            @Override
                            public void run() {
                                hvChannel_secondLevel.smoothScrollTo(caculateSmoothDistance(position), 0);
                            }
                        });
                    }
                }, 500);
            }
        }
    }

    /**
     * Returns the scroll x that centres the button on the screen. Example: left 600, width 160 and
     * screen 1080 give 600 + 80 - 540 = 140. A negative result for the first buttons leaves the
     * row at its start, because the scroll view clamps the value.
     */
    private int caculateSmoothDistance(int position) {
        RadioButton radioButton = (RadioButton) rgChannelSecondLevel.getChildAt(position);
        radioButton.setChecked(true);
        int left = radioButton.getLeft();
        int btnWidth = radioButton.getMeasuredWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return left + btnWidth / 2 - screenWidth / 2;
    }

    /**
     * position indexes list_data. The activity info comes from the latest template reply; when it
     * is missing, the popup gets an empty small thumb and status 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        PosterTemplateModleBean.TempListsBean.DataBean dataBean = list_data.get(position);
        PosterTemplateModleBean.ActivityInfoBean activity_info = posterTemplateModleBean.getActivity_info();
        PosterPreviewModelBean.Builder builder = new PosterPreviewModelBean.Builder();
        builder.setThumb(dataBean.getThumb())
                        .setTitle(dataBean.getTitle())
                        .setId(dataBean.getId())
                        .setWidth(dataBean.getW_size())
                        .setHeight(dataBean.getH_size())
                        .setSmall_thumb(activity_info!=null?activity_info.getSmall_thumb():"")
                        .setStatus(activity_info!=null?activity_info.getStatus():0)
                        .build();
        // The popup's bean is constructed from the builder itself.
        PosterPreviewModelBean posterPreviewModelBean1=new PosterPreviewModelBean(builder);
        posterPreviewPop.setData(posterPreviewModelBean1);
        posterPreviewPop.showPopupWindow(getActivity());
    }

    /**
     * Replaces every filter, so keys missing from map (e.g. order, price) are no longer sent. Then
     * reloads as a refresh, from the first page.
     */
    public void updata(HashMap<String, String> map) {
        screenMap.clear();
        screenMap.putAll(map);
        currentPage = 1;
        // Load-more is turned back on, as in onRefresh.
        srl.setNoMoreData(false);
        requestTask(1, "refresh");
    }
}
