/*
 * Builds MainActivity with Robolectric's controller and checks which page fragment is visible and
 * which bottom tab is checked. shown scans the support fragment manager for a visible fragment of
 * the given class and returns null when there is none. One test starts the activity with the
 * extras flag 3 and position 1. The other posts sticky EventBus events after setup and checks the
 * page and tab each one selects. Each test destroys its controller at the end, so no activity
 * stays subscribed for the next test.
 */
package com.welvato.diy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.MessageEvent;
import com.welvato.diy.view.fragment.MemberFragment;
import com.welvato.diy.view.fragment.WorksFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** S3: the main screen's pages: the works page by flag 3 and position, and the sticky page switches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static Fragment shown(MainActivity activity, Class<?> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isVisible leaves out fragments that are added but hidden or detached, so only the
            // page on screen counts.
            if (page.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void flagThreeOpensTheWorksPageAtItsTab() {
        // The works page is expected to receive the position extra as its own argument, and the
        // works tab to be checked.
        Intent intent = new Intent().putExtra("flag", 3).putExtra("position", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        Fragment page = shown(activity, WorksFragment.class);
        assertEquals(1, page.getArguments().getInt("position"));
        assertEquals(R.id.main_tab_works, ((RadioGroup) activity.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        controller.destroy();
    }

    @Test
    public void stickyEventsSwitchPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RadioGroup tabs = activity.findViewById(R.id.main_tabs);
        // Without any extras, the home tab is the one checked after setup.
        assertEquals(R.id.main_tab_home, tabs.getCheckedRadioButtonId());

        EventBus.getDefault().postSticky(new MessageEvent("vip_fragment", null));
        // The switch to the member page is seen only after the main looper runs its queued tasks.
        // The template tab below is asserted straight after its post.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(activity, MemberFragment.class));
        EventBus.getDefault().postSticky(new MessageEvent("template_fragment", null));
        assertEquals(R.id.main_tab_template, tabs.getCheckedRadioButtonId());
        controller.destroy();
    }
}
