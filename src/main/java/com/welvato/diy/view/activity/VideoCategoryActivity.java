/*
 * Shows the video templates of one category as a scrollable strip of radio buttons above a
 * swipeable pager, with one page per subcategory plus a leading 全部 entry. The category id,
 * template type and title come from the intent. initEvent sends request 1, and its reply builds
 * the radio strip first, then the pages, then the filter popup data. The radio group and the pager
 * keep each other in step through their listeners, using the child index as both button id and
 * page index. selectedFragment records which page receives the filter popup's result.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import butterknife.OnClick;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.poster.model.PostNewCategoryBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;
import com.welvato.diy.view.fragment.VideoCategoryFragment;
import com.welvato.diy.view.pop.FilterPop;
import com.welvato.diy.view.pop.TemplateScreenPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCategoryActivity extends BaseActivity implements FilterPop.OnFilterDataCallBack, TemplateScreenPop.OnScreenCallBack {

    @BindView(R.id.imageView_small_routine_exit)
    ImageView imageViewSmallRoutineExit;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.textView_hint)
    TextView textViewHint;
    @BindView(R.id.viewPager)
    NoPreloadViewPager viewPager;
    @BindView(R.id.imageView_sousuo)
    ImageView imageViewSousuo;
    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayoutSearch;
    @BindView(R.id.imageView_filter)
    ImageView imageViewFilter;
    @BindView(R.id.relativeLayout_rg)
    RelativeLayout relativeLayoutRg;
    @BindView(R.id.rgChannel)
    RadioGroup rgChannel;
    @BindView(R.id.hvChannel)
    HorizontalScrollView hvChannel;
    @BindView(R.id.linearLayout_category_layout)
    RelativeLayout linearLayoutCategoryLayout;
    private PosterPresenter posterPresenter;
    /**
     * Stays 0 when the intent has no extras; it is sent in the category request and passed to each
     * page as click_categoryId.
     */
    private int categoryId = 0;
    private int templateType = 2;//模板类型
    private PostNewCategoryBean postNewCategoryBean;
    /**
     * Index of the button and page shown first; it counts the 全部 entry at index 0.
     */
    private int position;//初始化显示的item
    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    private TemplateScreenPop templateScreenPop;
    /**
     * Updated only when a radio button becomes checked; onScreenCallback uses it to pick the page
     * that receives the filter params.
     */
    private int selectedFragment = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_video_category);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        setStatusBarColor(getResourceColor(R.color.color_f6f7f9), 0);
        setStatusBarMode(true);
        initData();
        // templateScreenPop is created here, and initEvent registers its callback, so initEvent
        // needs this to have run first.
        initPopupWindow();
    }

    /**
     * 初始化筛选框
     */
    private void initPopupWindow() {
        templateScreenPop = new TemplateScreenPop(this);
    }

    private void initData() {
        posterPresenter = new PosterPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getInt("cate_id", 0);
            templateType = bundle.getInt("type", 2);
            textViewTitle.setText(bundle.getString("name"));//设置标题
        }
    }

    @Override
    protected void initEvent() {
        // The reply to request 1 arrives in onSuccess, where the strip and the pages are built.
        requestTask(1);
        templateScreenPop.setOnScreenCallBack(this);
        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Button ids are their indexes, so the index of the matching child is both the
                // page to show and the new selectedFragment.
                for (int i = 0, j = radioGroup.getChildCount(); i < j; i++) {
                    View view = radioGroup.getChildAt(i);
                    if (view.getId() == checkedId) {
                        selectedFragment = i;
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //手动设置当前导航
                ((RadioButton) rgChannel.getChildAt(position)).setChecked(true);
                //设置导航居中
                hvChannel.smoothScrollTo(caculateSmoothDistance(position), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRequestData(int requestId, String... params) {
        if (requestId == 1) {//获取新版视频分类数据
            posterPresenter.getNewVideoCategory(categoryId, templateType, requestId, 4);
        }
    }

    @Override
    public void onSuccess(int requestId, Object obj, int requestCode) {
        super.onSuccess(requestId, obj, requestCode);
        RequestResultBean requestResultBean = (RequestResultBean) obj;
        // A nonzero error code leaves the screen empty: no buttons, pages or filter data are
        // built.
        if (requestResultBean.getError() != 0) {
            return;
        }
        if (requestId == 1) {//获取新版视频分类数据
            // initRadio runs first and adds the 全部 entry to getList()'s result; initViewPager then
            // builds one page per entry of getList().
            postNewCategoryBean = (PostNewCategoryBean) requestResultBean.getData();
            List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> list =
                    postNewCategoryBean.getList().getCate_list().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // The +1 allows for the 全部 entry that initRadio puts at index 0. Example: with
                // item ids 5, 7, 9 and a first cate_list id of 7, the match is at i = 1, so
                // position = 2, which after the insert is the button for 7. With no match,
                // position stays 0 and 全部 is shown; with several matches, the last one wins.
                if (list.get(i).getId() == postNewCategoryBean.getList().getCate_list().get(0).getId())
                    position = i + 1;//分类选中的item
            }
            //初始化radio添加数据
            initRadio(position);
            //初始化ViewPager
            initViewPager();
            //初始化筛选框数据
            templateScreenPop.setData(postNewCategoryBean.getList().getSearch());

        }
    }

    private void initViewPager() {
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> listBeans =
                postNewCategoryBean.getList().getCate_list().get(0).getList();
        int size = listBeans.size();
        for (int i = 0; i < size; i++) {
            VideoCategoryFragment categoryFragment = new VideoCategoryFragment();
            Bundle args = new Bundle();
            args.putSerializable("bean", listBeans.get(i));
            // Every page gets the same requested category id, not its own item's id.
            args.putInt("click_categoryId", categoryId);//传需要当前页面需要选中的分类Id
            categoryFragment.setArguments(args);
            // Pages are appended in list order, so page i holds the bean at index i.
            list_fragment.add(categoryFragment);
        }
        IndexHorizontaListViewAdapter adapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(adapter);
        //设置ViewPager的事先默认显示的item
        viewPager.setCurrentItem(position);
    }

    //横向item左右滑动动态添加
    private void initRadio(int position) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // One LayoutParams object is shared by all the buttons added below.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        PostNewCategoryBean.ListBeanX.CateListBean.ListBean listBean = new PostNewCategoryBean.ListBeanX.CateListBean.ListBean();
        listBean.setId(0);
        listBean.setName("全部");
        List<PostNewCategoryBean.ListBeanX.CateListBean.ListBean> list = postNewCategoryBean.getList().getCate_list().get(0).getList();
        list.add(0, listBean);
        for (int i = 0; i < list.size(); i++) {
            //设置layoutParams的居中
            layoutParams.gravity = Gravity.CENTER;

            //导入自定义布局
            RadioButton radioButton = (RadioButton) mInflater.inflate(
                    R.layout.tab_rb_poster, linearLayoutCategoryLayout, false);
            // Using the index as the id lets onCheckedChanged turn a checked id back into a page
            // index; the first button gets id 0.
            radioButton.setId(i);//设置id为当前的下标
            radioButton.setText(list.get(i).getName());
            //将RadioButton增加到RadioGroup中
            rgChannel.addView(radioButton, layoutParams);
        }
        RadioButton childAt = (RadioButton) rgChannel.getChildAt(position);
        childAt.setChecked(true);
    }

    @OnClick({R.id.imageView_small_routine_exit, R.id.textView_title, R.id.relativeLayout_search, R.id.imageView_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_small_routine_exit:
            // The title text also closes the screen, like the exit icon.
            case R.id.textView_title:
                finish();
                break;
            case R.id.relativeLayout_search://搜索

                Intent intent = new Intent(this, IndexSearchActivity.class);
                intent.putExtra("search_position", 1);
                startActivity(intent);
                break;
            case R.id.imageView_filter://筛选
                // Shows the popup whose search data was set in onSuccess; its result comes back
                // through onScreenCallback.
                templateScreenPop.showPopup();
                break;
        }
    }

    //计算希望居中的距离
    private int caculateSmoothDistance(int position) {

        RadioButton childAt = (RadioButton) rgChannel.getChildAt(position);
        //手动设置当前checked
        childAt.setChecked(true);

        // The returned distance puts the button's centre at the screen's centre: its left edge
        // plus half its width, minus half the screen width. Example: left 600, width 200 and
        // screen width 1080 give 600 + 100 - 540 = 160.
        int left = childAt.getLeft();  //居中的左边距
        int half = childAt.getMeasuredWidth() / 2;//居中的一半
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);

        //滑动偏移距离
        int smoothDistance = left + half - localDisplayMetrics.widthPixels / 2;

        return smoothDistance;
    }

    @Override
    public void onFilterDataCallback(Bundle bundle) {

    }

    /**
     * The cast needs every entry of list_fragment to be a VideoCategoryFragment, as initViewPager
     * makes them; selectedFragment picks the page last chosen through the radio strip.
     */
    @Override
    public void onScreenCallback(final HashMap<String, String> params) {
        //高级筛选回调  执行筛选
        ((VideoCategoryFragment)list_fragment.get(selectedFragment)).updataData(params);
    }
}
