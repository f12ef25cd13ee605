/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birth date and voice clip.
 * Current values come from the UserManager singleton in onCreate. Each row's tap either starts a
 * child activity for a result or opens the photo presenter's menu. onActivityResult offers every
 * result to PhotoPresenter first and dispatches the rest by request code. Avatar, voice and sex
 * changes are posted through BusinessManager and written back to UserManager only on success,
 * while the birth date is stored in UserManager without any request.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestChangeAvatar;
import com.renterix.earth.business.request.access.RequestChangeSex;
import com.renterix.earth.business.request.access.RequestChangeVoice;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseChangeAvatar;
import com.renterix.earth.business.response.access.ResponseChangeVoice;
import com.renterix.earth.componet.DatePickerActivity;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.MediaManager;
import com.renterix.earth.manager.UserManager;
import com.renterix.earth.presenter.PhotoPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class MyselfActivity extends BaseActivity implements PhotoPresenter.OnPhotoListener {

    /**
     * Request codes that tell the child activities apart in onActivityResult; any code the photo
     * presenter claims never reaches the switch there.
     */
    private static final int RequestCodeTakeVoice = 1;
    private static final int RequestCodeChangeNick = 2;
    private static final int RequestCodeChangeSex = 3;
    private static final int RequestCodeChangeBirth = 4;

    @InjectView(R.id.iv_photo)
    protected ImageView ivPhoto;
    @InjectView(R.id.tv_nick)
    protected TextView tvNick;
    @InjectView(R.id.tv_sex)
    protected TextView tvSex;
    @InjectView(R.id.tv_birth)
    protected TextView tvBirth;

    /**
     * Built after super.onCreate and handed ivPhoto, so it relies on the view already being bound
     * at that point.
     */
    private PhotoPresenter photoPresenter;
    /**
     * Last known birth date; stays null when UserManager has none, and the label then keeps its
     * layout text.
     */
    private DateTime birth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoPresenter = new PhotoPresenter(this, ivPhoto, true, true);
        // State is restored before the listener is set, restoring whatever the presenter saved in
        // onSaveInstanceState on a recreated activity.
        photoPresenter.onRestoreInstanceState(savedInstanceState);
        photoPresenter.setListener(this);
        tvNick.setText(UserManager.instance().getNick());
        // Sex code 1 shows the first label, and any other value shows the second; the same mapping
        // is used in requestChangeSex.
        tvSex.setText(UserManager.instance().getSex() == 1 ? "男" : "女");
        birth = UserManager.instance().getBirth();
        if (birth != null) {
            tvBirth.setText(birth.toString("yyyy-MM-dd"));
        }
        ImageLoader.getInstance().displayImage(UserManager.instance().getAvatarUrl(), ivPhoto, Constants.photoOptions);
        setTitle("个人信息");
        addLeftNavigationBarItem(getNavigationBarItemBack());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback started by onClickVoice once the screen leaves the foreground.
        MediaManager.instance().stop();
    }

    @OnClick(R.id.ll_sex)
    protected void onClickSex(){
        Intent intent = new Intent(this, MenuActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        // MenuActivity receives the two labels under "Content" and reports the chosen position as
        // "SelectedIndex", which onActivityResult turns back into a sex code.
        intent.putExtra("Content", list);
        startActivityForResult(intent, RequestCodeChangeSex);
    }

    @OnClick(R.id.ll_nick)
    protected void onClickModifyNick(){
        // No extra is read from this result; on RESULT_OK the label is simply refreshed from
        // UserManager.
        startActivityForResult(new Intent(this, ChangeNickActivity.class), RequestCodeChangeNick);
    }

    @OnClick(R.id.ll_photo)
    protected void onClickModifyPhoto() {
        photoPresenter.showOptionMenu();
    }

    @OnClick(R.id.ll_voice)
    protected void onClickModifyVoice() {
        Intent intent = new Intent(this, VoiceRecordActivity.class);
        startActivityForResult(intent, RequestCodeTakeVoice);
    }

    @OnClick(R.id.ll_birth)
    protected void onClickModifyBirth() {
        Intent intent = new Intent(this, DatePickerActivity.class);
        // Passes the current birth date, which may be null, so the picker can start on it.
        intent.putExtra("SelectedDate", UserManager.instance().getBirth());
        startActivityForResult(intent, RequestCodeChangeBirth);
    }

    @OnClick(R.id.iv_photo)
    protected void onClickPhoto(){

    }

    @OnClick(R.id.iv_voice)
    protected void onClickVoice(){
        // Plays whatever voice URL UserManager holds, including one just stored by
        // requestChangeVoice.
        MediaManager.instance().playUrl(UserManager.instance().getVoiceUrl());
    }

    /**
     * The "Content" extra holds the recorded file path, which is uploaded; a null intent is
     * ignored.
     */
    private void onTakeVoiceResult(Intent data) {
        if (data != null) {
            requestChangeVoice(data.getStringExtra("Content"));
        }
    }

    /**
     * Stores the date only in UserManager, with no server request. A missing extra sets birth to
     * null but leaves the old label shown.
     */
    private void onBirthResult(Intent data) {
        if (data != null) {
            birth = (DateTime) data.getSerializableExtra("SelectedDate");
            if (birth != null) {
                UserManager.instance().setBirth(birth);
                tvBirth.setText(birth.toString("yyyy-MM-dd"));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter saves its own state into the same bundle, matching the restore in
        // onCreate.
        photoPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter returns true when it consumed the result, and in that case nothing below
        // runs.
        if (!photoPresenter.onActivityResult(requestCode, resultCode, data)) {
            // Results that are not RESULT_OK, such as a cancelled child, are dropped for every
            // request code.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case RequestCodeTakeVoice:
                        onTakeVoiceResult(data);
                        break;
                    case RequestCodeChangeNick:
                        tvNick.setText(UserManager.instance().getNick());
                        break;
                    case RequestCodeChangeSex:
                        if(data != null){
                            // Index 0 maps to code 1 and any other index to 2. For example,
                            // picking the second entry (1) sends 2, and a missing extra defaults
                            // to 0 and sends 1.
                            int index = data.getIntExtra("SelectedIndex", 0);
                            requestChangeSex(index == 0 ? 1 : 2);
                        }
                        break;
                    case RequestCodeChangeBirth:
                        onBirthResult(data);
                        break;
                }
            }
        }
    }

    @Override
    public void onPhoto(String filePath) {
        requestChangeAvatar(filePath);
    }

    private void requestChangeAvatar(String filePath){
        showLoadingDialog();
        RequestChangeAvatar request = new RequestChangeAvatar();
        // The file is sent as a multipart upload under the field name "photo".
        request.addFileUpload("photo", new File(filePath));
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "头像更新成功！");
                // The cast relies on the response type matching RequestChangeAvatar.
                ResponseChangeAvatar responseChangeAvatar = (ResponseChangeAvatar) response;
                UserManager.instance().setAvatarUrl(responseChangeAvatar.getAvatar_url());
                // The image view reloads from the server's URL rather than the local file, so it
                // shows what was actually stored.
                ImageLoader.getInstance().displayImage(responseChangeAvatar.getAvatar_url(), ivPhoto, Constants.photoOptions);
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "头像更新失败！" + errorMessage);
            }
        });
    }

    private void requestChangeVoice(String filePath){
        showLoadingDialog();
        RequestChangeVoice request = new RequestChangeVoice();
        request.addFileUpload("photo", new File(filePath));
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "声音更新成功！");
                ResponseChangeVoice responseChangeVoice = (ResponseChangeVoice) response;
                // Only the URL is stored; the new clip plays on the next tap of iv_voice.
                UserManager.instance().setVoiceUrl(responseChangeVoice.getVoice_url());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "声音更新失败！" + errorMessage);
            }
        });
    }

    /**
     * sex is final so the callback can use it. The label and UserManager change only on success,
     * so a failed request leaves the old sex shown.
     */
    private void requestChangeSex(final int sex){
        showLoadingDialog();
        RequestChangeSex request = new RequestChangeSex();
        request.setSex(sex);
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "性别更新成功！");
                UserManager.instance().setSex(sex);
                tvSex.setText(sex == 1 ? "男" : "女");
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtil.toast(MyselfActivity.this, "性别更新失败！" + errorMessage);
            }
        });
    }
}
