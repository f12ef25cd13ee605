/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): the types the app names.
 * The in-memory IM itself is io.rong.imkit.RongIM.
 */
package io.rong.imlib;

/**
 * Holder of the IM value types: conversation types, the connect callback, messages and users.
 */
public class RongIMClient {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM
    }

    /**
     * Told on the main looper how RongIM.connect ended.
     */
    public interface ConnectCallback {

        enum ErrorCode {
            TOKEN_INCORRECT(1);

            private final int value;

            ErrorCode(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    /**
     * A text message in one conversation.
     */
    public static class Message {
        private final ConversationType conversationType;
        private final String targetId;
        private final String senderUserId;
        private final String content;

        public Message(ConversationType conversationType, String targetId, String senderUserId, String content) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.content = content;
        }

        public ConversationType getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        /**
         * The message text.
         */
        public String getContent() {
            return content;
        }
    }

    public static class UserInfo {
        private final String userId;
        private final String name;

        public UserInfo(String userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
