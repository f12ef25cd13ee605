/*
 * Sets an ImageView's alpha or a View's background across Android API levels: from Jelly Bean on
 * it calls the newer methods, and on older devices the legacy ones. Nothing happens for a null
 * view.
 */
package com.renterix.core.util;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

public class ViewUtil {

    public static void setImageAlpha(ImageView ivImage, int alpha) {

        if (ivImage != null) {

            // The newer calls sit in separate @TargetApi methods, so this API-level check is the
            // only guard before they run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setImageAlphaJellyBean(ivImage, alpha);
            } else {
                ivImage.setAlpha(alpha);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setImageAlphaJellyBean(ImageView ivImage, int alpha) {
        ivImage.setImageAlpha(alpha);
    }

    public static void setBackground(View view, Drawable background) {

        if (view != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundJellyBean(view, background);
            } else {
                view.setBackgroundDrawable(background);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBackgroundJellyBean(View view, Drawable background) {
        view.setBackground(background);
    }
}
