/*
 * Robolectric tests of the action features that drive MainActivity's first fragment and the action
 * screens against a server started before each test. Set-up that a test is not about goes through
 * the app's own request classes (publish, join, detail), and detail(...) then reads server state
 * to confirm what the screens sent. The current user changes either by registering a new one or
 * through UserManager.setUser. Screens opened directly with a "Content" extra show how the same
 * action looks to each kind of user: starter, participant, other sex.
 */
package com.renterix.earth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.renterix.core.util.DateUtil;
import com.renterix.earth.activity.*;
import com.renterix.earth.business.request.action.*;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.response.action.*;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs 1-3: the action lists, publishing (members only) with the kind picker, the detail
 * with its complaint, joining where the sex fits and the starter's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionJobsTest {

    @Before
    public void setUp() {
        startServer();
    }

    /** The ActionFragment's list, once loaded. */
    private static ListView actionList(MainActivity main) {
        // The action list is in MainActivity's first fragment. waitFor lets the asynchronous load
        // finish before any rows are read.
        ListView list = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_list);
        waitFor(list::isShown);
        return list;
    }

    private static void actionTab(MainActivity main, int id) {
        // The tests use rb_two to list the user's published actions and rb_three the joined ones.
        tap(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id));
    }

    private static int rightItems(Activity activity) {
        // 0 means the screen offers this user no button on the right of the navigation bar.
        return ((ViewGroup) activity.findViewById(R.id.ll_navigation_bar_right)).getChildCount();
    }

    /** Picks the kind at index in the ActionKindActivity the form started, and confirms. */
    private static void pickKind(CreateActionActivity create, int index) {
        tap(create.findViewById(R.id.tv_kind));
        forResult(create, (ActionKindActivity kinds) -> {
            ListView list = kinds.findViewById(R.id.list_view);
            waitFor(list::isShown);
            // The server is expected to list five kinds.
            assertEquals(5, list.getAdapter().getCount());
            clickRow(list, index);
            assertEquals(View.VISIBLE, row(list, index).findViewById(R.id.iv_tick).getVisibility());
            // Picks a row other than index, checking that only the clicked row is ticked.
            assertEquals(View.INVISIBLE, row(list, index == 0 ? 1 : 0).findViewById(R.id.iv_tick).getVisibility());
            // Right item 0 confirms the kind and returns it to the form.
            tapRightItem(kinds, 0);
        });
    }

    @Test
    public void memberPublishesActionAndSeesItInLists() {
        ResponseUser me = registerAndLogin(newNick("发起"), 1);
        becomeMember();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        actionList(main);
        // The create button opens the form only once UserManager knows of the membership, so the
        // test waits for isVip first.
        waitFor(UserManager.instance()::isVip);
        tapRightItem(main, 0);
        CreateActionActivity create = next(main);
        tap(create.findViewById(R.id.tv_sex));
        // Menu choice 2 sets the required sex to 美女.
        chooseMenu(create, 2);
        assertEquals("美女", text(create, R.id.tv_sex));
        pickKind(create, 1);
        assertEquals("看电影", text(create, R.id.tv_kind));
        // Two rings and one flower are chosen; the list row later shows 2 and 1.
        tap(create.findViewById(R.id.cv_ring).findViewById(R.id.iv_plus));
        tap(create.findViewById(R.id.cv_ring).findViewById(R.id.iv_plus));
        tap(create.findViewById(R.id.cv_flower).findViewById(R.id.iv_plus));
        assertEquals("发布成功！", toastAfter(() -> tapRightItem(create, 0)));
        assertTrue(create.isFinishing());

        // Pausing and resuming reloads the list, so the new action appears as row 0.
        controller.pause().resume();
        String shown = screenText(row(actionList(main), 0));
        // The regex accepts any HH:mm time and expects 6 days left.
        assertTrue(shown, shown.matches(me.getNick() + " \\| \\d\\d:\\d\\d \\| 进行中 \\| 求美女看电影 \\| 戒指 \\| 2 \\| 鲜花 \\| 1 "
                + "\\| 剩余 \\| 6天 \\| 参与 \\| 0 \\|"));
        // Under a day, the time left shows hours and whole minutes.
        assertEquals("1小时2分 1分", DateUtil.formatTime(3720000L) + " " + DateUtil.formatTime(60000L));
        actionTab(main, R.id.rb_two);
        // The published tab lists exactly this one action.
        waitFor(() -> actionList(main).getAdapter().getCount() == 1);
        assertTrue(screenText(row(actionList(main), 0)).contains("求美女看电影"));
    }

    @Test
    public void publishNeedsMembershipKindAndGift() {
        registerAndLogin(newNick("路人"), 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tapRightItem(main, 0);
        // A non-member tapping the create button gets NoMemberActivity instead of the form.
        NoMemberActivity noMember = next(main);
        tap(noMember.findViewById(R.id.btn_buy));
        assertTrue(next(noMember) instanceof BuyMemberActivity);

        // Paid: back on the main screen, the refreshed membership opens the form.
        becomeMember();
        controller.pause().resume();
        waitFor(UserManager.instance()::isVip);
        tapRightItem(main, 0);
        CreateActionActivity create = next(main);
        // A missing kind is refused before the gifts are checked.
        assertEquals("请选择活动内容", toastAfter(() -> tapRightItem(create, 0)));
        tap(create.findViewById(R.id.tv_kind));
        ActionKindActivity kinds = next(create);
        waitFor(kinds.findViewById(R.id.list_view)::isShown);
        // Confirming with no kind selected is refused, and the picker stays open.
        assertEquals("请选择活动内容", toastAfter(() -> tapRightItem(kinds, 0)));
        assertFalse(kinds.isFinishing());
        pickKind(create, 0);
        // With a kind but no gift the publish is refused, and the form stays open.
        assertEquals("请选择愿意支付的礼品", toastAfter(() -> tapRightItem(create, 0)));
        assertFalse(create.isFinishing());
    }

    /** An action published through the app's request by the logged-in member. */
    private static Action publish(int male, int kind, int ring) {
        RequestCreateAction request = new RequestCreateAction();
        request.setRequire_male(male);
        request.setRequire_kind(kind);
        request.setCost_ring_count(ring);
        call(request);
        // Takes record 0 as the action just published, so it relies on the newest action coming
        // first.
        return TestSupport.<ResponseActionCreated>call(new RequestActionCreated()).getRecords().get(0);
    }

    private static ResponseActionDetail detail(int actionId) {
        RequestActionDetail request = new RequestActionDetail();
        request.setActionId(actionId);
        return call(request);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void detailShowsActionAndComplaintReachesServer() throws Exception {
        ResponseUser starter = registerAndLogin(newNick("详情"), 1);
        becomeMember();
        int id = publish(0, 1, 3).getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String starterId = String.valueOf(starter.getUserId());
        tap(row(actionList(main), 0).findViewById(R.id.ll_creator));
        // getNextStartedActivity consumes this start, so the next(main) below sees the detail
        // screen.
        assertEquals(starterId, shadowOf(main).getNextStartedActivity().getStringExtra("RongUserId"));
        tap(row(actionList(main), 0).findViewById(R.id.ll_content));
        ActionDetailActivity detail = next(main);
        // ll_empty showing means the participant list has loaded and is empty.
        waitFor(() -> detail.findViewById(R.id.ll_empty).isShown());
        assertTrue(screenText(detail.getWindow().getDecorView())
                .contains(starter.getNick() + " | 求 | 帅哥美女 | 吃饭 | 戒指 | 3 | 爱心 | 0 | 鲜花 | 0"));
        tap(detail.findViewById(R.id.riv_photo));
        assertEquals(starterId, shadowOf(detail).getNextStartedActivity().getStringExtra("RongUserId"));

        tapRightItem(detail, 0);
        ComplaintActivity complaint = next(detail);
        assertEquals("请输入投诉原因", toastAfter(() -> tap(complaint.findViewById(R.id.btn_done))));
        type(complaint, R.id.et_reason, "没有送礼物");
        // The reason is checked before the screenshot.
        assertEquals("请选择截图", toastAfter(() -> tap(complaint.findViewById(R.id.btn_done))));

        // A screenshot from the gallery, through PhotoPresenter.
        clickRow(complaint.findViewById(R.id.egv_photo), 0);
        chooseMenu(complaint, 1);
        assertEquals(Intent.ACTION_PICK, shadowOf(complaint).peekNextStartedActivity().getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        File shot = writeImage(File.createTempFile("shot", ".jpg"), 40, 30);
        // The content URI is backed by a real image file through the shadow resolver, so the app
        // can read the picked bytes.
        shadowOf(complaint.getContentResolver()).registerInputStream(picture, new FileInputStream(shot));
        answer(complaint, Activity.RESULT_OK, new Intent().setData(picture));
        // The grid has two cells once one screenshot is added.
        assertEquals(2, ((GridView) complaint.findViewById(R.id.egv_photo)).getAdapter().getCount());

        assertEquals("投诉成功！", toastAfter(() -> tap(complaint.findViewById(R.id.btn_done))));
        assertTrue(complaint.isFinishing());
        Complaint sent = detail(id).getComplaint().get(0);
        // The server records the starter as complainant, with one attachment.
        assertEquals(starter.getUserId(), sent.getComlainant_id());
        assertEquals(1, sent.getAttachment().size());
    }

    @Test
    public void complaintItemAndRowFollowWhoLooks() throws Exception {
        ResponseUser starter = registerAndLogin(newNick("规则"), 1);
        becomeMember();
        Action action = publish(0, 2, 1);
        // Registering the joiner also logs them in, so the join request and later screens act as
        // the joiner.
        ResponseUser joiner = registerAndLogin(newNick("参与"), 2);
        RequestJoinAction join = new RequestJoinAction();
        join.setActionId(action.getId());
        call(join);

        // A participant, neither starter nor chosen, sees the participants but no complaint item.
        Intent intent = new Intent().putExtra("Content", action);
        ActionDetailActivity seen = open(ActionDetailActivity.class, intent);
        waitFor(() -> seen.findViewById(R.id.ll_person).isShown());
        // The participant block lists only the joiner's nick.
        assertEquals(joiner.getNick(), screenText(seen.findViewById(R.id.ll_person_content)).replace(" |", ""));
        // A user who is neither starter nor chosen gets no complaint item.
        assertEquals(0, rightItems(seen));

        // The server refuses such a user's complaint; the screen shows its message and stays.
        ComplaintActivity complaint = open(ComplaintActivity.class, new Intent().putExtra("Content", action.getId()));
        type(complaint, R.id.et_reason, "理由");
        // onPhoto is given a file path directly, which skips the picker.
        complaint.onPhoto(writeImage(new File(Constants.ImagePath, "shot.jpg"), 20, 20).getPath());
        assertEquals("投诉失败！只有活动双方可以投诉", toastAfter(() -> tap(complaint.findViewById(R.id.btn_done))));
        assertFalse(complaint.isFinishing());

        // Once a complaint is on record, the starter sees the complaint row.
        UserManager.instance().setUser(starter);
        // The same screen, now acting as the starter, succeeds.
        assertEquals("投诉成功！", toastAfter(() -> tap(complaint.findViewById(R.id.btn_done))));
        ActionDetailActivity own = open(ActionDetailActivity.class, intent);
        waitFor(() -> own.findViewById(R.id.rl_complaint).isShown());
        // The starter sees one right item, the complaint entry.
        assertEquals(1, rightItems(own));
    }

    @Test
    public void joinWhereSexFitsThenStarterChooses() {
        ResponseUser starter = registerAndLogin(newNick("主人"), 1);
        becomeMember();
        // Required sex 2 means women only.
        Action action = publish(2, 3, 1);
        ResponseUser girl = registerAndLogin(newNick("女孩"), 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(row(actionList(main), 0));
        ActionParticipationActivity part = next(main);
        ListView persons = part.findViewById(R.id.list_view);
        waitFor(persons::isShown);
        assertEquals(0, persons.getAdapter().getCount());
        // A woman can join through right item 0, and her row then appears in the list.
        assertEquals("报名成功！", toastAfter(() -> tapRightItem(part, 0)));
        assertTrue(screenText(row(persons, 0)).contains(girl.getNick()));
        actionTab(main, R.id.rb_three);
        waitFor(() -> actionList(main).getAdapter().getCount() == 1);
        assertTrue(screenText(row(actionList(main), 0)).contains("求美女唱歌"));

        // A man gets no join button.
        registerAndLogin(newNick("男孩"), 1);
        Intent intent = new Intent().putExtra("Content", action);
        // A man gets no right item, so he cannot join.
        assertEquals(0, rightItems(open(ActionParticipationActivity.class, intent)));

        // The starter chooses her: the tick shows and the chat with her opens.
        UserManager.instance().setUser(starter);
        ActionParticipationActivity own = open(ActionParticipationActivity.class, intent);
        ListView list = own.findViewById(R.id.list_view);
        waitFor(() -> list.isShown() && list.getAdapter().getCount() == 1);
        // The starter has no join button, and the joiner's tick stays GONE until she is chosen.
        assertEquals(0, rightItems(own));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_tick).getVisibility());
        clickRow(list, 0);
        // The positive button of the confirm dialog chooses her.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // The chat opens only after the server answers, so the test waits for a started activity
        // before checking the tick.
        waitFor(() -> shadowOf(own).peekNextStartedActivity() != null);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_tick).getVisibility());
        ChatActivity chat = next(own);
        assertEquals(String.valueOf(girl.getUserId()), chat.getIntent().getStringExtra("RongUserId"));
        // The server stores her as the action's chooser.
        assertEquals(girl.getUserId(), detail(action.getId()).getChooser_id());
    }
}
