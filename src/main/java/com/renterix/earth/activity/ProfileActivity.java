/*
 * Shows another user's profile, identified by the "RongUserId" intent extra, and lets the viewer
 * follow, blacklist, annotate with a remark, open the album or play the voice clip. onCreate
 * checks the id and loads the detail; the success callback fills every view and stores the
 * response, which the tap handlers then read for the user id. Follow and blacklist send the
 * opposite of the current flag and flip it locally only after the server accepts. A remark edit
 * returns through onActivityResult and triggers a fresh detail load.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.RoundImageView;
import com.renterix.core.util.ListUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestBlack;
import com.renterix.earth.business.request.user.RequestFollow;
import com.renterix.earth.business.request.user.RequestUserDetail;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseUserDetail;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.MediaManager;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProfileActivity extends AbstractActivity {

	@InjectView(R.id.iv_thumbnail_0)
	protected ImageView ivThumbnail0;
	@InjectView(R.id.iv_thumbnail_1)
	protected ImageView ivThumbnail1;
	@InjectView(R.id.iv_thumbnail_2)
	protected ImageView ivThumbnail2;
	@InjectView(R.id.iv_thumbnail_3)
	protected ImageView ivThumbnail3;
	@InjectView(R.id.riv_photo)
	protected RoundImageView rivPhoto;
	@InjectView(R.id.tv_sex)
	protected TextView tvSex;
	@InjectView(R.id.tv_title)
	protected TextView tvTitle;
	@InjectView(R.id.tv_flower_count)
	protected TextView tvFlowerCount;
	@InjectView(R.id.tv_heart_count)
	protected TextView tvHeartCount;
	@InjectView(R.id.tv_ring_count)
	protected TextView tvRingCount;
	@InjectView(R.id.tv_age)
	protected TextView tvAge;
	@InjectView(R.id.tv_follow)
	protected TextView tvFollow;
	@InjectView(R.id.tv_black)
	protected TextView tvBlack;
	@InjectView(R.id.ll_bottom)
	protected LinearLayout llBottom;
	@InjectView(R.id.tv_remark)
	protected TextView tvRemark;

	/**
	 * Request code that onActivityResult matches to route the remark screen's result.
	 */
	private final static int RequestCodeRemark = 1;

	private String rongUserId;
	/**
	 * Mirror of the server's follow and blacklist flags, first set from the loaded detail and then
	 * flipped after each successful toggle.
	 */
	private boolean isFollowing;
	private boolean isBlack;
	private String remark;

	/**
	 * Null until the first successful detail load; the tap handlers that check it do nothing while
	 * it is null.
	 */
	private ResponseUserDetail responseUserDetail;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_profile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rongUserId = getIntent().getStringExtra("RongUserId");
		// Without an id nothing can be loaded, so the screen shows a toast and closes.
		if (StringUtil.isEmpty(rongUserId)) {
			ToastUtil.toast(this, "无法获取用户信息");
			finish();
		} else {
			// The bottom action bar is hidden when the profile belongs to the current user.
			llBottom.setVisibility(UserManager.instance().isMyself(rongUserId) ? View.GONE : View.VISIBLE);
			requestUserDetail();
		}
	}

	private void requestUserDetail() {
		showLoadingDialog();
		RequestUserDetail request = new RequestUserDetail();
		request.setIdencode_3party(rongUserId);
		BusinessManager.instance().post(request, new IResponseListener() {
			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoadingDialog();
				responseUserDetail = (ResponseUserDetail) response;
				isBlack = responseUserDetail.is_blackname();
				isFollowing = responseUserDetail.is_attension();
				
				tvFollow.setText(isFollowing ? "取消关注" : "关注");
				tvBlack.setText(isBlack ? "取消拉黑" : "拉黑");
				tvAge.setText(String.valueOf(responseUserDetail.getAge()));
				// Only the value 1 shows as male; any other value shows as female.
				tvSex.setText(responseUserDetail.getSex() == 1 ? "男" : "女");
				tvRingCount.setText(String.valueOf(responseUserDetail.getRing_count()));
				tvHeartCount.setText(String.valueOf(responseUserDetail.getHeart_count()));
				tvFlowerCount.setText(String.valueOf(responseUserDetail.getFlower_count()));
				ImageLoader.getInstance().displayImage(responseUserDetail.getAvatar_url(), rivPhoto, Constants.photoOptions);

				updateAlbumList(responseUserDetail);
				
				remark = responseUserDetail.getNick_remark();
				if (!StringUtil.isEmpty(remark)) {
					// With a remark the title reads nick then remark in brackets, e.g. nick "Amy"
					// and remark "A" give "Amy(A)".
					tvTitle.setText(String.format("%s(%s)", responseUserDetail.getNick(), remark));
				} else {
					tvTitle.setText(responseUserDetail.getNick());
				}
				// The remark button is made visible once a detail has loaded.
				tvRemark.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String message) {
				// On failure the loading dialog closes, the detail stays unset and the handlers
				// that check it stay inactive.
				dismissLoadingDialog();
			}
		});
	}

	private void updateAlbumList(ResponseUserDetail response) {
		ImageView[] imageViews = new ImageView[]{ivThumbnail0, ivThumbnail1, ivThumbnail2, ivThumbnail3};
		// Example: two album images fill slots 0 and 1; slots 2 and 3 become INVISIBLE, keeping
		// their space so the row does not shift, and images past the fourth are ignored.
		int size = ListUtil.sizeOfList(response.getAlbum_list());
		for (int index = 0; index < 4; index++) {
			if (index < size) {
				imageViews[index].setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(response.getAlbum_list().get(index), imageViews[index], Constants.imageOptions);
			} else {
				imageViews[index].setVisibility(View.INVISIBLE);
			}
		}
	}

	@OnClick(R.id.ll_back)
	protected void onClickBack() {
		finish();
	}

	@OnClick(R.id.tv_follow)
	protected void onClickFollow() {
		// Taps before the detail has loaded, or after it failed, do nothing.
		if (responseUserDetail == null)
			return;
		showLoadingDialog();
		RequestFollow request = new RequestFollow();
		request.setUser_id(responseUserDetail.getUser_id());
		// The request asks for the opposite of the current state, and the local flag follows only
		// on success, so a failed call leaves the label unchanged.
		request.setIs_actived(!isFollowing);
		BusinessManager.instance().post(request, new IResponseListener() {
			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoadingDialog();
				isFollowing = !isFollowing;
				tvFollow.setText(isFollowing ? "取消关注" : "关注");
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String message) {
				dismissLoadingDialog();
			}
		});
	}

	@OnClick(R.id.tv_remark)
	protected void onClickRemark() {
		Intent intent = new Intent(this, RemarkActivity.class);
		// Passes the current remark and user id; the edited remark returns under the same
		// "Content" key in onRemarkResult.
		intent.putExtra("Content", remark);
		intent.putExtra("Id", responseUserDetail.getUser_id());
		startActivityForResult(intent, RequestCodeRemark);
	}

	@OnClick(R.id.tv_black)
	protected void onClickBlack() {
		if (responseUserDetail == null)
			return;
		showLoadingDialog();
		RequestBlack request = new RequestBlack();
		request.setUser_id(responseUserDetail.getUser_id());
		request.setIs_actived(!isBlack);
		BusinessManager.instance().post(request, new IResponseListener() {
			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoadingDialog();
				isBlack = !isBlack;
				tvBlack.setText(isBlack ? "取消拉黑" : "拉黑");
				// After a successful blacklist change in either direction the screen closes.
				finish();
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String message) {
				dismissLoadingDialog();
			}
		});
	}

	@OnClick(R.id.ll_album)
	protected void onClickAlbum() {
		if (responseUserDetail == null)
			return;
		Intent intent = new Intent(this, AlbumActivity.class);
		// The album screen receives the user id under the "Content" key.
		intent.putExtra("Content", responseUserDetail.getUser_id());
		startActivity(intent);
	}
	
	@OnClick(R.id.iv_voice) 
	protected void onClickVoice() {
		if (responseUserDetail == null)
			return;
		MediaManager.instance().playUrl(responseUserDetail.getVoice_url());
	}

	private void onRemarkResult(Intent data) {
		if (data != null) {
			// A null result keeps the previous remark. The stored value is what the next
			// onClickRemark passes on; the reloaded detail shows it in the title.
			remark = data.getStringExtra("Content");
			requestUserDetail();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, or with an unknown request code, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RequestCodeRemark:
				onRemarkResult(data);
				break;
			}
		}
	}

}
