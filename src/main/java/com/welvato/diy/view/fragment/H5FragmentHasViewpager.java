/*
 * Hosts a pager of page-editing fragments for one entry of an H5VideoEditBean. The "position" and
 * "bean" arguments pick the entry, and initViewPagerFragment makes one H5PageEditFragment per page
 * in that entry's page list. Each fragment gets its page index, the entry index and the whole
 * bean. obtainData then installs these fragments through an adapter on the child fragment manager
 * and passes the page count as the pager's offscreen limit.
 */
package com.welvato.diy.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.H5VideoEditBean;
import com.welvato.diy.utils.NoPreloadViewPager;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.adapter.H5VideoEditViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class H5FragmentHasViewpager extends BaseFragment {
    @BindView(R.id.viewPager_hasViewPager)
    NoPreloadViewPager viewPager_hasViewPager;
    public H5VideoEditViewPagerAdapter h5VideoEditViewPagerAdapter;

    /**
     * Index into h5VideoEditBean.getLists(), choosing which entry's pages this pager shows.
     */
    private int position;
    private H5VideoEditBean h5VideoEditBean;
    private List<H5PageEditFragment> list_h5PageEditFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here and again in obtainData; both reads must find "position" and
        // "bean", or initViewPagerFragment fails on a null bean.
        Bundle bundle = getArguments();
        if(bundle != null){
            position = bundle.getInt("position");
            h5VideoEditBean = (H5VideoEditBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hasviewpager, null);
        return view;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            position = bundle.getInt("position");
            h5VideoEditBean = (H5VideoEditBean) bundle.getSerializable("bean");
        }

        initViewPagerFragment();

        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        h5VideoEditViewPagerAdapter = new H5VideoEditViewPagerAdapter(getChildFragmentManager(), list_h5PageEditFragment);
        viewPager_hasViewPager.setAdapter(h5VideoEditViewPagerAdapter);
        // The limit follows the number of page fragments, so an entry with 6 pages passes 6.
        viewPager_hasViewPager.setOffscreenPageLimit(list_h5PageEditFragment.size());
        viewPager_hasViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化Page
     */
    private void initViewPagerFragment() {

        list_h5PageEditFragment = new ArrayList<>();
        // The loop bound is the page count of the chosen entry, and a position outside getLists()
        // throws here.
        for (int i = 0; i < h5VideoEditBean.getLists().get(position).getPages().size(); i++) {
            H5PageEditFragment h5PageEditFragment = new H5PageEditFragment();
            Log.i("MDL", "hashcode:" + h5PageEditFragment.toString());
            Bundle bundle = new Bundle();
            // "last" is false for every page; "position" holds the page index i, and
            // "position_recycleView" holds the entry index shared by all pages of this pager.
            bundle.putBoolean("last", false);
            bundle.putInt("position", i);
            bundle.putInt("position_recycleView", position);
            bundle.putSerializable("bean", h5VideoEditBean);
            h5PageEditFragment.setArguments(bundle);
            list_h5PageEditFragment.add(h5PageEditFragment);
        }
    }

    @Override
    public void onRequestData(int requestCode, String... args) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
