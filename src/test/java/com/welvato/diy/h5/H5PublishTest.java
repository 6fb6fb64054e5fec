/*
 * Drives the release screen for H5 scenes against the stub server and checks the store after each
 * tap. Scenes are created through the same API call the template screens use, and
 * H5ReleaseActivity is opened with a bean built from the stored scene. The static helpers are
 * shared with the other test classes in the package: scene makes a scene and returns its id,
 * pickAndCrop answers a gallery request and then a crop request, latestPopup reads the last shown
 * PopupWindow, and tapText clicks views by their text. The tests cover a priced template stopping
 * at the purchase popup, a cover upload that fails, and a free scene being published and then
 * deleted.
 */
package com.welvato.diy.h5;

import static com.welvato.diy.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvato.diy.R;
import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.H5PreViewInfo;
import com.welvato.diy.net.RetrofitUtil;
import com.welvato.diy.view.MainActivity;
import com.welvato.diy.view.activity.CropActivity;
import com.welvato.diy.utils.upload.UploadImagesThread;
import com.welvato.diy.view.activity.H5ReleaseActivity;
import com.welvato.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** H2: publish an H5 scene with a title and an uploaded cover; a VIP template's fee stops at the purchase pop; delete. */
@RunWith(RobolectricTestRunner.class)
public class H5PublishTest {

    /**
     * Started in setUp. The tests read its store to check each change that the release screen
     * makes.
     */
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

    /** A new scene of the template for the user, as the template screens' "立即使用" makes it. */
    static String scene(String userid, String template) {
        // blockingFirst waits on the calling thread for the answer. Its data, the new scene's id,
        // is returned as a String.
        return (String) RetrofitUtil.getApiService().getH5SceneCreate(userid, template).blockingFirst().getData();
    }

    /** Answers the gallery the screen opened with a small picture, then the crop it opens with the same file. */
    static void pickAndCrop(Activity activity) throws Exception {
        // An 8x8 PNG in the activity's cache is used both as the picked image and as the cropped
        // result.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Precondition: the activity's latest for-result start must be the gallery; otherwise the
        // wrong Intent is answered.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Answering the gallery must make the screen start CropActivity for a result next.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop is answered with result code 3 and the same file's path under "path".
        shadowOf(activity).receiveResult(crop, 3, new Intent().putExtra("path", picture.getPath()));
    }

    static PopupWindow latestPopup() {
        // Read from the application shadow, so a popup shown by any activity counts. The value is
        // null until a popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view under root that shows the text. */
    static void tapText(View root, String text) {
        // contentEquals compares characters, so a TextView whose text is a Spanned or another
        // CharSequence with the same characters also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // Searches depth-first through all children and does not stop at a match, so every
            // view showing the text is clicked.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The release screen as my H5 works' "设置" opens it for the scene. */
    private H5ReleaseActivity release(String id) {
        // The stored scene supplies the title and the cover. thumb_show holds a path that is
        // appended to the stub's base URL.
        JsonObject scene = server.store().find("posterh5_scenes", "id", id);
        H5PreViewInfo info = new H5PreViewInfo();
        info.setId(id);
        info.setType("0");
        info.setTitle(scene.get("name").getAsString());
        info.setThumb(server.baseUrl() + scene.get("thumb_show").getAsString());
        return Robolectric.buildActivity(H5ReleaseActivity.class, new Intent().putExtra("bean", info)).setup().get();
    }

    @Test
    public void publishWithTitleAndCoverReachesTheFeePop() throws Exception {
        // With template 802, confirming stops at the purchase popup with a price of 8.
        String id = scene("10001", "802");
        H5ReleaseActivity activity = release(id);
        ((EditText) activity.findViewById(R.id.et_h5_release_title)).setText("中式婚礼");
        ((EditText) activity.findViewById(R.id.et_h5_release_con)).setText("欢迎光临");
        activity.findViewById(R.id.iv_h5_release_photo).performClick();
        pickAndCrop(activity);
        // Fetched before confirming. The assertions below read this same object, so they see the
        // changes the stub makes to it in place.
        JsonObject scene = server.store().find("posterh5_scenes", "id", id);
        // Waits until the latest dialog has closed before confirming.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.btn_h5_release_sure).performClick();
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        TextView price = latestPopup().getContentView().findViewById(R.id.post_purchase_pop_price_text);
        assertEquals("8", price.getText().toString());
        assertEquals("中式婚礼", scene.get("name").getAsString());
        assertEquals("欢迎光临", scene.get("desc").getAsString());
        // The cover must be an upload on the stub, and status must stay 0 because the fee is not
        // paid. A published scene has status 1.
        assertTrue(scene.get("thumb_show").getAsString().startsWith(server.baseUrl() + "uploads/"));
        assertEquals(0, scene.get("status").getAsInt());
    }

    @Test
    public void aFailedCoverUploadIsToldAndItsThreadEnds() {
        H5ReleaseActivity activity = release(scene("10001", "802"));
        activity.findViewById(R.id.iv_h5_release_photo).performClick();
        // The cropped cover is gone before it is sent, as when the phone's cache was cleared.
        ArrayList<String> picked = new ArrayList<>();
        // This file is never written, so the path points at nothing.
        picked.add(new File(activity.getCacheDir(), "gone.png").getPath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        // The crop result, with code 3, names the missing file, so the upload that follows has
        // nothing to read.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 3, new Intent().putExtra("path", picked.get(0)));
        // The failure must appear as a toast showing the upload_failure string.
        waitUntil(() -> activity.getString(R.string.upload_failure).equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards no live thread may be an UploadImagesThread, so the failed upload must not
        // leave its thread running.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof UploadImagesThread));
    }

    @Test
    public void aFreeSceneIsPublishedAtOnceAndIsDeleted() {
        // With template 801, confirming publishes the scene without a fee popup and starts
        // MainActivity.
        String id = scene("10001", "801");
        H5ReleaseActivity activity = release(id);
        activity.findViewById(R.id.btn_h5_release_sure).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the works page opens on 竖版 (page 2 of 0-2), where the H5 editors send their works
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();
        // The home screen built from that Intent must report 2 as the checked id of rgChannel.
        assertEquals(2, ((RadioGroup) home.get().findViewById(R.id.rgChannel)).getCheckedRadioButtonId());
        // destroy tears down the home screen before the release screen is used again.
        home.destroy();
        assertEquals(1, server.store().find("posterh5_scenes", "id", id).get("status").getAsInt());

        activity.findViewById(R.id.imageView_del).performClick();
        // Finds the delete dialog's 确认 button by its text within the dialog's view tree.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil(activity::isFinishing);
        // After deletion the store has no scene with that id.
        assertNull(server.store().find("posterh5_scenes", "id", id));
    }
}
