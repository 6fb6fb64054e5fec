package com.welvato.diy.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.welvato.diy.TestServer;
import com.welvato.diy.model.bean.LoginSmsBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account and money tests share: the toast shown last, a user of the test's own, and screens opened and
 * followed, all closed after the test (closing unregisters them from EventBus, which outlives a test).
 */
final class Screens {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    /** Builds and shows the screen with the intent (null: a plain one). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Closes every screen the test opened, and logs out. The main looper runs first: a ButterKnife click re-enables
     * clicks through a posted task, which a test that ends before it runs would drop, disabling them for later tests.
     */
    static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            if (!OPEN.get(i).get().isDestroyed()) {
                OPEN.get(i).pause().stop().destroy();
            }
        }
        OPEN.clear();
        TestServer.login(null, null);
    }

    /** The text of the last toast, also of SmartToast, which shows a borrowed view instead of its own text. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return text(toast.getView());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** A user of its own for a test (password "pass1234"), logged in on the server and in the app. */
    static LoginSmsBean newUser(String mobile, String nickname) {
        TestServer.start().store().register(mobile, "pass1234").addProperty("nickname", nickname);
        return TestServer.login(mobile, "pass1234");
    }

    /** The list's row at the position, laid out as a user sees it after scrolling to it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started last, built and shown; it must be of the class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started: " + intent);
        }
        return open(screen, intent);
    }
}
