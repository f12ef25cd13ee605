/*
 * Bridges Rong IM callbacks to the app through one process-wide listener object. init creates it
 * once and registers it for conversation clicks straight away. setOtherListener adds it for
 * received, sent and connection events, and RongCloudManager calls that only after a connect
 * succeeds. Received messages become a broadcast carrying the total unread count, and portrait
 * taps open ProfileActivity.
 */
package com.renterix.earth.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renterix.core.util.LogUtil;
import com.renterix.earth.activity.ProfileActivity;
import com.renterix.earth.constant.Constants;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public final class RongCloudEvent implements RongIM.OnReceiveMessageListener, RongIM.OnSendMessageListener, RongIM.ConversationBehaviorListener, RongIM.ConnectionStatusListener {
    private static final String TAG = RongCloudEvent.class.getSimpleName();
    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static RongCloudEvent mRongCloudInstance;
    /**
     * The Context from the first init call; later calls to init keep this one and ignore their
     * argument.
     */
    private Context mContext;

    public static void init(Context context) {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    private RongCloudEvent(Context context) {
        mContext = context;
        initDefaultListener();
    }

    /**
     * RongIM.init(this) 后直接可注册的Listener。
     */
    private void initDefaultListener() {
        RongIM.setConversationBehaviorListener(this);//设置会话界面操作的监听器。
    }

    public void setOtherListener() {
        // Unlike the conversation listener set in the constructor, these go through
        // RongIM.getInstance() and are set only once connect reports success.
        RongIM.getInstance().setReceiveMessageListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        RongIM.getInstance().setConnectionStatusListener(this);
    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /**
     * 接收消息的监听器
     *
     * @param message 接收到的消息
     * @param left    剩余未拉取消息数目
     */
    @Override
    public void onReceived(RongIMClient.Message message, int left) {
        LogUtil.d("Xiaohui, onReceived");
        Intent in = new Intent();
        in.setAction(Constants.RongCloud.ActionReceiveMessage);
        // The count is the total across all conversations at this moment; the broadcast carries
        // this number and no data from the message itself.
        int unreadCount = RongIM.getInstance().getTotalUnreadCount();
        in.putExtra(Constants.RongCloud.UnreadCount, unreadCount);
        mContext.sendBroadcast(in);
    }

    @Override
    public RongIMClient.Message onSent(RongIMClient.Message message) {
        // Returning the message unchanged lets the send go ahead as it is.
        return message;
    }

    /**
     * 当点击用户头像后执行。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true，否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo user) {
        // ProfileActivity is opened here, and true tells Rong the click is handled.
        Intent in = new Intent(context, ProfileActivity.class);
        in.putExtra("RongUserId", user.getUserId());
        context.startActivity(in);
        return true;
    }

    /**
     * 当点击消息时执行。
     *
     * @param context 上下文。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onClickMessage(Context context, RongIMClient.Message message) {
        Log.d(TAG, "onClickMessage");
        // Returning false leaves message clicks to Rong's default handling.
        return false;
    }

    /**
     * 当调用 RongCloud 的 connect() 方法时会执行此方法，传入当前的连接状态的枚举。
     *
     * @param connectionStatus 当前的连接状态枚举。
     */
    @Override
    public void onChanged(RongIM.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Connection changes are only logged; nothing here reconnects or changes state.
        Log.d(TAG, "onChanged:" + connectionStatus);
    }
}
