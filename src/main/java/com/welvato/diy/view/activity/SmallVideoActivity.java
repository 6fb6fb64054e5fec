/*
 * Shows template lists for one type taken from the intent as a row of category tabs above a pager
 * of IndexContentFragment pages, with a filter popup; for type 5 it instead hosts a single
 * VerticalVideoAndPosterFragment and skips the tabs, pager and requests. The category response
 * (request 1) builds both the tab RadioButtons and the fragments, and each button's id equals its
 * index, so checkedItem, the pager position and the index into newsChannelList are always the same
 * number. Filter choices live in sort and the position_* fields. Dismissing the popup turns them
 * into a string map in a Bundle for the current page and flags every other page, which then gets
 * getSearchData when it is next selected. The hot-word response (request 3) fills the search hint.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cykjlibrary.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.model.bean.HotWordBean;
import com.welvato.diy.model.bean.PosterCategoryBean;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.model.bean.SearchBean;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.utils.NetWorkUtils;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.utils.PhoneInfoUtils;
import com.welvato.diy.utils.PopupWindowUtils;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.IndexHorizontaListViewAdapter;
import com.welvato.diy.view.fragment.IndexContentFragment;
import com.welvato.diy.view.fragment.VerticalVideoAndPosterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SmallVideoActivity extends BaseActivity implements View.OnClickListener, NoPreloadViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, PopupWindow.OnDismissListener {

    /**
     * Static flag read and cleared in onRestart; while it is true, returning to this screen tells
     * the pager adapter that its data changed.
     */
    public static boolean dataChange = false;

    @BindView(R.id.relativeLayout_search)
    RelativeLayout relativeLayout_search;

    @BindView(R.id.rgChannel)
    public RadioGroup rgChannel;

    @BindView(R.id.hvChannel)
    public HorizontalScrollView hvChannel;

    @BindView(R.id.viewPager)
    public NoPreloadViewPager viewPager;

    @BindView(R.id.imageView_small_routine_exit)
    public ImageView imageView_small_routine_exit;

    @BindView(R.id.linearLayout_smallvideo)
    LinearLayout linearLayout_smallVideo;

    @BindView(R.id.imageView_filter)
    ImageView selectBtn;

   @BindView(R.id.relativeLayout_rg)
   RelativeLayout relativeLayout_rg;

    @BindView(R.id.index_title)
    RelativeLayout index_title;

    @BindView(R.id.linearLayout_poster_vertical)
    LinearLayout linearLayout_poster_vertical;

    @BindView(R.id.textView_title)
    TextView textView_title;

    @BindView(R.id.textView_hint)
    TextView textView_hint;

    private PopupWindowUtils popupWindowUtils;
    private View filterViewPopupWindow;
    private RadioButton radioButton_recommend;
    private RadioButton radioButton_newest;
    private RadioButton radioButton_hottest;
    private RadioButton radioButton_all;
    private RadioGroup radioGroup_screen;
    private RadioGroup radioGroup_sort;
    private RadioGroup radioGroup_time;
    private RadioGroup radioGroup_price;

    private Button button_see_tmeplate;
    private Button button_reset;


    /**
     * Template type from the intent extra "type", 0 if absent; values 1, 4, 5, 110, 117 and 122
     * change the layout, the filter rows, the hot-word mapping and the keys sent with filters.
     */
    private int type = 0;
    /**
     * Sort code sent with filters: 0 after reset, 1 for recommend, 2 for hottest, 3 for newest,
     * set by the popup's sort buttons in onClick.
     */
    private int sort = 0;
    /**
     * Becomes true after the first type-1 sort choice; from then on every page change reposts the
     * sort code on EventBus.
     */
    private boolean isSelect = false;

    private int screentype; //屏幕类型，来自Intent

    /**
     * Category id of the first tab, taken when categories arrive and sent with request 2.
     */
    private int catid;  //来自网络数据
    private IndexHorizontaListViewAdapter adapter;
    private PosterPresenter posterPresenter;

    private ArrayList<PosterCategoryBean.PosterCategoryDetailBean> categoryDetailListBeans = new ArrayList<>();

    private ArrayList<Fragment> newsChannelList = new ArrayList<>();      //放置Fragment
    private List<DataBean.ListBean> list_data = new ArrayList<>();        //来自网络的模板

    /**
     * Index of the checked tab, which also serves as pager position and index into
     * newsChannelList; -1 until the first tab is checked.
     */
    private int checkedItem = -1;

    /**
     * Index of the checked child in the screen filter group, kept current by that group's
     * listener.
     */
    private int position_screen = 0;
    private int position_time = 0;
    /**
     * Value sent as chargetype; for types 110 and 4 it is remapped from the checked child index,
     * for other types it equals that index.
     */
    private int position_price = 0;

    @Override
    public void onRequestData(int requestCode, String... args) {
        // Request codes: 1 loads categories, 2 loads one page of ten templates for catid, 3 loads
        // hot words; each response comes back in onSuccess under the same code.
        switch (requestCode) {
            case 1:
                posterPresenter.getPosterCategory(requestCode, 4, type);
                break;
            case 2:
                posterPresenter.getTemplateList(requestCode, 4, type, catid, "", 1, 10, sort, screentype);
                break;
            case 3:
                // Hot-word search type by template type: 122 gives 1, 110 gives 3, 5 gives 5, 117
                // gives 117, and any other type keeps 0.
                int search_type = 0;
                switch (type) {
                    case 122:
                        //横版短视频
                        search_type = 1;
                        break;
                    case 110:
                        search_type = 3;
                        break;
                    case 5:
                        search_type = 5;
                        break;
                    case 117:
                            search_type = 117;
                        break;
                }
                posterPresenter.getHotWord(requestCode,4,search_type);
                break;
        }


    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.cy_activity_smallvideo);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        type = getIntent().getIntExtra("type", 0);
        screentype = getIntent().getIntExtra("screentype", 0);
        // Type 5 hides the tab bar, title and pager and embeds one fragment instead; on this path
        // no presenter, adapter or popup is created.
        if (type == 5){
            relativeLayout_rg.setVisibility(View.GONE);
            index_title.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            linearLayout_poster_vertical.setVisibility(View.VISIBLE);
            addFragment();
        } else {
            posterPresenter = new PosterPresenter(this);
            // The category result builds tabs and pages in onSuccess through initTab and
            // initViewPager, and the latter notifies the adapter created just below.
            requestTask(1);
            initPopupWindow();
            adapter = new IndexHorizontaListViewAdapter(getSupportFragmentManager(), newsChannelList);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);
            requestTask(3);
        }

        // The title text is set only for the two video types; other types keep the title from the
        // layout.
        if (type == 117){
            textView_title.setText(R.string.vert_video_welvato);
        } else if (type == 122){
            textView_title.setText(R.string.hori_video_welvato);
        }
    }

    /**
     * Adds the vertical fragment into linearLayout_poster_vertical and passes it the type through
     * its arguments Bundle under "type".
     */
    private void addFragment() {
        FragmentManager manager = getSupportFragmentManager();
        VerticalVideoAndPosterFragment verticalVideoAndPosterFragment = new VerticalVideoAndPosterFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        verticalVideoAndPosterFragment.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.linearLayout_poster_vertical,verticalVideoAndPosterFragment);
        transaction.commit();
    }

    //初始化PopupWindow,并绑定一些监听器
    private void initPopupWindow() {
        // Inflates the filter layout once and keeps its controls in fields, so onClick,
        // searchTemplate, reset and onDismiss all read and write the same views.
        popupWindowUtils = PopupWindowUtils.getInstance();
        popupWindowUtils.initPopupWindow(this);
        filterViewPopupWindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_filter,null);
        radioButton_hottest = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_hottest_popupFilter);
        radioButton_newest = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_newest_popupFilter);
        radioButton_recommend = (RadioButton) filterViewPopupWindow.findViewById(R.id.radioButton_recommend_popupFilter);

        radioGroup_screen = (RadioGroup) filterViewPopupWindow.findViewById(R.id.radioGroup_screen);
        radioGroup_sort = (RadioGroup) filterViewPopupWindow.findViewById(R.id.radioGroup_sort);
        radioGroup_time = (RadioGroup) filterViewPopupWindow.findViewById(R.id.radioGroup_time);
        radioGroup_price = (RadioGroup) filterViewPopupWindow.findViewById(R.id.radioGroup_price);

        button_see_tmeplate = (Button) filterViewPopupWindow.findViewById(R.id.button_see_template);
        button_reset = (Button) filterViewPopupWindow.findViewById(R.id.button_reset);

        //根据type给筛选popupwindow定制部分布局
        if (type == 1){
            // Type 1 keeps only the sort row; the other branches hide or show the screen, time and
            // price rows for their types.
            filterViewPopupWindow.findViewById(R.id.relativeLayout_screen).setVisibility(View.GONE);
            filterViewPopupWindow.findViewById(R.id.relativeLayout_time).setVisibility(View.GONE);
            filterViewPopupWindow.findViewById(R.id.relativeLayout_price_filter).setVisibility(View.GONE);
        } else if (type == 5){
            filterViewPopupWindow.findViewById(R.id.relativeLayout_fg_h5).setVisibility(View.VISIBLE);
            radioGroup_price.setVisibility(View.GONE);
        } else if (type == 110 || type == 4){
            filterViewPopupWindow.findViewById(R.id.relativeLayout_time).setVisibility(View.GONE);
            filterViewPopupWindow.findViewById(R.id.relativeLayout_screen).setVisibility(View.VISIBLE);
            filterViewPopupWindow.findViewById(R.id.relativeLayout_price_filter).setVisibility(View.VISIBLE);
        } else if (type == 117){
            filterViewPopupWindow.findViewById(R.id.relativeLayout_screen).setVisibility(View.GONE);
            // Type 117 also shows the fourth price option, index 3, so its position_price can
            // reach 3.
            radioGroup_price.getChildAt(3).setVisibility(View.VISIBLE);
        } else if (type == 122){
            filterViewPopupWindow.findViewById(R.id.relativeLayout_screen).setVisibility(View.GONE);
            filterViewPopupWindow.findViewById(R.id.relativeLayout_price_filter).setVisibility(View.GONE);
        }


        ((RadioButton)(radioGroup_sort.getChildAt(0))).setChecked(true);
        ((RadioButton)(radioGroup_screen.getChildAt(0))).setChecked(true);
        ((RadioButton)(radioGroup_time.getChildAt(0))).setChecked(true);
        ((RadioButton)(radioGroup_price.getChildAt(0))).setChecked(true);

        //绑定监听器
        radioButton_recommend.setOnClickListener(this);
        radioButton_newest.setOnClickListener(this);
        radioButton_hottest.setOnClickListener(this);
        radioGroup_price.setOnClickListener(this);
        button_reset.setOnClickListener(this);
        button_see_tmeplate.setOnClickListener(this);

        // Each group listener stores the index of the checked child by matching its id. These
        // listeners are attached after the first children are checked, so the starting positions
        // come from the field initializers, which are all 0.
        radioGroup_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               for (int i = 0;i < group.getChildCount();i++ ){
                   if (group.getChildAt(i).getId() == checkedId){
                       position_time = i;
                       break;
                   }
               }
            }
        });

        radioGroup_screen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0;i < group.getChildCount();i++ ){
                    if (group.getChildAt(i).getId() == checkedId){
                        position_screen = i;
                        break;
                    }
                }
            }
        });

        radioGroup_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0 ;i < group.getChildCount(); i++){
                    if (group.getChildAt(i).getId() == checkedId){
                        // For types 110 and 4, child 0 gives 0, child 1 gives 2, and child 2 or
                        // any later child gives 1; for example, checking the second option sends
                        // chargetype "2".
                        if (type == 110 || type == 4){
                            if (i == 0){
                                position_price = 0;
                            }else if (i == 1){
                                position_price = 2;
                            } else {
                                position_price = 1;
                            }
                        } else {
                            position_price = i;
                        }
                        break;
                    }
                }
            }
        });



    }


    @Override
    protected void initEvent() {
        relativeLayout_search.setOnClickListener(this);
        // Because each tab button's id is its index, checkedId is used directly as both the pager
        // position and the fragment list index.
        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedItem = checkedId;
                viewPager.setCurrentItem(checkedId);
                IndexContentFragment fragment = (IndexContentFragment) newsChannelList.get(checkedItem);

                // A page flagged by onDismiss reloads with the current filter values once its tab
                // is picked.
                if (fragment.isNeedUpdate()){
                    fragment.setData(getSearchData());
                }

            }
        });
        viewPager.setOnPageChangeListener(this);
        imageView_small_routine_exit.setOnClickListener(this);
        selectBtn.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int requestCode, Object response, int tag) {
        super.onSuccess(requestCode, response, tag);
        switch (requestCode) {
            case 1:
                PosterCategoryBean bean = (PosterCategoryBean) ((RequestResultBean) response).getData();
                ArrayList<PosterCategoryBean.PosterCategoryDetailBean> posterCategoryDetailBeen = bean.getList();
                categoryDetailListBeans.addAll(posterCategoryDetailBeen);
                initTab();
                initViewPager();

                // Checking the first button fires the channel listener set in initEvent, which
                // sets checkedItem to 0 and shows page 0; it also gets the larger selected text
                // size.
                rgChannel.getChildAt(0).setSelected(true);
                RadioButton radioButton = (RadioButton) rgChannel.getChildAt(0);
                radioButton.setChecked(true);
                radioButton.setTextSize(15);
                // The first button's id is 0, so catid becomes the id of the first category.
                catid = categoryDetailListBeans.get(radioButton.getId()).getId();
                break;
            case 2:
                DataBean dataBean = (DataBean) ((RequestResultBean) response).getData();
                List<DataBean.ListBean> list = dataBean.getList();
                // The template list replaces any earlier results instead of appending to them.
                list_data.clear();
                list_data.addAll(list);
                break;

            case 3:
                RequestResultBean resultBean = (RequestResultBean) response;
                HotWordBean hotWordBean = (HotWordBean) resultBean.getData();
                // On error 0, the first hot word, if there is one, becomes the search hint; on any
                // other error the server message is shown as a toast.
                if (resultBean.getError() == 0){
                    List<String> recommendList = hotWordBean.getList();
                    if (recommendList != null && recommendList.size() > 0){
                        textView_hint.setText(recommendList.get(0));
                    }
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;

        }


    }

    //初始化ViewPager
    private void initViewPager() {
        // Creates one page per category in the same order as initTab, so tab i shows fragment i;
        // each page gets a SearchBean with its category id, the type and the screentype.
        for (int i = 0; i < categoryDetailListBeans.size(); i++) {
            Bundle args = new Bundle();
            SearchBean bean = new SearchBean();
            bean.setCatid(categoryDetailListBeans.get(i).getId());
            bean.setType(type);
            bean.setScreentype(screentype);
            args.putSerializable("search", bean);
            IndexContentFragment fragment = new IndexContentFragment();
            fragment.setNeedUpdate(false);
            fragment.setArguments(args);
            newsChannelList.add(fragment);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(int requestCode, int error, String msg, int tag) {
        super.onError(requestCode, error, msg, tag);
    }

    //初始化视频类别导航栏
    private void initTab() {
        LayoutInflater lf = LayoutInflater.from(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < categoryDetailListBeans.size(); i++) {
            // One params object serves every button, each with a bottom margin of 20 pixels.
            layoutParams.setMargins(0, 0, 0, 20);
            RadioButton radioButton = (RadioButton) lf.inflate(R.layout.tab_rb,
                    null);
            // The loop index becomes the view id, which lets checkedId double as a list index
            // throughout this class.
            radioButton.setId(i);
            radioButton.setText(categoryDetailListBeans.get(i).getName());
            rgChannel.addView(radioButton, layoutParams);
        }
    }


    @Override
    public void onClick(View v) {
        Map<String, String> datas = new HashMap<>();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imageView_filter:
                // The popup is initialized again on each open so that this activity is attached as
                // its dismiss listener; it is then shown from the top of the main layout, shifted
                // down by the status bar height.
                popupWindowUtils.initPopupWindow(this).setOnDismissListener(this);
                popupWindowUtils.makePopupWindowFromBottom(filterViewPopupWindow);
                //移动距离
                int heightOffset = PhoneInfoUtils.getStatusHeight(this);
                popupWindowUtils.showPopupWindowFromTop(linearLayout_smallVideo, 0, heightOffset);
                break;

            case R.id.imageView_small_routine_exit:
                finish();
                break;
            case R.id.relativeLayout_search:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                bundle.putInt("type",type);
                bundle.putInt("tab_position", checkedItem);
                // size is the last tab index: with 5 categories it is 4. tab_position is -1 if no
                // tab has been checked yet.
                bundle.putInt("size", categoryDetailListBeans.size() - 1);
                bundle.putInt("screentype", screentype);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.radioButton_hottest_popupFilter:
                // For type 1 a sort choice takes effect at once: the popup closes and the sort
                // code is posted on EventBus as a string. Other types only store sort until the
                // popup is closed.
                sort = 2;
                if (type == 1) {
                    popupWindowUtils.dismissPopupWindow();
                    isSelect = true;
                    EventBus.getDefault().post("" + sort);
                }
                break;
            case R.id.radioButton_newest_popupFilter:
                sort = 3;
                if (type == 1) {
                    popupWindowUtils.dismissPopupWindow();
                    isSelect = true;
                    EventBus.getDefault().post("" + sort);
                }
                break;
            case R.id.radioButton_recommend_popupFilter:
                sort = 1;
                if (type == 1) {
                    popupWindowUtils.dismissPopupWindow();
                    isSelect = true;
                    EventBus.getDefault().post("" + sort);
                }
                break;
            case R.id.button_reset:
                // Reset sets sort to 0 and checks the first child of each group; the group
                // listeners then set their position fields back to 0 whenever the checked child
                // changes.
                sort = 0;
                ((RadioButton)(radioGroup_sort.getChildAt(0))).setChecked(true);
                ((RadioButton)(radioGroup_time.getChildAt(0))).setChecked(true);
                ((RadioButton)(radioGroup_price.getChildAt(0))).setChecked(true);
                ((RadioButton)(radioGroup_screen.getChildAt(0))).setChecked(true);
                break;

            case R.id.button_see_template:
                searchTemplate();
                break;
        }
    }

    private void searchTemplate() {
        Map<String,String> datas = new HashMap<>();
        Bundle bundle = new Bundle();
        // APN type 0 is treated as having no network: only a toast is shown, and nothing is sent
        // to the page.
        if (NetWorkUtils.getAPNType(getContext()) == 0){
            ToastUtil.show("当前没有网络");
        } else {
            // Logs an analytics event for the filter, with one name for the MV types 110 and 4 and
            // another for the video types 122, 117 and 2; other types log nothing.
            switch (type){
                case 110:
                case 4:
                    MobclickAgent.onEvent(this, "MVTemplateFilter");
                    break;
                case 122:
                case 117:
                case 2:
                    MobclickAgent.onEvent(this, "videoTemplateFilter");
                    break;
            }
            datas.put("type",type + "");
            datas.put("sort",sort + "");
            datas.put("is_applet", "0");
            datas.put("duration", "" + position_time);

            // Only type 110 sends the popup's screen choice; every other type sends the screentype
            // from the intent.
            if (type == 110)
                datas.put("screentype","" + position_screen);                //筛选
            else
                datas.put("screentype",screentype + "");

            datas.put("tab_position", "" + checkedItem);
            datas.put("chargetype","" + position_price);
            datas.put("size", "" + (categoryDetailListBeans.size() - 1));   //长度
            // The map is passed to the checked page as a serializable HashMap under "map" with
            // type "filter", so checkedItem has to be a valid page index at this point.
            bundle.putSerializable("map", (HashMap) datas);
            bundle.putString("type", "filter");
            ((IndexContentFragment)newsChannelList.get(checkedItem)).setData(bundle);

            popupWindowUtils.dismissPopupWindow();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setTab checks this position's tab, and through the channel listener that updates
        // checkedItem; the fragment lookup below depends on this order.
        setTab(position);
        if (isSelect) {
            EventBus.getDefault().post("" + sort);
        }

        IndexContentFragment fragment = (IndexContentFragment) newsChannelList.get(checkedItem);

        if (fragment.isNeedUpdate()){
            fragment.setData(getSearchData());
        }

    }

    private Bundle getSearchData() {
        Map<String,String> datas = new HashMap<>();
        Bundle bundle = new Bundle();
        datas.put("type",type + "");
        datas.put("sort",sort + "");
        datas.put("is_applet", "0");
        datas.put("duration", "" + position_time);

        // Unlike searchTemplate, this method sends no screentype key at all for types other than
        // 110, 122, 117 and 1; for type 1 it always sends "0".
        if (type == 110)
            datas.put("screentype","" + position_screen);                //筛选
        else if (type == 122 || type == 117)
            datas.put("screentype","" + screentype);
        else if (type == 1)
            datas.put("screentype","0");
        datas.put("chargetype","" + position_price);
        datas.put("tab_position", "" + checkedItem);
        datas.put("size", "" + (categoryDetailListBeans.size() - 1));   //长度
        bundle.putSerializable("map", (HashMap) datas);
        bundle.putString("type", "filter");
        return bundle;
    }

    private void setTab(int select) {
        /**
         * 设置选中项的字体大小和选中状态
         */
        for (int i = 0; i < rgChannel.getChildCount(); i++) {
            View view = rgChannel.getChildAt(i);
            if (select == i) {
                ((RadioButton) view).setTextSize(15);
                ((RadioButton) view).setSelected(true);
            } else {
                ((RadioButton) view).setTextSize(13);
                ((RadioButton) view).setSelected(false);
            }
        }
        // 根据选取的位置，把选取的项滚动到屏幕中间
        RadioButton radioButton = (RadioButton) rgChannel
                .getChildAt(select);
        // Checking the button keeps the RadioGroup state in step when the page is changed by
        // swiping rather than by tapping a tab.
        radioButton.setChecked(true);
        int left = radioButton.getLeft();
        int width = radioButton.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Scrolls so that the tab's center meets the screen center: a tab at left 600 with width
        // 200 on a 1080-pixel screen gives 600 + 100 - 540 = 160.
        int len = left + width / 2 - screenWidth / 2;
        hvChannel.smoothScrollTo(len, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        // Refreshes the pager only once per raised flag, then clears the flag; the adapter is null
        // for type 5, so that case is skipped.
        if (dataChange) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            dataChange = false;
        }
        super.onRestart();
    }

    //设屏透
    @Override
    public void onDismiss() {
        // Sets the window alpha back to 1.0 once the popup closes.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
        // Closing the popup by any means applies the filters to the current page through
        // searchTemplate.
        searchTemplate();
        IndexContentFragment fragment = (IndexContentFragment) newsChannelList.get(checkedItem);
        // Type 1 counts as filtered only for sort 2 or 3. Other types count as unfiltered only
        // when every position is 0 and sort is 0 or 1. When filtered, the icon turns green and
        // every other page is flagged to reload with getSearchData when it is next selected.
        if (type == 1){
            switch (sort){
                case 0:
                case 1:
                    selectBtn.setImageResource(R.mipmap.screen);
                    break;
                default:
                    for (int i = 0; i < newsChannelList.size() ; i++){
                        if (i != checkedItem){
                            ((IndexContentFragment) newsChannelList.get(i)).setNeedUpdate(true);
                        }
                    }
                    selectBtn.setImageResource(R.mipmap.screen_green);
                    break;
            }
        } else {
            if (position_time == 0 && position_screen == 0 && (sort == 0 || sort ==1) && position_price == 0){
                selectBtn.setImageResource(R.mipmap.screen);
            } else {
                for (int i = 0; i < newsChannelList.size() ; i++){
                    if (i != checkedItem){
                        ((IndexContentFragment) newsChannelList.get(i)).setNeedUpdate(true);
                    }
                }
                selectBtn.setImageResource(R.mipmap.screen_green);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
