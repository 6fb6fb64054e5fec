/*
 * Walks the app from its launcher to MainActivity under Robolectric. It starts the StubServer
 * through TestServer and builds TransitionActivity. On each screen it waits until that screen is
 * the main screen or has started another activity, then builds the next activity from the started
 * intent. Once no further intent is pending, it prints the visible texts and renders the decor
 * view to a PNG.
 */
package com.welvato.diy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvato.diy.view.activity.TransitionActivity;
import com.welvato.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the stand-in server, then the launcher, followed screen by screen to the main screen,
 * whose texts are printed and whose picture is saved to app-start.png in the build folder. Not one of the tests:
 * run it by name (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = TestServer.start();
        // Ads follow the welvato.ad system property; parseBoolean is true only for "true" in any
        // case, so an unset property means off.
        server.store().setAdsOn(Boolean.parseBoolean(System.getProperty("welvato.ad", "false")));
        System.out.println("stand-in server: " + server.baseUrl());
        ActivityController<?> controller = Robolectric.buildActivity(TransitionActivity.class).setup();
        while (true) {
            final ShadowActivity shadow = shadowOf(controller.get());
            final boolean main = controller.get().getClass().getSimpleName().equals("MainActivity");
            System.out.println("screen: " + controller.get().getClass().getSimpleName());
            TestServer.waitUntil(() -> main || shadow.peekNextStartedActivity() != null);
            // Takes the intent off the queue; null here means the current screen started nothing,
            // which ends the walk.
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Building from the started intent hands the next screen its extras.
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
        }
        TestServer.waitUntil(() -> true);
        View root = controller.get().getWindow().getDecorView();
        print(root);
        // createBitmap rejects a zero width or height, hence the floor of 1 for a view never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("welvato.png", "target/app-start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print as well; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
