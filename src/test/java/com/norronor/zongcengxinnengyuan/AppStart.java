/*
 * Starts the app once under Robolectric against a replacement server shared by the class. It logs
 * in only if the launcher sent it to the login, then waits for the main screen's content before
 * saving a screenshot. Unlike the AppTest classes, it starts and stops its own server and renders
 * with native graphics, so the screenshots show real drawing.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.user.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (mvn test -Dtest=AppStart): the launcher
 * activity under Robolectric, talking to the replacement server (stubs/appserver). With no stored
 * user it leads to the login, where the seeded dealer 13800000001 / 123456 logs in; prints the
 * texts of each screen and writes target/screenshots/login.png and start.png.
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
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // When no login screen was started, the main screen is shot straight away.
        if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            show(login, "login.png");
            Screens.type(login, R.id.login_phone_et, "13800000001");
            Screens.type(login, R.id.login_passwd_et, "123456");
            Screens.click(login, "登录");
            Intent[] main = new Intent[1];
            // The login answer is asynchronous, so the next started activity is polled for, and
            // the array carries it out of the lambda.
            Screens.waitFor(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null);
            activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // More than six texts on screen is taken as the sign that the main screen's data has
        // arrived.
        Screens.waitFor(() -> Screens.texts(root).size() > 6);
        long pictures = System.currentTimeMillis() + 3000;
        // Keeps waitFor's loop going for three more seconds, so work still under way can show
        // before the picture is taken.
        Screens.waitFor(() -> System.currentTimeMillis() > pictures);
        show(activity, "start.png");
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Prints the screen's texts and the path of the saved PNG.
        System.out.println(activity.getClass().getSimpleName() + " shows: " + Screens.texts(root));
        System.out.println("Screenshot: " + Screens.screenshot(root, png));
    }
}
