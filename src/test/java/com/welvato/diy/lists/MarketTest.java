/*
 * Checks the H5 market, SmallVideoActivity opened with type 5 and no other extras, against the
 * stub server. It waits for the hint text, the 8-row menu and the 14 templates of the first entry.
 * Tapping menu row 2 narrows the list to 4. Then the style filter sheet is opened, its fifth style
 * tapped and applied, which leaves 2 templates and turns the filter icon green. Views are found
 * with Screens.shown because hidden pages hold the same ids.
 */
package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.popup;
import static com.welvato.diy.lists.Screens.start;
import static com.welvato.diy.lists.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.view.activity.SmallVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T3: the H5 market (SmallVideoActivity type 5): its menu, its list per menu row, and the style filter. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void menuAndFilterChooseTheTemplates() {
        // Nothing starts the market: the extras SmallVideoActivity reads.
        SmallVideoActivity activity = start(SmallVideoActivity.class, new Intent().putExtra("type", 5));
        View root = activity.getWindow().getDecorView();
        // The hint is read from whichever textView_hint is on screen. contentEquals compares the
        // CharSequence without converting it first.
        waitUntil(() -> "婚礼".contentEquals(((TextView) Screens.shown(root, R.id.textView_hint)).getText()));
        RecyclerView menu = list(root, R.id.recyclerView_menu, 8);
        list(root, R.id.recyclerview_content_h5, 14);

        // Choosing menu row 2 reloads the content list for that entry, 4 templates.
        tap(menu, 2);
        list(root, R.id.recyclerview_content_h5, 4);

        Screens.shown(root, R.id.imageView_filter).performClick();
        // The sheet's style list must be the shown one before its rows are counted.
        waitUntil(() -> Screens.shown(popup(), R.id.rv_fg_h5) != null);
        View sheet = popup();
        // The sheet offers 5 styles, and position 4 is the last.
        tap(list(sheet, R.id.rv_fg_h5, 5), 4);
        sheet.findViewById(R.id.button_see_template).performClick();
        list(root, R.id.recyclerview_content_h5, 2);
        assertEquals(R.mipmap.screen_green, shadowOf(((ImageView) Screens.shown(root, R.id.imageView_filter)).getDrawable()).getCreatedFromResId());
    }
}
