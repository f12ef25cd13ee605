/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.push.PushMessageReceiver): the base of the
 * app's receiver for push broadcasts, action "io.rong.push.message". Extras of such a broadcast
 * (all strings): objectName (message type, e.g. "RC:TxtMsg"), fromUserId, fromUserName, title,
 * content, channelId, channelName, channelType.
 */
package io.rong.imlib.push;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Subclasses implement onReceive.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * A push message is valid when it has an objectName and a fromUserId.
     */
    protected boolean isValidPushMsg(Bundle bundle) {
        return !TextUtils.isEmpty(bundle.getString("objectName")) && !TextUtils.isEmpty(bundle.getString("fromUserId"));
    }
}
