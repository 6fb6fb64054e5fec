/*
 * Checks how the app routes a tapped notification by calling, with a built message, the click
 * handler the app registered with the push SDK. handler saves the privacy preference, runs the
 * application's onCreate again so the SDKs are set up, and reads the handler from PushAgent's
 * private field. topActivity fills the shadow ActivityManager's task list, so the handler sees
 * which activity is on top. click puts the three routing extras into a UMessage, calls launchApp,
 * and returns the next activity the app started, or null when nothing started.
 */
package com.welvato.diy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.welvato.diy.R;
import com.welvato.diy.utils.SPUtils;
import com.welvato.diy.view.activity.PosterMakeActivity;
import com.welvato.diy.view.activity.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** S8: a tapped push opens the screen its jump_type and data_type name, unless an editor is on top. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * This is the Robolectric application of the test; handler runs its onCreate a second time,
     * after the one the runner already ran.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The handler App gave the push SDK (the stand-in keeps it as the real SDK does). App sets up the SDKs only once the
     * user has agreed to the privacy terms ("user_privacy_key" saved as false): the next start after that is taken here.
     */
    private UmengNotificationClickHandler handler() throws Exception {
        SPUtils.saveElem2sp(app, false, "user_privacy_key");
        app.onCreate();
        // The handler sits in the agent's private field mNotificationClickHandler; it is read by
        // reflection because the test needs the object itself.
        Field field = PushAgent.class.getDeclaredField("mNotificationClickHandler");
        field.setAccessible(true);
        return (UmengNotificationClickHandler) field.get(PushAgent.getInstance(app));
    }

    private void topActivity(Class<?> top) {
        // A single task whose top activity is the given class; setTasks makes getRunningTasks
        // report just this one task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    private Intent click(String jumpType, String dataType, String linkOrId) throws Exception {
        UMessage message = new UMessage();
        message.title = "推送";
        // All three extras are strings, even the numeric ones; null values are put as they are,
        // which the no-jump test relies on.
        message.extra.put("jump_type", jumpType);
        message.extra.put("data_type", dataType);
        message.extra.put("link_or_id", linkOrId);
        // The test reads the started activity right after launchApp returns, so the routing must
        // finish within this call.
        handler().launchApp(app, message);
        // This returns null when nothing was started, which the last two tests assert.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesEachJumpToItsScreen() throws Exception {
        topActivity(MainActivity.class);
        // jump_type 5 with data_type 2 opens the main screen with flag 3 and position 1, the
        // extras MainActivityTest uses to show the works page.
        Intent works = click("5", "2", null);
        assertEquals(MainActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(3, works.getIntExtra("flag", 0));
        assertEquals(1, works.getIntExtra("position", -1));

        // jump_type 4 opens the poster maker, and the link_or_id string "12" arrives as the int id
        // 12.
        Intent poster = click("4", "1", "12");
        assertEquals(PosterMakeActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(12, poster.getIntExtra("id", 0));
    }

    @Test
    public void aPushWithoutAJumpOnlyBringsTheAppForward() throws Exception {
        topActivity(MainActivity.class);
        assertNull(click(null, null, null));
    }

    @Test
    public void anEditorOnTopOnlyGetsAToast() throws Exception {
        topActivity(VideoEditActivity.class);
        // With an editor on top, jump_type 6 starts nothing and only shows the current_edit toast.
        assertNull(click("6", null, null));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.current_edit)));
    }
}
