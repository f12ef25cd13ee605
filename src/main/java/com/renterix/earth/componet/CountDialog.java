/*
 * Dialog that holds a CountView counter. It gives the base class its own OnDialogListener, which
 * forwards clicks to an OnCountDialogListener and passes the counter's current value on the
 * positive button.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;

import com.renterix.earth.R;

public class CountDialog extends AbstractDialog implements View.OnClickListener {

	@InjectView(R.id.cv_count)
	protected CountView countView;

	private OnCountDialogListener listener;

	public static CountDialog newInstance(Context context) {
		return new CountDialog(context);
	}

	public CountDialog(Context context) {
		super(context);
		// Both callbacks return false, so the base dialog always dismisses after a click, whatever
		// the OnCountDialogListener returns.
		super.setListener(new OnDialogListener() {

			@Override
			public boolean onClickPositive(AbstractDialog dialog) {
				if (listener != null) {
					listener.onClickPositive(CountDialog.this, countView.getValue());
				}
				return false;
			}

			@Override
			public boolean onClickNegative(AbstractDialog dialog) {
				if (listener != null) {
					listener.onClickNegative(CountDialog.this);
				}
				return false;
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_count_dialog;
	}

	/**
	 * This overload takes an OnCountDialogListener, so it leaves the base listener set in the
	 * constructor in place.
	 */
	public void setListener(OnCountDialogListener listener) {
		this.listener = listener;
	}

	public void setDefaultValue(int value) {
		countView.setValue(value);
	}

	public interface OnCountDialogListener {
		boolean onClickNegative(CountDialog dialog);
		boolean onClickPositive(CountDialog dialog, int value);
	}
}
