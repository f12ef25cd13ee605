/*
 * Wraps Rong IM setup for the app: init starts the SDK and RongCloudEvent, connect signs in with a
 * token, and startPrivateChat opens a one-to-one chat. init must run before connect, because the
 * success callback calls into the RongCloudEvent instance that init creates.
 */
package com.renterix.earth.manager;

import android.content.Context;

import com.renterix.core.util.LogUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.earth.business.response.user.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public final class RongCloudManager {
    private static final String Tag = "Rong";
    private static volatile RongCloudManager instance;


    public static RongCloudManager instance() {
        if (instance == null) {
            synchronized (RongCloudManager.class) {
                if (instance == null)
                    instance = new RongCloudManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        // RongIM.init comes first because the RongCloudEvent constructor registers a listener on
        // RongIM right away.
        RongIM.init(context);
        RongCloudEvent.init(context);
    }

    public void connect(String token) {
        // A null or empty token skips connecting, so no listeners beyond the conversation one get
        // registered.
        if (!StringUtil.isEmpty(token)) {
            try {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        LogUtil.d(Tag, "--connect--onSuccess----userId---" + userId);
                        // 此处处理连接成功。
                        RongCloudEvent.getInstance().setOtherListener();

                    }

                    @Override
                    public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
                        //此处处理连接错误。
                        LogUtil.d(Tag, "--connect--errorCode-------" + errorCode.getValue());


                    }
                });
            } catch (Exception e) {
                // Exceptions thrown by the connect call itself are only printed; failures reported
                // later arrive in onError and are only logged.
                e.printStackTrace();
            }
        }
    }

    public void startPrivateChat(Context context,User user) {
        if (RongIM.getInstance() != null) {
            // The app's numeric user id, turned into a string, is the chat target, and the nick is
            // used as the title.
            RongIM.getInstance().startPrivateChat(context, String.valueOf(user.getUser_id()), user.getUser_nick());
        }
    }
}
