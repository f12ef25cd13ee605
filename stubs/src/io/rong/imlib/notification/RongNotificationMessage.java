/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.notification.RongNotificationMessage): one push
 * message, built from a push broadcast's extras (keys listed in io.rong.imlib.push.PushMessageReceiver).
 */
package io.rong.imlib.notification;

/**
 * Holds the type, sender and text; title and channel are taken by the builder but not kept.
 */
public class RongNotificationMessage {
    private String objName;
    private String userId;
    private String userName;
    private String msgContent;

    public static class Builder {
        private final RongNotificationMessage message = new RongNotificationMessage();

        public Builder setNotiMsgObjType(String objName) {
            message.objName = objName;
            return this;
        }

        public Builder setNotiMsgUserId(String userId) {
            message.userId = userId;
            return this;
        }

        public Builder setNotiMsgUserName(String userName) {
            message.userName = userName;
            return this;
        }

        public Builder setNotiMsgTitle(String title) {
            return this;
        }

        public Builder setNotiMsgContent(String msgContent) {
            message.msgContent = msgContent;
            return this;
        }

        public Builder setNotiMsgChannelId(String channelId) {
            return this;
        }

        public Builder setNotiMsgChannelName(String channelName) {
            return this;
        }

        public Builder setNotiMsgChannelType(String channelType) {
            return this;
        }

        public RongNotificationMessage build() {
            return message;
        }
    }

    public String getObjName() {
        return objName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
