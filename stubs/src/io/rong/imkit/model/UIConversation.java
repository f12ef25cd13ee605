/*
 * Stand-in for the RongCloud IM SDK (io.rong.imkit.model.UIConversation): one in-memory
 * conversation with its title, messages and unread count.
 */
package io.rong.imkit.model;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Made by RongIM.getConversation; messages are oldest first.
 */
public class UIConversation {
    private final RongIMClient.ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private int unReadMessageCount;
    private final List<RongIMClient.Message> messages = new ArrayList<RongIMClient.Message>();

    public UIConversation(RongIMClient.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = targetId;
    }

    public RongIMClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    /**
     * Always null: the stand-in has no discussions.
     */
    public UIDiscussion getUiDiscussion() {
        return null;
    }

    /**
     * The other party: the target id, named by the title.
     */
    public RongIMClient.UserInfo getUserInfo() {
        return new RongIMClient.UserInfo(targetId, conversationTitle);
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public List<RongIMClient.Message> getMessages() {
        return messages;
    }
}
