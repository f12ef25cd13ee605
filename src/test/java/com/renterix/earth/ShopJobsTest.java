/*
 * Drives the shop, membership, wealth and withdraw screens against the test server and checks
 * orders through direct requests. In these tests the payment step ends with a failure toast and
 * leaves the last order string in PayTask.lastOrderInfo, which the tests parse for the order's
 * fields and id. An order is completed by posting its purchase id to the server's completion path.
 * The wealth and withdraw tests share giftsMoved, which leaves A logged in after buying 20 rings,
 * 5 hearts and 10 flowers and giving B 15, 2 and 4; loginB then switches to B and refreshes B's
 * counts.
 */
package com.renterix.earth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renterix.earth.activity.BuyMemberActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.activity.NoMemberActivity;
import com.renterix.earth.activity.WealthActivity;
import com.renterix.earth.activity.WithdrawActivity;
import com.renterix.earth.activity.WithdrawCompleteActivity;
import com.renterix.earth.business.request.access.RequestRefreshInfo;
import com.renterix.earth.business.request.goods.RequestBuyGoods;
import com.renterix.earth.business.request.user.RequestPurchaseRecord;
import com.renterix.earth.business.request.user.RequestSendPresent;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.response.goods.ResponseBuyGoods;
import com.renterix.earth.business.response.user.ResponseGoodsRecord;
import com.renterix.earth.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renterix.earth.TestSupport.next;
import static com.renterix.earth.TestSupport.tap;
import static com.renterix.earth.TestSupport.text;
import static com.renterix.earth.TestSupport.type;
import static com.renterix.earth.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: shop (ShopFragment), membership (NoMember -> BuyMember), wealth (WealthActivity and its
 * records) and withdraw (Withdraw -> WithdrawAlipay -> WithdrawComplete). The payment stand-in
 * answers unpaid; only the test completes an order, as the payment service would.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @Before
    public void setUp() {
        // Cleared before each test, so a null afterwards proves that this test sent nothing to
        // payment and orderId cannot read a string left by an earlier test.
        PayTask.lastOrderInfo = null;
    }

    private static void plus(Activity screen, int countView, int times) {
        // Taps the plus button inside the counter view the given number of times; the counter may
        // cap the count, so not every tap adds one.
        for (int i = 0; i < times; i++) tap(screen.findViewById(countView).findViewById(R.id.iv_plus));
    }

    private static void minus(Activity screen, int countView) {
        tap(screen.findViewById(countView).findViewById(R.id.iv_minus));
    }

    private static String count(Activity screen, int countView) {
        return ((TextView) screen.findViewById(countView).findViewById(R.id.tv_count)).getText().toString();
    }

    private static String orderId() {
        // Takes the digits of the leading out_trade_no field, so out_trade_no="42"&subject=...
        // gives 42. If the string does not start that way, replaceAll returns it unchanged.
        return PayTask.lastOrderInfo.replaceAll("^out_trade_no=\"(\\d+)\".*", "$1");
    }

    @Test
    public void buyGiftsInShop() {
        TestSupport.registerAndLogin(TestSupport.newNick("买家"), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_shop));
        assertFalse(main.findViewById(R.id.btn_done).isEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_total).getVisibility());
        plus(main, R.id.cv_heart, 1);
        assertEquals("共计5.00元", text(main, R.id.tv_total));
        // Two minus taps from one end at 0, because the counter does not go below zero, and a zero
        // total hides the total again.
        minus(main, R.id.cv_heart);
        minus(main, R.id.cv_heart);
        assertEquals("0", count(main, R.id.cv_heart));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_total).getVisibility());
        assertEquals("10.00 5.00 1.00", text(main, R.id.tv_ring_price) + " " + text(main, R.id.tv_heart_price)
                + " " + text(main, R.id.tv_flower_price));
        plus(main, R.id.cv_ring, 2);
        plus(main, R.id.cv_flower, 3);
        // Two rings at 10.00 and three flowers at 1.00 give 20 + 3 = 23.00.
        assertEquals("共计23.00元", text(main, R.id.tv_total));
        assertTrue(main.findViewById(R.id.btn_done).isEnabled());
        assertEquals("支付失败！", TestSupport.toastAfter(() -> tap(main.findViewById(R.id.btn_done))));

        // The failed payment still leaves the order on the server, and status 1 is read as unpaid
        // here.
        ResponseGoodsRecord.Item order = TestSupport.<ResponseGoodsRecord>call(new RequestPurchaseRecord()).getRecords().get(0);
        assertEquals("2 0 3 unpaid", order.getRing_count() + " " + order.getHeart_count() + " "
                + order.getFlower_count() + (order.getStatus() == 1 ? " unpaid" : ""));
        // The order string starts with the order id and carries the subject, the gift counts in
        // the body, the total, and the gift completion path as notify_url.
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.matches("out_trade_no=\"\\d+\"&subject=\"购买礼品\""
                + "&body=\"购买戒指2枚玫瑰3朵\"&total_fee=\"23.00\"&notify_url=\"http://127.0.0.1:8080/good/present_buy_complete/\".*"));
    }

    @Test
    public void buyMembership() {
        TestSupport.registerAndLogin(TestSupport.newNick("会员"), 1);
        NoMemberActivity noMember = Robolectric.buildActivity(NoMemberActivity.class).setup().get();
        tap(noMember.findViewById(R.id.btn_buy));
        BuyMemberActivity buy = next(noMember);
        assertEquals("30", text(buy, R.id.tv_total));
        // From one month, two taps make three, which the screen shows as 90 at 30 a month.
        plus(buy, R.id.cv_count, 2);
        assertEquals("90", text(buy, R.id.tv_total));
        assertEquals("支付失败！", TestSupport.toastAfter(() -> tap(buy.findViewById(R.id.btn_done))));
        assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.contains("&body=\"购买会员3个月\"&total_fee=\"80.00\""
                + "&notify_url=\"http://127.0.0.1:8080/good/member_buy_complete/\""));
        assertFalse(TestSupport.<ResponseUser>call(new RequestRefreshInfo()).isVip());

        // What a paid order adds: the membership.
        TestSupport.http("/good/member_buy_complete/", "{\"purchase_id\":" + orderId() + "}");
        assertTrue(TestSupport.<ResponseUser>call(new RequestRefreshInfo()).isVip());
    }

    @Test
    public void membershipMonthsYearPriceAndRefusal() {
        TestSupport.registerAndLogin(TestSupport.newNick("会员"), 1);
        BuyMemberActivity buy = Robolectric.buildActivity(BuyMemberActivity.class).setup().get();
        // Twelve taps from one stop at the 12-month cap, and a full year is priced 300 rather than
        // 12 × 30 = 360.
        plus(buy, R.id.cv_count, 12);
        assertEquals("12", count(buy, R.id.cv_count));
        assertEquals("300", text(buy, R.id.tv_total));
        // Eleven months are back at the monthly rate: 11 × 30 = 330.
        minus(buy, R.id.cv_count);
        assertEquals("330", text(buy, R.id.tv_total));
        // Eleven more taps take the count from 11 to 0, which disables paying.
        for (int i = 0; i < 11; i++) minus(buy, R.id.cv_count);
        assertEquals("0", text(buy, R.id.tv_total));
        assertFalse(buy.findViewById(R.id.btn_done).isEnabled());

        // An order the server refuses is told with its message, and nothing goes to payment.
        UserManager.instance().logout();
        plus(buy, R.id.cv_count, 1);
        String toast = TestSupport.toastAfter(() -> tap(buy.findViewById(R.id.btn_done)));
        assertTrue(toast, toast.startsWith("购买会员失败！"));
        assertNull(PayTask.lastOrderInfo);
    }

    // ---- wealth and withdraw: A buys 20 rings, 5 hearts, 10 flowers (paid) and gives B 15, 2, 4.

    private ResponseUser a, b;

    private void giftsMoved() {
        // B is registered first because registering also logs in, so the last one registered, A,
        // is the user for the requests below.
        b = TestSupport.registerAndLogin(TestSupport.newNick("收礼"), 2);
        a = TestSupport.registerAndLogin(TestSupport.newNick("送礼"), 1);
        RequestBuyGoods buy = new RequestBuyGoods();
        buy.setRing_count(20);
        buy.setHeart_count(5);
        buy.setFlower_count(10);
        ResponseBuyGoods order = TestSupport.call(buy);
        // Completing the order by its id is what makes the gifts A's to give.
        TestSupport.http("/good/present_buy_complete/", "{\"purchase_id\":" + order.getPurchase_id() + "}");
        RequestSendPresent present = new RequestSendPresent();
        present.setTo_user_id(b.getUserId());
        present.setRing_count(15);
        present.setHeart_count(2);
        present.setFlower_count(4);
        // A now holds 20 − 15 = 5 rings, 5 − 2 = 3 hearts and 10 − 4 = 6 flowers.
        TestSupport.call(present);
    }

    /** B, logged in before the gifts came, opens the main screen: it refreshes B's received counts. */
    private void loginB() {
        UserManager.instance().setUser(b);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The refresh is asynchronous, and 15 rings means that B's received gifts have arrived.
        waitFor(() -> UserManager.instance().getRingCount() == 15);
    }

    private static WealthActivity wealth() {
        WealthActivity wealth = Robolectric.buildActivity(WealthActivity.class).setup().get();
        // The content turns visible once the wealth data has loaded.
        waitFor(() -> wealth.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return wealth;
    }

    private static String counts(Activity wealth, int... ids) {
        StringBuilder sb = new StringBuilder();
        // Joins the labels' texts with "/", so 5, 3 and 6 give 5/3/6.
        for (int id : ids) sb.append(sb.length() > 0 ? "/" : "").append(text(wealth, id));
        return sb.toString();
    }

    /** The first record of the list the wealth row opens. */
    private static String firstRecord(WealthActivity wealth, int row, String title) {
        tap(wealth.findViewById(row));
        Activity records = next(wealth);
        assertEquals(title, records.getTitle());
        ListView list = records.findViewById(R.id.list_view);
        // Waits for at least one loaded row before reading the first.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        return TestSupport.screenText(TestSupport.row(list, 0));
    }

    @Test
    public void wealthAndRecords() {
        giftsMoved();
        WealthActivity wealth = wealth();
        assertEquals("5/3/6", counts(wealth, R.id.tv_ring_count, R.id.tv_heart_count, R.id.tv_flower_count));
        assertEquals("15/2/4/0/0/0", counts(wealth, R.id.tv_out_ring_count, R.id.tv_out_heart_count,
                R.id.tv_out_flower_count, R.id.tv_in_ring_count, R.id.tv_in_heart_count, R.id.tv_in_flower_count));
        String purchase = firstRecord(wealth, R.id.ll_purchase, "购买记录");
        // The purchase row ends with its total, 20 × 10 + 5 × 5 + 10 × 1 = 235.00, and a completed
        // status.
        assertTrue(purchase, purchase.matches("\\d{4}-\\d\\d-\\d\\d \\| 戒指 \\| 20 \\| 爱心 \\| 5 \\| 鲜花 \\| 10 \\| 235.00 \\| 支付完成 \\|"));
        assertEquals(b.getNick() + " | 戒指 | 15 | 爱心 | 2 | 鲜花 | 4 | ",
                firstRecord(wealth, R.id.ll_present_out, "馈赠记录").replaceAll("\\d{4}-.*", ""));

        UserManager.instance().setUser(b);
        wealth = wealth();
        assertEquals("15/2/4", counts(wealth, R.id.tv_in_ring_count, R.id.tv_in_heart_count, R.id.tv_in_flower_count));
        String received = firstRecord(wealth, R.id.ll_present_in, "获赠记录");
        // B's received row is valued at the shop prices: 15 × 10 + 2 × 5 + 4 × 1 = 164.00.
        assertTrue(received, received.startsWith(a.getNick() + " | 戒指 | 15 |") && received.endsWith("164.00 |"));
    }

    /** Opens the withdraw screen, picks rings and hearts, and goes on to the Alipay screen. */
    private static Activity withdraw(int rings, int hearts) {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        plus(withdraw, R.id.cv_ring, rings);
        plus(withdraw, R.id.cv_heart, hearts);
        tap(withdraw.findViewById(R.id.btn_next));
        // The Alipay screen is the activity that the withdraw screen started.
        return next(withdraw);
    }

    @Test
    public void withdrawToAlipay() {
        giftsMoved();
        loginB();
        Activity alipay = withdraw(13, 0);
        // Rings are withdrawn at 8.00 each: 13 × 8 = 104.00.
        assertEquals("共计104.00元", text(alipay, R.id.tv_total));
        type(alipay, R.id.et_alipay, "b@example.com");
        type(alipay, R.id.et_name, "张三");
        tap(alipay.findViewById(R.id.btn_next));
        // Submitting waits on the server before the complete screen starts.
        waitFor(() -> shadowOf(alipay).peekNextStartedActivity() != null);
        assertTrue(next(alipay) instanceof WithdrawCompleteActivity);

        WealthActivity wealth = wealth();
        // B keeps 15 − 13 = 2 rings, and the 13 show as withdrawn.
        assertEquals("2/2/4/13/0/0", counts(wealth, R.id.tv_ring_count, R.id.tv_heart_count, R.id.tv_flower_count,
                R.id.tv_withdraw_ring_count, R.id.tv_withdraw_heart_count, R.id.tv_withdraw_flower_count));
        String record = firstRecord(wealth, R.id.ll_withdraw, "提现记录");
        assertTrue(record, record.endsWith("| 戒指 | 13 | 爱心 | 0 | 鲜花 | 0 | 104.00 | 提交 |"));
    }

    @Test
    public void withdrawRules() {
        giftsMoved();
        loginB();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("15枚 2个 4朵 8.00", text(withdraw, R.id.tv_ring_count) + " " + text(withdraw, R.id.tv_heart_count)
                + " " + text(withdraw, R.id.tv_flower_count) + " " + text(withdraw, R.id.tv_ring_withdraw_price));
        // "next" only from 100 yuan; counts are capped by what is held.
        plus(withdraw, R.id.cv_ring, 12);
        assertEquals("共计96.00元", text(withdraw, R.id.tv_total));
        // 12 × 8.00 = 96.00 is below 100, so next stays off.
        assertFalse(withdraw.findViewById(R.id.btn_next).isEnabled());
        // Three taps on hearts stop at the 2 held, and 104.00 − 96.00 = 8.00 shows that a heart
        // withdraws at 4.00.
        plus(withdraw, R.id.cv_heart, 3);
        assertEquals("共计104.00元", text(withdraw, R.id.tv_total));
        assertTrue(withdraw.findViewById(R.id.btn_next).isEnabled());
        // Five more rings stop at the 15 held: 15 × 8 + 2 × 4 = 128.00.
        plus(withdraw, R.id.cv_ring, 5);
        assertEquals("共计128.00元", text(withdraw, R.id.tv_total));

        // Account and name are required.
        Activity alipay = withdraw(13, 0);
        type(alipay, R.id.et_alipay, "b@example.com");
        assertEquals("支付宝账号和名称不能为空", TestSupport.toastAfter(() -> tap(alipay.findViewById(R.id.btn_next))));
        // A missing field stops the submit before any screen starts.
        assertNull(shadowOf(alipay).getNextStartedActivity());

        // The held counts on the device are those of the last refresh: past the stock, the server refuses.
        type(alipay, R.id.et_name, "张三");
        tap(alipay.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(alipay).peekNextStartedActivity() != null);
        // B's device still counts 15 rings, so 13 can be picked again even though the server has
        // only 2 left.
        Activity again = withdraw(13, 0);
        type(again, R.id.et_alipay, "b@example.com");
        type(again, R.id.et_name, "张三");
        assertEquals("申请取现失败！礼物数量不足", TestSupport.toastAfter(() -> tap(again.findViewById(R.id.btn_next))));

        // Nothing held: the counters stay at 0 and "next" stays off.
        TestSupport.registerAndLogin(TestSupport.newNick("空手"), 1);
        WithdrawActivity empty = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // This fresh user holds nothing, so the flower counter cannot leave 0.
        plus(empty, R.id.cv_flower, 1);
        assertEquals("0朵 0", text(empty, R.id.tv_flower_count) + " " + count(empty, R.id.cv_flower));
        assertFalse(empty.findViewById(R.id.btn_next).isEnabled());
    }
}
