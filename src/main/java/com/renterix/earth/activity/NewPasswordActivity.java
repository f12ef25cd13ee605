/*
 * Last step of setting a new password. It takes the mobile number and verification code from the
 * launching intent's "Mobile" and "Code" extras, checks the typed password, and posts a
 * RequestNewPassword. Success leads to the first page; failure shows the server's message and
 * leaves the form open for another try.
 */
package com.renterix.earth.activity;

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
import com.renterix.earth.business.request.access.RequestNewPassword;
import com.renterix.earth.business.response.ResponseBean;

public class NewPasswordActivity extends BaseActivity {

    @InjectView(R.id.et_password)
    protected EditText etPassword;
    @InjectView(R.id.et_confirm_password)
    protected EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新密码");
        addLeftNavigationBarItem(getNavigationBarItemBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_password;
    }

    @OnClick(R.id.btn_done)
    protected void onClickDone(){
        // The extras are read at tap time and passed on as they are, even when null.
        final String mobile = getIntent().getStringExtra("Mobile");
        final String code = getIntent().getStringExtra("Code");
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        // Checks run in order: length first, then equality. So "12345" is rejected for length even
        // when both fields match.
        if(StringUtil.length(password) < 6){
            ToastUtil.toast(this, "密码至少为6位");
            return;
        }
        if(!password.equals(confirmPassword)){
            ToastUtil.toast(this, "两次输入密码不一致");
            return;
        }
        // The dialog appears only after both checks pass, and both callbacks dismiss it.
        showLoadingDialog();
        RequestNewPassword request = new RequestNewPassword();
        request.setMobile(mobile);
        request.setPassword(password);
        request.setVerify_code(code);
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ToastUtil.toast(NewPasswordActivity.this, "修改密码成功！");
                // gotoFirstPage comes from BaseActivity and runs only after the server accepts the
                // change.
                gotoFirstPage();
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(NewPasswordActivity.this, "修改密码失败！" + errorMessage);
            }
        });
    }
}
