/*
 * Checks that the mine page's collection button opens the collections screen, and that its poster,
 * H5 and video pages list only the items the logged-in user collected. The test writes rows into
 * the server's templates_collections table first, then opens MainActivity. It switches pages with
 * their buttons and polls with waitUntil, because the server's answers arrive on other threads.
 * The list helper finds a page's RecyclerView among the screen's fragments. A tap on the video row
 * is checked by the popup window it opens.
 */
package com.welvato.diy.account;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.Gestures;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.collection.fragment.CollectionH5Fragment;
import com.welvato.diy.collection.fragment.CollectionPostFragment;
import com.welvato.diy.collection.ui.CollectionActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.fragment.IndexSearchFragment_video;
import com.welvato.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M6: the collections page from the mine page lists what the user collected (posters, videos, H5). */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failing ones included, so the screens a test opened do
        // not carry over into the next test.
        Screens.closeAll();
    }

    /** The user's collecting as the server keeps it (TemplateApi's v3/user/collection and collect). */
    private void collected(String userid, String type, String id, long time) {
        // One row in the shape the server keeps for a collected item: owner userid, a type code
        // given as a string, the item id and a numeric time.
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("type", type);
        row.addProperty("id", id);
        row.addProperty("time", time);
        store.table("templates_collections").add(row);
    }

    /**
     * Returns the first fragment that is an instance of the page class and already has a view. It
     * returns null before that page has been shown, so the waits below test for null before asking
     * for the adapter.
     */
    private static RecyclerView list(CollectionActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    @Test
    public void collectionsShowWhatTheUserCollected() {
        String userid = Screens.newUser("13900000701", "收藏家").getUserid();
        // For this user there are two rows of type "1", one of type "3" and one of type "2". These
        // match the poster count of 2, the H5 count of 1 and the video count of 1 below. The row
        // for user 10002 would make the poster page show 3 if the list were not filtered by user.
        collected(userid, "1", "701", 1700000001);
        collected(userid, "1", "702", 1700000002);
        collected(userid, "3", "801", 1700000003);
        collected(userid, "2", "502", 1700000005);
        collected("10002", "1", "703", 1700000004);
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_collection_btn).performClick();
        CollectionActivity collections = Screens.next(main, CollectionActivity.class);
        // The poster page is the screen's first page, so its list is read without a null check.
        waitUntil(() -> list(collections, CollectionPostFragment.class).getAdapter().getItemCount() == 2);

        collections.findViewById(R.id.collection_h5_btn).performClick();
        // Only after this click does the H5 fragment get a view, so list may return null for a
        // while.
        waitUntil(() -> list(collections, CollectionH5Fragment.class) != null
                && list(collections, CollectionH5Fragment.class).getAdapter().getItemCount() == 1);
        RecyclerView h5 = list(collections, CollectionH5Fragment.class);
        assertEquals("浪漫婚礼请柬", ((TextView) Screens.row(h5, 0).findViewById(R.id.tv_h5_work_title)).getText().toString());

        collections.findViewById(R.id.collection_video_btn).performClick();
        waitUntil(() -> list(collections, IndexSearchFragment_video.class) != null
                && list(collections, IndexSearchFragment_video.class).getAdapter().getItemCount() == 1);
        // Tapping the video row shows a popup window rather than starting an activity, so the test
        // polls the application's latest popup instead of a started intent.
        Gestures.tapRow(Screens.row(list(collections, IndexSearchFragment_video.class), 0));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView title = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.textView_popup_title);
        // The title is polled again because the popup can appear before its title text has been
        // filled.
        waitUntil(() -> "婚礼倒计时".equals(title.getText().toString()));
    }
}
