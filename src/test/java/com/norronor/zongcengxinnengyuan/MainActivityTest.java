package com.norronor.zongcengxinnengyuan;

import android.support.design.widget.TabLayout;

import com.lzy.okgo.OkGo;
import com.norronor.zongcengxinnengyuan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import okhttp3.OkHttpClient;

import static com.norronor.zongcengxinnengyuan.Screens.waitFor;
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
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        CountDownLatch left = new CountDownLatch(1);
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            left.countDown();
            waitFor(() -> OkGo.getInstance().getCalls().isEmpty());
        } finally {
            left.countDown();
            OkGo.getInstance().setOkHttpClient(client);
        }
    }
}
