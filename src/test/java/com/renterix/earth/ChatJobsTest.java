/*
 * These Robolectric tests cover the chat tab and the chat screen, and a server is started before
 * each test. The list test sends an incoming message through the IM instance and waits for the
 * list row. It follows that row into the ChatActivity the main screen started, then clears every
 * conversation with the bar's first right item. The gift tests set up two users with
 * registerAndLogin and build ChatActivity straight from an intent carrying RongUserId and
 * UserName. They check each outcome three ways: the toast, the IM conversation's messages, and the
 * ring counts the server reports for each user.
 */
package com.renterix.earth;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renterix.earth.activity.ChatActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.business.request.user.RequestUserDetail;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.response.user.ResponseUserDetail;
import com.renterix.earth.componet.FlowerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

import java.util.List;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs 6 and 7: the chat list with clear-all, and a chat's text and gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void setUp() {
        // Runs ahead of every test method, before any test calls registerAndLogin or issues
        // requests.
        startServer();
    }

    /** The first view of this type under root, depth first. */
    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first pre-order, so root itself is tested first and wins over any
        // matching descendant.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            // Children are searched in index order, and the first non-null result ends the loop.
            // When several views match, the earliest one in layout order is returned, so the chat
            // test below gets the first EditText and the first Button.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null for a non-matching leaf or a group with no match. Callers dereference the
        // result directly, so a missing view fails the test with a NullPointerException.
        return null;
    }

    @Test
    public void chatListOpensConversationAndClearsAll() {
        registerAndLogin(newNick("聊天"), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chat tab is shown before the message arrives, so its list fragment exists and is
        // visible when the conversation appears.
        tap(main.findViewById(R.id.tv_tab_chat));
        // One text message from id 900001, named 小红. The list should end up with a single
        // conversation holding one unread message.
        RongIM.getInstance().receiveTextMessage("900001", "小红", "你好");
        // Fragment index 2 is the chat tab, the third tab in bar order.
        ListView list = find(main.getSupportFragmentManager().getFragments().get(2).getView(), ListView.class);
        // The adapter fills only after the message event reaches the list, so the test polls
        // instead of asserting at once.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("小红 (1) |", screenText(row(list, 0)));

        clickRow(list, 0);
        // The chat screen is built from the exact intent the row click started, so the extras
        // checked next are the ones the list itself supplied.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertEquals("900001", chat.get().getIntent().getStringExtra("RongUserId"));
        assertTrue(screenText(chat.get().getWindow().getDecorView()).contains("小红: 你好"));
        // ChatActivity is taken through its full teardown before the test goes back to the main
        // screen.
        chat.pause().stop().destroy();

        // On the chat tab, the first right bar item is clear-all. Afterwards both the list adapter
        // and the IM's own conversation list must be empty.
        tapRightItem(main, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(RongIM.getInstance().getConversationList().isEmpty());
    }

    /**
     * Reads the ring count from the server's user detail, so gift results are checked against
     * server records rather than the screen.
     */
    private static int ringsOf(int userId) {
        RequestUserDetail request = new RequestUserDetail();
        request.setUserId(userId);
        return TestSupport.<ResponseUserDetail>call(request).getRing_count();
    }

    /**
     * Returns the messages of the private conversation whose target id is the user's id as a
     * string.
     */
    private static List<RongIMClient.Message> messages(ResponseUser with) {
        UIConversation conversation = RongIM.getInstance().getConversation(RongIMClient.ConversationType.PRIVATE,
                String.valueOf(with.getUserId()), null);
        return conversation.getMessages();
    }

    /**
     * The target id goes in as a string under RongUserId and the nick under UserName.
     */
    private static ChatActivity openChat(ResponseUser with) {
        Intent intent = new Intent().putExtra("RongUserId", String.valueOf(with.getUserId()))
                .putExtra("UserName", with.getNick());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Opens the count dialog of the gift icon, sets the count and confirms. */
    private static void sendGift(ChatActivity chat, int icon, int count) {
        // Tapping a gift icon opens the count dialog, which is then read back as the latest dialog
        // shown.
        tap(chat.findViewById(icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's count starts at 1, because the assertion below holds for count 1 with no
        // taps. Tapping plus count - 1 times reaches the wanted count; for example, count 2 takes
        // one tap.
        for (int i = 1; i < count; i++) tap(dialog.findViewById(R.id.iv_plus));
        // Zero is reached with one minus tap from the starting 1. Counts of one or more never
        // touch minus.
        if (count == 0) tap(dialog.findViewById(R.id.iv_minus));
        // Confirms the dialog shows the wanted count before the positive button sends it.
        assertEquals(String.valueOf(count), ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        tap(dialog.findViewById(R.id.btn_positive));
    }

    @Test
    public void chatSendsTextAndGift() {
        // The friend is set up first, so the later registerAndLogin leaves the sender as the user
        // who buys three rings and sends gifts.
        ResponseUser friend = registerAndLogin(newNick("收礼"), 2);
        ResponseUser me = registerAndLogin(newNick("送礼"), 1);
        buyRings(3);
        ChatActivity chat = openChat(friend);

        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("晚上好");
        // Sends the typed text. The sender's own line then appears on screen prefixed with 我.
        tap(find(chat.getWindow().getDecorView(), Button.class));
        assertTrue(screenText(chat.getWindow().getDecorView()).contains("我: 晚上好"));

        // The first right bar item opens the present panel.
        tapRightItem(chat, 0);
        assertTrue(chat.findViewById(R.id.ll_present_in).isShown());
        tap(chat.findViewById(R.id.iv_ring));
        assertEquals("送戒指", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // The ring dialog is dismissed with the negative button, which must send nothing. The
        // message index and ring counts checked below only account for the two rings sent next.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertEquals("赠送成功！", toastAfter(() -> sendGift(chat, R.id.iv_ring, 2)));
        // Index 1, because the text sent earlier is message 0. The gift line carries the count 2.
        assertEquals("送你2枚\uD83D\uDC8D，可提现16.00元", messages(friend).get(1).getContent());
        // The friend holds the two rings sent, and the sender keeps 3 - 2 = 1.
        assertEquals(2, ringsOf(friend.getUserId()));
        assertEquals(1, ringsOf(me.getUserId()));
    }

    @Test
    public void giftCountRules() throws Exception {
        ResponseUser friend = registerAndLogin(newNick("朋友"), 2);
        registerAndLogin(newNick("穷人"), 1);
        // The sender buys only one ring, and the ten-gift present below is refused by the server.
        buyRings(1);
        ChatActivity chat = openChat(friend);
        tapRightItem(chat, 0);

        // A count of 0 sends nothing.
        int toasts = ShadowToast.shownToastCount();
        sendGift(chat, R.id.iv_heart, 0);
        // Idling the main looper flushes any queued toast, so an unchanged toast count proves
        // nothing was shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Ten or more starts the falling gifts, even when the server refuses the present.
        assertEquals("赠送失败！礼物数量不足", toastAfter(() -> sendGift(chat, R.id.iv_flower, 10)));
        // The field falling is private, so it is read through reflection. A true value means the
        // gift animation started even though the present was refused.
        java.lang.reflect.Field falling = FlowerView.class.getDeclaredField("falling");
        falling.setAccessible(true);
        FlowerView flowers = chat.findViewById(R.id.flower_view);
        assertTrue((Boolean) falling.get(flowers));
        // Taken off the screen, the view stops redrawing.
        java.lang.reflect.Field handler = FlowerView.class.getDeclaredField("handler");
        java.lang.reflect.Field redraw = FlowerView.class.getDeclaredField("runnableRedraw");
        handler.setAccessible(true);
        redraw.setAccessible(true);
        ((ViewGroup) flowers.getParent()).removeView(flowers);
        assertFalse(((android.os.Handler) handler.get(flowers)).hasCallbacks((Runnable) redraw.get(flowers)));
        // The refused present leaves no message in the conversation and no rings on the friend's
        // server record.
        assertTrue(messages(friend).isEmpty());
        assertEquals(0, ringsOf(friend.getUserId()));
    }
}
