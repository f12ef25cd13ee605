/*
 * Asks the server whether a newer app version exists, sending the installed versionCode, and shows
 * an update dialog when one is needed. checkVersion posts the request, and its callback calls
 * handleResponse. handleResponse wires the dialog buttons to the download page and, for a forced
 * update, to exiting the app. Quiet mode hides the loading dialog, the failure toast and the
 * up-to-date toast, but the update dialog still appears.
 */
package com.renterix.earth.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.EarthApplication;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestAppVersion;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseAppVersion;
import com.renterix.earth.componet.AbstractDialog;
import com.renterix.earth.componet.MessageDialog;

public class UpgradePresenter {
    private Activity activity;
    private LoadingPresenter loadingPresenter;
    private boolean isQuietMode;// 是否为静默状态

    /**
     * 非静默模式的构造函数
     */
    public UpgradePresenter(Activity activity) {
        this(activity, false);
    }

    /**
     * @param isQuietMode 为 true 的时候为静默模式，如果当前就是最新版本，那么不显示“当前已是最新版本！”
     */
    public UpgradePresenter(Activity activity, boolean isQuietMode) {
        this.activity = activity;
        this.loadingPresenter = new LoadingPresenter(activity);
        this.isQuietMode = isQuietMode;
    }

    public void checkVersion() {
        if (!isQuietMode) {
            // The loading dialog is shown only outside quiet mode, and each callback dismisses it
            // under the same condition.
            loadingPresenter.showLoadingDialog();
        }

        RequestAppVersion requestAppVersion = new RequestAppVersion();
        // The installed build's version; 5, the manifest's, if it cannot be read.
        int versionCode = 5;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestAppVersion.setCurrent_version(String.valueOf(versionCode));
        BusinessManager.instance().post(requestAppVersion, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                if (!isQuietMode) {
                    loadingPresenter.dismissLoadingDialog();
                }
                // The cast assumes BusinessManager answers this request with a ResponseAppVersion;
                // any other type would throw ClassCastException here.
                handleResponse((ResponseAppVersion) response);
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                if (!isQuietMode) {
                    loadingPresenter.dismissLoadingDialog();
                    ToastUtil.toast(activity, "检测版本失败，请重试！" + message);
                }
            }
        });
    }

    private void handleResponse(final ResponseAppVersion response) {
        if (response.isNeed_update()) {
            final MessageDialog messageDialog = MessageDialog.newInstance(activity);
            messageDialog.setTitle("提示");
            messageDialog.setMessage("更新新版本！");
            // For a forced update, both buttons end in exitApp, so the old version cannot stay in
            // use. Declining an optional update does nothing more here.
            final boolean mustUpgrade = response.isForce_update();
            messageDialog.setListener(new AbstractDialog.OnDialogListener() {
                @Override
                public boolean onClickNegative(AbstractDialog dialog) {
                    if (mustUpgrade) {
                        exitApp();
                    }
                    return false;
                }

                @Override
                public boolean onClickPositive(AbstractDialog dialog) {
                    // The download page is opened before exiting, so a forced update still starts
                    // the viewer.
                    gotoDownloadPage(response.getExtral_url());
                    if (mustUpgrade) {
                        exitApp();
                    }
                    return false;
                }
            });
            messageDialog.show();
        } else if (!isQuietMode) {
            ToastUtil.toast(activity, "当前已是最新版本！");
        }
    }

    private void gotoDownloadPage(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Launches the viewer in its own task, separate from this app's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    private void exitApp() {
        EarthApplication.getApplication().exitApp();
    }
}
