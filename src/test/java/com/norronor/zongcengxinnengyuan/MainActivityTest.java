/*
 * Starts the main screen with a stored user id and checks its three tabs in order. It then builds
 * the screen again and takes it through pause, stop and destroy while its requests are held back,
 * so their answers arrive after the screen is gone.
 */
package com.norronor.zongcengxinnengyuan;

import android.support.design.widget.TabLayout;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;

import static com.norronor.zongcengxinnengyuan.Screens.withAnswersHeld;
import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsItsTabs() {
        PreferenceUtils.saveString("USERID", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("资讯", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
    }

    @Test
    public void leavingTheHomeScreenWhileItLoadsDropsTheAnswers() {
        PreferenceUtils.saveString("USERID", "1");
        // withAnswersHeld releases the held requests only after destroy, then waits until every
        // call has ended.
        withAnswersHeld(() -> Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy());
    }
}
