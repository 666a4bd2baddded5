/*
 * Drives the goods, cart, order-list, review, search and address screens against the replacement
 * server and checks what each screen shows or starts next. Each test stores a user id before its
 * first screen starts, and the server's answers differ by that id. Screens are started through
 * Robolectric and moved on by idling the main looper, while Screens.waitFor polls until the
 * server's answers have reached the views. Some tests keep an ActivityController so they can leave
 * a screen and return to it, which makes the screen load again.
 */
package com.norronor.zongcengxinnengyuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsDetailActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsSearchActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsSearchResultListActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderCheckOkActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderPageChangeActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.SubmitAfterActivity;
import com.norronor.zongcengxinnengyuan.activity.index.GoodsListActivity;
import com.norronor.zongcengxinnengyuan.activity.user.OrderHistoryActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserOrderTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetAddressActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetAddressManagerActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserShenHeActivity;
import com.norronor.zongcengxinnengyuan.bean.AddressOfMeBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;

import static com.norronor.zongcengxinnengyuan.Screens.click;
import static com.norronor.zongcengxinnengyuan.Screens.next;
import static com.norronor.zongcengxinnengyuan.Screens.start;
import static com.norronor.zongcengxinnengyuan.Screens.texts;
import static com.norronor.zongcengxinnengyuan.Screens.type;
import static com.norronor.zongcengxinnengyuan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods, cart, orders, review and addresses. */
public class OrdersTest extends AppTest {

    /**
     * Opens the order list screen. The tag picks which list it shows: 待下单 is used as the cart, 审核中
     * for orders under review and 已通过 for approved ones.
     */
    private static OrderPageChangeActivity orders(String tag) {
        return start(OrderPageChangeActivity.class, new Intent().putExtra("orderTagStr", tag));
    }

    @Test
    public void catalogueTabListsItsGoodsAndStopsPagingOnAShortPage() {
        GoodsListActivity activity = start(GoodsListActivity.class, new Intent());
        waitForText(activity, "永磁同步驱动电机/ZC-M100/TZ220XS");
        assertTrue(screen(activity).contains("DC-DC转换器/ZC-D400/2kW"));
        assertFalse(screen(activity).contains("电动空调压缩机/ZC-C200/27cc"));

        SmartRefreshLayout refresh = activity.findViewById(R.id.goods_srl);
        // Pulling up after the short first page must add no rows; the screen answers with the
        // no-more-data toast instead.
        refresh.autoLoadMore();
        // idleFor moves the paused main looper's clock forward three seconds, so callbacks the
        // refresh layout posts with a delay run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("没有数据啦！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartThenTheCartListsItWithItsQuantity() {
        PreferenceUtils.saveString("USERID", "2");
        // Goods 106 is opened as user 2. The two taps on the plus in the quantity dialog are what
        // make the 3 that the cart row shows at the end.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "106"));
        waitForText(detail, "动力电池冷却器/ZC-L600/Chiller-5");
        click(detail, "加入订单");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add_num_iv).performClick();
        dialog.findViewById(R.id.add_num_iv).performClick();
        click(dialog.getWindow().getDecorView(), "确定");
        // The toast appears only after the server answers the add request, so it is polled for
        // rather than read at once.
        waitFor(() -> "已加入订单！".equals(ShadowToast.getTextOfLatestToast()));

        // Buying straight from the detail screen opens the confirm screen with cartShopping false,
        // unlike a submission from the cart.
        click(detail, "提交订单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent confirm = next(detail);
        // The orders travel as a Serializable list extra; only the first order's detail string is
        // checked.
        OrderBean now = (OrderBean) ((List<?>) confirm.getSerializableExtra("orderBeanList")).get(0);
        assertEquals("ZC-L600/0/12/R1234yf", now.orderdetail);
        assertFalse(confirm.getBooleanExtra("cartShopping", true));

        // A fresh cart screen must list the goods added above, with the quantity chosen in the
        // dialog.
        UserOrderTabActivity cart = start(UserOrderTabActivity.class, new Intent());
        waitForText(cart, "动力电池冷却器/ZC-L600/Chiller-5");
        RecyclerView rows = cart.findViewById(R.id.m_rlv_wait_order);
        assertEquals("3", ((TextView) rows.getChildAt(0).findViewById(R.id.order_num_tv)).getText().toString());
    }

    @Test
    public void cartQuantityStaysAtLeastOneAndSelectAllClearsAFullSelection() {
        PreferenceUtils.saveString("USERID", "3");
        OrderPageChangeActivity cart = orders("待下单");
        waitForText(cart, "电子水泵/ZC-P700/EWP-40");
        RecyclerView rows = cart.findViewById(R.id.m_rlv_wait_order);
        // A tap on the minus must never take the first row below 1, and the plus then raises it to
        // 2.
        rows.getChildAt(0).findViewById(R.id.reduce_num_iv).performClick();
        // Each tap is followed by an idle so any work it posts to the main looper runs before the
        // row's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.order_num_tv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.add_num_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.order_num_tv)).getText().toString());

        // Choosing the row makes the selection full, so the first 全选 acts as a toggle and clears
        // it, and 提交 finds nothing chosen. The second 全选 selects every row, and 提交 opens the
        // confirm screen as a cart submission.
        rows.getChildAt(0).findViewById(R.id.choose_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(cart, "全选");
        click(cart, "提交");
        assertEquals("未选中订单或发生错误！", ShadowToast.getTextOfLatestToast());
        click(cart, "全选");
        click(cart, "提交");
        Intent submit = next(cart);
        assertEquals(OrderCheckOkActivity.class.getName(), submit.getComponent().getClassName());
        assertTrue(submit.getBooleanExtra("cartShopping", false));
    }

    @Test
    public void theCartShowsItsFirstPageAgainOnReturn() throws Exception {
        // A new user is registered so the cart holds exactly the goods added below. The SMS code
        // is sent first and then read back from the server to register.
        post("smsSend.do", "cell", "13900000011");
        String userId = post("userRegister.do", "cell", "13900000011", "checkCode", server.api().smsCode("13900000011"),
                "password", "123456").getString("userId");
        // Goods 101 to 111 make eleven cart rows: a first page of ten and a second page of one.
        for (int id = 101; id <= 111; id++) {
            post("addShoppingCart.do", "userId", userId, "prodId", String.valueOf(id));
        }
        PreferenceUtils.saveString("USERID", userId);
        ActivityController<OrderPageChangeActivity> controller = Robolectric.buildActivity(OrderPageChangeActivity.class,
                new Intent().putExtra("orderTagStr", "待下单")).setup();
        OrderPageChangeActivity cart = controller.get();
        RecyclerView rows = cart.findViewById(R.id.m_rlv_wait_order);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) cart.findViewById(R.id._m_srl)).autoLoadMore();
        // The clock is moved on so the pull-up's delayed work runs, and the second page brings the
        // eleventh row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Leaving and returning must reload from the first page, so the eleven rows are replaced
        // by ten instead of kept or added to.
        controller.pause().stop().restart().start().resume();
        // Waiting until OkGo tracks no calls makes sure the reload's answer has landed before the
        // count is read.
        waitFor(() -> OkGo.getInstance().getCalls().isEmpty());
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void submittingTheWholeCartEmptiesItAndListsTheGoodsUnderReviewOnce() {
        PreferenceUtils.saveString("USERID", "1");
        ActivityController<OrderPageChangeActivity> controller = Robolectric.buildActivity(OrderPageChangeActivity.class,
                new Intent().putExtra("orderTagStr", "待下单")).setup();
        OrderPageChangeActivity cart = controller.get();
        waitForText(cart, "永磁同步驱动电机/ZC-M100/TZ220XS");
        RecyclerView rows = cart.findViewById(R.id.m_rlv_wait_order);
        // The adapter is kept from before the return, so the later check sees this same list being
        // emptied.
        BaseRecyclerViewAdapter<?> adapter = (BaseRecyclerViewAdapter<?>) rows.getAdapter();
        ArrayList<OrderBean> selected = new ArrayList<>();
        // The first cart row is wrapped in a list and handed to the confirm screen with
        // cartShopping true, the same flag the cart's own 提交 sets.
        selected.add((OrderBean) adapter.getData(0));
        OrderCheckOkActivity confirm = start(OrderCheckOkActivity.class,
                new Intent().putExtra("orderBeanList", selected).putExtra("cartShopping", true));
        // The wait lets the address the server holds for user 1 reach the screen before the order
        // is submitted.
        waitForText(confirm, "张伟 13800000001");
        click(confirm, "提交订单");
        assertEquals(SubmitAfterActivity.class.getName(), next(confirm).getComponent().getClassName());

        // After the return the cart must be empty with its empty view shown. The submitted goods
        // must appear under review exactly once.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> adapter.getItemCount() == 0 && cart.findViewById(R.id.empty_root_rl).isShown());
        OrderPageChangeActivity underReview = orders("审核中");
        waitForText(underReview, "永磁同步驱动电机/ZC-M100/TZ220XS");
        assertEquals(1, screen(underReview).stream().filter("永磁同步驱动电机/ZC-M100/TZ220XS"::equals).count());
    }

    @Test
    public void approvingATeamOrderMovesItToPassed() {
        PreferenceUtils.saveString("USERID", "1");
        // User 1 reviews the team's pending orders, and 通过 approves the row.
        UserShenHeActivity review = start(UserShenHeActivity.class, new Intent());
        waitForText(review, "DC-DC转换器/ZC-D400/2kW");
        click(review, "通过");
        waitForText(review, "已通过审核");

        OrderHistoryActivity history = start(OrderHistoryActivity.class, new Intent());
        waitForText(history, "DC-DC转换器/ZC-D400/2kW");
        // The approved list is read as user 2, so the stored id is switched before that screen
        // starts.
        PreferenceUtils.saveString("USERID", "2");
        OrderPageChangeActivity passed = orders("已通过");
        waitForText(passed, "DC-DC转换器/ZC-D400/2kW");
    }

    @Test
    public void keywordSearchListsGoodsAndItsHistoryIsCleared() {
        // The controller is kept so the search screen can be left and shown again, which makes it
        // show its keyword history anew.
        ActivityController<GoodsSearchActivity> controller = Robolectric.buildActivity(GoodsSearchActivity.class).setup();
        GoodsSearchActivity search = controller.get();
        EditText name = search.findViewById(R.id.name_et);
        name.setText("电机");
        // The keyboard's search action submits the keyword and starts the result list, whose
        // intent is taken with next.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoodsSearchResultListActivity result = start(GoodsSearchResultListActivity.class, next(search));
        waitForText(result, "驱动电机转子/ZC-M120/TZ180");
        // With the field cleared, a later 电机 on screen can only come from the stored search
        // history.
        name.setText("");
        controller.pause().stop();
        controller.start().resume();
        assertTrue(screen(search).contains("电机"));
        // The delete icon is tapped directly rather than through click, so ButterKnife's click
        // gate is opened by hand first.
        Screens.enableButterKnifeClicks();
        search.findViewById(R.id.delete_iv).performClick();
        controller.pause().stop();
        controller.start().resume();
        // After the history is deleted, leaving and returning must show no entry.
        assertFalse(screen(search).contains("电机"));
    }

    @Test
    public void aFailedPullUpOfSearchResultsAsksForTheSamePageAgain() {
        GoodsSearchResultListActivity result = start(GoodsSearchResultListActivity.class, new Intent().putExtra("searchName", "ZC-"));
        RecyclerView goods = result.findViewById(R.id.m_rlv);
        // A refresh is forced and the clock moved on so the first page of ten lands before any
        // paging.
        result.baseRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        // While the server setting points at an address where the connection fails, the pull-up
        // fails and the screen shows its connection error. The finally puts the real server back
        // even if that wait fails.
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            result.baseRefresh.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitForText(result, "连接失败！");
        } finally {
            System.setProperty("app.server", server.url());
        }
        // The retry must bring the second page's three goods, giving 13. Ten or a different count
        // would mean the failed try skipped that page or the retry fetched something else.
        result.baseRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> goods.getAdapter().getItemCount() == 13);
    }

    @Test
    public void ordersNeedALoginAndAnEmptyListShowsTheEmptyView() {
        // Without a stored user id the order list only toasts that the user is not logged in.
        PreferenceUtils.removeString("USERID");
        orders("审核中");
        waitFor(() -> "你还未登录！".equals(ShadowToast.getTextOfLatestToast()));
        PreferenceUtils.saveString("USERID", "3");
        // User 3 has no orders under review, so the list shows its empty view and text.
        OrderPageChangeActivity empty = orders("审核中");
        waitFor(() -> empty.findViewById(R.id.empty_root_rl).isShown());
        assertTrue(screen(empty).contains("暂无订单"));
    }

    @Test
    public void addressIsAddedEditedAndDeleted() {
        PreferenceUtils.saveString("USERID", "3");
        UserSetAddressActivity add = start(UserSetAddressActivity.class, new Intent());
        type(add, R.id.address_name_et, "王刚");
        type(add, R.id.address_phone_et, "13800000003");
        type(add, R.id.address_detail_address_et, "中山路8号");
        // Save stays disabled while the region is empty, even with the other three fields filled.
        assertFalse(add.findViewById(R.id.address_submit_btn).isEnabled());
        // Each try taps the region field and idles the looper, so the tap is repeated until the
        // picker dialog is showing.
        waitFor(() -> {
            click(add, "所在地区");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming without moving the picker takes its preselected region, which fills the field
        // as asserted next.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) add.findViewById(R.id.address_goods_address_et)).getText().toString());
        assertTrue(add.findViewById(R.id.address_submit_btn).isEnabled());
        click(add, "保存");
        waitForText(add, "添加成功！");

        UserSetAddressManagerActivity manager = start(UserSetAddressManagerActivity.class, new Intent());
        waitForText(manager, "王刚 13800000003");
        // The saved address is read from the manager's adapter, so the edit and delete screens get
        // the bean the server returned.
        AddressOfMeBean saved = (AddressOfMeBean) ((BaseRecyclerViewAdapter<?>)
                ((RecyclerView) manager.findViewById(R.id.comm_rlv)).getAdapter()).getData(0);
        UserSetAddressActivity edit = start(UserSetAddressActivity.class, new Intent().putExtra("addressOfMeBean", saved));
        type(edit, R.id.address_detail_address_et, "中山路18号");
        click(edit, "保存");
        waitForText(edit, "修改成功！");
        UserSetAddressActivity delete = start(UserSetAddressActivity.class, new Intent().putExtra("addressOfMeBean", saved));
        click(delete, "删除地址");
        waitForText(delete, "删除成功！");

        // Once the only address is deleted, the manager must show its empty view.
        UserSetAddressManagerActivity after = start(UserSetAddressManagerActivity.class, new Intent());
        waitFor(() -> after.findViewById(R.id.empty_root_rl).isShown());
    }
}
