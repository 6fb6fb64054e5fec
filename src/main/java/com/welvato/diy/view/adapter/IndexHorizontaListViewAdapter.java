package com.welvato.diy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分类页 ViewPager 的适配器：每页一个 Fragment，按列表顺序。
 */
public class IndexHorizontaListViewAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so fragments the caller adds later show after notifyDataSetChanged.
     */
    private List<Fragment> list;

    public IndexHorizontaListViewAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
