/*
 * Hosts a three-tab screen where a row of radio buttons and a pager stay in step. obtainData
 * builds the tabs and the three pages, then selects the starting tab from the "position" argument,
 * or the first tab when there are no arguments. Picking a tab moves the pager through the group's
 * listener, and a page change calls back into setTab, which restyles every button and checks the
 * chosen one. Tab button ids are set to their index, so a checked id, a page position and a list
 * index all mean the same thing. A "work_position" event can also move the pager, and the back
 * button finishes the host activity.
 */
package com.welvato.diy.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.poster.fragment.WorkPosterWelvatoFragment;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.WorkViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksFragment extends BaseFragment implements NoPreloadViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    protected View rootView;                                            //根视图
    /**
     * Last visibility reported through setUserVisibleHint, so the hidden callback fires only after
     * a visible one.
     */
    private boolean isFragmentVisible;                                  //标志fragment是否可见
    /**
     * Set once setUserVisibleHint is called after the root view exists.
     */
    private boolean hasCreateView;                                      //标志是否构造完毕
    private WorkViewPagerAdapter workViewPagerAdapter;
    /**
     * Pages in tab order, filled by initViewPager; a second call to it would append three more
     * pages to the same list.
     */
    private ArrayList<Fragment> newsChannelList = new ArrayList<>();
    @BindView(R.id.rgChannel)
    public RadioGroup rgChannel;
    @BindView(R.id.viewPager)
    public NoPreloadViewPager viewPager;
    @BindView(R.id.return_btn)
    ImageView return_btn;

    /**
     * Last checked id from the radio group, which equals a page index; -1 until a tab is checked.
     */
    private int checkedItem = -1;
    /**
     * Tab captions: their count decides how many buttons initTab creates, and their order must
     * match the page order in initViewPager.
     */
    private String titile[] = new String[]{"海报", "横版", "竖版"};
    private LayoutInflater inflater;
    /**
     * Static, so it is shared by every instance; set true when any instance is told it is visible.
     */
    public static boolean currentPageShow;

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView being non-null is what setUserVisibleHint checks before it tracks anything.
        rootView = inflater.inflate(R.layout.cy_fragment_work, container, false);
        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void obtainData() {
        // initTab needs this inflater, so it must be set before the tabs are built.
        inflater = LayoutInflater.from(getActivity());
        //绑定TAB
        initTab();
        //绑定ViewPager
        initViewPager();
        // Tabs and pages must exist before one is selected. getInt returns 0 when the key is
        // missing, and the position must be 0 to 2, because getChildAt returns null past the third
        // button.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int position = bundle.getInt("position");
            viewPager.setCurrentItem(position);
            RadioButton radioButton = (RadioButton) rgChannel.getChildAt(position);
            radioButton.setChecked(true);
            // The selected tab uses 15sp text, while setTab gives the others 13sp.
            radioButton.setTextSize(15);
        } else {
            rgChannel.getChildAt(0).setSelected(true);
            RadioButton radioButton = (RadioButton) rgChannel.getChildAt(0);
            radioButton.setChecked(true);
            radioButton.setTextSize(15);
        }
    }

    @Override
    protected void initEvent() {
        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids were set to indexes in initTab, so checking the second tab (id 1) moves the
                // pager to page 1.
                checkedItem = i;
                viewPager.setCurrentItem(i);
            }
        });

        viewPager.setOffscreenPageLimit(3);
        // Swipes come back through onPageSelected, which restyles the tabs to match the page.
        viewPager.setOnPageChangeListener(this);
        return_btn.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Android may call this before the view exists, and nothing is tracked until rootView is
        // set.
        if (rootView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            currentPageShow = true;
            return;
        }
        // Only a change from visible to hidden fires the hidden callback, so repeated hide hints
        // are ignored.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     * Empty hook: it is called with true on each visible hint and with false on a change from
     * visible to hidden.
     */
    protected void onFragmentVisibleChange(boolean b) {

    }

    @Override
    public void onRequestData(int tag, String... param) {

    }

    /**
     * 动态绑定TAB
     */
    private void initTab() {
        for (int index = 0; index < titile.length; index++) {
            // Inflated with no parent, so sizing comes only from the RadioGroup.LayoutParams built
            // below.
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.tab_rb, null);
            // The id is the index (0, 1, 2), which the group listener passes straight to
            // setCurrentItem.
            rb.setId(index);
            rb.setText(titile[index]);
            // Width 0 with weight 1 splits the row evenly, one third for each of the three tabs.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            //将rb添加到rgChannel中
            rgChannel.addView(rb, params);
        }
    }

    /**
     * 动态绑定viewpager
     */
    private void initViewPager() {
        // Two separate video fragments are created, one per video tab, and each gets its own
        // "type" argument.
        WorkVideoFragment mWorkVideoLandFragment = WorkVideoFragment.getInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "4");
        mWorkVideoLandFragment.setArguments(bundle1);
        WorkVideoFragment mWorkVideoPortFragment = WorkVideoFragment.getInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "3");
        mWorkVideoPortFragment.setArguments(bundle2);
        WorkPosterWelvatoFragment mWorkPosterFragment = new WorkPosterWelvatoFragment();
        // The add order must follow titile: index 0 is the poster page, 1 the "4" video page and 2
        // the "3" video page.
        newsChannelList.add(mWorkPosterFragment);
        newsChannelList.add(mWorkVideoLandFragment);
        newsChannelList.add(mWorkVideoPortFragment);
        // Uses the child fragment manager, because these pages live inside this fragment.
        workViewPagerAdapter = new WorkViewPagerAdapter(getChildFragmentManager(), newsChannelList);
        viewPager.setAdapter(workViewPagerAdapter);
        viewPager.setOffscreenPageLimit(4);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Gives the button at index 15sp text and marks it selected and checked, while the others get
     * 13sp and are not selected. Checking a RadioButton unchecks its siblings and fires the group
     * listener, which then calls setCurrentItem on the page already shown.
     */
    private void setTab(final int index) {
        int rbCount = rgChannel.getChildCount();
        for (int i = 0; i < rbCount; i++) {
            //选中状态
            RadioButton rb = (RadioButton) rgChannel.getChildAt(i);
            if (index == i) {
                rb.setTextSize(15);
                rb.setSelected(true);
                rb.setChecked(true);
            } else {
                //未选中
                rb.setTextSize(13);
                rb.setSelected(false);
            }
        }
    }

    /**
     * Empty: the group reports to the anonymous listener set in initEvent, not to this one.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.return_btn:
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    /**
     * Runs on the main thread so it can move the pager directly. The map value under
     * "work_position" must be a decimal string such as "2", or parseInt throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWorkPage(MessageEvent messageEvent) {
        if (messageEvent.getName().equalsIgnoreCase("work_position")) {
            String work_position = (String) messageEvent.getHashMap().get("work_position");
            viewPager.setCurrentItem(Integer.parseInt(work_position));
        }
    }

}
