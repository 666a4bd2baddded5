package com.norronor.zongcengxinnengyuan;

import appserver.AppServer;

import android.view.View;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by the README's start command (mvn test -Dtest=AppStart): the launcher
 * activity under Robolectric, talking to the replacement server (stubs/appserver); prints the texts it shows and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).size() > 3);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + Screens.texts(root));
        System.out.println("Screenshot: " + Screens.screenshot(root, "start.png"));
    }
}
