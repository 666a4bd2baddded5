/*
 * Robolectric tests of the content screens against the class's replacement server. They open
 * screens through Screens, feed them picker results and edits, and check what the lists show, what
 * gets started and what the server stores. Several tests post data on one screen, then open a
 * fresh tab screen to see it come back from the server. The stored USERID decides whose messages,
 * courses and questions are served.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.CourseDetailActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.QuationSubmitActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.SubmitAfterActivity;
import com.norronor.zongcengxinnengyuan.activity.info.InfoDetailActivity;
import com.norronor.zongcengxinnengyuan.activity.user.NewsActivity;
import com.norronor.zongcengxinnengyuan.activity.user.PublishCourseActicity;
import com.norronor.zongcengxinnengyuan.activity.user.UserCourseTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserCourseTrainTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserQuestionListDealActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserQuestionTabActivity;
import com.norronor.zongcengxinnengyuan.fragment.InfoFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;

import static com.norronor.zongcengxinnengyuan.Screens.click;
import static com.norronor.zongcengxinnengyuan.Screens.next;
import static com.norronor.zongcengxinnengyuan.Screens.start;
import static com.norronor.zongcengxinnengyuan.Screens.texts;
import static com.norronor.zongcengxinnengyuan.Screens.type;
import static com.norronor.zongcengxinnengyuan.Screens.waitFor;
import static com.norronor.zongcengxinnengyuan.Screens.withAnswersHeld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, messages, training courses, my courses, questions and answers. */
public class ContentTest extends AppTest {

    private static void loadMore(SmartRefreshLayout refresh) {
        // Starts a load-more, then advances the main looper by two seconds so that what it posted
        // can run.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void newsPagesToTheEndAndAnArticleOpens() {
        PreferenceUtils.saveString("USERID", "1");
        MainActivity main = start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1);
        // Page 1 of the main pager, selected above, holds the news list.
        waitForText(main, "新能源汽车配件保养指南");
        RecyclerView list = main.findViewById(R.id.m_rlv_info);
        SmartRefreshLayout refresh = main.findViewById(R.id.m_srl_info);
        InfoFragment info = (InfoFragment) main.getSupportFragmentManager().getFragments().get(1);
        loadMore(refresh);
        // After one more page the list holds all 12 articles, and the fragment records that no
        // page follows.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(info.isHavNextPage);
        // A further load-more then changes nothing: the layout stays idle and no rows are added.
        loadMore(refresh);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(12, list.getAdapter().getItemCount());

        // Scrolls back and lays out, so the first article's row exists for the click by text.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, "新能源汽车配件保养指南");
        Intent opened = next(main);
        InfoDetailActivity article = start(InfoDetailActivity.class, opened);
        // The detail shows the article's read count.
        waitForText(article, "21人阅读");
        // A second article screen is created and torn down inside withAnswersHeld, and the test
        // fails if that throws.
        withAnswersHeld(() -> Robolectric.buildActivity(InfoDetailActivity.class, opened).setup().pause().stop().destroy());
    }

    @Test
    public void messagesListNewestFirstOrTheEmptyView() {
        PreferenceUtils.saveString("USERID", "1");
        NewsActivity news = start(NewsActivity.class, new Intent());
        waitForText(news, "欢迎使用总成新能源经销商平台。");
        List<String> texts = screen(news);
        // Newest first: the answer message stands above the order approval.
        assertTrue(texts.indexOf("您的提问收到了新的回答。") < texts.indexOf("[审核通过]您的订单9003已审核通过。"));

        PreferenceUtils.saveString("USERID", "2");
        // User 2 has no messages, so the empty view and its text show.
        NewsActivity none = start(NewsActivity.class, new Intent());
        waitFor(() -> none.findViewById(R.id.empty_root_rl).isShown());
        assertTrue(screen(none).contains("暂无消息"));
    }

    @Test
    public void trainingTabsComeFromTheServerAndACourseOpens() {
        UserCourseTrainTabActivity train = start(UserCourseTrainTabActivity.class, new Intent());
        waitForText(train, "驱动电机结构讲解");
        // The tab titles and the first tab's courses appear, while 控制器故障诊断 does not.
        assertTrue(screen(train).containsAll(java.util.Arrays.asList("产品知识", "维修技术", "销售技巧", "电动压缩机选型")));
        assertFalse(screen(train).contains("控制器故障诊断"));
        click(train, "驱动电机结构讲解");
        CourseDetailActivity detail = start(CourseDetailActivity.class, next(train));
        waitForText(detail, "讲解永磁同步驱动电机的结构与工作原理。");
        assertTrue(screen(detail).contains("播放课程视频"));
    }

    @Test
    public void publishedCourseShowsAmongTheUploadsUnderReview() throws Exception {
        PreferenceUtils.saveString("USERID", "2");
        UserCourseTabActivity courses = start(UserCourseTabActivity.class, new Intent());
        click(courses, "发布");
        PublishCourseActicity publish = start(PublishCourseActicity.class, next(courses));
        click(publish, "发布");
        // With nothing filled in, publishing is refused by a local toast.
        assertEquals("请填写课程名称和简介！", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.add_image_iv).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Answers the picker with a temporary file; the upload then runs until its progress text
        // disappears.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !screen(publish).contains("正在上传..."));
        type(publish, R.id.name_et, "电池包拆装");
        type(publish, R.id.detail_et, "动力电池包的安全拆装步骤。");
        click(publish, "发布");
        waitFor(publish::isFinishing);
        // Publishing finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        UserCourseTabActivity again = start(UserCourseTabActivity.class, new Intent());
        ((ViewPager) again.findViewById(R.id.m_viewPager)).setCurrentItem(2);
        // Page 2 of the course tabs, selected above, lists the uploads, where the new course shows
        // as 审核中.
        waitForText(again, "电池包拆装");
        assertTrue(screen(again).contains("审核中"));
    }

    @Test
    public void askedQuestionShowsAndItsAnswerShowsUnderMyAnswers() {
        PreferenceUtils.saveString("USERID", "3");
        UserQuestionTabActivity tabs = start(UserQuestionTabActivity.class, new Intent());
        click(tabs, "我要提问");
        QuationSubmitActivity ask = start(QuationSubmitActivity.class, next(tabs));
        click(ask, "提交");
        // An empty question starts nothing.
        assertNull(shadowOf(ask).getNextStartedActivity());
        type(ask, R.id.question_et, "电子水泵不转怎么办？");
        click(ask, "提交");
        assertEquals(SubmitAfterActivity.class.getName(), next(ask).getComponent().getClassName());

        UserQuestionTabActivity mine = start(UserQuestionTabActivity.class, new Intent());
        ((ViewPager) mine.findViewById(R.id.m_viewPager)).setCurrentItem(1);
        // Page 1, selected above, lists my questions, and the new one waits as 待回答.
        waitForText(mine, "电子水泵不转怎么办？");
        assertTrue(screen(mine).contains("待回答"));
        click(mine, "电子水泵不转怎么办？");
        UserQuestionListDealActivity deal = start(UserQuestionListDealActivity.class, next(mine));
        waitFor(() -> deal.findViewById(R.id.bottom_rl).isShown());
        EditText answer = deal.findViewById(R.id.answer_et);
        answer.setText("先检查供电和插接件。");
        // The keyboard's send action submits the answer, which then shows prefixed with 答：.
        answer.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForText(deal, "答：先检查供电和插接件。");

        // A fresh tab screen's first page now lists the answer as 已回答, and clicking it opens the
        // same deal screen.
        UserQuestionTabActivity answers = start(UserQuestionTabActivity.class, new Intent());
        waitForText(answers, "先检查供电和插接件。");
        assertTrue(screen(answers).contains("已回答"));
        click(answers, "先检查供电和插接件。");
        assertEquals(UserQuestionListDealActivity.class.getName(), next(answers).getComponent().getClassName());
    }

    @Test
    public void questionStopsAtThreeHundredCharacters() {
        PreferenceUtils.saveString("USERID", "3");
        QuationSubmitActivity ask = start(QuationSubmitActivity.class, new Intent());
        EditText question = ask.findViewById(R.id.question_et);
        question.setText(new String(new char[299]).replace('\0', '问'));
        assertTrue(question.isEnabled());
        // 299 characters plus two leave 300: the input is cut at the limit, the field stays
        // enabled and the counter reads 300/300.
        question.append("问问");
        assertTrue(question.isEnabled());
        assertEquals(300, question.getText().length());
        assertTrue(screen(ask).contains("300/300"));
        // Deleting one character updates the counter to 299/300.
        question.getText().delete(0, 1);
        assertTrue(screen(ask).contains("299/300"));
    }
}
