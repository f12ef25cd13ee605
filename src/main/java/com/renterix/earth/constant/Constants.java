/*
 * Holds app-wide constant values: Weibo sign-in settings, key strings for intents and messages,
 * storage paths under external storage, and two Universal Image Loader display configurations. The
 * paths are built once, when the class is first loaded, so a later change in the external storage
 * location does not reach them. ActionFragment passes an Action between screens under Keys.Content
 * and loads avatars with photoOptions.
 */
package com.renterix.earth.constant;

import android.os.Environment;

import com.renterix.earth.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class Constants {

    public static class Weibo {
        public static final String AppKey = "YOUR_WEIBO_APP_KEY";
        public static final String AppSecret = "YOUR_WEIBO_APP_SECRET";
        public static final String RedirectUrl = "http://www.sina.com";
        /**
         * The scope is one comma-separated string, and each concatenated piece ends with a comma
         * so permission names never run together.
         */
        public static final String Scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read," +
                "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write";
    }

    public static class RongCloud {
        public static final String UnreadCount = "UnreadCount";
        public static final String ActionReceiveMessage = "ActionReceiveMessage";
    }

    /**
     * Strings used as Intent extra keys; for example, ActionFragment puts the whole Action under
     * Content.
     */
    public static class Keys {
        public static final String Content = "Content";
        public static final String SelectedIndex = "SelectedIndex";
        public static final String SelectedDate = "SelectedDate";
        public static final String Id = "Id";
        public static final String Flag = "Flag";
    }

    /**
     * RootPath ends with a slash so sub-folders append directly, e.g. ImagePath becomes the
     * external storage path followed by /earth/images/.
     */
    public static final String RootPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/earth/";

    public static final String ImagePath = RootPath + "images/";
    public static final String VoicePath = RootPath + "voices/";

    public static final String ImageType = ".jpg";

    /**
     * The same no-image placeholder is shown while loading, for an empty URI and on failure;
     * ImageScaleType.NONE keeps bitmaps unscaled, and results are cached in memory and on disk.
     */
    public static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_no_image)
            .showImageForEmptyUri(R.mipmap.icon_no_image)
            .showImageOnFail(R.mipmap.icon_no_image)
            .imageScaleType(ImageScaleType.NONE)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Same settings as imageOptions but with the default-photo placeholder, used for avatar
     * images.
     */
    public static final DisplayImageOptions photoOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default_photo)
            .showImageForEmptyUri(R.mipmap.icon_default_photo)
            .showImageOnFail(R.mipmap.icon_default_photo)
            .imageScaleType(ImageScaleType.NONE)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
}
