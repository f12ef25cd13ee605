/*
 * Entry screen for users who are not logged in. Login and register open their own screens. The QQ
 * icon asks UserManager to start QQ login and passes this activity as the IUiListener that
 * receives onComplete, onError or onCancel. A successful profile result becomes a third-party
 * login request whose user response is stored in UserManager before gotoFirstPage is called. Every
 * failure path shows the same retry toast.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.renterix.core.util.LogUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestThirdLogin;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.manager.UserManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LaunchActivity extends AbstractActivity implements IUiListener {

  @Override protected int getLayoutId() {
    return R.layout.activity_launch;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @OnClick(R.id.btn_login) protected void onClickLogin() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  @OnClick(R.id.btn_register) protected void onClickRegister() {
    startActivity(new Intent(this, RegisterActivity.class));
  }

  @OnClick(R.id.iv_weibo) protected void onClickWeibo() {
  }

  @OnClick(R.id.iv_weixin) protected void onClickWeixin() {
  }

  @OnClick(R.id.iv_qq) protected void onClickQQ() {
    UserManager.instance().qqLogin(this, this);
  }

  private void requestThirdLogin(final String nickName, final String gender, final String avatarUrl) {
    showLoadingDialog();
    RequestThirdLogin request = new RequestThirdLogin();
    request.setSource(RequestThirdLogin.QQ);
    // The open id is read from UserManager rather than from the profile JSON passed to onComplete.
    request.setOpenId(UserManager.instance().getOpenId());
    // Birthday is fixed text, while nickname, gender and avatar come from the QQ profile fields.
    request.setBirthday("1997-01-01");
    request.setAvatar_url(avatarUrl);
    request.setSex(gender);
    request.setNick(nickName);
    BusinessManager.instance().post(request, new IResponseListener() {
      @Override public void onSuccess(RequestBean request, ResponseBean response) {
        dismissLoadingDialog();
        ToastUtil.toast(LaunchActivity.this, "登陆成功！");
        // The user is stored through setQQUser, not the setUser used by password login, before
        // gotoFirstPage is called.
        UserManager.instance().setQQUser((ResponseUser) response);
        gotoFirstPage();
      }

      @Override public void onFailure(RequestBean request, int errorCode, String message) {
        dismissLoadingDialog();
        ToastUtil.toast(LaunchActivity.this, "QQ登陆失败，请重试");
      }
    });
  }

  @Override public void onComplete(Object response) {
    LogUtil.d(response.toString());
    try {
      // A non-JSON response or a missing key throws and lands in the catch, which shows the retry
      // toast instead of crashing.
      JSONObject jsonObject = (JSONObject) response;
      int ret = jsonObject.getInt("ret");
      // Only ret 0 counts as success; the three profile fields are then read by key and forwarded.
      if (ret == 0) {
        requestThirdLogin(jsonObject.getString("nickname"), jsonObject.getString("gender"), jsonObject.getString("figureurl_qq_2"));
      } else {
        ToastUtil.toast(LaunchActivity.this, "QQ登陆失败，请重试");
      }
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.toast(LaunchActivity.this, "QQ登陆失败，请重试");
    }
  }

  @Override public void onError(UiError uiError) {
    ToastUtil.toast(this, "QQ登陆失败，请重试");
  }

  @Override public void onCancel() {
    ToastUtil.toast(this, "QQ登陆失败，请重试");
  }
}
