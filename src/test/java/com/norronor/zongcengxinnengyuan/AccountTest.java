/*
 * Robolectric tests that drive the account screens through the Screens helpers against the class's
 * replacement server. They read results from started intents, toasts, stored preferences and the
 * server's own records. Local input checks show their toast at once, so the tests assert them
 * directly; server answers arrive later, so those are awaited with waitFor. Each test begins with
 * a cleared FileProvider cache, an empty OkGo call list and re-enabled clicks.
 */
package com.norronor.zongcengxinnengyuan;

import android.Manifest;
import android.app.Activity;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.AgentActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.SubmitAfterActivity;
import com.norronor.zongcengxinnengyuan.activity.user.LoginActivity;
import com.norronor.zongcengxinnengyuan.activity.user.RegisterActivity;
import com.norronor.zongcengxinnengyuan.activity.user.SetAboutActivity;
import com.norronor.zongcengxinnengyuan.activity.user.SetActivity;
import com.norronor.zongcengxinnengyuan.activity.user.SetPassWdActivity;
import com.norronor.zongcengxinnengyuan.map.MapPositionSelectActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.picture.ChoosePhotoUtils;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;

import static com.norronor.zongcengxinnengyuan.Screens.click;
import static com.norronor.zongcengxinnengyuan.Screens.next;
import static com.norronor.zongcengxinnengyuan.Screens.start;
import static com.norronor.zongcengxinnengyuan.Screens.type;
import static com.norronor.zongcengxinnengyuan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, password, dealer certification, logout and the update check. */
public class AccountTest extends AppTest {

    /** FileProvider caches its roots, which are each test's own temporary folders here. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache is a private static map, reached by reflection. Without clearing it, a later
        // test would get content URIs built for an earlier test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast has exactly this text; only the whole string matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startWithoutUserLogsInAndShowsMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored user, the main screen starts the login at once.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity activity = start(LoginActivity.class, login);
        click(activity, "登录");
        // Empty fields are checked locally, so the toast is there straight after the click.
        assertEquals("请输入手机号和密码！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_phone_et, "13800000001");
        type(activity, R.id.login_passwd_et, "wrong");
        click(activity, "登录");
        // The wrong password goes to the server, whose answer comes later, so the toast is
        // awaited.
        waitForToast("手机号或密码错误");

        type(activity, R.id.login_passwd_et, "123456");
        click(activity, "登录");
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // Login stores the user's id and ISAGENT flag. The seeded phone maps to id 1 with the flag
        // "1".
        assertEquals("1", PreferenceUtils.getString("USERID"));
        assertEquals("1", PreferenceUtils.getString("ISAGENT"));
    }

    @Test
    public void registrationWithTheSmsCodeCreatesTheUserAndGoesOnToCertification() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        type(register, R.id.register_phone_et, "13900000001");
        click(register, "获取验证码");
        // Waits for the code button to turn disabled before the code is read from the server.
        waitFor(() -> !register.findViewById(R.id.get_code_btn).isEnabled());
        // Types a code that surely differs from the one the server sent: "111111" if it sent
        // "000000", otherwise "000000".
        type(register, R.id.register_passwd_et, "000000".equals(server.api().smsCode("13900000001")) ? "111111" : "000000");
        click(register, "下一步");
        // The code is not checked on this step. Even a wrong one leads to the password screen,
        // marked as registration by registerTag.
        Intent wrongCode = next(register);
        assertTrue(wrongCode.getBooleanExtra("registerTag", false));

        SetPassWdActivity setPassword = start(SetPassWdActivity.class, wrongCode);
        type(setPassword, R.id.new_passwd_et, "abc123");
        type(setPassword, R.id.confirm_passwd_et, "abc124");
        click(setPassword, "确定");
        // The mismatch is caught locally, before any call.
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(setPassword, R.id.confirm_passwd_et, "abc123");
        click(setPassword, "确定");
        // Only now does the server see the code, and it rejects it.
        waitForToast("验证码错误");

        type(register, R.id.register_passwd_et, server.api().smsCode("13900000001"));
        click(register, "下一步");
        setPassword = start(SetPassWdActivity.class, next(register));
        type(setPassword, R.id.new_passwd_et, "abc123");
        type(setPassword, R.id.confirm_passwd_et, "abc123");
        click(setPassword, "确定");
        // Started intents are read in order: the certification screen first, then the main screen.
        Intent agent = next(setPassword);
        Intent main = next(setPassword);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(AgentActivity.class.getName(), agent.getComponent().getClassName());
        // The new user's id, stored on registration, is handed to certification, and the user
        // starts out as not a dealer.
        assertEquals(PreferenceUtils.getString("USERID"), agent.getStringExtra("userId"));
        assertEquals("0", PreferenceUtils.getString("ISAGENT"));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // User 2 counts as signed in, so the screen asks for the old password.
        PreferenceUtils.saveString("USERID", "2");
        SetPassWdActivity activity = start(SetPassWdActivity.class, new Intent());
        type(activity, R.id.old_passwd_et, "bad");
        type(activity, R.id.new_passwd_et, "654321");
        type(activity, R.id.confirm_passwd_et, "654321");
        click(activity, "确定");
        waitForToast("原密码错误");
        type(activity, R.id.old_passwd_et, "123456");
        click(activity, "确定");
        waitForToast("密码修改成功！");
        // Success finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dealerCertificationUploadsThePhotoAndReachesSubmitAfter() throws Exception {
        // The permissions are granted up front, so taking a photo goes straight to the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AgentActivity activity = start(AgentActivity.class, new Intent().putExtra("userId", "3"));
        click(activity, "提交");
        assertEquals("资料未填完整！", ShadowToast.getTextOfLatestToast());

        // Opens the photo dialog and picks its second entry; the next assertion confirms that it
        // started the camera.
        activity.findViewById(R.id.door_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the photo the camera would have saved into the path the app gave it, before
        // returning RESULT_OK.
        Files.write(ChoosePhotoUtils.cameraSavePath.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Done when the server holds the upload, named upload10001.jpg, and the waiting text has
        // gone.
        waitFor(() -> server.api().file("upload10001.jpg") != null
                && !Screens.texts(activity.getWindow().getDecorView()).contains("请稍后..."));

        Screens.enableButterKnifeClicks();
        activity.findViewById(R.id.position_select_ll).performClick();
        Intent map = next(activity);
        assertEquals(MapPositionSelectActivity.class.getName(), map.getComponent().getClassName());
        // Stands for the place picked on the map. Its snippet and area name are what the record
        // stores as address and area.
        PoiItem place = new PoiItem("B0001", new LatLonPoint(38.05, 114.52), "王氏汽修", "中山路8号");
        place.setProvinceName("河北省");
        place.setCityName("石家庄市");
        place.setAdName("长安区");
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("mapPoiItem", place));

        type(activity, R.id.name_et, "石家庄王氏汽修");
        type(activity, R.id.contract_et, "王刚");
        type(activity, R.id.phone_et, "13800000003");
        type(activity, R.id.visit_code_et, "ZC1001");
        EditText intro = activity.findViewById(R.id.agent_introd_et);
        // Typing 301 characters leaves 300 and keeps the field enabled, so the introduction is cut
        // at 300.
        intro.setText(new String(new char[301]).replace('\0', '修'));
        assertTrue(intro.isEnabled());
        assertEquals(300, intro.length());
        type(activity, R.id.agent_introd_et, "新能源汽车配件销售与维修");
        click(activity, "提交");
        assertEquals(SubmitAfterActivity.class.getName(), next(activity).getComponent().getClassName());
        JsonObject agent = server.api().find("agents", "userId", "3");
        // The shop picture is stored as the server's address of the uploaded file.
        assertEquals(server.url() + "/files/upload10001.jpg", agent.get("shopImg").getAsString());
        assertEquals("中山路8号", agent.get("address").getAsString());
        assertEquals("长安区", agent.get("area").getAsString());
    }

    @Test
    public void logoutLeadsBackToLogin() {
        PreferenceUtils.saveString("USERID", "1");
        PreferenceUtils.saveString("USERINFO", "{}");
        SetActivity activity = start(SetActivity.class, new Intent());
        click(activity, "退出登录");
        // Confirms the logout dialog.
        click(activity, "确认");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is started with FLAG_ACTIVITY_CLEAR_TASK, and afterwards the stored id and
        // user info read as empty.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PreferenceUtils.getString("USERID"));
        assertEquals("", PreferenceUtils.getString("USERINFO"));
    }

    @Test
    public void updateCheckDownloadsTheNewerVersionAndOpensTheInstaller() {
        SetAboutActivity activity = start(SetAboutActivity.class, new Intent());
        click(activity, "检查更新");
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand out the intent it polled for, since captured
        // locals must be effectively final.
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The download is offered to the package installer under the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertNotNull(install[0].getData());
    }

    @Test
    public void agreementLoadsFromTheSetServerAndFromTheCodesHostWithoutIt() {
        SetAboutActivity about = start(SetAboutActivity.class, new Intent());
        click(about, "用户协议");
        BaseWebActivity page = start(BaseWebActivity.class, next(about));
        assertEquals(server.url() + "/fyapptest/protocol.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Without the app.server property, the app falls back to the host built into its code. The
        // finally block restores the property so later tests reach the replacement server again.
        System.clearProperty("app.server");
        try {
            click(about, "用户协议");
            page = start(BaseWebActivity.class, next(about));
            assertEquals("http://203.0.113.10:80/fyapptest/protocol.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            System.setProperty("app.server", server.url());
        }
    }
}
