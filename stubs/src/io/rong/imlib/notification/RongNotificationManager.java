/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.notification.RongNotificationManager): keeps
 * the push messages handed to it, in memory, for the life of the process.
 */
package io.rong.imlib.notification;

import java.util.ArrayList;
import java.util.List;

public class RongNotificationManager {
    private static final RongNotificationManager instance = new RongNotificationManager();
    private final List<RongNotificationMessage> cache = new ArrayList<RongNotificationMessage>();

    public static RongNotificationManager getInstance() {
        return instance;
    }

    public void storeMsgToCache(RongNotificationMessage message) {
        cache.add(message);
    }

    /**
     * The stored messages, oldest first.
     */
    public List<RongNotificationMessage> getCachedMessages() {
        return cache;
    }
}
