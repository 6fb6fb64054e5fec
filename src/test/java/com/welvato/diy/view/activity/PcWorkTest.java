/*
 * Checks the list of works made on the website and the preview screen it opens. setUp starts the
 * stub server, logs in and reports an active wifi connection. The test binds rows through the
 * adapter itself, taps the first work and gets a toast with no new screen, then taps the second.
 * It builds the preview screen from the started intent and waits until its download has written a
 * file.
 */
package com.welvato.diy.view.activity;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** V11: the works made on the website; a ready one opens its preview and downloads over wifi. */
@RunWith(RobolectricTestRunner.class)
public class PcWorkTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("13800000001", "welvato123");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports wifi as connected and available (subtype 0), the network the preview's download
        // runs on.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Logs out, so no session carries over into the next test.
        TestServer.login(null, null);
    }

    /** The list's row at the position, bound as the list shows it. */
    private static View row(RecyclerView list, int position) {
        // Every row is built with view type 0 and bound to the position, as the list would show
        // it.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.textView_adapter_index_choice_title)).getText().toString();
    }

    @Test
    public void readyWorkOpensItsPreviewAndDownloads() {
        PcWorkActivity works = Robolectric.buildActivity(PcWorkActivity.class).setup().get();
        RecyclerView list = works.findViewById(R.id.recyclerview_pc);
        // The list is filled from the server after a delay; the server holds two works.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("官网处理中的作品", title(row(list, 0)));
        row(list, 0).findViewById(R.id.imageView_adapter_index_choice).performClick();
        assertEquals("当前作品无法预览,请登录示例网查看详情", ShadowToast.getTextOfLatestToast());
        // A work still being processed opens no screen at all.
        assertNull(shadowOf(works).getNextStartedActivity());

        row(list, 1).findViewById(R.id.imageView_adapter_index_choice).performClick();
        Intent preview = shadowOf(works).getNextStartedActivity();
        // The preview screen gets the work's id as a string.
        assertEquals("701", preview.getStringExtra("id"));
        ActivityController<WebPreviewActivity> screen = Robolectric.buildActivity(WebPreviewActivity.class, preview).setup();
        WebPreviewActivity activity = screen.get();
        waitUntil(() -> activity.findViewById(R.id.download_workvideo).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.download_workvideo).performClick();
        // The file name has no id in it, so every run writes to the same path.
        File saved = new File(App.MEDIADIR + "works_hd.mp4");
        waitUntil(() -> saved.length() > 0);
        screen.pause().stop().destroy();
    }
}
