/*
 * Base activity that registers each instance with EarthApplication on create and unregisters it on
 * destroy. It also gives subclasses a shared loading dialog and can clear the whole registered
 * stack to start over at FirstPageActivity.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renterix.earth.EarthApplication;
import com.renterix.earth.presenter.LoadingPresenter;

public abstract class DNActivity extends FragmentActivity {

    private LoadingPresenter loadingPresenter;

    private EarthApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingPresenter = new LoadingPresenter(this);
        app = (EarthApplication) getApplication();
        app.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, mirroring the registration done after super.onCreate.
        app.removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    public void showLoadingDialog() {
        loadingPresenter.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        loadingPresenter.dismissLoadingDialog();
    }

    public void gotoFirstPage(){
        // The stack is cleared before the first page is started, so the new activity is not among
        // those cleared.
        app.clearActivityStack();
        Intent intent = new Intent(getApplicationContext(), FirstPageActivity.class);
        startActivity(intent);
    }
}
