/*
 * Handles the first step of password recovery. The user requests an SMS code through
 * GetVerifyCodePresenter, then onClickNext checks the mobile format and a non-empty code locally
 * and posts both for validation. On success the same mobile and code go as extras to
 * NewPasswordActivity; on failure the server message is shown in a toast. A loading dialog covers
 * the request and is dismissed in both callbacks.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestValidateMessageCode;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.constant.VerifyHelper;
import com.renterix.earth.presenter.GetVerifyCodePresenter;

public class ForgetPasswordActivity extends BaseActivity {

  @InjectView(R.id.et_mobile) protected EditText etMobile;
  @InjectView(R.id.et_verify_code) protected EditText etVerifyCode;
  @InjectView(R.id.btn_get_code) protected Button btnGetCode;

  /**
   * Created lazily on the first get-code tap and then reused, so every later tap goes through the
   * same presenter bound to btnGetCode.
   */
  private GetVerifyCodePresenter verifyCodePresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("忘记密码");
    addLeftNavigationBarItem(getNavigationBarItemBack());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_forget_password;
  }

  @OnClick(R.id.btn_get_code) protected void onClickGetCode() {
    String mobile = etMobile.getText().toString();
    if (verifyCodePresenter == null) {
      verifyCodePresenter = new GetVerifyCodePresenter(this, btnGetCode);
    }
    // The raw text goes to the presenter with no format check in this method, unlike onClickNext.
    verifyCodePresenter.getVerifyCode(mobile);
  }

  @OnClick(R.id.btn_next) protected void onClickNext() {
    final String mobile = etMobile.getText().toString();
    final String verifyCode = etVerifyCode.getText().toString();
    // Checks run in order: a bad mobile is reported before an empty code, so each tap shows at
    // most one toast.
    if (!VerifyHelper.verifyMobile(mobile)) {
      ToastUtil.toast(this, "手机号码格式不正确");
    } else if (StringUtil.isEmpty(verifyCode)) {
      ToastUtil.toast(this, "验证码不能为空");
    } else {
      showLoadingDialog();
      RequestValidateMessageCode request = new RequestValidateMessageCode();
      request.setMobile(mobile);
      request.setCode(verifyCode);
      BusinessManager.instance().post(request, new IResponseListener() {
        @Override public void onSuccess(RequestBean request, ResponseBean response) {
          dismissLoadingDialog();
          ToastUtil.toast(ForgetPasswordActivity.this, "验证成功，请输入新密码");
          // The extras under the keys Mobile and Code hold the exact values sent. They were
          // captured as finals before the post, so later edits to the fields do not change them.
          Intent intent = new Intent(ForgetPasswordActivity.this, NewPasswordActivity.class);
          intent.putExtra("Mobile", mobile);
          intent.putExtra("Code", verifyCode);
          startActivity(intent);
        }

        @Override public void onFailure(RequestBean request, int errorCode, String message) {
          dismissLoadingDialog();
          ToastUtil.toast(ForgetPasswordActivity.this, "验证失败！" + message);
        }
      });
    }
  }
}
