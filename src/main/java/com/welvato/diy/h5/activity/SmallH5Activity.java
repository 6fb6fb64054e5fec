/*
 * Shows a tabbed list of H5 templates for one category: each tab is a RadioButton in a horizontal
 * strip, paired with an IndexH5Fragment page in a NoPreloadViewPager. obtainData reads the
 * category id from the intent, builds the filter popup and the pager adapter, then fires two
 * requests. onSuccess fills the search hint from the hot-word reply; from the category reply it
 * builds the tabs and pages and loads the popup's filter options. The group and pager listeners
 * keep tab and page selection in step, and popup filter choices go to the page of the checked tab.
 */
package com.welvato.diy.h5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.h5.fragment.IndexH5Fragment;
import com.welvato.diy.model.bean.ChildCategoryH5Bean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.utils.TemplateScreenUtil;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;
import com.welvato.diy.view.pop.TemplateScreenPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmallH5Activity extends BaseActivity implements View.OnClickListener, TemplateScreenPop.OnScreenCallBack {
    @BindView(R.id.imageView_small_routine_exit)
    ImageView imageView_small_routine_exit;

    @BindView(R.id.viewPager)
    NoPreloadViewPager noPreloadViewPager;

    @BindView(R.id.rgChannel)
    RadioGroup radioGroup;

    /**
     * Pages in tab order. This same list instance is handed to the pager adapter and
     * initTabAndList appends to it, so index i here matches radio button i.
     */
    private ArrayList<Fragment> newsChannelList = new ArrayList<Fragment>();

    /**
     * Index of the checked tab, updated by the RadioGroup listener; onScreenCallback uses it to
     * pick the page that gets filter changes. It starts at -1, before any tab is checked.
     */
    private int checkedItem = -1;
    @BindView(R.id.textView_title)
    TextView textView_title;

    @BindView(R.id.textView_hint)
    TextView textView_hint;

    @BindView(R.id.imageView_filter)
    ImageView iv_filter;

    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayout_search;

    @BindView(R.id.hvChannel)
    HorizontalScrollView hvChannel;

    private PostNewCategoryBean postNewCategoryBean;

    private IndexHorizontaListViewAdapter adapter;
    private TemplateScreenPop templateScreenPop;
    /**
     * Category from the launching intent's cate_id extra, 0 when absent; it is sent with the
     * category request and passed to every page.
     */
    private int categoryId = 0;
    private int templateType = 3;

    /**
     * Tab to check after the category reply: 0 is the prepended entry, and matched subcategories
     * are offset by one.
     */
    private int position = 0;
    private PosterPresenter posterPresenter;
    private List<ChildCategoryH5Bean> childCategoryBeanH5;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_smallvideo);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        initData();
        textView_title.setText(R.string.h5_welvato);
        initPopupWindow();
        // The adapter gets the still-empty page list; pages appear once initTabAndList fills it
        // and calls notifyDataSetChanged.
        adapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), newsChannelList);
        noPreloadViewPager.setAdapter(adapter);
        // 1: hot words, 3: category head
        requestTask(1);
        requestTask(3);

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            categoryId = bundle.getInt("cate_id", 0);
            templateType = bundle.getInt("type", 1);
        }
    }

    @Override
    protected void initEvent() {
        iv_filter.setOnClickListener(this);
        // Relies on obtainData having already created templateScreenPop.
        templateScreenPop.setOnScreenCallBack(this);
        relativeLayout_search.setOnClickListener(this);
        iv_filter.setOnClickListener(this);

        imageView_small_routine_exit.setOnClickListener(this);

        noPreloadViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = group.getChildCount();
                // Tab ids were set to their indices in initTabAndList, so the matching child's
                // index is also the page index.
                for (int i = 0; i < count; i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        checkedItem = i;
                        noPreloadViewPager.setCurrentItem(i);
                    }
                }
            }
        });
    }

    private void initPopupWindow() {
        templateScreenPop = new TemplateScreenPop(SmallH5Activity.this);
    }

    @Override
    public void onRequestData(int type, String... params) {
        switch (type) {
            case 3:
                // The type code is passed along as an argument, and onSuccess switches on the same
                // codes 3 and 1.
                posterPresenter.getNewCategory(categoryId, 3, type, 4);
                break;
            case 1:
                posterPresenter.getHotWord(type, 4, 5);
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object object, int flag) {
        super.onSuccess(type, object, flag);
        RequestResultBean result = (RequestResultBean) object;
        switch (type) {
            case 3:
                postNewCategoryBean = (PostNewCategoryBean) result.getData();
                // Only the first cate_list entry is used, so the reply must hold at least one. The
                // loop keeps the last subcategory whose id equals that entry's id, adding one for
                // the entry initTabAndList puts at index 0. A match at index 2 gives position 3;
                // no match leaves position as it was, 0 on the first reply.
                List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> listx = postNewCategoryBean.getList().getCate_list().get(0).getList();
                for (int i = 0; i < listx.size(); i++) {
                    if (listx.get(i).getId() == postNewCategoryBean.getList().getCate_list().get(0).getId()) {
                        position = i + 1;
                    }
                }
                initTabAndList(position);
                templateScreenPop.setData(TemplateScreenUtil.getH5ScreenData(postNewCategoryBean.getList().getSearch()));
                break;
            case 1:
                HotWordBean hotWordBean = (HotWordBean) result.getData();
                List<String> listTBH = hotWordBean.getList();
                if (null != listTBH && listTBH.size() > 0) {
                    // Only the first hot word is shown, as the search box hint; an empty or
                    // missing list leaves the hint unchanged.
                    textView_hint.setText(listTBH.get(0));
                }
                break;
        }

    }

    private void setTab(int position) {
        int count = radioGroup.getChildCount();
        // The selected tab gets text size 15 sp and the selected state; every other tab gets 13
        // sp.
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (position == i) {
                rb.setTextSize(15);
                rb.setSelected(true);
            } else {
                rb.setTextSize(13);
                rb.setSelected(false);
            }
        }

        RadioButton rb = (RadioButton) radioGroup.getChildAt(position);
        rb.setChecked(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // scroll so the selected tab is centred on screen
        int left = rb.getLeft() + rb.getMeasuredWidth() / 2 - metrics.widthPixels / 2;

        hvChannel.smoothScrollTo(left, 0);
    }

    private void initTabAndList(int position) {
        LayoutInflater mInflater = LayoutInflater.from(SmallH5Activity.this);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Prepends a synthetic entry with id 0 named 全部. This changes the list held by
        // postNewCategoryBean itself.
        PostNewCategoryBean.ListBeanX.CateListBean.ListBean listBean = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
        listBean.setId(0);
        listBean.setName("全部");
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> listBeans = postNewCategoryBean.getList().getCate_list().get(0).getList();
        listBeans.add(0, listBean);
        int firstIndex = 0;
        int count = listBeans.size();
        for (int i = firstIndex; i < count; i++) {
            lp.setMargins(0, 0, 0, 20);
            // Builds one button and one page per entry. The button id is its index, and the page
            // receives the entry and the launching categoryId in its arguments.
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.category_tab_rb, null);
            rb.setId(i);
            rb.setText(listBeans.get(i).getName());
            radioGroup.addView(rb, lp);
            IndexH5Fragment result = new IndexH5Fragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", listBeans.get(i));
            bundle.putInt("click_categoryId", categoryId);
            result.setArguments(bundle);
            newsChannelList.add(result);
        }
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_filter:
                templateScreenPop.showPopup();
                break;
            case R.id.relativeLayout_search:
                Intent intent = new Intent(SmallH5Activity.this, IndexSearchActivity.class);
                intent.putExtra("search_position", 2);
                startActivity(intent);
                break;
            case R.id.imageView_small_routine_exit:
                finish();
                break;
        }
    }

    /**
     * Filter choices from the popup go to the page at checkedItem, the index of the checked tab.
     */
    @Override
    public void onScreenCallback(HashMap<String, String> map) {
        ((IndexH5Fragment) newsChannelList.get(checkedItem)).updataData(map);
    }
}
