/*
 * Tests the video-engine template editor on template 9107. `editor` fetches the template's source
 * answer straight from the stub and lets LocalVideoPreviewPresenter unpack its zip on a worker
 * thread. VeTemplatePresenter then loads the fonts and starts TemplateEditActivity from a plain
 * host Activity, and that started intent is used to build the editor. The test checks for one
 * group and a watermark, taps the photo slot and feeds back a picked photo as the picker's result.
 * It checks the model's first replaceable path, then taps "生成" and expects the "license无效" toast
 * with no preview started. Every controller built goes into `screens` and is torn down in reverse
 * order.
 */
package com.welvato.diy.ve.ui;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.quaveren.sxve.ui.model.SingletonTemplateModel;
import com.quaveren.sxve.ui.view.TemplateView;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.callback.ZipDownloadCallback;
import com.welvato.diy.model.bean.ZipModelBean;
import com.welvato.diy.ve.util.VeFontUtil;
import com.welvato.diy.ve.util.VeTemplatePresenter;
import com.welvato.diy.view.activity.LocalVideoPreviewPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** V7: a video-engine template opens with its groups, takes a photo, and its render ends in the engine's licence refusal. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditTest {

    /**
     * Controllers in the order they were built; `tearDown` walks this list backwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Written by the unpack callback on its thread, and polled by `waitUntil` on the test thread.
     */
    private String folder;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login("13800000001", "welvato123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Reverse order takes the editor down before the host that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        TestServer.login(null, null);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, in the view's own coordinates, so the view
        // handles a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View withText(View root, String text) {
        // A depth-first search that returns the first TextView whose text equals `text`, or null
        // if none matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The engine template 节日祝福 (9107) opened as the template lists' "make" opens it: its resource zip fetched
     * and unpacked, the template loaded with the fonts, then the editor started on it.
     */
    private TemplateEditActivity editor() throws Exception {
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        screens.add(hostScreen);
        Activity host = hostScreen.get();
        // A base URL from `TestServer.start()` with the template id and user id as query
        // parameters.
        String source = TestServer.start().baseUrl() + "v3/LocalRenderTemplate/getSource?id=9107&userid=10001";
        JsonObject answer;
        try (InputStream in = new URL(source).openStream()) {
            answer = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Only the answer's `data` member is decoded into the zip description.
        ZipModelBean zip = new Gson().fromJson(answer.get("data"), ZipModelBean.class);
        LocalVideoPreviewPresenter unpack = new LocalVideoPreviewPresenter(host, host, new ZipDownloadCallback() {
            @Override
            public void onSuccess(String path) {
                folder = path;
            }

            @Override
            public void failure(String message) {
                // This is thrown on the unpack thread, so a failure shows as the wait below never
                // being met, not as this error in the test.
                throw new AssertionError(message);
            }
        });
        unpack.setVeTemplate(true);
        // Unpacking runs off the test thread, and the test waits for the callback to set `folder`.
        new Thread(() -> unpack.judgeZip(zip)).start();
        waitUntil(() -> folder != null);

        VeTemplatePresenter load = new VeTemplatePresenter(host);
        load.setOnVeTemplateCallBack(path -> TemplateEditActivity.start(host, path, new ArrayList<>(), "节日祝福", 1, 9107));
        // The next line reads the started intent at once, so loading calls the callback, and with
        // it `start`, on this thread before returning.
        load.setVeFontPathList(folder, VeFontUtil.getFontLocatPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<TemplateEditActivity> screen = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void groupsOpenAPhotoIsTakenAndTheRenderEndsInTheLicenceRefusal() throws Exception {
        TemplateEditActivity editor = editor();
        RecyclerView groups = editor.findViewById(R.id.list_thumb);
        // Template 9107 has exactly one group in the thumbnail list.
        assertEquals(1, groups.getAdapter().getItemCount());
        ViewGroup container = editor.findViewById(R.id.edit_view_container);
        assertNotNull("a non-member's work carries the watermark", container.findViewWithTag("iv_water_logo"));
        // Exact 1080 by 1920 specs give the page a known size, so the tap coordinates below land
        // inside it.
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1080, 1920);
        TemplateView page = null;
        // Keeps the last visible TemplateView child, which is the page shown.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TemplateView && container.getChildAt(i).getVisibility() == View.VISIBLE) {
                page = (TemplateView) container.getChildAt(i);
            }
        }

        tap(page, 540, 1500);                                                    // the photo slot, below the text
        Intent picker = shadowOf(editor).getNextStartedActivity();
        File photo = new File(editor.getExternalFilesDir(null), "photo_c_800x600.png");
        // The picked photo is copied from the stub into the app's external files folder, so its
        // path is a real file.
        try (InputStream in = new URL(TestServer.start().baseUrl() + "media/photo_c_800x600.png").openStream()) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's result is handed back under `select_result`, the key the editor reads.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The picked path must become the model's first replaceable file.
        assertEquals(photo.getPath(), SingletonTemplateModel.getInstance().getModel().getReplaceableFilePaths(editor.getCacheDir().getPath())[0]);

        withText(editor.getWindow().getDecorView(), "生成").performClick();
        // The render stops at the engine's licence check, shown by this toast.
        waitUntil(() -> "license无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("no preview opens", shadowOf(editor).getNextStartedActivity());
    }
}
