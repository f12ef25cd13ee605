/*
 * Lets the user pick one action kind from a server-loaded list and returns it to the caller. The
 * caller's previous choice arrives as "SelectedIndex" and is ticked when the list is drawn.
 * Tapping a row moves the tick, and the confirm item sends back the index and the kind with
 * RESULT_OK. selectedIndex is the one piece of state shared by the adapter's bind step, the item
 * click and onDone.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.renterix.core.component.DataAdapter;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestActionKind;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.action.ActionKind;
import com.renterix.earth.business.response.action.ResponseActionKind;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.core.util.ToastUtil;

public class ActionKindActivity extends BaseActivity {

	@InjectView(R.id.list_view)
	protected ListView listView;

	@InjectView(R.id.pb_loading)
	protected ProgressBar pbLoading;

	/**
	 * -1 means nothing is selected; onDone refuses to finish while it is negative.
	 */
	private int selectedIndex = -1;

	private DataAdapter<ActionKind> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The caller's earlier pick is matched against adapter positions once the list loads, so
		// it assumes the kinds come back in the same order.
		selectedIndex = getIntent().getIntExtra("SelectedIndex", -1);

		setTitle("活动内容");
		initNavigationBarItems();

		adapter = new DataAdapter<ActionKind>(this, new DataAdapter.IViewCreator<ActionKind>() {

			@Override
			public int getLayoutId() {
				return R.layout.view_action_kind_item;
			}

			@Override
			public void bindDataToView(View view, ActionKind data, int position) {
				TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
				tvTitle.setText(data.getName());

				ImageView ivTick = (ImageView) view.findViewById(R.id.iv_tick);
				// The tick is set both ways on every bind, so a row that lost the selection is
				// cleared when the list redraws.
				if (selectedIndex == position) {
					ivTick.setVisibility(View.VISIBLE);
				} else {
					ivTick.setVisibility(View.INVISIBLE);
				}
			}
		});

		listView.setAdapter(adapter);

		requestActionKind();
	}

	private void initNavigationBarItems() {
		addLeftNavigationBarItem(getNavigationBarItemBack());
		NavigationBarItem item = new NavigationBarItem();
		item.setName("确认");
		item.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {

			@Override
			public void onNavigationBarItemClick(NavigationBarItem item) {
				onDone();
			}
		});
		addRightNavigationBarItem(item);
	}

	private void onDone() {
		// Without a pick the user gets a toast and the screen stays open.
		if (selectedIndex < 0) {
			ToastUtil.toast(this, "请选择活动内容");
			return;
		}
		// The reply carries the index as "SelectedIndex" and the kind as "Content".
		ActionKind actionKind = adapter.getItem(selectedIndex);

		Intent intent = new Intent();
		intent.putExtra("SelectedIndex", selectedIndex);
		intent.putExtra("Content", actionKind);
		setResult(RESULT_OK, intent);

		finish();
	}

	private void requestActionKind() {
		showLoading();

		RequestActionKind request = new RequestActionKind();
		BusinessManager.instance().post(request, new IResponseListener() {

			@Override
			public void onSuccess(RequestBean request, ResponseBean response) {
				dismissLoading();
				adapter.setContent(((ResponseActionKind) response).getKinds());
			}

			@Override
			public void onFailure(RequestBean request, int errorCode, String errorMessage) {
				// On failure both the progress bar and the list are hidden, and the error is not
				// reported.
				showEmpty();
			}
		});
	}

	@OnItemClick(R.id.list_view)
	protected void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// Tapping only moves the selection; notifyDataSetChanged rebinds the rows so the tick
		// follows it, and nothing is returned until the confirm item is pressed.
		selectedIndex = position;
		adapter.notifyDataSetChanged();
	}

	private void showLoading() {
		pbLoading.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	private void dismissLoading() {
		pbLoading.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void showEmpty() {
		pbLoading.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}
}
