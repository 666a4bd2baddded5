package com.norronor.zongcengxinnengyuan;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import appserver.AppServer;

/** A test class of the app: a fresh replacement server for the class, and what a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** See {@link Screens#enableButterKnifeClicks()}. */
    @Before
    public void enableClicks() {
        Screens.enableButterKnifeClicks();
    }

    protected static List<String> screen(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    protected static void waitForText(Activity activity, String text) {
        try {
            Screens.waitFor(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + screen(activity));
        }
    }
}
