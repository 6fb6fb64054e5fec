package com.welvato.diy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 作品、专题、优惠券等 ViewPager 的适配器：每页一个 Fragment，按列表顺序。
 */
public class WorkViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so fragments the caller adds later show after notifyDataSetChanged.
     */
    private List<Fragment> list;

    public WorkViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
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
