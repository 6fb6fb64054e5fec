package com.welvato.diy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvato.diy.model.bean.LoginSmsBean;
import com.welvato.diy.view.App;
import com.welvato.stub.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The stand-in server for the tests (started once, the app pointed at it) and waiting for the app's answers. */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() {
        StubServer server = StubServer.shared();
        System.setProperty("welvato.host", server.baseUrl());
        return server;
    }

    /** Logs the user in on the server and in the app, as a finished login leaves them; null logs out. */
    public static LoginSmsBean login(String mobile, String password) {
        JsonObject account = mobile == null ? null : start().store().login(mobile, password);
        App.loginSmsBean = account == null ? null : new Gson().fromJson(account, LoginSmsBean.class);
        return App.loginSmsBean;
    }

    /** Runs the main looper, moving its clock on, until the condition holds (answers come from other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.nanoTime() + 15_000_000_000L;
        try {
            while (System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
