/*
 * Drives the app's push receiver under Robolectric by sending the broadcast the IM push service
 * sends, then reads the result from the shadow notification manager. The first test follows the
 * notification's tap intent through the first page and the main screen into the chat. The second
 * changes the stored voice and mode between pushes, then sends messages that must neither post a
 * notification nor join the IM library's cache. Each test starts from a re-initialised
 * UserManager.
 */
package com.renterix.earth;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renterix.earth.activity.ChatActivity;
import com.renterix.earth.activity.FirstPageActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.manager.UserManager;

import io.rong.imlib.notification.RongNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8, push: the broadcast posts a notification whose intent opens the chat through the first
 * page and the main screen; the mode picks sound, lights or vibration; some messages are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A fresh process: no voice or mode choice left in memory by an earlier test. */
    @Before
    public void freshProcess() {
        forgetUserManager();
        UserManager.instance().init(RuntimeEnvironment.getApplication());
    }


    /** Sends a push broadcast as the IM's push service would; the notification now posted, or null. */
    private static Notification push(String objectName, String fromUserId, String fromUserName, String content) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means a null result below can only come from this broadcast posting
        // nothing, not from a notification left by an earlier push.
        manager.cancelAll();
        // setPackage keeps the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("io.rong.push.message").setPackage(app.getPackageName())
                .putExtra("objectName", objectName).putExtra("fromUserId", fromUserId)
                .putExtra("fromUserName", fromUserName).putExtra("title", "Earth").putExtra("content", content));
        // The receiver runs on the main looper; without idling it, the notification would not be
        // posted yet when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the notification posted with id 0, or null when there is none.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void pushNotificationOpensTheChat() {
        registerAndLogin(newNick("push"), 1);
        Notification notification = push("RC:TxtMsg", "77", "小七", "晚上一起吃饭？");
        assertEquals("小七", shadowOf(notification).getContentTitle());
        assertEquals("晚上一起吃饭？", shadowOf(notification).getContentText());
        assertEquals("您收到了一条新消息", notification.tickerText);
        List<?> cached = RongNotificationManager.getInstance().getCachedMessages();
        // The receiver also keeps the message in the IM notification cache, and the newest entry
        // is the last one.
        assertEquals("晚上一起吃饭？", ((io.rong.imlib.notification.RongNotificationMessage) cached.get(cached.size() - 1)).getMsgContent());

        // The PendingIntent's saved intent is what a tap would launch. It enters at the first
        // page, which forwards through the main screen to the chat, carrying the sender's id and
        // name.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        FirstPageActivity first = Robolectric.buildActivity(FirstPageActivity.class, tapped).setup().get();
        MainActivity main = next(first);
        ChatActivity chat = next(main);
        assertEquals("77", chat.getIntent().getStringExtra("RongUserId"));
        assertEquals("小七", chat.getTitle().toString());
    }

    @Test
    public void modePicksSoundLightsOrVibrationAndInvalidVoipAndStatusMessagesAreDropped() {
        registerAndLogin(newNick("mode"), 2);
        UserManager.instance().setVoiceIndex(3);
        assertEquals("android.resource://com.renterix.earth/raw/sound_xiaohuangren",
                String.valueOf(push("RC:TxtMsg", "78", "小八", "一").sound));
        UserManager.instance().setModeIndex(1);
        assertEquals(Notification.DEFAULT_LIGHTS, push("RC:TxtMsg", "78", "小八", "二").defaults);
        UserManager.instance().setModeIndex(2);
        Notification vibrating = push("RC:TxtMsg", "78", "小八", "三");
        assertEquals(Notification.DEFAULT_VIBRATE, vibrating.defaults);
        assertNull(vibrating.sound);

        // The count is taken after the three valid pushes, so the final check proves that the four
        // dropped messages added nothing to the cache.
        int cached = RongNotificationManager.getInstance().getCachedMessages().size();
        assertNull(push("RC:TxtMsg", "", "小八", "无发送者"));
        assertNull(push(null, "78", "小八", "无类型"));
        assertNull(push("RC:VoipCallMessage", "78", "小八", "通话"));
        assertNull(push("RC:StatusMessage", "78", "小八", "状态"));
        assertEquals(cached, RongNotificationManager.getInstance().getCachedMessages().size());
    }
}
