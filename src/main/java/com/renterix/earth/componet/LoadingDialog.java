/*
 * A progress dialog on a transparent window that neither the back key nor an outside touch can
 * dismiss, so the caller must dismiss it.
 */
package com.renterix.earth.componet;

import android.app.Dialog;
import android.content.Context;

import com.renterix.earth.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.progress_dialog);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.setContentView(R.layout.view_progress_dialog);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

}
