/*
 * Drives the user centre, profile settings, identity check, team list and invite code screens
 * against the replacement server. Tests that change the profile keep the settings screen's
 * ActivityController and take it through stop and restart, which makes it load again, so the
 * change is checked on return. withAnswersHeld is used wherever a screen is left before its
 * answers arrive. Team members are made by registering new dealers through the server's own
 * endpoints. Photos are fed back as the activity result of the picker the screen starts.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetIdentityInfoActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetNickNameActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserTeamListActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserTeamListDetailActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserVisiteCodeActivity;
import com.norronor.zongcengxinnengyuan.map.MapGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User centre, profile, team and invite code. */
public class ProfileTest extends AppTest {

    @Test
    public void userCentreShowsTheStoredUser() {
        PreferenceUtils.saveString("USERID", "1");
        // The user centre is the pager's page 2, the third tab in the main screen's tab order.
        MainActivity main = start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(2);
        waitForText(main, "张经理");
        assertTrue(screen(main).contains("一级经销商"));
        // Loading the user centre also stores the user's info, which must carry the user's invite
        // code.
        assertTrue(PreferenceUtils.getString("USERINFO").contains("ZC1001"));
    }

    @Test
    public void changedNicknameShowsOnReturn() {
        PreferenceUtils.saveString("USERID", "3");
        ActivityController<UserSetActivity> controller = Robolectric.buildActivity(UserSetActivity.class).setup();
        UserSetActivity info = controller.get();
        waitForText(info, "王师傅");
        click(info, "昵称");
        UserSetNickNameActivity nickname = start(UserSetNickNameActivity.class, next(info));
        // An empty nickname is refused with a toast and the screen stays open.
        click(nickname, "保存");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.nickname_et, "王工");
        click(nickname, "保存");
        // The nickname screen finishes only after the save goes through, so the test waits for
        // that before returning to the settings screen.
        waitFor(nickname::isFinishing);
        // Stopping and restarting the settings screen makes it load the user again, so the new
        // name shows.
        controller.pause().stop().restart().start().resume();
        waitForText(info, "王工");
        // 个人中心 left again while its reload is still on the way.
        withAnswersHeld(() -> controller.pause().stop().restart().start().resume().pause().stop().destroy());
    }

    @Test
    public void submittedIdentityShowsUnderReview() throws Exception {
        PreferenceUtils.saveString("USERID", "2");
        ActivityController<UserSetActivity> controller = Robolectric.buildActivity(UserSetActivity.class).setup();
        UserSetActivity info = controller.get();
        waitForText(info, "未认证");
        click(info, "实名认证");
        Intent opened = next(info);
        // A three-byte temporary file stands as the card photo; only its upload matters here.
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        // Left while the photo is still uploading.
        withAnswersHeld(() -> {
            ActivityController<UserSetIdentityInfoActivity> left = Robolectric.buildActivity(UserSetIdentityInfoActivity.class, opened).setup();
            pickPhoto(left.get(), R.id.card_front_iv, photo);
            left.pause().stop().destroy();
        });
        // A fresh identity screen is started from the same intent after the left one was
        // destroyed.
        UserSetIdentityInfoActivity identity = start(UserSetIdentityInfoActivity.class, opened);
        type(identity, R.id.real_name_et, "李强");
        type(identity, R.id.card_num_et, "120101198502023456");
        click(identity, "提交审核");
        // Name and card number alone are refused; both card photos are required too.
        assertEquals("请填写完整资料并上传身份证照片！", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.card_front_iv, R.id.card_behind_iv}) {
            pickPhoto(identity, id, photo);
            // Each upload is waited out by watching for the uploading text to go before the next
            // side is picked.
            waitFor(() -> !screen(identity).contains("正在上传..."));
        }
        click(identity, "提交审核");
        waitFor(identity::isFinishing);
        controller.pause().stop().restart().start().resume();
        waitForText(info, "审核中");
    }

    /** Picks the photo from the album for the identity card's side. */
    private static void pickPhoto(UserSetIdentityInfoActivity identity, int side, File photo) {
        // The tap opens a dialog of photo sources. The test takes its first item and answers the
        // picker intent it starts with the file's URI as the result data.
        identity.findViewById(side).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent picker = shadowOf(identity).getNextStartedActivity();
        shadowOf(identity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A new dealer who registers on the replacement server with the leader's invite code. */
    private static void joinTeam(String cell, String inviteCode) throws Exception {
        // The SMS code must be sent before it can be read back for registration. The new user then
        // becomes a dealer under the given invite code.
        post("smsSend.do", "cell", cell);
        String userId = post("userRegister.do", "cell", cell, "checkCode", server.api().smsCode(cell), "password", "123456").getString("userId");
        post("agentRegister.do", "userId", userId, "pollCode", inviteCode, "comName", "新成员" + cell);
    }

    @Test
    public void teamListsItsMembersTenAPageAndAMemberShowsDealerDetails() throws Exception {
        // Ten new dealers join user 1's team, each with an eleven-digit cell ending in 10 to 19.
        for (int i = 10; i < 20; i++) {
            joinTeam("139000000" + i, "ZC1001");
        }
        PreferenceUtils.saveString("USERID", "1");
        UserTeamListActivity team = start(UserTeamListActivity.class, new Intent());
        waitForText(team, "石家庄王氏汽修");
        RecyclerView members = team.findViewById(R.id.team_rlv);
        // The team must hold 12: the first page shows 10, the next pull-up adds 2, and a third
        // pull-up finds none.
        assertEquals(10, members.getAdapter().getItemCount());
        team.baseRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> members.getAdapter().getItemCount() == 12);
        team.baseRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A condition that is already true makes waitFor idle the main looper just once, running
        // what the last pull-up posted before the count and toast are read.
        waitFor(() -> true);
        assertEquals(12, members.getAdapter().getItemCount());
        assertEquals("没有数据啦！！", ShadowToast.getTextOfLatestToast());

        // Scrolling back to the top brings the first rows into view again, since click skips views
        // that are not shown.
        members.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(team, "天津李记新能源");
        Intent opened = next(team);
        // The detail screen is first left while its load is held, so its answer arrives after
        // destroy. It is then opened again for the checks.
        withAnswersHeld(() -> Robolectric.buildActivity(UserTeamListDetailActivity.class, opened).setup().pause().stop().destroy());
        UserTeamListDetailActivity detail = start(UserTeamListDetailActivity.class, opened);
        waitForText(detail, "天津市和平区南京路20号");
        click(detail, "地址");
        MapGuideActivity guide = start(MapGuideActivity.class, next(detail));
        click(guide, "导航到这里");
        // The map screen's navigate action starts a geo intent beginning with the member's
        // coordinates.
        Intent geo = shadowOf(guide).getNextStartedActivity();
        assertEquals("geo", geo.getData().getScheme());
        assertTrue(geo.getData().toString().startsWith("geo:39.12,117.20"));

        click(detail, "联系方式");
        Dialog contact = ShadowDialog.getLatestDialog();
        click(contact.getWindow().getDecorView(), "呼叫");
        // The contact dialog's call choice opens the dialer with the member's number rather than
        // placing the call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());
    }

    @Test
    public void inviteCodeShowsItsQrAndCopiesAndShares() {
        // Without a stored user id the screen only toasts that the user is not logged in.
        PreferenceUtils.removeString("USERID");
        start(UserVisiteCodeActivity.class, new Intent());
        assertEquals("你还未登录！", ShadowToast.getTextOfLatestToast());

        PreferenceUtils.saveString("USERID", "1");
        UserVisiteCodeActivity code = start(UserVisiteCodeActivity.class, new Intent());
        waitForText(code, "ZC1001");
        // The QR image must be set once the code has loaded.
        assertNotNull(((ImageView) code.findViewById(R.id.qr_iv)).getDrawable());
        click(code, "复制邀请码");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZC1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((ViewGroup) code.baseToolbar.getChildAt(2)).getChildAt(0).performClick();
        // The share action above is reached by its position among the toolbar's children, so a
        // change to the toolbar's layout breaks that step. The idle lets the share dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // The share goes through a chooser that wraps the send intent in EXTRA_INTENT. Its text
        // must carry the code and the registration link built from it.
        Intent chooser = shadowOf(code).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ZC1001"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("webRegisterHtml.html?userCode=ZC1001"));
    }
}
