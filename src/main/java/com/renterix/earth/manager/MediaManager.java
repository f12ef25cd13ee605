package com.renterix.earth.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.renterix.core.util.StringUtil;

import java.io.IOException;

/**
 * Plays one sound at a time: a raw resource by name or a voice by URL. Starting a sound stops the
 * one before it.
 */
public final class MediaManager {
    private static volatile MediaManager instance;
    private MediaPlayer player;

    public static MediaManager instance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null)
                    instance = new MediaManager();
            }
        }
        return instance;
    }

    /**
     * name is a res/raw file name without extension, e.g. "sound_girl".
     */
    public void playRaw(Context context, String name) {
        stop();
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // create returns null when the resource cannot be played.
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.start();
        }
    }

    /**
     * The URL is prepared in the background and starts playing once ready. An empty URL (no
     * voice recorded) plays nothing.
     */
    public void playUrl(String url) {
        stop();
        if (StringUtil.isEmpty(url)) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
