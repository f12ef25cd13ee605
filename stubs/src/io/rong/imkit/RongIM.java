/*
 * Stand-in for the RongCloud IM SDK (io.rong.imkit.RongIM): a small in-memory IM, one per process.
 * There is no server: conversations and text messages live in this object, which init() makes.
 * connect(token, callback) always succeeds, on the main looper, and the connected user id is the
 * token's text before its first '-' (the API server's tokens are "<userId>-<random>"), or the whole
 * token when it has none. Messages from other users
 * come in through receiveTextMessage, the entry point that stands for the IM server.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The IM: connection, listeners, conversations (newest activity first) and their messages.
 */
public final class RongIM {

    public interface OnReceiveMessageListener {
        void onReceived(RongIMClient.Message message, int left);
    }

    /**
     * Sees each message before it is stored; the returned message is the one stored.
     */
    public interface OnSendMessageListener {
        RongIMClient.Message onSent(RongIMClient.Message message);
    }

    public interface ConversationBehaviorListener {
        boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo user);

        boolean onClickMessage(Context context, RongIMClient.Message message);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    private static RongIM instance;
    private static ConversationBehaviorListener conversationBehaviorListener;

    private String currentUserId;
    private OnReceiveMessageListener receiveMessageListener;
    private OnSendMessageListener sendMessageListener;
    private ConnectionStatusListener connectionStatusListener;
    private final List<UIConversation> conversations = new ArrayList<UIConversation>();
    private final List<Runnable> changeListeners = new ArrayList<Runnable>();

    /**
     * Makes a new, empty IM; getInstance() returns null before the first call.
     */
    public static void init(Context context) {
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Posts the outcome to the main looper: an empty token fails with TOKEN_INCORRECT, any other
     * connects as the user named by the token (see the top of this file); the connection status
     * listener then hears CONNECTED.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
                    return;
                }
                instance.currentUserId = token.split("-", 2)[0];
                callback.onSuccess(instance.currentUserId);
                instance.onStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
        });
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public void setReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Forgets the connected user; conversations stay. The status listener hears DISCONNECTED.
     */
    public void disconnect(boolean isReceivePush) {
        currentUserId = null;
        onStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * The connected user's id, or null when not connected.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Appends a text message from the connected user to the conversation with targetId.
     * pushContent is not used.
     */
    public void sendTextMessage(RongIMClient.ConversationType type, String targetId, String text, String pushContent) {
        RongIMClient.Message message = new RongIMClient.Message(type, targetId, currentUserId, text);
        if (sendMessageListener != null) {
            message = sendMessageListener.onSent(message);
        }
        add(getConversation(type, targetId, null), message);
    }

    /**
     * Stand-in for the IM server delivering a private text message from fromUserId: it joins that
     * conversation (titled fromUserName when that is not empty) as unread, open conversation views
     * refresh, then the receive listener hears it.
     */
    public void receiveTextMessage(String fromUserId, String fromUserName, String text) {
        RongIMClient.ConversationType type = RongIMClient.ConversationType.PRIVATE;
        RongIMClient.Message message = new RongIMClient.Message(type, fromUserId, fromUserId, text);
        UIConversation conversation = getConversation(type, fromUserId, fromUserName);
        conversation.setUnReadMessageCount(conversation.getUnReadMessageCount() + 1);
        add(conversation, message);
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (UIConversation conversation : conversations) {
            count += conversation.getUnReadMessageCount();
        }
        return count;
    }

    /**
     * Removes every conversation of the given types, with its messages.
     */
    public void clearConversations(RongIMClient.ConversationType... types) {
        List<RongIMClient.ConversationType> list = Arrays.asList(types);
        for (Iterator<UIConversation> it = conversations.iterator(); it.hasNext(); ) {
            if (list.contains(it.next().getConversationType())) {
                it.remove();
            }
        }
        changed();
    }

    /**
     * Starts ACTION_VIEW on rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=..,
     * limited to the caller's package.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
    }

    /**
     * Conversations, the one with the newest message first.
     */
    public List<UIConversation> getConversationList() {
        return conversations;
    }

    /**
     * The conversation with targetId, made (last in the list) when missing; a non-empty title
     * becomes its title.
     */
    public UIConversation getConversation(RongIMClient.ConversationType type, String targetId, String title) {
        UIConversation found = null;
        for (UIConversation conversation : conversations) {
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                found = conversation;
            }
        }
        if (found == null) {
            found = new UIConversation(type, targetId);
            conversations.add(found);
        }
        if (!TextUtils.isEmpty(title)) {
            found.setConversationTitle(title);
        }
        return found;
    }

    /**
     * The listener runs, on the caller's thread, after every change to the conversations.
     */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void add(UIConversation conversation, RongIMClient.Message message) {
        conversation.getMessages().add(message);
        conversations.remove(conversation);
        conversations.add(0, conversation);
        changed();
    }

    private void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    private void onStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }
}
