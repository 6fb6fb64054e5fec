/*
 * Shows three collection pages in one frame and switches between them with a RadioGroup.
 * obtainData creates all three fragments but adds only the first. Each tab change then builds one
 * transaction that hides every other added page and shows or adds the checked one. TAB_IDS and
 * pages share indexes, so a tab id and its fragment must sit at the same position in both arrays.
 */
package com.welvato.diy.collection.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.collection.fragment.CollectionH5Fragment;
import com.welvato.diy.collection.fragment.CollectionPostFragment;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.fragment.IndexSearchFragment_video;

/**
 * 我的收藏: the collected posters, videos and H5 templates, one tab each. Each page is added the
 * first time its tab is picked and kept while hidden.
 */
public class CollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Index order matches pages: 0 posters, 1 videos, 2 H5.
     */
    private static final int[] TAB_IDS = {R.id.collection_poster_btn, R.id.collection_video_btn, R.id.collection_h5_btn};
    private final Fragment[] pages = new Fragment[TAB_IDS.length];

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_collection);
    }

    @Override
    protected void obtainData() {
        pages[0] = new CollectionPostFragment();
        pages[1] = IndexSearchFragment_video.getInstance(this, 0);
        pages[2] = new CollectionH5Fragment();
        // Only page 0 goes into the frame here; each other page is added on the first pick of its
        // tab.
        getSupportFragmentManager().beginTransaction().add(R.id.collection_frame_layout, pages[0]).commit();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.return_btn).setOnClickListener(this);
        ((RadioGroup) findViewById(R.id.collection_radio_group)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // For example, picking the video tab for the first time hides page 0, which is already
        // added, adds page 1, and skips page 2, which is not added yet.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] != checkedId) {
                // Pages not yet in the manager are left alone, since there is nothing to hide.
                if (pages[i].isAdded()) {
                    transaction.hide(pages[i]);
                }
            } else if (pages[i].isAdded()) {
                transaction.show(pages[i]);
            } else {
                transaction.add(R.id.collection_frame_layout, pages[i]);
            }
        }
        // Committing all hides, shows and adds together makes one tab switch a single transaction.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.return_btn) {
            finish();
        }
    }
}
