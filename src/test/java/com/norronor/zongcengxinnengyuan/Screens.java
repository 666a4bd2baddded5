/*
 * Static helpers for the Robolectric tests: starting the replacement server, starting screens,
 * waiting on the paused main looper while server answers come in on other threads, holding
 * requests back, and finding, tapping and reading views by their shown text. waitFor is the loop
 * the others build on; next, withAnswersHeld and the tests' own waits repeat looper idles with
 * short sleeps until a condition holds. The click helpers reopen ButterKnife's static click gate
 * before each tap, since that gate is shared by every screen and test.
 */
package com.norronor.zongcengxinnengyuan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the replacement server, waiting for the app's callbacks, a screen's texts, screenshots. */
public final class Screens {

    /** Starts a fresh replacement server and points the app's setting at it; call before the app starts. */
    public static AppServer startServer() throws Exception {
        AppServer server = AppServer.start(0);
        // Tests change this same property to break the connection and then set it back to
        // server.url().
        System.setProperty("app.server", server.url());
        return server;
    }

    /** Creates, starts and resumes the activity with the intent. */
    public static <T extends android.app.Activity> T start(Class<T> type, android.content.Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already shown.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that the activity starts with a component (permission requests are skipped). */
    public static android.content.Intent next(android.app.Activity activity) {
        // The one-element array lets the lambda keep the intent it pulled, since a lambda cannot
        // assign a local.
        android.content.Intent[] next = new android.content.Intent[1];
        // Each getNextStartedActivity call removes that intent, so intents without a component are
        // dropped on the way to the first one that has one.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because answers from OkHttp threads arrive in real time
        // while idle does not move the looper's clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check means pending main-looper tasks run even when the condition
            // already holds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that turns true on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads time to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the steps with the app's requests held back from the server, as on a slow network; when
     * they end the requests go through and the test waits until each answer has reached its screen.
     */
    public static void withAnswersHeld(Runnable steps) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // One latch holds every request: each OkHttp call thread blocks in the interceptor until
        // countDown.
        CountDownLatch held = new CountDownLatch(1);
        // A client is built from the current one with the blocking interceptor added, and it is
        // installed in OkGo's place.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            steps.run();
        } finally {
            // The finally releases the held requests and restores the original client even when
            // the steps throw, so later tests are not left blocked.
            held.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
        // Afterwards the test waits until OkGo tracks no calls, so every released answer has been
        // handled, even by a screen already destroyed.
        waitFor(() -> OkGo.getInstance().getCalls().isEmpty());
    }

    /** Taps the shown view with the text, or the row it stands in, e.g. a button or a dialog's choice. */
    public static void click(android.app.Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown view with the text under the root, e.g. in a dialog's window. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs to the nearest ancestor with a click listener, e.g. from a row's label to the
        // row. With none it stops at the root and taps that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // The gate is reopened before each tap because an earlier tap may have closed it.
        enableButterKnifeClicks();
        view.performClick();
        // Idling runs what the tap posted, so its effects are visible when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife lets one click through per main-looper turn, re-enabling clicks with a posted
     * runnable; a test that ends before that runs would leave the next test's clicks ignored.
     */
    static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so setting it with a null receiver reopens the gate for every
            // ButterKnife listener at once.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View view, String text) {
        // A hidden view hides all its children, so the whole subtree is skipped.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the shown CharSequence as text, so styled text still matches. The
        // first match in depth-first child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the view with the id. */
    public static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into target/screenshots/name. */
    public static File screenshot(View view, String name) throws Exception {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The screenshot.dir property overrides the output folder, and mkdirs creates it if
        // missing.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name);
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
