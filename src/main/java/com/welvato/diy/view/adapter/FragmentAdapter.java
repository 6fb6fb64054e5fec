/*
 * Pager adapter whose pages and tab titles come from two parallel lists, kept by reference. The
 * same position indexes both lists.
 */
package com.welvato.diy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页适配器，标题供 TabLayout 显示。
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * One title per fragment, in the same order.
     */
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so a titles list shorter than fragments makes
        // getPageTitle throw IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
