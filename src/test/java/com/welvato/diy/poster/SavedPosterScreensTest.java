/*
 * Saves a poster through the app's `savePoster` request and checks the screens that use it.
 * PosterPreviewActivity shows and downloads it, and PosterPreviewWelvatoActivity downloads an
 * exported image, with its order button opening MainActivity. MyWorkPosterSetActivity renames the
 * saved poster in the stub's `posterh5_posters` table.
 */
package com.welvato.diy.poster;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.PosterResult;
import com.welvato.diy.model.bean.RequestResultBean;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.poster.activity.PosterPreviewWelvatoActivity;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.MyWorkPosterSetActivity;
import com.welvato.diy.view.activity.PosterPreviewActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** P4: the saved poster's preview and download, the exported poster's preview, and the saved poster's settings. */
@RunWith(RobolectricTestRunner.class)
public class SavedPosterScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("13800000001", "welvato123");
    }

    @After
    public void tearDown() {
        TestServer.login(null, null);
    }

    @Test
    public void previewsDownloadAndTheSettingRenames() {
        HashMap<String, String> save = new HashMap<>();
        save.put("is_draft", "0");
        // One page with a single content of type "2", whose text becomes the title the preview
        // shows.
        save.put("work", "{\"workListBeans\": [{\"content\": [{\"type\": \"2\", \"content\": \"元宵快乐\"}]}]}");
        RequestResultBean<PosterResult> saved = RetrofitUtil.getApiService().savePoster("10001", save).blockingFirst();
        PosterResult poster = saved.getData();
        List<JsonObject> posters = server.store().table("posterh5_posters");
        // The saved poster's row is taken as the last one in the table, and its id is used for the
        // rename check.
        String id = posters.get(posters.size() - 1).get("id").getAsString();

        PosterPreviewActivity preview = Robolectric.buildActivity(PosterPreviewActivity.class, new Intent().putExtra("data", poster)).setup().get();
        assertEquals("元宵快乐", ((TextView) preview.findViewById(R.id.titleTxt)).getText().toString());
        preview.findViewById(R.id.downloadTxt).performClick();
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing starts this screen: the extras its code reads, for an exported poster.
        ShadowToast.reset();
        // The image URL is served by the stub, and width and height go in as floats, 300 by 450.
        Intent exported = new Intent().putExtra("url", server.baseUrl() + "media/plan_export_300x450.png?v=1").putExtra("width", 300f).putExtra("height", 450f);
        PosterPreviewWelvatoActivity welvato = Robolectric.buildActivity(PosterPreviewWelvatoActivity.class, exported).setup().get();
        welvato.findViewById(R.id.downloadTxt).performClick();
        waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        welvato.findViewById(R.id.orderList).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welvato).getNextStartedActivity().getComponent().getClassName());

        // `workId` must be an int extra, so the row's string id is parsed.
        Intent settings = new Intent().putExtra("workId", Integer.parseInt(id)).putExtra("workTitle", "元宵快乐")
                .putExtra("thumb", poster.getWorkinfo().getThumb());
        MyWorkPosterSetActivity set = Robolectric.buildActivity(MyWorkPosterSetActivity.class, settings).setup().get();
        ((EditText) set.findViewById(R.id.nameEdit)).setText("元宵节海报");
        set.findViewById(R.id.makeNow).performClick();
        // The settings screen finishes after its save answers, so the store is read only then.
        waitUntil(set::isFinishing);
        assertEquals("元宵节海报", server.store().find("posterh5_posters", "id", id).get("title").getAsString());
    }
}
