package com.renterix.earth.presenter;

import android.content.Context;

import com.renterix.earth.componet.LoadingDialog;

/**
 * Shows and dismisses one LoadingDialog for its context. The dialog is made on first show.
 */
public class LoadingPresenter implements IPresenter {

    private Context context;
    private LoadingDialog loadingDialog;

    public LoadingPresenter(Context context) {
        this.context = context;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
