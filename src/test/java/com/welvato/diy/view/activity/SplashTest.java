/*
 * Drives the launch screen with an ad whose image and link point at the stub server. setUp turns
 * one JSON entry into the SplashInfo extra, and next() checks that the screen went to MainActivity
 * and finished itself. Waiting out the countdown and tapping skip both go on with no extras, while
 * tapping the image hands the ad on. MainActivity then opens the ad's link in AgreementActivity.
 */
package com.welvato.diy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.CarouselBean;
import com.welvato.diy.model.bean.SplashInfo;
import com.welvato.diy.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** S2: the launch ad counts down, and skip, time-out or a tap on the image open the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent intent;

    @Before
    public void setUp() {
        // The server's base URL makes the image and link resolve to it.
        String base = TestServer.start().baseUrl();
        SplashInfo info = new SplashInfo();
        // jump_type 1 with a link under web/ad.html, the ending the tap test checks.
        info.setList(new Gson().fromJson("{\"id\":3,\"name\":\"新春海报季\",\"image\":\"" + base + "media/ad_720x1280.png\","
                + "\"link\":\"" + base + "web/ad.html\",\"jump_type\":1,\"type\":1}", CarouselBean.ListBean.class));
        intent = new Intent().putExtra(SplashActivity.SPLASH_INFO, info);
    }

    private Intent next(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each way on must open MainActivity and finish the launch screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void countsDownThenOpensTheMainScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        TextView skip = activity.findViewById(R.id.splash_jump_btn);
        // One digit before "s跳过", as in "3s跳过".
        assertTrue(skip.getText().toString().matches("\\ds跳过"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Moves the main looper's clock 4 seconds on, so the countdown's delayed steps run;
        // nothing had started before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next(activity).getExtras());
    }

    @Test
    public void skipAndTapLeadOnWithOrWithoutTheAd() {
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        skipped.findViewById(R.id.splash_jump_btn).performClick();
        // Skipping goes on just as the time-out does, with no ad.
        assertNull(next(skipped).getExtras());

        SplashActivity tapped = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        tapped.findViewById(R.id.splash_background_img).performClick();
        Intent main = next(tapped);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Given the ad in its intent, MainActivity itself starts the screen that shows the link.
        Intent ad = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("web/ad.html"));
    }
}
