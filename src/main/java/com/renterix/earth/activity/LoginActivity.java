/*
 * Password login. onClickLogin checks that both fields are non-empty, then posts them as a login
 * request under a loading dialog. On success it stores the user in UserManager and calls
 * gotoFirstPage; on failure it closes the dialog and toasts the server message. The other clicks
 * open ForgetPasswordActivity or finish this screen.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestLogin;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.manager.UserManager;

public class LoginActivity extends AbstractActivity {

  @InjectView(R.id.et_username) protected EditText etUserName;
  @InjectView(R.id.et_password) protected EditText etPassword;

  @Override protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick(R.id.btn_login) protected void onClickLogin() {
    String mobile = etUserName.getText().toString();
    String password = etPassword.getText().toString();
    // Only emptiness is checked here; unlike ForgetPasswordActivity.onClickNext, there is no
    // mobile format check.
    if (StringUtil.isEmpty(mobile) || StringUtil.isEmpty(password)) {
      ToastUtil.toast(this, "账号和密码不能为空");
    } else {
      showLoadingDialog();
      RequestLogin request = new RequestLogin();
      request.setMobile(mobile);
      request.setPassword(password);
      BusinessManager.instance().post(request, new IResponseListener() {
        @Override public void onSuccess(RequestBean request, ResponseBean response) {
          dismissLoadingDialog();
          ToastUtil.toast(LoginActivity.this, "登录成功");
          // The cast requires RequestLogin to be answered with ResponseUser. The user is saved
          // before gotoFirstPage is called.
          UserManager.instance().setUser((ResponseUser) response);
          gotoFirstPage();
        }

        @Override public void onFailure(RequestBean request, int errorCode, String message) {
          dismissLoadingDialog();
          ToastUtil.toast(LoginActivity.this, "登录失败！" + message);
        }
      });
    }
  }

  @OnClick(R.id.tv_forget_password) protected void onClickForgetPassword() {
    startActivity(new Intent(this, ForgetPasswordActivity.class));
  }

  @OnClick(R.id.iv_close) protected void onClickClose() {
    finish();
  }
}
