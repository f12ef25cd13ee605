/*
 * Screen for editing the user's nickname, reusing the remark layout's text field. The field is
 * prefilled from UserManager; the right-hand confirm item posts the text to the server, and only
 * on success is the new nick stored in UserManager, RESULT_OK set and the screen closed. On
 * failure it stays open for another try.
 */
package com.renterix.earth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestChangeNick;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.manager.UserManager;

public class ChangeNickActivity extends BaseActivity {

    /**
     * Holds the new nickname despite its name, since activity_remark is the layout used.
     */
    @InjectView(R.id.et_remark)
    protected EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, when the navigation bar is bound.
        setTitle("修改昵称");

        etRemark.setHint("新昵称");
        etRemark.setText(UserManager.instance().getNick());

        addNavigationBarItems();
    }

    private void addNavigationBarItems() {
        addLeftNavigationBarItem(getNavigationBarItemBack());

        NavigationBarItem navigationBarItem = new NavigationBarItem("确定", 0);
        navigationBarItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem navigationBarItem) {
                onDone();
            }
        });

        addRightNavigationBarItem(navigationBarItem);
    }

    private void onDone() {
        showLoadingDialog();

        RequestChangeNick request = new RequestChangeNick();
        // The text is sent as typed, with no trimming or empty check, so an empty field posts an
        // empty nick.
        request.setNick(etRemark.getText().toString());

        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean responseBean) {
                dismissLoadingDialog();
                ToastUtil.toast(ChangeNickActivity.this, "修改成功！");

                // Reads the field again at response time rather than reusing the value sent.
                UserManager.instance().setNick(etRemark.getText().toString());

                // No result Intent is attached; the caller learns only that the change succeeded
                // and can reread the nick from UserManager.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(RequestBean request, int errCode, String errMsg) {
                dismissLoadingDialog();
                ToastUtil.toast(ChangeNickActivity.this, "修改失败！" + errMsg);
            }
        });
    }
}
