/*
 * Robolectric tests that drive the app's home, VIN search, result, feedback, EPC,
 * authenticity-check and picture-recognition screens, checking what the screens show and which
 * intents they start. Each test starts an activity, acts on its views, then either starts the next
 * activity from the intent the previous one fired or reads that intent's extras. Server answers
 * arrive asynchronously, so steps that depend on them wait with waitFor or waitForText. The main
 * looper is idled or advanced before dialogs, toasts or posted work are checked. One test edits
 * the server's vehicle record and restores it in a finally block, so later tests see the seeded
 * data again.
 */
package com.norronor.zongcengxinnengyuan;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.kernal.smartvisionocr.RecogService;
import com.lzy.okgo.OkGo;
import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.FeedBackProductActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.SweepEmptyActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CarSerialNumQueryResultActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CarSerialNumSearchQueryActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CheckTruthActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CheckTruthResultActivity;
import com.norronor.zongcengxinnengyuan.activity.index.EpcQureyActivity;
import com.norronor.zongcengxinnengyuan.activity.sweep.SweepCameraNewActivity;
import com.norronor.zongcengxinnengyuan.activity.sweep.SweepPictureToVinActivity;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;

import static com.norronor.zongcengxinnengyuan.Screens.click;
import static com.norronor.zongcengxinnengyuan.Screens.next;
import static com.norronor.zongcengxinnengyuan.Screens.start;
import static com.norronor.zongcengxinnengyuan.Screens.texts;
import static com.norronor.zongcengxinnengyuan.Screens.type;
import static com.norronor.zongcengxinnengyuan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, VIN scanning, parts lookup, EPC and the authenticity check. */
public class VinTest extends AppTest {
    /**
     * A 17-character VIN that the tests expect to resolve to a vehicle with twelve goods: ten on
     * the first page and two on the second.
     */
    private static final String VIN = "LGXCE4CB8M0123456";

    /**
     * Submits the query screen by filling the search field and firing the IME search action rather
     * than pressing a button. The caller then reads the intent this starts, or the toast it shows.
     */
    private static void search(Activity activity, String text) {
        EditText name = activity.findViewById(R.id.name_et);
        name.setText(text);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void homeShowsTheGoodsTheServerAnswersPerTab() {
        PreferenceUtils.saveString("USERID", "1");
        MainActivity main = start(MainActivity.class, new Intent());
        waitForText(main, "永磁同步驱动电机/ZC-M100/TZ220XS");
        ((TabLayout) main.findViewById(R.id.m_tab_view)).getTabAt(1).select();
        waitForText(main, "电动空调压缩机/ZC-C200/27cc");
        assertFalse(screen(main).contains("永磁同步驱动电机/ZC-M100/TZ220XS"));
        main.findViewById(R.id.search_tv).performClick();
        assertEquals(CarSerialNumSearchQueryActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void typedVinFindsItsVehicleAndGoodsAndRefreshKeepsThem() {
        CarSerialNumSearchQueryActivity query = start(CarSerialNumSearchQueryActivity.class, new Intent());
        search(query, VIN);
        // next(query) is the intent the search fired; starting the result screen from it carries
        // the VIN over.
        CarSerialNumQueryResultActivity result = start(CarSerialNumQueryResultActivity.class, next(query));
        waitForText(result, "比亚迪 秦PLUS EV 2021款");
        RecyclerView goods = result.findViewById(R.id.m_rlv);
        // 10 is one full page; the vehicle's two remaining goods only arrive with the next page.
        assertEquals(10, goods.getAdapter().getItemCount());
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) goods.getAdapter();
        // Captured before the refresh so the wait below can tell new rows from old. After a
        // refresh the count must still be 10 (replaced, not 10 + 10), and row 0 must be a
        // different object.
        Object first = adapter.getData(0);
        result.baseRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> adapter.getItemCount() == 10 && adapter.getData(0) != first);
        result.baseRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 12 is the 10 already shown plus the 2 on page two, and the empty-state frame must stay
        // hidden.
        waitFor(() -> goods.getAdapter().getItemCount() == 12);
        assertFalse(result.findViewById(R.id.goods_empty_fl).isShown());

        click(result, "反馈");
        FeedBackProductActivity feedback = start(FeedBackProductActivity.class, next(result));
        // The feedback form is expected to be prefilled with the vehicle description that the
        // result screen received.
        assertEquals("比亚迪 秦PLUS EV 2021款", ((EditText) feedback.findViewById(R.id.car_type_et)).getText().toString());
    }

    @Test
    public void anEmptyPageAfterAFullOneKeepsTheGoodsShown() {
        // find returns the stored record itself, so removing ids from its goods list changes what
        // the server answers until the finally block puts them back.
        JsonArray ids = server.api().find("vehicles", "vin", VIN).getAsJsonArray("goods");
        // Index 11 is removed before index 10 so the second removal still hits the eleventh id; in
        // the other order the list would shift first. With 10 ids left, page two comes back empty.
        JsonElement twelfth = ids.remove(11);
        JsonElement eleventh = ids.remove(10);
        try {
            CarSerialNumSearchQueryActivity query = start(CarSerialNumSearchQueryActivity.class, new Intent());
            search(query, VIN);
            CarSerialNumQueryResultActivity result = start(CarSerialNumQueryResultActivity.class, next(query));
            RecyclerView goods = result.findViewById(R.id.m_rlv);
            assertEquals(10, goods.getAdapter().getItemCount());
            result.baseRefresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Waits until OkGo has no pending calls, so the empty load-more answer has been
            // handled before the list is checked to be still visible.
            waitFor(() -> OkGo.getInstance().getCalls().isEmpty());
            assertTrue(goods.isShown());
            assertFalse(result.findViewById(R.id.goods_empty_fl).isShown());
        } finally {
            // The ids are added back in their old order at the end, restoring the 12-id list.
            ids.add(eleventh);
            ids.add(twelfth);
        }
    }

    @Test
    public void modelCodeSearchesByTypeAndAnUnknownVinShowsTheMessage() {
        CarSerialNumSearchQueryActivity query = start(CarSerialNumSearchQueryActivity.class, new Intent());
        // A partial code is expected to list matching vehicle models. Picking 北汽 EU5 passes its
        // model code and description as extras.
        search(query, "LNBSC");
        waitForText(query, "北汽 EU5");
        click(query, "北汽 EU5");
        Intent result = next(query);
        assertEquals("BJ4", result.getStringExtra("searchName"));
        assertTrue(result.getStringExtra("infoStr").contains("北汽新能源 EU5 2018款"));

        // A well-formed but unknown VIN is expected to give only the 暂无数据！ toast.
        search(query, "LFV00000000000000");
        waitFor(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchHistoryIsKeptAndCleared() {
        // The activity is built with a controller so this first instance can be taken through
        // pause, stop and destroy. The history must then survive into a new instance.
        ActivityController<CarSerialNumSearchQueryActivity> controller =
                Robolectric.buildActivity(CarSerialNumSearchQueryActivity.class).setup();
        CarSerialNumSearchQueryActivity query = controller.get();
        search(query, "WL7");
        waitFor(() -> shadowOf(query).getNextStartedActivity() != null);
        controller.pause().stop().destroy();
        CarSerialNumSearchQueryActivity again = start(CarSerialNumSearchQueryActivity.class, new Intent());
        assertTrue(screen(again).contains("WL7"));
        click(again, "WL7");
        waitFor(() -> shadowOf(again).getNextStartedActivity() != null);
        EditText name = again.findViewById(R.id.name_et);
        // With the field cleared, a second click on the history entry must leave the field empty
        // and show no 查询中... progress text.
        name.setText("");
        click(again, "WL7");
        assertEquals("", name.getText().toString());
        assertFalse(screen(again).contains("查询中..."));
        again.findViewById(R.id.delete_iv).performClick();
        assertFalse(screen(again).contains("WL7"));
        // Deleting the history must also empty the SEARCHRECORD preference, not only the list on
        // screen.
        assertEquals("", PreferenceUtils.getString("SEARCHRECORD"));
    }

    @Test
    public void confirmedVinWithoutGoodsOrVehicleEndsOnTheEmptyScreenWithFeedback() {
        PreferenceUtils.saveString("USERID", "1");
        MainActivity main = start(MainActivity.class, new Intent());
        // Shows the VIN confirmation dialog directly. Idling the main looper lets it appear before
        // ShadowDialog.getLatestDialog is read.
        com.norronor.zongcengxinnengyuan.dialog.DialogListUtils.showVinCodeResultDialog(main, "LFV00000000000000");
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查询");
        SweepEmptyActivity empty = start(SweepEmptyActivity.class, next(main));
        click(empty, "反馈");
        FeedBackProductActivity feedback = start(FeedBackProductActivity.class, next(empty));
        type(feedback, R.id.product_num_et, "ZC-X999");
        type(feedback, R.id.product_oem_et, "OEM-1");
        type(feedback, R.id.car_type_et, "未知车型");
        feedback.findViewById(R.id.problem_type_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The problem type is picked from a dialog. Choosing 无车型无产品 is expected to be sent as type
        // "2", which is checked against the stored feedback record.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无车型无产品");
        click(feedback, "提交");
        // Submission is asynchronous, so the test polls the server until a feedback record with
        // this article code exists.
        waitFor(() -> server.api().find("feedback", "articleCode", "ZC-X999") != null);
        assertEquals("2", server.api().find("feedback", "articleCode", "ZC-X999").get("type").getAsString());
    }

    @Test
    public void scannedArticleCodeIsCheckedForAuthenticity() {
        CheckTruthActivity check = start(CheckTruthActivity.class, new Intent());
        // Feeds a scan result straight to the activity's callback instead of scanning. ZC-X999 is
        // not among the goods; ZC-M100 is.
        check.onScanQRCodeSuccess("ZC-X999");
        waitForText(check, "未找到该产品信息！");
        click(check, "重新扫码");
        check.onScanQRCodeSuccess("ZC-M100");
        waitForText(check, "恭喜，你的产品是正品哦！");
        // Advances the main looper 2 s so that work posted after the success message runs before
        // next(check) reads the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CheckTruthResultActivity result = start(CheckTruthResultActivity.class, next(check));
        waitForText(result, "永磁同步驱动电机/ZC-M100/TZ220XS");
    }

    @Test
    public void epcListsBrandsByLetterAndOpensTheirPages() {
        EpcQureyActivity epc = start(EpcQureyActivity.class, new Intent());
        waitForText(epc, "比亚迪");
        List<String> texts = screen(epc);
        // Letter headers must precede their brands: A before 奥迪 before B, and B before 比亚迪.
        assertTrue(texts.indexOf("A") < texts.indexOf("奥迪") && texts.indexOf("奥迪") < texts.indexOf("B"));
        assertTrue(texts.indexOf("B") < texts.indexOf("比亚迪"));
        click(epc, "比亚迪");
        Intent brand = next(epc);
        assertEquals(BaseWebActivity.class.getName(), brand.getComponent().getClassName());
        assertTrue(brand.getStringExtra("url").contains("toCarSeries?brand=比亚迪"));
        // Finds the brand's cell, then walks up through its parents to the GridView that holds it,
        // to reach the adapter.
        ArrayList<View> found = new ArrayList<>();
        epc.getWindow().getDecorView().findViewsWithText(found, "比亚迪", View.FIND_VIEWS_WITH_TEXT);
        View grid = found.get(0);
        while (!(grid instanceof GridView)) {
            grid = (View) grid.getParent();
        }
        ListAdapter brands = ((GridView) grid).getAdapter();
        // Position 1 is bound into the view made for position 0. The click must therefore follow
        // the rebinding and open item 1's brand page, not item 0's.
        brands.getView(1, brands.getView(0, null, (GridView) grid), (GridView) grid).performClick();
        assertTrue(next(epc).getStringExtra("url").contains("toCarSeries?brand=" + ((CarContactBean) brands.getItem(1)).name));

        Screens.enableButterKnifeClicks();
        epc.findViewById(R.id.search_tv).performClick();
        CarSerialNumSearchQueryActivity query = start(CarSerialNumSearchQueryActivity.class, next(epc));
        search(query, VIN);
        // A VIN search started from EPC is expected to open a page whose url carries the VIN,
        // rather than the goods result screen.
        assertTrue(next(query).getStringExtra("url").contains("vin=" + VIN));
    }

    /**
     * Native graphics mode is used so that Bitmap.compress below encodes a real PNG file for the
     * recognition screen to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedScanIsToastedOnTheCameraAndNothingGoesBackAsAVin() throws Exception {
        // The camera permission is granted up front so the camera screen opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreferenceUtils.saveString("USERID", "1");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.open_album_iv).performClick();
        Intent scan = next(main);
        assertEquals(SweepCameraNewActivity.class.getName(), scan.getComponent().getClassName());
        SweepCameraNewActivity camera = start(SweepCameraNewActivity.class, scan);
        // Gives the camera screen a calling activity, so the final check that it set no result is
        // meaningful.
        shadowOf(camera).setCallingActivity(main.getComponentName());

        // A blank 200×100 PNG in a temp file serves as the picked picture; it contains no VIN to
        // recognise.
        File picture = File.createTempFile("vin", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        camera.findViewById(R.id.sweep_open_album_iv).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        // Answers the album request as a gallery would, with RESULT_OK and the file's Uri as data;
        // the camera screen then starts the recognition screen.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toRecognise = next(camera);
        // Registers the binder from RecogService's own onBind so the recognition screen's
        // bindService connects. The test expects recognition to report LICENCE_REFUSED.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RecogService.class), new RecogService().onBind(null));
        SweepPictureToVinActivity recognise = start(SweepPictureToVinActivity.class, toRecognise);
        recognise.findViewById(R.id.start_sweep_iv).performClick();
        // The recognition screen finishes by itself once recognition fails, leaving the error text
        // under RecogResult.
        waitFor(recognise::isFinishing);
        Intent recognised = shadowOf(recognise).getResultIntent();
        assertEquals("识别失败，错误代码为:" + RecogService.LICENCE_REFUSED, recognised.getStringExtra("RecogResult"));

        // Hands the failure back to the camera screen as a recognition result. The screen must
        // toast the error and stay open without setting a result, so the error text is never
        // passed back as a VIN.
        shadowOf(camera).receiveResult(toRecognise, Activity.RESULT_OK, recognised);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("识别失败，错误代码为:" + RecogService.LICENCE_REFUSED, ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isFinishing());
        assertNull(shadowOf(camera).getResultIntent());
    }
}
