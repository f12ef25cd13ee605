/*
 * Collects the first registration step: mobile, password, its confirmation, a verify code and an
 * unvalidated recommender. The fields are bound through Butter Knife. The get-code button hands
 * the mobile number to a lazily created GetVerifyCodePresenter. The next button validates the
 * inputs locally and passes all five values as Intent extras to RegisterDetailActivity, which
 * sends the actual register request.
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
import com.renterix.earth.constant.VerifyHelper;
import com.renterix.earth.presenter.GetVerifyCodePresenter;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.et_mobile) protected EditText etMobile;
    @InjectView(R.id.et_password) protected EditText etPassword;
    @InjectView(R.id.et_confirm_password) protected EditText etConfirmPassword;
    @InjectView(R.id.btn_get_code) protected Button btnGetCode;
    @InjectView(R.id.et_verify_code) protected EditText etVerifyCode;
    @InjectView(R.id.et_recommend) protected EditText etRecommend;

    /**
     * Null until the first get-code tap; created then and reused afterwards.
     */
    private GetVerifyCodePresenter verifyCodePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("注册");
        addLeftNavigationBarItem(getNavigationBarItemBack());
    }

    @OnClick(R.id.tv_agreement)
    protected void onClickAgreement() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @OnClick(R.id.btn_next)
    protected void onClickNext() {
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String recommend = etRecommend.getText().toString();

        // Checks run in this order, and the first failure shows a toast and returns. For example,
        // a valid mobile with password "abc" (length 3 < 6) stops at the length check, so a
        // mismatched confirmation is not reported yet.
        if (!VerifyHelper.verifyMobile(mobile))
        {
            ToastUtil.toast(this, "手机号码格式不正确");
            return;
        }

        if (StringUtil.length(password) < 6)
        {
            ToastUtil.toast(this, "密码至少为6位");
            return;
        }

        if (StringUtil.length(verifyCode) <= 0)
        {
            ToastUtil.toast(this, "校验码不能为空");
            return;
        }

        if (!password.equals(confirmPassword))
        {
            ToastUtil.toast(this, "两次输入密码不一致");
            return;
        }

        // These extra keys must match the ones RegisterDetailActivity reads back when it builds
        // the register request.
        Intent intent = new Intent(this, RegisterDetailActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("recommend", recommend);
        startActivity(intent);
    }

    @OnClick(R.id.btn_get_code)
    protected void onClickGetCode() {
        String mobile = etMobile.getText().toString();
        // Lazy creation means the same presenter, built with btnGetCode, handles every later tap.
        if (verifyCodePresenter == null)
        {
            verifyCodePresenter = new GetVerifyCodePresenter(this, btnGetCode);
        }
        verifyCodePresenter.getVerifyCode(mobile);
    }
}
