/*
 * Shows a list of present records, either received or given depending on the boolean "Flag" intent
 * extra. onCreate reads the flag, builds the list adapter in init, then posts one of two requests
 * through BusinessManager. Each success hands the returned records to the shared adapter, and each
 * failure hides both the progress bar and the list. init must run before either request so that
 * the adapter exists when a success callback fills it.
 */
package com.renterix.earth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestPresentInRecord;
import com.renterix.earth.business.request.user.RequestPresentOutRecord;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponsePresentRecord;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PresentRecordActivity extends BaseActivity {

	@InjectView(R.id.pb_loading)
	protected ProgressBar pbLoading;
	@InjectView(R.id.list_view)
	protected ListView lvRecord;

	/**
	 * Set once in onCreate and used to pick both the screen title and which of the two record
	 * requests is posted.
	 */
	private boolean isPresentIn;
	private DataAdapter<ResponsePresentRecord.Item> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to false, which selects the given-records title and request.
		isPresentIn = getIntent().getBooleanExtra("Flag", false);
		init();
		if (isPresentIn) {
			requestPresentInRecord();
		} else {
			requestPresentOutRecord();
		}
	}

	private void init() {
		setTitle(isPresentIn ? "获赠记录" : "馈赠记录");
		addLeftNavigationBarItem(getNavigationBarItemBack());

		adapter = new DataAdapter<ResponsePresentRecord.Item>(this, new DataAdapter.IViewCreator<ResponsePresentRecord.Item>() {
			@Override
			public int getLayoutId() {
				return R.layout.view_present_record_item;
			}

			@Override
			public void bindDataToView(View view, ResponsePresentRecord.Item data, int position) {
				TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
				ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
				TextView tvName = (TextView) view.findViewById(R.id.tv_name);
				TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
				TextView tvRingCount = (TextView) view.findViewById(R.id.tv_ring_count);
				TextView tvFlowerCount = (TextView) view.findViewById(R.id.tv_flower_count);
				TextView tvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);

				tvTime.setText(data.getAction_at().toString("yyyy-MM-dd"));
				tvName.setText(data.getFrom_user_nick());
				tvRingCount.setText(String.valueOf(data.getRing_count()));
				tvFlowerCount.setText(String.valueOf(data.getFlower_count()));
				tvHeartCount.setText(String.valueOf(data.getHeart_count()));
				// The total prices each gift kind with UserManager's per-item price, e.g. 2 rings
				// at 5.0 plus 1 flower at 1.5 and 0 hearts gives 11.5, shown as "11.50".
				float total = data.getRing_count() * UserManager.instance().getRingPrice()
						+ data.getFlower_count() * UserManager.instance().getFlowerPrice()
						+ data.getHeart_count() * UserManager.instance().getHeartPrice();
				tvTotal.setText(String.format("%.2f", total));
				ImageLoader.getInstance().displayImage(data.getUser_thumb(), ivAvatar, Constants.photoOptions);
			}
		});
		// The adapter starts empty; rows appear only once a request succeeds and calls setContent.
		lvRecord.setAdapter(adapter);
	}

	private void requestPresentInRecord() {
		showLoading();
		RequestPresentInRecord request = new RequestPresentInRecord();
		BusinessManager.instance().post(request, new IResponseListener() {
			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoading();
				// The cast assumes this request is always answered with a ResponsePresentRecord;
				// its records replace the adapter's content.
				adapter.setContent(((ResponsePresentRecord) response).getRecords());
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String message) {
				// Failure shows no message, only the empty state with both views hidden.
				showEmpty();
			}
		});
	}

	private void requestPresentOutRecord() {
		showLoading();
		RequestPresentOutRecord request = new RequestPresentOutRecord();
		BusinessManager.instance().post(request, new IResponseListener() {
			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoading();
				adapter.setContent(((ResponsePresentRecord) response).getRecords());
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String message) {
				showEmpty();
			}
		});
	}

	/**
	 * Loading state: the progress bar is visible and the list is removed from layout until a
	 * callback switches state.
	 */
	private void showLoading() {
		pbLoading.setVisibility(View.VISIBLE);
		lvRecord.setVisibility(View.GONE);
	}

	private void dismissLoading() {
		pbLoading.setVisibility(View.GONE);
		lvRecord.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty state after a failed request, with neither the progress bar nor the list shown.
	 */
	private void showEmpty() {
		pbLoading.setVisibility(View.GONE);
		lvRecord.setVisibility(View.GONE);
	}

}
