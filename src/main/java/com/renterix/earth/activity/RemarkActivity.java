/*
 * Edits the remark for the user whose id arrives in the "Id" extra. The current text arrives in
 * the "Content" extra and prefills the field. A right-hand navigation item posts the text as a
 * RequestRemark through BusinessManager. On success the activity returns the edited text under
 * "Content" with RESULT_OK and finishes; on failure it stays open with a toast.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestRemark;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;

public class RemarkActivity extends BaseActivity {

    @InjectView(R.id.et_remark) protected EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("备注");

        addNavigationBarItems();

        String remark = getIntent().getStringExtra("Content");
        etRemark.setText(remark);
    }

    private void addNavigationBarItems() {
        addLeftNavigationBarItem(getNavigationBarItemBack());

        // This item's click listener forwards to onDone, which sends the request.
        NavigationBarItem navigationBarItem = new NavigationBarItem("确定", 0);
        navigationBarItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem navigationBarItem) {
                onDone();
            }
        });
        addRightNavigationBarItem(navigationBarItem);
    }

    private void onDone()
    {
        // Each callback below dismisses this dialog.
        showLoadingDialog();

        // A missing Id extra yields 0, which is sent as is.
        int userId = getIntent().getIntExtra("Id", 0);

        RequestRemark request = new RequestRemark();
        request.setRemark(etRemark.getText().toString());

        request.setNick_user_id(userId);
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                ToastUtil.toast(RemarkActivity.this, "备注成功！");

                Intent intent = new Intent();
                // The field is read again at response time and returned under the same key the
                // caller used to supply the text.
                intent.putExtra("Content", etRemark.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                // Failure keeps the activity open with the text intact, so tapping the item again
                // sends the request again.
                dismissLoadingDialog();
                ToastUtil.toast(RemarkActivity.this, "备注失败！" + errorMessage);
            }
        });
    }
}
