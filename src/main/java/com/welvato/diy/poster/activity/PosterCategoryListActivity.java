/*
 * Shows one poster category as a row of radio-button tabs with, for template type 1, one pager
 * page per tab, plus a "more" panel of the same entries, a filter popup and a search hint.
 * initData reads cate_id, type and name from the intent and creates the popup. initEvent sends
 * request 1 and wires the listeners, and type 2 also sends request 2 for hot words. On the
 * category reply, onSuccess picks the starting tab, then builds the tabs with a synthetic first
 * entry, then the pages, then the "more" tags. Tabs, pages and tags are matched by index, and the
 * page and tab listeners keep each other in step.
 */
package com.welvato.diy.poster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.adapter.CateMoreTagAdapter;
import com.welvato.diy.poster.fragment.IndexPosterFragment;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;
import com.welvato.diy.view.pop.TemplateScreenPop;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosterCategoryListActivity extends BaseActivity implements View.OnClickListener, TemplateScreenPop.OnScreenCallBack {

    @BindView(R.id.textView_title)
    TextView tv_title;
    @BindView(R.id.imageView_small_routine_exit)
    ImageView iv_small_routine_exit;
    @BindView(R.id.imageView_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_shader)
    ImageView iv_shader;
    @BindView(R.id.relativeLayout_search)
    RelativeLayout rl_search;
    @BindView(R.id.rgChannel)
    RadioGroup radioGroup;
    @BindView(R.id.linearLayout_smallvideo)
    RelativeLayout rl_smallVideo;
    @BindView(R.id.hvChannel)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.iv_cate_more)
    ImageView iv_cate_more;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ll_cate_more)
    LinearLayout ll_cate_more;
    @BindView(R.id.textView_hint)
    TextView textViewHint;
    /**
     * Pages in tab order; onScreenCallback picks an entry by the pager's current index, so this
     * order has to match the tabs.
     */
    private List<Fragment> list_fragment = new ArrayList<>();
    /**
     * RadioGroup default checked index
     **/
    private int position = 0;
    /**
     * Defaults stay when the intent has no cate_id or type; categoryId goes into request 1 and
     * into every page's arguments.
     */
    private int categoryId = 0, templateType = 1;
    /**
     * Reply of request 1; initRadio and initViewPager both read its first cate_list entry, so they
     * run only after onSuccess has set it.
     */
    private PostNewCategoryBean postNewCategoryBean;
    private TemplateScreenPop templateScreenPop;
    private PosterPresenter posterPresenter;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_postercategorylist);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        posterPresenter = new PosterPresenter(this);
        initData();
    }

    private void initData() {
        setStatusBarColor(getResourceColor(R.color.color_f6f7f9), 0);
        setStatusBarMode(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getInt("cate_id", 0);
            templateType = bundle.getInt("type", 1);
            String title_name = bundle.getString("name");
            tv_title.setText(title_name);
            initPopupWindow();
        }
        // Only type 2 also asks for hot words; request 1 is sent from initEvent whatever the type.
        if (templateType == 2) {
            requestTask(2);
        }
    }

    private void initPopupWindow() {
        templateScreenPop = new TemplateScreenPop(this);
    }


    /****
     * One fragment per subcategory, then select the given page
     ****/
    private void initViewPager(int chooseFragment) {

        // onSuccess calls initRadio before this method, so this list is read after the synthetic
        // first entry was added there, keeping page i in step with tab i.
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> list_cat = postNewCategoryBean.getList().getCate_list().get(0).getList();

        int size = list_cat.size();
        for (int i = 0; i < size; i++) {
            // Pages are made only for template type 1; for any other type list_fragment stays
            // empty.
            if (templateType == 1) {
                IndexPosterFragment fragment = new IndexPosterFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", list_cat.get(i));
                // Every page gets the same categoryId from the intent alongside its own
                // subcategory bean.
                bundle.putInt("click_categoryId", categoryId);
                fragment.setArguments(bundle);
                list_fragment.add(fragment);
            }
        }

        IndexHorizontaListViewAdapter indexHorizontaListViewAdapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), list_fragment);

        viewPager.setAdapter(indexHorizontaListViewAdapter);
        // chooseFragment is the same index that initRadio checked, so the opening page matches the
        // checked tab.
        viewPager.setCurrentItem(chooseFragment);
    }


    /***
     * Adds an "all" entry in front of the subcategories and builds one tab per entry
     */
    private void initRadio(int chooseFragment) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        RadioGroup.LayoutParams parentParams =
                new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // A synthetic entry with id 0 goes in at index 0, shifting every real subcategory one
        // place to the right; onSuccess adds 1 to its matched index for this reason.
        PostNewCategoryBean.ListBeanX.CateListBean.ListBean categoryBean_all = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
        categoryBean_all.setId(0);
        categoryBean_all.setName("\u5168\u90e8");
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> list_cat = postNewCategoryBean.getList().getCate_list().get(0).getList();
        list_cat.add(0, categoryBean_all);

        int len = list_cat.size();
        for (int i = 0; i < len; i++) {
            parentParams.gravity = Gravity.CENTER;
            RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.tab_rb_poster, rl_smallVideo, false);
            //button id equals its list index
            rb.setId(i);
            rb.setText(list_cat.get(i).getName());
            radioGroup.addView(rb, parentParams);
        }
        ((RadioButton) (radioGroup.getChildAt(chooseFragment))).setChecked(true);
    }

    @Override
    protected void initEvent() {
        // Request 1 carries categoryId and templateType, so it relies on initData having read the
        // intent beforehand.
        requestTask(1);
        iv_filter.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        iv_cate_more.setOnClickListener(this);
        iv_shader.setOnClickListener(this);
        iv_filter.setOnClickListener(this);
        // templateScreenPop exists only when the intent had extras, because initPopupWindow runs
        // inside that check.
        templateScreenPop.setOnScreenCallBack(this);
        iv_small_routine_exit.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        // Swiping updates the tabs: the selected page's radio button is checked and the tab strip
        // scrolls toward it.
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                ((RadioButton) (radioGroup.getChildAt(index))).setChecked(true);
                horizontalScrollView.smoothScrollTo(caculateSmoothDistance(index), 0);
            }
        });
        // A tab tap moves the pager; the loop finds the child whose id equals checkedId, which is
        // the same index given the ids set in initRadio.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int i = group.getChildCount();
                for (int index = 0; index < i; index++) {
                    int childId = group.getChildAt(index).getId();
                    if (childId == checkedId) {
                        viewPager.setCurrentItem(index);
                    }
                }
            }
        });

    }

    /**
     * Checks the RadioButton and returns the scroll offset that centers it on screen.
     *
     * @param index index of the RadioButton in the group
     */
    private int caculateSmoothDistance(int index) {

        RadioButton child = (RadioButton) radioGroup.getChildAt(index);
        child.setChecked(true);
        int step = child.getLeft();
        int width = child.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        // The centering uses the full display width from the default display, not the width of the
        // scroll view.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Example: a tab with left 400 and width 200 on a 1080-pixel screen gives 400 + 100 - 540
        // = -40, the offset that puts the tab's center mid-screen.
        return step + width / 2 - screenWidth / 2;

    }


    @Override
    public void onRequestData(int type, String... strings) {
        switch (type) {
            case 1:
                // templateType is part of the request, so the reply depends on both the category
                // and the template type.
                posterPresenter.getNewCategory(categoryId, templateType, type, 4);
                break;
            case 2:
                posterPresenter.getHotWord(type, 4, 0);
                break;
        }
    }

    @Override
    public void onSuccess(int type, Object t, int status) {
        super.onSuccess(type, t, status);
        RequestResultBean resultBean = (RequestResultBean) t;
        // A nonzero error code is dropped here with no message and no change on screen.
        if (resultBean.getError() == 0) {
            switch (type) {
                case 1:
                    postNewCategoryBean = (PostNewCategoryBean) resultBean.getData();
                    List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> cat_list = postNewCategoryBean.getList().getCate_list().get(0).getList();

                    /**
                     * Preselect the tab matching the category id (offset by the "all" tab)
                     **/
                    for (int index = 0; index < cat_list.size(); index++) {
                        // Each entry is compared with the id of the first cate_list entry, and the
                        // last match wins; with no match, position keeps its earlier value (0 on a
                        // first load). Example: a match at index 2 gives position 3, which is that
                        // same entry once the synthetic first tab is in place.
                        if (cat_list.get(index).getId() == postNewCategoryBean.getList().getCate_list().get(0).getId()) {
                            position = index + 1;
                        }
                    }
                    // initRadio runs before initViewPager: it inserts the synthetic first entry,
                    // and the pages are read after that insertion.
                    initRadio(position);
                    initViewPager(position);
                    // The "more" panel lists the same entries as the tabs; a tapped tag opens its
                    // page and closes the panel.
                    tagFlowLayout.setAdapter(new CateMoreTagAdapter(this, cat_list));
                    // Listeners go on the children present after setAdapter; page keeps a final
                    // copy of index so each listener opens the page at its own tag's index.
                    for (int index = 0; index < tagFlowLayout.getChildCount(); index++) {
                        final int page = index;
                        tagFlowLayout.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(page);
                                ll_cate_more.setVisibility(View.GONE);
                            }
                        });
                    }


                    // The popup's filter options come from the search part of the same reply.
                    templateScreenPop.setData(postNewCategoryBean.getList().getSearch());
                    break;
                case 2:
                    HotWordBean hotWordBean = (HotWordBean) resultBean.getData();
                    if (resultBean.getError() == 0) {
                        List<String> list_title = hotWordBean.getList();
                        // A null or empty hot word list leaves the hint text unchanged; otherwise
                        // the first word is shown.
                        if (list_title != null && list_title.size() > 0) {
                            textViewHint.setText(list_title.get(0));
                        }
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.imageView_filter:
                templateScreenPop.showPopup();
                break;

            case R.id.relativeLayout_search:
                intent.setClass(this, IndexSearchActivity.class);
                startActivity(intent);
                break;

            case R.id.imageView_small_routine_exit:
                finish();
                break;

            case R.id.iv_cate_more:
                ll_cate_more.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_shader:
                ll_cate_more.setVisibility(View.GONE);
                break;

            // Tapping the title closes the screen, just like the back arrow.
            case R.id.textView_title:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open "more" panel and consumes the key, so it takes another
                // press to leave the screen.
                if (ll_cate_more.getVisibility() == View.VISIBLE) {
                    ll_cate_more.setVisibility(View.GONE);
                    return true;
                }
                // After finish() the key is still passed to the superclass handler; other keys go
                // straight to super.
                finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Filter choices go to the page now showing; the cast expects an IndexPosterFragment, the only
     * page type initViewPager creates.
     */
    @Override
    public void onScreenCallback(HashMap<String, String> map) {
        ((IndexPosterFragment) list_fragment.get(viewPager.getCurrentItem())).updata(map);
    }

}
