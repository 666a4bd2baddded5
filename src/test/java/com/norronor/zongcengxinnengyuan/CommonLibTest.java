/*
 * Checks three parts of the common library without the server: the lazy loading of fragments, the
 * question-and-answer list adapter, and the preference and time helpers. Each test builds a bare
 * AppCompatActivity as its host and asserts on counters, views or returned strings.
 */
package com.norronor.zongcengxinnengyuan;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.adapter.QuestionAnswerListAdapter;
import com.norronor.zongcengxinnengyuan.bean.AnswerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import main.java.com.yunmo.commonlib.base.BaseLazyLoadFragment;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The common library's rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibTest {

    /** Counts its lazy loads. */
    public static class CountingFragment extends BaseLazyLoadFragment {
        /**
         * Incremented by each onLazyLoad, so the tests can tell how often the base class fired it.
         */
        int loads;

        @Override
        public int setViewResLayoutId() {
            return R.layout.frag_test;
        }

        @Override
        public void onLazyLoad() {
            loads++;
        }
    }

    @Test
    public void lazyLoadFiresOnceWhenAFragmentFirstShows() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        CountingFragment shown = new CountingFragment();
        CountingFragment hidden = new CountingFragment();
        // Both fragments are added in one transaction, the second hidden at once, and commitNow
        // applies it before the asserts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, shown).add(android.R.id.content, hidden).hide(hidden).commitNow();
        assertEquals(1, shown.loads);
        assertEquals(0, hidden.loads);
        // Showing the hidden fragment for the first time triggers its load. A pause and resume
        // afterwards, and showing the first fragment again, must not load anything more.
        activity.getSupportFragmentManager().beginTransaction().hide(shown).show(hidden).commitNow();
        controller.pause().resume();
        activity.getSupportFragmentManager().beginTransaction().show(shown).commitNow();
        assertEquals(1, shown.loads);
        assertEquals(1, hidden.loads);
    }

    @Test
    public void adapterBindsRowsPastAnEmptyOverrideHandsClicksAndClearsOnFailure() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestionAnswerListAdapter adapter = new QuestionAnswerListAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows are built from JSON, and status 2 shows as 审核失败 in the second row's status view.
        List<AnswerBean> answers = new ArrayList<>(Arrays.asList(
                new AnswerBean("{\"questionId\":\"7\",\"anserContent\":\"先查供电\",\"status\":1}"),
                new AnswerBean("{\"questionId\":\"8\",\"anserContent\":\"再查插头\",\"status\":2}")));
        adapter.setListAll(answers);
        Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((view, item, position) -> {
            clicked[0] = item;
            clicked[1] = position;
        });
        // Runs what the adapter posted to the main looper, then measures and lays out by hand so
        // the list creates its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("先查供电", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("审核失败", ((TextView) list.getChildAt(1).findViewById(R.id.status_tv)).getText().toString());
        // A click on the second row reaches the listener with that very bean and position 1.
        list.getChildAt(1).performClick();
        assertSame(answers.get(1), clicked[0]);
        assertEquals(1, clicked[1]);

        // With two rows, removeToIndex(1) leaves none.
        adapter.removeToIndex(adapter.getItemCount() - 1);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void preferencesReadEmptyOnceRemovedAndTimesFormatWithOrWithoutTheHour() {
        PreferenceUtils.saveString("USERID", "5");
        // A removed key reads as an empty string, the same as a key that was never saved.
        PreferenceUtils.removeString("USERID");
        assertEquals("", PreferenceUtils.getString("USERID"));
        assertEquals("", PreferenceUtils.getString("NEVER_SET"));

        TimeZone zone = TimeZone.getDefault();
        // The default zone is fixed so the formatted times don't depend on the machine, and it is
        // restored in the finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1765000000000 ms is 05:46:40 UTC on 2025-12-06, which is 13:46:40 at UTC+8. Without
            // the hour flag, only the date is returned.
            long ms = 1765000000000L;
            assertEquals("2025-12-06", TimeUtil.getTime(ms));
            assertEquals("2025-12-06 13:46:40", TimeUtil.getTime(ms, true));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
