/*
 * Base of the app's Robolectric tests. Each subclass gets the server started before its tests and
 * stopped after them, and each test starts with OkGo's call list emptied and clicks enabled. The
 * helpers post forms as a second client and read or await the texts in an activity's window.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Activity;

import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import appserver.AppServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A test class of the app: a fresh replacement server for the class, and what a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server per test class, replaced by each class's BeforeClass.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Calls that earlier tests left unanswered never come: their main looper is gone. */
    @Before
    public void forgetEarlierCalls() {
        OkGo.getInstance().getCalls().clear();
    }

    /** See {@link Screens#enableButterKnifeClicks()}. */
    @Before
    public void enableClicks() {
        Screens.enableButterKnifeClicks();
    }

    /** Posts the form to the replacement server, as another device would, and reads its answer. */
    protected static JSONObject post(String call, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Params alternate name and value: post("x", "a", "1") sends a=1. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/fyapptest/" + call).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object or JSONObject throws; the try closes the response.
            return new JSONObject(response.body().string());
        }
    }

    protected static List<String> screen(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    protected static void waitForText(Activity activity, String text) {
        try {
            Screens.waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            // Keeps the failure but names the missing text and what the screen did show.
            throw new AssertionError("no " + text + " in " + screen(activity));
        }
    }
}
