package com.renterix.core.util;

import android.content.Context;
import android.net.Uri;

import com.renterix.earth.EarthApplication;

public class DeviceUtil {

    /**
     * The uri of a raw resource of this app, android.resource://package/raw/name. The package is
     * the running application's, so it must have been created.
     */
    public static Uri getRawUri(String name) {
        return Uri.parse("android.resource://" + EarthApplication.getApplication().getPackageName() + "/raw/" + name);
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
