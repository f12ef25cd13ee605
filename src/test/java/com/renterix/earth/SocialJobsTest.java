/*
 * Checks the friend tabs, the ranking tabs and another user's profile against the test server,
 * which is started before each test. Users come from registerAndLogin, which leaves the last one
 * logged in, and relations are set by direct follow and black-list requests before any screen
 * opens. Tab lists are read through the main screen's fragments by position, 1 for friends and 3
 * for rankings, by each row's name. friends(kind) reads the server's lists back to check what a
 * profile action stored.
 */
package com.renterix.earth;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renterix.earth.activity.*;
import com.renterix.earth.business.request.access.*;
import com.renterix.earth.business.request.user.*;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.response.user.ResponseFriend;
import com.renterix.earth.business.response.user.User;
import com.renterix.earth.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs 4, 5 and 8: friends (following, followers, black list), the rankings with their
 * sex filter, and another user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Before
    public void setUp() {
        startServer();
    }

    private static void follow(int userId) {
        RequestFollow follow = new RequestFollow();
        follow.setUser_id(userId);
        // With is_actived true, the logged-in user starts following the given user.
        follow.setIs_actived(true);
        call(follow);
    }

    private static void black(int userId) {
        RequestBlack black = new RequestBlack();
        black.setUser_id(userId);
        // Same shape as follow, but adds the user to the logged-in user's black list.
        black.setIs_actived(true);
        call(black);
    }

    /** The nicks the logged-in user's server list of this kind holds. */
    private static List<String> friends(String kind) {
        RequestFriend request = new RequestFriend();
        request.setKind(kind);
        return TestSupport.<ResponseFriend>call(request).getUsers().stream().map(User::getNick).collect(Collectors.toList());
    }

    /** The list of the main screen's tab at index, once shown and loaded. */
    private static ListView tabList(MainActivity main, int index) {
        // The tab index is the position in the fragment manager's list.
        ListView list = main.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.lv_list);
        waitFor(list::isShown);
        return list;
    }

    /** Checks the radio tab id of the main screen's tab at index. */
    private static void subTab(MainActivity main, int index, int id) {
        tap(main.getSupportFragmentManager().getFragments().get(index).getView().findViewById(id));
    }

    private static List<String> nicks(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only the name label of each row is read, in adapter order.
            out.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void friendTabsLoadFollowsFollowersAndBlackList() {
        ResponseUser friend = registerAndLogin(newNick("朋友"), 2);
        ResponseUser pest = registerAndLogin(newNick("骚扰"), 1);
        // Registered last, me is the logged-in user for the three requests that follow.
        ResponseUser me = registerAndLogin(newNick("自己"), 1);
        follow(friend.getUserId());
        follow(pest.getUserId());
        black(pest.getUserId());
        // Switching the manager's user makes the next request come from friend, so friend follows
        // me back.
        UserManager.instance().setUser(friend);
        follow(me.getUserId());
        UserManager.instance().setUser(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_friend));
        ListView list = tabList(main, 1);
        // The black-listed user leaves the following tab.
        assertEquals(List.of(friend.getNick()), nicks(list));
        // A following row opens the chat with the user's id and nick as extras.
        clickRow(list, 0);
        ChatActivity chat = next(main);
        assertEquals(String.valueOf(friend.getUserId()), chat.getIntent().getStringExtra("RongUserId"));
        assertEquals(friend.getNick(), chat.getIntent().getStringExtra("UserName"));

        // The second sub-tab lists followers, and friend is the only one who follows me.
        subTab(main, 1, R.id.rb_two);
        // The list reloads on switching, so the check waits for the new contents.
        waitFor(() -> list.isShown() && nicks(list).equals(List.of(friend.getNick())));

        subTab(main, 1, R.id.rb_three);
        waitFor(() -> list.isShown() && nicks(list).equals(List.of(pest.getNick())));
        // A black-list row opens the profile instead of a chat.
        clickRow(list, 0);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(pest.getUserId()), profile.getStringExtra("RongUserId"));
    }

    @Test
    public void rankingTabsAndSexFilter() {
        ResponseUser girl = registerAndLogin(newNick("美丽"), 2);
        ResponseUser boy = registerAndLogin(newNick("土豪"), 1);
        // boy, the logged-in user, buys three rings and gives one to girl.
        buyRings(3);
        RequestSendPresent present = new RequestSendPresent();
        present.setFrom_user_id(boy.getUserId());
        present.setTo_user_idencode_3party(String.valueOf(girl.getUserId()));
        present.setRing_count(1);
        call(present);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.tv_tab_rank));
        ListView list = tabList(main, 3);
        List<String> wealth = nicks(list);
        // On the wealth list the giver ranks above the receiver.
        assertTrue(wealth.indexOf(boy.getNick()) < wealth.indexOf(girl.getNick()));

        // Filter: only women.
        tapRightItem(main, 0);
        chooseMenu(main, 2);
        // Pausing and resuming makes the tab reload with the new filter.
        controller.pause().resume();
        waitFor(() -> list.isShown() && !nicks(list).contains(boy.getNick()));
        assertTrue(nicks(list).contains(girl.getNick()));

        // The richer list (filter cleared) has the giver before her; the beauty list the other way.
        subTab(main, 3, R.id.rb_two);
        waitFor(() -> list.isShown() && nicks(list).contains(boy.getNick()));
        assertTrue(nicks(list).indexOf(boy.getNick()) < nicks(list).indexOf(girl.getNick()));
        subTab(main, 3, R.id.rb_three);
        // girl, who received the ring, comes first on the third list.
        waitFor(() -> list.isShown() && nicks(list).indexOf(girl.getNick()) < nicks(list).indexOf(boy.getNick()));

        // A row opens the chat, but not with oneself.
        clickRow(list, nicks(list).indexOf(boy.getNick()));
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        clickRow(list, nicks(list).indexOf(girl.getNick()));
        assertEquals(girl.getNick(), shadowOf(main).getNextStartedActivity().getStringExtra("UserName"));
    }

    @Test
    public void profileFollowRemarkAlbumVoiceAndBlackList() throws Exception {
        ResponseUser other = registerAndLogin(newNick("对方"), 2);
        // A three-byte temp file is enough for the upload, because the test needs only the URL the
        // server gives back.
        File voice = File.createTempFile("voice", ".amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[]{1, 2, 3});
        }
        RequestChangeVoice upload = new RequestChangeVoice();
        upload.addFileUpload("voice", voice);
        call(upload);
        // Read as other, before the viewer logs in and becomes the current user.
        String voiceUrl = TestSupport.<ResponseUser>call(new RequestRefreshInfo()).getVoiceUrl();
        registerAndLogin(newNick("看客"), 1);

        Intent intent = new Intent().putExtra("RongUserId", String.valueOf(other.getUserId()));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The remark entry shows once the profile detail has loaded.
        waitFor(() -> profile.findViewById(R.id.tv_remark).isShown());
        assertEquals(other.getNick(), text(profile, R.id.tv_title));
        // other was registered with 2, which the profile shows as 女.
        assertEquals("女", text(profile, R.id.tv_sex));

        tap(profile.findViewById(R.id.tv_follow));
        // Each tap toggles following, and the label and the server list both follow the change.
        waitFor(() -> text(profile, R.id.tv_follow).equals("取消关注"));
        assertEquals(List.of(other.getNick()), friends(RequestFriend.Following));
        tap(profile.findViewById(R.id.tv_follow));
        waitFor(() -> text(profile, R.id.tv_follow).equals("关注"));
        assertEquals(List.of(), friends(RequestFriend.Following));

        tap(profile.findViewById(R.id.tv_remark));
        // The remark screen is driven in place and returns its result to the profile, which then
        // shows the remark after the nick.
        forResult(profile, (RemarkActivity remark) -> {
            type(remark, R.id.et_remark, "老同学");
            assertEquals("备注成功！", toastAfter(() -> tapRightItem(remark, 0)));
        });
        waitFor(() -> text(profile, R.id.tv_title).equals(other.getNick() + "(老同学)"));

        tap(profile.findViewById(R.id.ll_album));
        AlbumActivity album = next(profile);
        // The album screen receives the profile user's id as Content.
        assertEquals(other.getUserId(), album.getIntent().getIntExtra("Content", 0));

        // Gives the voice URL a duration so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player that the tap creates.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        tap(profile.findViewById(R.id.iv_voice));
        assertEquals(DataSource.toDataSource(voiceUrl), player[0].getDataSource());
        waitFor(() -> player[0].getState() == ShadowMediaPlayer.State.STARTED);

        tap(profile.findViewById(R.id.tv_black));
        // Black-listing closes the profile, and the server list then holds other.
        waitFor(profile::isFinishing);
        assertEquals(List.of(other.getNick()), friends(RequestFriend.Black));
    }

    @Test
    public void profileRules() {
        ResponseUser other = registerAndLogin(newNick("黑名"), 1);
        ResponseUser me = registerAndLogin(newNick("本人"), 1);
        // me, logged in last, black-lists other before any profile opens.
        black(other.getUserId());

        // No id: closes with a toast.
        ProfileActivity none = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        // Without a RongUserId, the profile closes at once.
        assertTrue(none.isFinishing());
        assertEquals("无法获取用户信息", ShadowToast.getTextOfLatestToast());

        // An unknown user: taps before and after the failed detail do nothing.
        ProfileActivity unknown = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("RongUserId", "999999999")).setup().get();
        for (int id : new int[]{R.id.tv_follow, R.id.tv_black, R.id.ll_album, R.id.iv_voice}) tap(unknown, id);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());

        // One's own profile has no follow / black bar.
        Intent own = new Intent().putExtra("RongUserId", String.valueOf(me.getUserId()));
        ProfileActivity mine = Robolectric.buildActivity(ProfileActivity.class, own).setup().get();
        // Whether the profile is one's own is decided by the logged-in user's id.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_bottom).getVisibility());

        // A black-listed user's profile offers to lift it, which the server then holds.
        Intent intent = new Intent().putExtra("RongUserId", String.valueOf(other.getUserId()));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> text(profile, R.id.tv_black).equals("取消拉黑"));
        tap(profile.findViewById(R.id.tv_black));
        waitFor(profile::isFinishing);
        // Lifting the black-listing closes the profile and empties the server's black list.
        assertEquals(List.of(), friends(RequestFriend.Black));
    }
}
