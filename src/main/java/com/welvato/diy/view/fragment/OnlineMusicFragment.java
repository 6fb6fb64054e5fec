/*
 * Lists music categories as radio buttons and shows one MusicOrderFragment per category below
 * them. obtainData requests the category list once. onSuccess builds the buttons and fragments in
 * the same order, so button id, list index and fragment index all match, then shows the first
 * category. Checking a button sets that fragment's "id" argument. switchFragment then hides the
 * current child and shows or adds the chosen one through the child fragment manager.
 */
package com.welvato.diy.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.MusicCatrgory;
import com.welvato.diy.presenter.PosterPresenter;
import com.welvato.diy.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OnlineMusicFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.linearLayout_online_music)
    LinearLayout linearLayout_online_music;
    @BindView(R.id.radioGroup_online_music)
    RadioGroup radioGroup_online_music;
    /**
     * Categories in server order; index i names button i and fragment i.
     */
    private List<MusicCatrgory.ListBean> list;
    private List<Fragment> list_fragment;
    private FragmentManager fragmentManager;
    /**
     * Index of the child now shown; switchFragment hides it before showing the next one.
     */
    private int currentFragmentIndex = 0;
    private PosterPresenter posterPresenter;

    @Override
    public void onRequestData(int what, String... params) {
        if (what == 1) {
            // Only request code 1 sends a request.
            posterPresenter.getMusicCateGoryData(what, 4, 16);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_music, null);
        return view;
    }

    @Override
    protected void obtainData() {
        list = new ArrayList<>();
        list_fragment = new ArrayList<>();
        posterPresenter = new PosterPresenter(this);
        fragmentManager = getChildFragmentManager();
        requestTask(1);
    }

    /**
     * One new MusicOrderFragment per category, not yet added; each one is added the first time it
     * is shown.
     */
    private void initFragment() {
        for (int i = 0; i < list.size(); i++) {
            list_fragment.add(new MusicOrderFragment());
        }
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onSuccess(int what, Object o, int where) {
        super.onSuccess(what, o, where);
        // Every reply is read as the category list, since code 1 is the only request this fragment
        // sends.
        MusicCatrgory musicCatrgory = (MusicCatrgory) o;
        // The list is empty before this, so it ends up holding exactly this response.
        list.addAll(musicCatrgory.getList());
        initRadioGroup();
        initFragment();
        ((RadioButton) radioGroup_online_music.getChildAt(0)).setChecked(true);
        // The first fragment gets its category id before switchFragment(0) adds it, because
        // MusicOrderFragment reads "id" when it sets up.
        Bundle bundle = new Bundle();
        bundle.putInt("id", list.get(0).getId());
        list_fragment.get(0).setArguments(bundle);
        // The listener is attached after the first button is checked, so that check does not run
        // onCheckedChanged.
        radioGroup_online_music.setOnCheckedChangeListener(this);
        switchFragment(0);
    }

    private void initRadioGroup() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = (RadioButton) mInflater.inflate(R.layout.radiobutton_music, null);
            radioButton.setText(list.get(i).getName());
            radioButton.setTextColor(Color.BLACK);
            radioButton.setTag(list.get(i).getId());
            // The button id is its index, which onCheckedChanged compares with checkedId. For
            // example, the third button gets id 2 and maps to list.get(2).
            radioButton.setId(i);
            // Each button is 60dp wide and 20dp high, converted to pixels; the margins of 30 are
            // raw pixels.
            int height = (int) DensityUtil.dp2px(getContext(), 20);
            int width = (int) DensityUtil.dp2px(getContext(), 60);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, height);
            layoutParams.setMargins(30, 30, 30, 30);
            radioGroup_online_music.addView(radioButton, layoutParams);
        }
    }

    @Override
    public void onError(int what, int i, String s, int where) {
        super.onError(what, i, s, where);
    }

    // 根据下标显示切换的Fragment
    private void switchFragment(int index) {

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 根据index取出对应的fragment
        Fragment fragment = list_fragment.get(index);

        // On the first call currentFragmentIndex and index are both 0, so the same fragment is
        // hidden and then shown in one transaction.
        ft.hide(list_fragment.get(currentFragmentIndex));

        // isAdded is true after the first commit for that fragment, so later switches only show it
        // and keep its loaded list.
        if (fragment.isAdded()) {// 判断fragment是否已经被加上
            ft.show(fragment);
        } else {// 创建并添加fragment，只会进入一次
            ft.add(R.id.linearLayout_online_music, list_fragment.get(index));
            ft.show(list_fragment.get(index));
        }
        ft.commit();

        // Recorded so the next switch knows which child to hide.
        currentFragmentIndex = index; // 重新设置变量；
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // With button ids 0 to n-1, at most one index matches; a checkedId of -1, sent when the
        // group is cleared, matches none.
        for (int i = 0; i < list.size(); i++) {
            if (i == checkedId) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(i).getId());
                list_fragment.get(i).setArguments(bundle);
                switchFragment(i);
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
