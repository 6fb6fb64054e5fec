/*
 * Tests template search against the stub server: by hot word, by typed word, by a keyword extra
 * and through the search history. search types a word into a field and fires the keyboard's search
 * action, as a user would. page polls the fragment manager for a result fragment of the given type
 * that already has a view, because the pager creates those fragments lazily. Each result list is
 * then waited on for an exact row count, and a new word must replace the earlier results starting
 * from page one, even after a load-more. History is checked once clearTxt is clicked, which makes
 * the history row visible.
 */
package com.welvato.diy.lists;

import static com.welvato.diy.TestServer.waitUntil;
import static com.welvato.diy.lists.Screens.list;
import static com.welvato.diy.lists.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.h5.activity.SearchH5Activity;
import com.welvato.diy.poster.activity.SearchPosterActivity;
import com.welvato.diy.view.activity.IndexSearchActivity;
import com.welvato.diy.view.activity.SearchActivity;
import com.welvato.diy.view.fragment.IndexSearchFragment_H5;
import com.welvato.diy.view.fragment.IndexSearchFragment_poster;
import com.welvato.diy.view.fragment.IndexSearchFragment_video;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T4: searching templates by a hot word or a typed word, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void hotWordSearchesEveryKind() {
        IndexSearchActivity activity = start(IndexSearchActivity.class, new Intent());
        ViewGroup hot = activity.findViewById(R.id.searchTips_tab);
        // The eight hot words arrive from the server. Clicking the first one both fills the box
        // and runs the search.
        waitUntil(() -> hot.getChildCount() == 8);
        hot.getChildAt(0).performClick();
        assertEquals("婚礼", ((EditText) activity.findViewById(R.id.et_search_text)).getText().toString());
        list(page(activity, IndexSearchFragment_video.class), R.id.recyclerview, 8);
        list(page(activity, IndexSearchFragment_H5.class), R.id.recyclerview, 5);
        View posters = page(activity, IndexSearchFragment_poster.class);
        // The poster page has nothing for 婚礼, so it is its no-data view that must become visible.
        waitUntil(() -> posters.findViewById(R.id.relativeLayout_workVideo_noData).getVisibility() == View.VISIBLE);

        search(activity, R.id.et_search_text, "生日");
        list(page(activity, IndexSearchFragment_video.class), R.id.recyclerview, 5);
        activity.findViewById(R.id.clearTxt).performClick();
        ViewGroup history = activity.findViewById(R.id.searchTips_history);
        // Only the typed 生日 is in the history: the hot-word search for 婚礼 before it did not add an
        // entry.
        assertEquals(1, history.getChildCount());
        assertEquals("生日", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void aNewWordStartsAtItsFirstPage() throws Exception {
        // Paging one word's results must not carry its page over to the next word.
        IndexSearchActivity activity = start(IndexSearchActivity.class, new Intent());
        search(activity, R.id.et_search_text, "婚礼");
        View videos = page(activity, IndexSearchFragment_video.class);
        View h5 = page(activity, IndexSearchFragment_H5.class);
        list(videos, R.id.recyclerview, 8);
        list(h5, R.id.recyclerview, 5);
        // Each page is pulled for its next page before the word changes, so a page number left
        // over would show in the counts below.
        Screens.loadMore(videos);
        Screens.loadMore(h5);
        search(activity, R.id.et_search_text, "邀请函");
        list(videos, R.id.recyclerview, 1);
        // The counts 1 and 9 are the new word's first pages. An offset left from the previous word
        // would give different results.
        list(h5, R.id.recyclerview, 9);
    }

    @Test
    public void bannerKeywordSearchesAtOnce() {
        // A search banner (jump_type 4) or push hands the word over before the result pages exist.
        IndexSearchActivity activity = start(IndexSearchActivity.class, new Intent().putExtra("key_word", "春节"));
        list(page(activity, IndexSearchFragment_poster.class), R.id.recyclerview, 5);
        list(page(activity, IndexSearchFragment_video.class), R.id.recyclerview, 1);
    }

    @Test
    public void searchScreensFindTypedWords() {
        // From the vertical-video list's search box: its type and screen go along.
        SearchActivity videos = start(SearchActivity.class, new Intent().putExtra("type", 117).putExtra("screentype", 1));
        search(videos, R.id.searctText, "婚礼");
        list(videos.getWindow().getDecorView(), R.id.recyclerview, 8);

        SearchH5Activity h5 = start(SearchH5Activity.class, new Intent());
        search(h5, R.id.searctText, "邀请函");
        list(h5.getWindow().getDecorView(), R.id.recyclerview, 9);

        SearchPosterActivity posters = start(SearchPosterActivity.class, new Intent());
        search(posters, R.id.searctText, "春节");
        list(posters.getWindow().getDecorView(), R.id.recyclerview, 5);
    }

    @Test
    public void h5SearchShowsItsWordAndANewWordStartsAtItsFirstPage() throws Exception {
        SearchH5Activity opened = start(SearchH5Activity.class, new Intent().putExtra("keyword", "邀请函"));
        // The keyword extra shows in the title, without typing anything.
        assertEquals("邀请函", ((TextView) opened.findViewById(R.id.titleTxt)).getText().toString());

        SearchH5Activity h5 = start(SearchH5Activity.class, new Intent());
        search(h5, R.id.searctText, "邀请函");
        list(h5.getWindow().getDecorView(), R.id.recyclerview, 9);
        SmartRefreshLayout layout = h5.findViewById(R.id.smartRefreshLayout);
        Screens.loadMore(layout);                                         // page 2 is empty: no more
        // SmartRefreshLayout keeps no-more state in a private field, read here by reflection so
        // the test can wait for the empty second page to set it.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("noMoreData");
        noMore.setAccessible(true);
        waitUntil(() -> noMore.getBoolean(layout));
        search(h5, R.id.searctText, "招聘");
        // Even with no-more set, a new word loads its own first page: 2 rows for 招聘.
        list(h5.getWindow().getDecorView(), R.id.recyclerview, 2);
    }

    @Test
    public void aPosterListsHotWordSearchesPosters() {
        // The poster list's search box opens the screen with type 1; its hot words search posters.
        SearchActivity posters = start(SearchActivity.class, new Intent().putExtra("type", 1).putExtra("screentype", 1));
        ViewGroup hot = posters.findViewById(R.id.searchTips_tab);
        waitUntil(() -> hot.getChildCount() == 3);
        hot.getChildAt(0).performClick();
        assertEquals("春节", ((EditText) posters.findViewById(R.id.searctText)).getText().toString());
        list(posters.getWindow().getDecorView(), R.id.recyclerview, 5);
    }

    @Test
    public void historyKeepsTheTenNewestOnce() {
        IndexSearchActivity activity = start(IndexSearchActivity.class, new Intent());
        // Eleven distinct words, from 词1 to 词11, are searched, and then 词5 again.
        for (int i = 1; i <= 11; i++) {
            search(activity, R.id.et_search_text, "词" + i);
        }
        search(activity, R.id.et_search_text, "词5");
        activity.findViewById(R.id.clearTxt).performClick();
        ViewGroup history = activity.findViewById(R.id.searchTips_history);
        // Trace: after eleven searches the newest ten are 词11 down to 词2, and 词1 is dropped.
        // Searching 词5 again moves it to the front without a duplicate, giving 词5, 词11, 词10, … 词6,
        // 词4, 词3, 词2.
        assertEquals(10, history.getChildCount());
        assertEquals("词5", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("词11", ((TextView) history.getChildAt(1)).getText().toString());
        assertEquals("词2", ((TextView) history.getChildAt(9)).getText().toString());
    }

    /** Types the word and presses the keyboard's search key. */
    static void search(Activity activity, int field, String word) {
        EditText text = activity.findViewById(field);
        // Both the view's focus and the shadow's current focus are set, so the activity sees the
        // field as focused when the action fires.
        text.requestFocus();
        shadowOf(activity).setCurrentFocus(text);
        text.setText(word);
        // onEditorAction delivers IME_ACTION_SEARCH to the field's listener, standing in for the
        // keyboard's search key.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The view of the result page of the type, once the pager has made it. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // A one-element array because the lambda cannot assign a local variable. If several
        // fragments match, the last one in the manager's list wins.
        View[] page = new View[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    page[0] = f.getView();
                }
            }
            // A fragment whose view is still null does not count, so the wait continues until the
            // pager has created the view.
            return page[0] != null;
        });
        return page[0];
    }
}
