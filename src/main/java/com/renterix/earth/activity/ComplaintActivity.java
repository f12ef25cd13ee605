/*
 * Collects a complaint about one action: a typed reason plus at least one picked photo, uploaded
 * together. photoList backs the grid. Slot 0 holds an empty string that renders as the add-picture
 * tile, and real file paths follow from index 1. PhotoPresenter opens the picker, receives state
 * saves and activity results through the forwarding methods, and hands each chosen path back
 * through onPhoto. Submitting checks the reason and photo count, posts one request with each photo
 * as a numbered file part, and closes the screen on success.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.ListUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestComplaint;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.componet.AbstractDialog;
import com.renterix.earth.componet.ExGridView;
import com.renterix.earth.componet.MessageDialog;
import com.renterix.earth.presenter.PhotoPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseActivity implements PhotoPresenter.OnPhotoListener {

    @InjectView(R.id.et_reason)
    protected EditText etReason;

    @InjectView(R.id.egv_photo)
    protected ExGridView egvPhoto;

    private DataAdapter<String> photoAdapter;
    /**
     * Index 0 stays the placeholder: it is added first in onCreate, new paths are appended after
     * it, and deletion is offered only for positions above 0.
     */
    private List<String> photoList = new ArrayList<>();
    private PhotoPresenter photoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoList.add("");
        photoPresenter = new PhotoPresenter(this, null, false, true);
        // Receives the same bundle that onSaveInstanceState fills below; on a first launch it is
        // null.
        photoPresenter.onRestoreInstanceState(savedInstanceState);
        photoPresenter.setListener(this);

        setTitle("投诉受理");
        addLeftNavigationBarItem(getNavigationBarItemBack());

        photoAdapter = new DataAdapter<>(this, new DataAdapter.IViewCreator<String>() {
            @Override
            public int getLayoutId() {
                return R.layout.view_photo_item;
            }

            @Override
            public void bindDataToView(View view, String item, int position) {
                ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_image);
                if(position == 0){
                    ivPhoto.setImageResource(R.mipmap.icon_add_picture);
                }
                else{
                    ImageLoader.getInstance().displayImage("file://" + item, ivPhoto);
                }
            }
        });
        egvPhoto.setAdapter(photoAdapter);
        egvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    photoPresenter.showOptionMenu();
                }
            }
        });
        egvPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deletion is never offered for the add tile at position 0.
                if(position > 0){
                    MessageDialog dialog = MessageDialog.newInstance(ComplaintActivity.this);
                    dialog.setMessage("是否要删除此照片？");
                    dialog.setListener(new AbstractDialog.OnDialogListener() {
                        @Override
                        public boolean onClickNegative(AbstractDialog dialog) {
                            return false;
                        }

                        @Override
                        public boolean onClickPositive(AbstractDialog dialog) {
                            // position is the slot captured at the long press; for example,
                            // long-pressing position 2 removes the second photo.
                            photoList.remove(position);
                            photoAdapter.notifyDataSetChanged();
                            return false;
                        }
                    });
                    dialog.show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        photoAdapter.setContent(photoList);
    }

    private void requestComplaint(){
        if(StringUtil.isEmpty(etReason.getText().toString())){
            ToastUtil.toast(this, "请输入投诉原因");
        }
        else if(ListUtil.sizeOfList(photoList) <= 1){
            ToastUtil.toast(this, "请选择截图");
        }
        else{
            showLoadingDialog();
            // The action id comes from the "Content" extra, or 0 if that extra is missing.
            int actionId = getIntent().getIntExtra("Content", 0);
            RequestComplaint request = new RequestComplaint();
            request.setAction_id(actionId);
            request.setDescription(etReason.getText().toString());
            // Starting at 1 skips the placeholder, so parts are named evidence_image1,
            // evidence_image2 and so on, matching grid positions.
            for(int i=1; i<ListUtil.sizeOfList(photoList); i++){
                request.addFileUpload("evidence_image" + i, new File(photoList.get(i)));
            }

            BusinessManager.instance().post(request, new IResponseListener() {
                @Override
                public void onSuccess(RequestBean request, ResponseBean result) {
                    dismissLoadingDialog();
                    ToastUtil.toast(ComplaintActivity.this, "投诉成功！");
                    finish();
                }

                @Override
                public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                    dismissLoadingDialog();
                    ToastUtil.toast(ComplaintActivity.this, "投诉失败！" + errorMessage);
                }
            });
        }
    }

    @OnClick(R.id.btn_done)
    protected void onClickDone(){
        requestComplaint();
    }

    @Override
    public void onPhoto(String file) {
        // Empty paths from the presenter are dropped, so no blank tile is added.
        if(!StringUtil.isEmpty(file)){
            photoList.add(file);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        photoPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
