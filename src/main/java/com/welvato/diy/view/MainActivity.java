/*
 * Builds the six bottom-bar pages once and switches between them by hiding and showing fragments
 * in a single container, so each page keeps its state between switches. The page to open comes
 * from three places: a tapped tab (through the RadioGroup listener), the launch extras read in
 * obtainData, and the sticky MessageEvent names handled by onPageEvent. All three go through
 * showPage, which records the index in current and checks the matching tab. The index is shared by
 * TAB_IDS, pages and the PAGE_ constants.
 */
package com.welvato.diy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.ai.AiHomeFragment;
import com.welvato.diy.gaoding.home.view.HomeFrament;
import com.welvato.diy.gaoding.mine.MineFragment;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.model.bean.SplashInfo;
import com.welvato.diy.view.activity.AgreementActivity;
import com.welvato.diy.view.activity.SplashActivity;
import com.welvato.diy.view.fragment.IndexFragment5;
import com.welvato.diy.view.fragment.MemberFragment;
import com.welvato.diy.view.fragment.WorksFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, templates, AI, VIP, works and mine pages under a bottom bar. The extras
 * "flag" 3 with "position" open the works page at that tab; "splash_info" (a tapped launch ad)
 * opens the ad's page; the sticky events "template_fragment" and "vip_fragment" switch pages.
 */
public class MainActivity extends BaseActivity {

    /**
     * Position i here is the tab of pages[i], so the order must match the array filled in
     * obtainData and the PAGE_ constants.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_template, R.id.main_tab_ai,
            R.id.main_tab_vip, R.id.main_tab_works, R.id.main_tab_mine};
    private static final int PAGE_TEMPLATE = 1;
    private static final int PAGE_VIP = 3;
    private static final int PAGE_WORKS = 4;

    /**
     * Each page is created once and never removed, only hidden, so its views and data survive
     * switching tabs.
     */
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    private RadioGroup tabs;
    /**
     * -1 means no page has been shown yet, so the first showPage has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void obtainData() {
        tabs = findViewById(R.id.main_tabs);
        pages[0] = new IndexFragment5();
        pages[1] = new HomeFrament();
        pages[2] = new AiHomeFragment();
        pages[3] = MemberFragment.newInstance(false);
        pages[4] = new WorksFragment();
        pages[5] = new MineFragment();

        // With no usable extras the home page (index 0) opens.
        int page = 0;
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so only an explicit flag 3 leads to the works page;
        // for example flag 3 with position 2 opens pages[4] with "position" 2 in its arguments.
        if (extras != null && extras.getInt("flag") == 3) {
            Bundle arguments = new Bundle();
            arguments.putInt("position", extras.getInt("position"));
            // The arguments are set here, before showPage adds the fragment, since a fragment's
            // arguments cannot be set once it is added.
            pages[PAGE_WORKS].setArguments(arguments);
            page = PAGE_WORKS;
        }
        showPage(page);
        // The ad page starts after the main page is shown, so Back from the ad returns to the main
        // screen.
        if (extras != null && extras.getSerializable(SplashActivity.SPLASH_INFO) != null) {
            openAd((SplashInfo) extras.getSerializable(SplashActivity.SPLASH_INFO));
        }
    }

    @Override
    protected void initEvent() {
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is mapped back to its page index; an id not in TAB_IDS changes
                // nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showPage(i);
                    }
                }
            }
        });
        // Registering delivers any sticky page event posted before this screen existed.
        EventBus.getDefault().register(this);
    }

    private void showPage(int index) {
        // This guard ends the re-entry caused by tabs.check firing the listener, and ignores a tap
        // on the tab already shown.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // A page is added on its first showing and only shown afterwards, so its fragment is
        // created once.
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.main_container, pages[index]);
        }
        // The commit runs at once, so isAdded is already true for the next call; allowing state
        // loss keeps a switch from failing when it comes after the state was saved, such as from a
        // sticky event.
        transaction.commitNowAllowingStateLoss();
        // current is set before tabs.check, so the listener's nested showPage call stops at the
        // guard.
        current = index;
        tabs.check(TAB_IDS[index]);
        if (pages[index] instanceof MineFragment) {
            // The mine page asks for the user and the unread count each time it is opened.
            ((MineFragment) pages[index]).updateUserIndex();
        }
    }

    /** The launch ad leads to its web page. */
    private void openAd(SplashInfo splashInfo) {
        // Without an ad list entry or its link there is nothing to open.
        if (splashInfo.getList() == null || splashInfo.getList().getLink() == null) {
            return;
        }
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("url", splashInfo.getList().getLink());
        intent.putExtra("title", splashInfo.getList().getName());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPageEvent(MessageEvent event) {
        if ("template_fragment".equalsIgnoreCase(event.getName())) {
            // The sticky event is removed so a later registration does not switch the page again.
            EventBus.getDefault().removeStickyEvent(event);
            showPage(PAGE_TEMPLATE);
        } else if ("vip_fragment".equalsIgnoreCase(event.getName())) {
            EventBus.getDefault().removeStickyEvent(event);
            showPage(PAGE_VIP);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in initEvent so the bus drops this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
