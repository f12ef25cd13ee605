/*
 * One screen lists either purchase or withdrawal records, chosen by the boolean Flag extra: true
 * means purchases, and false or missing means withdrawals. onCreate reads the flag before init, so
 * the title and the row status labels follow it, then posts the matching request. Both requests
 * share one row layout, one response type and the same three view states. Loading shows only the
 * progress bar, success shows only the list filled with records, and failure hides both.
 */
package com.renterix.earth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestPurchaseRecord;
import com.renterix.earth.business.request.user.RequestWithdrawRecord;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseGoodsRecord;

public class GoodsRecordActivity extends BaseActivity {

  @InjectView(R.id.list_view) protected ListView lvRecord;
  @InjectView(R.id.pb_loading) protected ProgressBar pbLoading;

  private DataAdapter<ResponseGoodsRecord.Item> adapter;
  /**
   * Set once in onCreate before init; the row binder reads it on every bind to choose which set of
   * status labels applies.
   */
  private boolean isPurchase;

  @Override protected int getLayoutId() {
    return R.layout.activity_list_view;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    isPurchase = getIntent().getBooleanExtra("Flag", false);
    init();
    if (isPurchase) {
      requestPurchaseRecord();
    } else {
      requestWithdrawRecord();
    }
  }

  private void init() {
    setTitle(isPurchase ? "购买记录" : "提现记录");
    addLeftNavigationBarItem(getNavigationBarItemBack());
    // DataAdapter builds each row from the creator's layout and calls bindDataToView once per
    // record.
    adapter = new DataAdapter<ResponseGoodsRecord.Item>(this, new DataAdapter.IViewCreator<ResponseGoodsRecord.Item>() {

      @Override public int getLayoutId() {
        return R.layout.view_withdraw_record_item;
      }

      @Override public void bindDataToView(View view, ResponseGoodsRecord.Item data, int position) {
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvRingCount = (TextView) view.findViewById(R.id.tv_ring_count);
        TextView tvFlowerCount = (TextView) view.findViewById(R.id.tv_flower_count);
        TextView tvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
        TextView tvState = (TextView) view.findViewById(R.id.tv_state);
        // The action time is shown as year-month-day. A null getAction_at would throw here during
        // binding.
        tvTime.setText(data.getAction_at().toString("yyyy-MM-dd"));
        tvRingCount.setText(String.valueOf(data.getRing_count()));
        tvFlowerCount.setText(String.valueOf(data.getFlower_count()));
        tvHeartCount.setText(String.valueOf(data.getHeart_count()));
        // Two decimals, so a total of 12.5 shows as 12.50. The format uses the default locale, so
        // the decimal separator follows the device.
        tvTotal.setText(String.format("%.2f", data.getTotal_price()));
        // Visibility is reset before the status is checked, so a row view hidden for an unknown
        // status becomes visible again if it is bound to a known one.
        tvState.setVisibility(View.VISIBLE);
        if (isPurchase) {
          // Purchase status 1 shows the awaiting-payment label and 2 the payment-complete label.
          // Any other value hides the label with INVISIBLE, which keeps its space in the row.
          if (data.getStatus() == 1) {
            tvState.setText("等待支付");
          } else if (data.getStatus() == 2) {
            tvState.setText("支付完成");
          } else {
            tvState.setVisibility(View.INVISIBLE);
          }
        } else {
          // Withdrawal statuses 1 to 4 each get their own label, and any other value hides it the
          // same way.
          if (data.getStatus() == 1) {
            tvState.setText("提交");
          } else if (data.getStatus() == 2) {
            tvState.setText("正在处理");
          } else if (data.getStatus() == 3) {
            tvState.setText("处理完成");
          } else if (data.getStatus() == 4) {
            tvState.setText("拒绝");
          } else {
            tvState.setVisibility(View.INVISIBLE);
          }
        }
      }
    });
    lvRecord.setAdapter(adapter);
  }

  private void requestWithdrawRecord() {
    showLoading();
    RequestWithdrawRecord request = new RequestWithdrawRecord();
    BusinessManager.instance().post(request, new IResponseListener() {
      @Override public void onSuccess(RequestBean request, ResponseBean response) {
        dismissLoading();
        // The cast requires the business layer to answer this request with ResponseGoodsRecord, or
        // it throws.
        adapter.setContent(((ResponseGoodsRecord) response).getRecords());
      }

      @Override public void onFailure(RequestBean request, int errorCode, String message) {
        // On failure neither list nor progress bar stays visible, and no message is shown;
        // errorCode and message are ignored.
        showEmpty();
      }
    });
  }

  /**
   * Same flow as requestWithdrawRecord; only the request type differs.
   */
  private void requestPurchaseRecord() {
    showLoading();
    RequestPurchaseRecord request = new RequestPurchaseRecord();
    BusinessManager.instance().post(request, new IResponseListener() {
      @Override public void onSuccess(RequestBean request, ResponseBean response) {
        dismissLoading();
        adapter.setContent(((ResponseGoodsRecord) response).getRecords());
      }

      @Override public void onFailure(RequestBean request, int errorCode, String message) {
        showEmpty();
      }
    });
  }

  private void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
    lvRecord.setVisibility(View.GONE);
  }

  private void dismissLoading() {
    pbLoading.setVisibility(View.GONE);
    lvRecord.setVisibility(View.VISIBLE);
  }

  private void showEmpty() {
    pbLoading.setVisibility(View.GONE);
    lvRecord.setVisibility(View.GONE);
  }
}
