/*
 * Turns a list of poster category details into what a tabbed screen needs: the category names as
 * titles, and one SecondMenuFragment per category carrying its id. Both keep the list's order, so
 * index i of one matches index i of the other. addFragment instead puts a single
 * SecondMenuFragment into the layout container and returns it.
 */
package com.welvato.diy.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.PosterCategoryBean;
import com.welvato.diy.presenter.base.BasePresenter;
import com.welvato.diy.view.fragment.SecondMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoAndPosterFragmentPresenter extends BasePresenter {

    private Context context;

    public VerticalVideoAndPosterFragmentPresenter(Context context) {
        this.context = context;
    }

    /**
     * 处理海报分类名称
     *
     * @param arrayList 返回的海报分类数据
     */
    public List<String> handlePosterCategoryData(ArrayList<PosterCategoryBean.PosterCategoryDetailBean> arrayList) {
        List<String> listTitle = new ArrayList<>();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Titles keep the input order, and an empty input gives an empty list.
            listTitle.add(arrayList.get(i).getName());
        }
        return listTitle;
    }

    /**
     * 初始化展示 fragment
     *
     * @param arrayList 第二菜单分类数据集合
     */
    public List<Fragment> getListFragments(ArrayList<PosterCategoryBean.PosterCategoryDetailBean> arrayList) {
        int size = arrayList.size();
        ArrayList<Fragment> listFragments = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SecondMenuFragment menuFragment = new SecondMenuFragment();
            Bundle args = new Bundle();
            // Every fragment built here gets type 1, plus its own category id under first_id.
            args.putInt("type", 1);
            args.putInt("first_id", arrayList.get(i).getId());//第一级分类Id
            menuFragment.setArguments(args);
            listFragments.add(menuFragment);
        }
        return listFragments;
    }

    /**
     * 添加二级菜单 fragment 到布局并返回
     */
    public SecondMenuFragment addFragment(FragmentManager fm, int videoOrPoster) {
        FragmentTransaction transaction = fm.beginTransaction();
        SecondMenuFragment menuFragment = new SecondMenuFragment();
        Bundle args = new Bundle();
        args.putInt("type", videoOrPoster);//视频或者海报类型
        menuFragment.setArguments(args);
        // The container linearLayout_verticalvideoandposter must be in the layout shown by the
        // FragmentManager's host.
        transaction.add(R.id.linearLayout_verticalvideoandposter, menuFragment);
        // commit() only schedules the transaction, so the returned fragment is not yet attached
        // when this method returns.
        transaction.commit();
        return menuFragment;
    }
}
