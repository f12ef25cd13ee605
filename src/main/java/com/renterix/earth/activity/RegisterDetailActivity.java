/*
 * Second registration step: gathers nickname, birthday, sex and an optional photo, then submits
 * them with the first step's values read from the launching Intent. Birthday and sex come back
 * from DatePickerActivity and MenuActivity via startActivityForResult. onActivityResult offers
 * each result to PhotoPresenter first, then routes it by request code. Registration chains two
 * BusinessManager posts: the register response is stored in UserManager, and an avatar upload
 * follows when a photo path exists. The loading dialog shown before the first post is dismissed at
 * every end of that chain.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.RoundImageView;
import com.renterix.core.util.LogUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestChangeAvatar;
import com.renterix.earth.business.request.access.RequestRegister;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseChangeAvatar;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.componet.DatePickerActivity;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.manager.UserManager;
import com.renterix.earth.presenter.PhotoPresenter;

import java.io.File;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class RegisterDetailActivity extends BaseActivity {

    @InjectView(R.id.et_nick_name) protected EditText etNickName;
    @InjectView(R.id.tv_birthday) protected TextView tvBirthday;
    @InjectView(R.id.tv_sex) protected TextView tvSex;
    @InjectView(R.id.riv_photo) protected RoundImageView rivPhoto;

    /**
     * Request codes for the two pickers; results are matched to them only after the photo
     * presenter declines them.
     */
    private static final int RequestCodePickSex = 1;
    private static final int RequestCodeBirth = 2;
    /**
     * Null until a date comes back from the picker; requestRegister refuses to post while it is
     * null.
     */
    private DateTime birth;
    // 1 = male, 2 = female
    private int sex = 2;
    private PhotoPresenter photoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter wraps rivPhoto and supplies the photo path. savedInstanceState, which is
        // null on a fresh start, is passed on so the presenter receives what onSaveInstanceState
        // stored.
        photoPresenter = new PhotoPresenter(this, rivPhoto, true, true);
        photoPresenter.onRestoreInstanceState(savedInstanceState);
        setTitle("注册");
        addLeftNavigationBarItem(getNavigationBarItemBack());

        // The label starts on the female option to match the default sex of 2.
        tvSex.setText("女");
    }

    @OnClick(R.id.btn_register)
    protected void onClickRegister() {
        requestRegister();
    }

    private void requestRegister() {
        final String photoPath = photoPresenter.getPhotoPath();

        // Values from the first step, read under the keys RegisterActivity wrote. photoPath was
        // captured as a final so the callback below can test it.
        final String mobile = getIntent().getStringExtra("mobile");
        String password = getIntent().getStringExtra("password");
        String verifyCode = getIntent().getStringExtra("verifyCode");
        String recommend = getIntent().getStringExtra("recommend");
        String nickName = etNickName.getText().toString();

        // The nickname is checked before the birthday, so only the first missing one is toasted.
        if (StringUtil.isEmpty(nickName))
        {
            ToastUtil.toast(this, "昵称不能为空");
            return;
        }
        else if (birth == null)
        {
            ToastUtil.toast(this, "生日不能为空");
            return;
        }

        // The dialog stays up until a callback of this request, or of the avatar upload it may
        // chain to, dismisses it.
        showLoadingDialog();

        RequestRegister requestRegister = new RequestRegister();
        requestRegister.setMobile(mobile);
        requestRegister.setPassword(password);
        requestRegister.setVerifyCode(verifyCode);
        requestRegister.setRecommender(recommend);
        requestRegister.setNick(nickName);
        requestRegister.setBirthday(birth);
        requestRegister.setSex(sex);

        BusinessManager.instance().post(requestRegister, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {

                // The user is stored before any avatar upload, so a failed upload still leaves the
                // registration recorded in UserManager.
                UserManager.instance().setUser((ResponseUser)response);

                if (StringUtil.isEmpty(photoPath)) {
                    dismissLoadingDialog();
                    ToastUtil.toast(RegisterDetailActivity.this, "注册成功");
                    gotoFirstPage();
                } else {
                    // With a photo, dismissing the dialog and navigating are left to the upload
                    // callbacks.
                    requestChangeAvatar();
                }
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(RegisterDetailActivity.this, "注册失败！" + errorMessage);
            }
        });
    }

    private void requestChangeAvatar() {
        RequestChangeAvatar request = new RequestChangeAvatar();
        request.addFileUpload("photo", new File(photoPresenter.getPhotoPath()));
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ResponseChangeAvatar responseChangeAvatar = (ResponseChangeAvatar)response;
                UserManager.instance().setAvatarUrl(responseChangeAvatar.getAvatar_url());

                ToastUtil.toast(RegisterDetailActivity.this, "注册成功");
                gotoFirstPage();
            }

            // An upload failure is not a registration failure: the toast reports registration as
            // successful and still goes to the first page.
            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(RegisterDetailActivity.this, "注册成功，头像上传失败");
                gotoFirstPage();
            }
        });
    }

    @OnClick(R.id.riv_photo)
    protected void onClickPhoto() {
        photoPresenter.showOptionMenu();
    }

    @OnClick(R.id.tv_birthday)
    protected void onClickBirthday() {
        LogUtil.printFunction();
        Intent intent = new Intent(this, DatePickerActivity.class);
        // Sends the current birth, which is null before the first pick, under the same key that
        // onBirthResult reads.
        intent.putExtra("SelectedDate", birth);
        startActivityForResult(intent, RequestCodeBirth);
    }

    @OnClick(R.id.tv_sex)
    protected void onClickSex() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);

        // List order sets the returned index: onPickSexResult treats 0 as male and any other index
        // as female, so reordering these entries would swap the mapping.
        ArrayList<String> contents = new ArrayList<String>();
        contents.add("男");
        contents.add("女");

        intent.putExtra("Content", contents);
        startActivityForResult(intent, RequestCodePickSex);
    }

    private void onPickSexResult(Intent data) {
        if (data != null) {
            // A missing SelectedIndex defaults to 0 and so to male. For example, index 1 sets sex
            // to 2 and shows the female label.
            int index = data.getIntExtra("SelectedIndex", 0);
            if (index == 0)
            {
                sex = 1;
                tvSex.setText("男");
            }
            else
            {
                sex = 2;
                tvSex.setText("女");
            }
        }
    }

    private void onBirthResult(Intent data) {
        if (data != null) {
            birth = (DateTime)data.getSerializableExtra("SelectedDate");
            if (birth != null)
            {
                tvBirthday.setText(birth.toString("yyyy-MM-dd"));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        photoPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo presenter sees every result first, and a true return ends handling here.
        // Results that are not RESULT_OK leave sex and birth unchanged.
        if (photoPresenter.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodePickSex:
                    onPickSexResult(data);
                    break;
                case RequestCodeBirth:
                    onBirthResult(data);
                    break;
            }
        }
    }
}
