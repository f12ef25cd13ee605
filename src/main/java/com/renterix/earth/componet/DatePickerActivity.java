/*
 * Screen for picking a date. It may be started with a DateTime under the "SelectedDate" extra, and
 * it returns the chosen date under the same key with RESULT_OK, or finishes without setting a
 * result on cancel.
 */
package com.renterix.earth.componet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.earth.R;
import com.renterix.earth.activity.AbstractActivity;

import org.joda.time.DateTime;

public class DatePickerActivity extends AbstractActivity {
	@InjectView(R.id.dp_date)
	protected DatePicker dpDate;

	private DateTime selectedDate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_date_picker;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedDate = (DateTime) getIntent().getSerializableExtra("SelectedDate");
		int year = 1986;
		int monthOfYear = 2;
		int dayOfMonth = 3;
		if (selectedDate != null) {
			year = selectedDate.getYear();
			monthOfYear = selectedDate.getMonthOfYear();
			dayOfMonth = selectedDate.getDayOfMonth();
		}
		// Joda months run from 1 to 12 and DatePicker months from 0 to 11, hence the -1 here and
		// the +1 on done; Joda month 3 is passed as 2.
		dpDate.init(year, monthOfYear - 1, dayOfMonth, null);

	}

	@OnClick(R.id.tv_done)
	protected void onClickDone() {
		// The returned DateTime is set to 08:00 in the default time zone on the picked day.
		selectedDate = new DateTime(dpDate.getYear(), dpDate.getMonth() + 1, dpDate.getDayOfMonth(), 8, 0);
		Intent intent = new Intent();
		intent.putExtra("SelectedDate", selectedDate);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.tv_cancel)
	protected void onClickCancel() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Zero animation ids turn off the exit transition, both on done and on cancel.
		overridePendingTransition(0, 0);
	}
}
