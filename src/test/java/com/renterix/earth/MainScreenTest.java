/*
 * These tests drive MainActivity through its tab bar, slide menu, IM connection and unread badge,
 * then recreate it to check the tab state is kept. The bar helper turns the navigation bar into
 * one string, so each tab's title and right items are compared in a single assertion. The second
 * test sets a user whose JSON has no IM token. It checks that push extras without FromPush start
 * nothing and that incoming messages raise no badge.
 */
package com.renterix.earth;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renterix.earth.activity.AlbumActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.activity.MyselfActivity;
import com.renterix.earth.activity.SettingsActivity;
import com.renterix.earth.activity.WealthActivity;
import com.renterix.earth.activity.WithdrawActivity;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6, the main screen: tabs and their bar items, the slide menu's screens, the IM connection
 * and the unread count on the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Tab ids in fragment order: a tab's index here is its fragment's index in the support
     * fragment manager, and the hidden checks rely on that.
     */
    private static final int[] Tabs = {R.id.tv_tab_action, R.id.tv_tab_friend, R.id.tv_tab_chat, R.id.tv_tab_rank, R.id.tv_tab_shop};

    /** The bar's title, then what each right item shows: its name, or "icon". */
    private static String bar(MainActivity main) {
        // Starts from the title's screen text. Each right item then adds a space, its name if the
        // name is visible, and "icon" if its icon is visible. A right item with only a visible
        // icon adds " icon", and a tab with no right items yields just the title text.
        StringBuilder sb = new StringBuilder(screenText(main.findViewById(R.id.ll_navigation_bar_title)));
        ViewGroup right = main.findViewById(R.id.ll_navigation_bar_right);
        for (int i = 0; i < right.getChildCount(); i++) {
            TextView name = right.getChildAt(i).findViewById(R.id.tv_name);
            boolean icon = right.getChildAt(i).findViewById(R.id.iv_icon).getVisibility() == View.VISIBLE;
            sb.append(" ").append(name.getVisibility() == View.VISIBLE ? name.getText() : "").append(icon ? "icon" : "");
        }
        return sb.toString();
    }

    @Test
    public void mainScreen() {
        ResponseUser user = registerAndLogin(newNick("main"), 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After setup, the IM is connected as the logged-in user, whose IM id is the server user
        // id as a string.
        assertEquals(String.valueOf(user.getUserId()), RongIM.getInstance().getCurrentUserId());

        // Expected bar text for each tab index. The activity and chat tabs have a named right
        // item, the rank tab has only an icon, and the friend and shop tabs have none.
        String[] bars = {"活动 | 发布", "好友 |", "聊天 | 清空", "排行 | icon", "商城 |"};
        assertEquals(bars[0], bar(main));
        // Tabs are walked from last to first, so the default first tab is tapped last. After each
        // tap, only the tapped tab's fragment may be unhidden.
        for (int tab = Tabs.length - 1; tab >= 0; tab--) {
            tap(main, Tabs[tab]);
            assertEquals(bars[tab], bar(main));
            for (int i = 0; i < Tabs.length; i++) {
                assertEquals(i != tab, main.getSupportFragmentManager().getFragments().get(i).isHidden());
            }
        }

        // The slide menu's first child is the panel whose visibility tells open from closed.
        View menu = ((ViewGroup) main.findViewById(R.id.sm_menu)).getChildAt(0);
        Class<?>[] screens = {MyselfActivity.class, WealthActivity.class, WithdrawActivity.class, AlbumActivity.class, SettingsActivity.class};
        int[] entries = {R.id.tv_menu_myself, R.id.tv_menu_wealth, R.id.tv_menu_withdraw, R.id.tv_menu_album, R.id.tv_menu_settings};
        for (int i = 0; i < entries.length; i++) {
            // The first child of the left bar area opens the menu. Each entry then closes it and
            // starts its own screen.
            tap(((ViewGroup) main.findViewById(R.id.ll_navigation_bar_left)).getChildAt(0));
            assertEquals(View.VISIBLE, menu.getVisibility());
            tap(main, entries[i]);
            assertEquals(View.INVISIBLE, menu.getVisibility());
            // Peeking leaves the started intent queued, so next(main) below can still build that
            // screen.
            Intent started = shadowOf(main).peekNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the album entry is checked for extras: the user's own id under Content and a
            // Flag of true.
            if (screens[i] == AlbumActivity.class) {
                assertEquals(user.getUserId(), started.getIntExtra(Constants.Keys.Content, 0));
                assertTrue(started.getBooleanExtra(Constants.Keys.Flag, false));
            }
            assertTrue(screens[i].isInstance(next(main)));
        }

        TextView unread = main.findViewById(R.id.tv_unread_count);
        assertEquals(View.GONE, unread.getVisibility());
        // Messages from two different senders give the chat tab a badge of 2. Idling the looper
        // lets the badge update run first.
        RongIM.getInstance().receiveTextMessage("901", "小红", "你好");
        RongIM.getInstance().receiveTextMessage("902", "小兰", "在吗");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());

        // Recreated (rotation, a restored process): one set of tabs, the shown one still shown.
        tap(main, R.id.tv_tab_rank);
        // Recreation must keep five fragments, not add a second set. The rank tab, at index 3,
        // must still be the only one shown, with its bar restored.
        MainActivity again = controller.recreate().get();
        assertEquals(Tabs.length, again.getSupportFragmentManager().getFragments().size());
        for (int i = 0; i < Tabs.length; i++) {
            assertEquals(i != 3, again.getSupportFragmentManager().getFragments().get(i).isHidden());
        }
        assertEquals(bars[3], bar(again));
    }

    /** Push extras open the chat only with FromPush (see PushTest); no IM token, no connection. */
    @Test
    public void withoutFromPushNoChatOpensAndWithoutTokenTheIMStaysUnconnected() {
        // The user JSON has an id and a nick but no IM token.
        UserManager.instance().setUser(new Gson().fromJson("{\"user_id\":8,\"nick\":\"无令牌\"}", ResponseUser.class));
        Intent extras = new Intent().putExtra("RongUserId", "5").putExtra("UserName", "小五");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, extras).setup().get();
        // The push-style extras alone do not start the chat screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(RongIM.getInstance().getCurrentUserId());
        RongIM.getInstance().receiveTextMessage("5", "小五", "在吗");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no IM connection, the received message raises no unread badge.
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_count).getVisibility());
    }
}
