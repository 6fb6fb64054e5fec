/*
 * Opens a preview from four kinds of list, each started directly with the extras that select its
 * template type: video, MV, H5 and poster. Each part taps a row once the list holds its expected
 * count, then uses shows to wait until a text view in the popup shown last reads the expected
 * text. The H5 preview also checks the address its web view loaded. setUp only starts the stub
 * server, so every preview is opened as a guest.
 */
package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.popup;
import static com.welvato.diy.lists.Screens.start;
import static com.welvato.diy.lists.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.h5.activity.SmallH5Activity;
import com.welvato.diy.poster.activity.PosterTopicTemplateActivity;
import com.welvato.diy.view.activity.SmallVideoActivity;
import com.welvato.diy.view.activity.VideoCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T5: a tapped template opens its preview: video, MV, H5 and poster. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void tappedTemplatesShowTheirPreview() {
        VideoCategoryActivity videos = start(VideoCategoryActivity.class,
                new Intent().putExtra("cate_id", 1172).putExtra("type", 2).putExtra("name", "视频"));
        // Row 1 of the video category is the birthday video, whose popup shows its title and a
        // play time of 00:10.
        tap(list(videos.getWindow().getDecorView(), R.id.cy_category, 5), 1);
        shows(R.id.textView_popup_title, "生日快乐祝福");
        shows(R.id.textView_play_time, "00:10");

        // Type 110 lists the MVs, and the first row's preview is read as free through
        // textView_price_type.
        SmallVideoActivity mvs = start(SmallVideoActivity.class, new Intent().putExtra("type", 110));
        tap(list(mvs.getWindow().getDecorView(), R.id.recyclerview, 4), 0);
        shows(R.id.textView_popup_title, "旅行相册MV");
        shows(R.id.textView_price_type, "免费");

        SmallH5Activity h5 = start(SmallH5Activity.class, new Intent().putExtra("cate_id", 3012).putExtra("type", 3));
        tap(list(h5.getWindow().getDecorView(), R.id.recyclerview, 4), 0);
        shows(R.id.textView_popup_title, "年会盛典邀请");
        WebView page = popup().findViewById(R.id.pop_webview_H5);
        // The H5 popup loads the template's page into its own WebView. Only the end of the address
        // is checked, since the start comes from the server's base URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/tplpage/805"));

        PosterTopicTemplateActivity posters = start(PosterTopicTemplateActivity.class,
                new Intent().putExtra("topicId", "31").putExtra("name", "春节海报精选"));
        // The topic screen has six posters, and row 1's preview title is 新春海报.
        tap(list(posters.getWindow().getDecorView(), R.id.recyclerview, 6), 1);
        shows(R.id.textView_popup_title, "新春海报");
    }

    /** Waits for the view of the popup shown last to read the text (the answer fills it). */
    private static void shows(int id, String text) {
        // A missing view or one that is not a TextView fails the wait with an exception, not a
        // false result.
        waitUntil(() -> text.contentEquals(((TextView) popup().findViewById(id)).getText()));
    }
}
