/*
 * Pages through a fixed list of H5MusicFragment instances and titles each page with the name at
 * the same index in namelist, which must be at least as long as the fragment list. destroyItem
 * does nothing, so pages scrolled away are neither detached nor removed.
 */
package com.welvato.diy.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.welvato.diy.view.fragment.H5MusicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * H5声音的适配器
 */
public class H5MusicVpAdapter extends FragmentPagerAdapter {
    private ArrayList<H5MusicFragment> list;
    private List<String> namelist;

    private FragmentManager fm;

    public H5MusicVpAdapter(FragmentManager fm, ArrayList<H5MusicFragment> list, List<String> namelist) {
        super(fm);
        this.list = list;
        this.namelist = namelist;
        this.fm = fm;
        fm.beginTransaction().commitAllowingStateLoss();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return namelist.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance each time; FragmentPagerAdapter calls this only when
        // its manager holds no fragment for the position yet.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }


    // pages are kept, never destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
