/*
 * Builds the poster category screen as a vertical stack of sections, one per category, each with a
 * title, a "more" entry and a three-column grid of its subcategories. obtainData reads the status
 * extra and starts request 1. onRequestData turns that request into a presenter call, and
 * onSuccess fills list_category and builds the sections from it. list_category is shared state:
 * view tags, the "more" click and the parent lookup for a tapped subcategory all index into it, so
 * the indexes in the views stay valid only while the list is unchanged. Taps open
 * PosterCategoryListActivity or the search screen.
 */
package com.welvato.diy.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.PosterCategoryAdapter;
import com.welvato.diy.poster.model.PosterCategoryModleBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报分类
 * */
public class PosterCategoryActivity extends BaseActivity implements View.OnClickListener, PosterCategoryAdapter.OnItemClickListener {
    @BindView(R.id.textView_title)//标题
    TextView tv_title;
    @BindView(R.id.imageView_small_routine_exit)//返回
    ImageView iv_small_routine_exit;
    @BindView(R.id.imageView_filter)//筛选
    ImageView iv_filter;
    @BindView(R.id.relativeLayout_search)//搜索
    RelativeLayout rl_search;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    private LayoutInflater layoutInflater;
    /**
     * Categories from the last successful reply; the index of an entry here is what the "more"
     * view tags and findPositionByPid refer to.
     */
    private List<PosterCategoryModleBean.ListsBean> list_category = new ArrayList<>();
    private PosterPresenter posterPresenter;
    /**
     * Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing key; only
     * the "more" branch forwards it.
     */
    private int status;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_postercategory);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            status = extras.getInt("status");
        }
        initData();
    }

    private void initData() {
        // from is static, so the call does not depend on the field's current value; it stores an
        // inflater for this context for initLayout.
        layoutInflater = layoutInflater.from(this);

        iv_filter.setVisibility(View.GONE);
        tv_title.setText(R.string.poster_welvato);
        // Type 1 is the only request this screen sends; onRequestData and onSuccess route it by
        // that same number.
        requestTask(1);
    }

    @Override
    protected void initEvent() {
        rl_search.setOnClickListener(this);
        iv_small_routine_exit.setOnClickListener(this);
    }


    @Override
    public void onRequestData(int type, String... strings) {
        switch (type) {
            case 1:
                // The request type is passed along so the reply comes back to onSuccess with type
                // 1.
                posterPresenter.getPosterCategoryList(type, 4);
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object t, int status) {
        super.onSuccess(type, t, status);
        RequestResultBean resultBean = (RequestResultBean) t;
        // Error 0 means success; any other code only shows the server message and leaves the
        // existing sections as they are.
        if (resultBean.getError() == 0) {
            switch (type) {
                case 1:
                    PosterCategoryModleBean posterCategoryModleBean = (PosterCategoryModleBean) resultBean.getData();
                    // Clearing before addAll makes list_category match the latest reply rather
                    // than grow with each one.
                    list_category.clear();
                    list_category.addAll(posterCategoryModleBean.getLists());
                    initLayout();
                    break;
            }
        } else {
            ToastUtil.show(resultBean.getMsg());
        }

    }

    //动态添加类名和对应小类列表
    private void initLayout() {
        int size = list_category.size();

        for (int i = 0; i < size; i++) {
            // The parent is passed only for layout params (attachToRoot is false); the view is
            // attached by addView at the end of the loop.
            View view = layoutInflater.inflate(R.layout.layout_poster_categorylist, ll, false);
            TextView textView = view.findViewById(R.id.tv_title_long);
            //"more" entry; its tag holds the category index
            LinearLayout linearLayout = view.findViewById(R.id.ll_more);
            linearLayout.setOnClickListener(this);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            PosterCategoryModleBean.ListsBean categoryBean = list_category.get(i);

            textView.setText(categoryBean.getCategory_name());
            // The tag is the index into list_category; onClick turns it back into an int with
            // Integer.valueOf(tag + ""), e.g. tag 2 gives "2" and then category 2.
            linearLayout.setTag(i);
            PosterCategoryAdapter categoryAdapter = new PosterCategoryAdapter(categoryBean.getChild(), this);
            recyclerView.setAdapter(categoryAdapter);
            setGridLayoutManager(recyclerView);
            categoryAdapter.setOnItemClickListener(this);
            ll.addView(view);
        }

    }

    //three-column grid for the subcategory list
    private void setGridLayoutManager(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Each call adds one more decoration, so it is made once per freshly inflated
        // RecyclerView.
        recyclerView.addItemDecoration(new SpacesItemForRecycleView(10));
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onClick(View v) {
        // A fresh intent and bundle are made on every click; only the "more" branch puts values in
        // the bundle.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.relativeLayout_search:
                intent.setClass(this, SearchPosterActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_more:
                int tag = Integer.valueOf(v.getTag() + "");
                bundle.putSerializable("bean", list_category.get(tag));
                // PosterCategoryListActivity reads the category from cate_id and its title from name.
                bundle.putInt("cate_id", list_category.get(tag).getId());
                bundle.putString("name", list_category.get(tag).getCategory_name());
                bundle.putInt("tab_position", -1);

                bundle.putInt("status", status);
                intent.setClass(this, PosterCategoryListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.imageView_small_routine_exit:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, PosterCategoryModleBean.ListsBean.ChildBean itemData, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, PosterCategoryListActivity.class);
        //find the parent category of the clicked item
        int indexPosition = findPositionByPid(itemData.getPid());
        // findPositionByPid returns -1 when the child's pid matches no loaded category; then a
        // data error toast is shown and nothing is opened.
        if (indexPosition != -1) {
            // position is the tapped child's index inside its parent's grid, not an index into
            // list_category.
            bundle.putInt("tab_position", position);
            bundle.putSerializable("bean", list_category.get(indexPosition));
            // The tapped child's id opens the list with that subcategory's tab picked.
            bundle.putInt("cate_id", itemData.getId());
            bundle.putString("name", list_category.get(indexPosition).getCategory_name());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.show(R.string.data_error);
        }
    }

    /**
     * Index of the category with the given id, or -1 if none.
     */
    private int findPositionByPid(int pid) {
        // Linear scan; the first category whose id equals pid is returned, so duplicate ids
        // resolve to the lowest index, and an empty list gives -1.
        int size = list_category.size();
        for (int i = 0; i < size; i++) {
            if (list_category.get(i).getId() == pid) {
                return i;
            }
        }
        return -1;
    }
}
