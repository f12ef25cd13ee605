/*
 * Builds and publishes an action. The user picks a required sex from a menu screen and a kind from
 * a separate picker screen, and sets flower, heart and ring counts on three counters. Both pickers
 * answer through onActivityResult, routed by request code, and the chosen index is stored. The
 * publish button checks that a kind is chosen and at least one count is non-zero before posting,
 * and closes the screen on success.
 */
package com.renterix.earth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestCreateAction;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.action.ActionKind;
import com.renterix.earth.componet.CountView;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateActionActivity extends BaseActivity {

    /**
     * These request codes tell the two pickers apart in onActivityResult.
     */
    private static final int RequestCodeSex = 0;
    private static final int RequestCodeKind = 1;

    @InjectView(R.id.tv_sex)
    protected TextView tvSex;

    @InjectView(R.id.tv_kind)
    protected TextView tvKind;

    @InjectView(R.id.cv_flower)
    protected CountView cvFlower;

    @InjectView(R.id.cv_ring)
    protected CountView cvRing;

    @InjectView(R.id.cv_heart)
    protected CountView cvHeart;

    /**
     * Index into sexList, and also the value sent as require_male: 0 for the first entry, 1 or 2
     * for the others.
     */
    private int sex = 0;
    private ActionKind kind;

    /**
     * Stays -1 until a kind is picked; it is passed back to the kind picker as "SelectedIndex".
     */
    private int kindIndex = -1;

    /**
     * Order matters: the menu returns a position in this list, and that position becomes sex.
     */
    private ArrayList<String> sexList = new ArrayList<>(Arrays.asList("帅哥美女", "帅哥", "美女"));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("发布活动");
        addNavigationBarItems();

        // Shows entry 0 at start, matching the initial value of sex.
        tvSex.setText(sexList.get(sex));
    }

    private void addNavigationBarItems() {
        addLeftNavigationBarItem(getNavigationBarItemBack());

        NavigationBarItem itemPublish = new NavigationBarItem("发布", 0);
        itemPublish.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onCreateAction();
            }
        });

        addRightNavigationBarItem(itemPublish);
    }

    private void onCreateAction(){
        if(kind == null){
            ToastUtil.toast(this, "请选择活动内容");
        }
        else {
            final int cntFlower = cvFlower.getValue();
            final int cntHeart = cvHeart.getValue();
            final int cntRing = cvRing.getValue();
            // Publishing needs at least one gift; for example, 0 flowers, 2 hearts and 0 rings
            // passes.
            if(cntFlower == 0 && cntHeart == 0 && cntRing == 0){
                ToastUtil.toast(this, "请选择愿意支付的礼品");
            }
            else{
                showLoadingDialog();
                RequestCreateAction request = new RequestCreateAction();
                request.setRequire_male(sex);
                request.setRequire_kind(kind.getId());
                request.setCost_flower_count(cntFlower);
                request.setCost_heart_count(cntHeart);
                request.setCost_ring_count(cntRing);

                BusinessManager.instance().post(request, new IResponseListener() {
                    @Override
                    public void onSuccess(RequestBean request, ResponseBean result) {
                        dismissLoadingDialog();
                        ToastUtil.toast(CreateActionActivity.this, "发布成功！");
                        finish();
                    }

                    @Override
                    public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                        dismissLoadingDialog();
                        ToastUtil.toast(CreateActionActivity.this, "发布失败！" + errorMessage);
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_kind)
    protected void onClickKind() {
        Intent intent = new Intent();
        intent.setClass(this, ActionKindActivity.class);
        intent.putExtra("SelectedIndex", kindIndex);
        startActivityForResult(intent, RequestCodeKind);
    }

    @OnClick(R.id.tv_sex)
    protected void onClickSex() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        // The whole list goes out as "Content"; the menu answers with the chosen position in
        // "SelectedIndex".
        intent.putExtra("Content", sexList);
        startActivityForResult(intent, RequestCodeSex);
    }

    private void onSexResult(Intent data) {
        if (data != null) {
            // A missing extra falls back to 0, the first entry.
            sex = data.getIntExtra("SelectedIndex", 0);
            tvSex.setText(sexList.get(sex));
        }
    }

    private void onKindResult(Intent data) {
        if (data != null) {
            kindIndex = data.getIntExtra("SelectedIndex", -1);
            // The kind object itself comes back serialized under "Content", alongside its index.
            kind = (ActionKind) data.getSerializableExtra("Content");
            tvKind.setText(kind.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without RESULT_OK leaves the previous choice untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeSex:
                    onSexResult(data);
                    break;
                case RequestCodeKind:
                    onKindResult(data);
                    break;
            }
        }
    }
}
