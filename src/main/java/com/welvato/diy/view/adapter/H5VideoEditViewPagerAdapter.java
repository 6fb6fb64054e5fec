/*
 * Pager adapter over a list of H5PageEditFragment owned by the caller. Page order and count follow
 * that list.
 */
package com.welvato.diy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvato.diy.view.fragment.H5PageEditFragment;

import java.util.List;

/**
 * H5 编辑页的 ViewPager 适配器：每页一个 H5PageEditFragment。
 */
public class H5VideoEditViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is the caller's own list, so later edits to it change what getItem and getCount return.
     */
    private List<H5PageEditFragment> list;

    public H5VideoEditViewPagerAdapter(FragmentManager fm, List<H5PageEditFragment> list) {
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
