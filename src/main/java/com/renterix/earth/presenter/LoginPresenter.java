/*
 * Builds a login request from the mobile number and password, sends it through BusinessManager's
 * get, and tells the ILoginView when the request fails.
 */
package com.renterix.earth.presenter;

import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestLogin;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.view.ILoginView;

public class LoginPresenter implements IPresenter {
    private ILoginView view;

    public LoginPresenter(ILoginView view) {
        this.view = view;
    }

    public void login(String mobile, String pwd) {
        RequestLogin requestLogin = new RequestLogin();
        requestLogin.setMobile(mobile);
        requestLogin.setPassword(pwd);
        BusinessManager.instance().get(requestLogin, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {

            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                // The view given to the constructor is used directly, so it must be non-null when
                // a failure arrives.
                view.onLoginFailure();
            }
        });
    }
}
