/*
 * Base for modal dialogs that share one frame: a title, a positive and a negative button, and a
 * single btnOne. The constructor inflates the frame, nests the subclass layout from getLayoutId
 * inside it, injects the views and wires the clicks. onClick routes each click to onClickPositive
 * or onClickNegative, which ask the OnDialogListener and dismiss the dialog unless it returns
 * true. The text setters reveal their button, and the hide setters show btnOne when they hide a
 * button.
 */
package com.renterix.earth.componet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renterix.earth.R;

import junit.framework.Assert;

public abstract class AbstractDialog extends Dialog implements View.OnClickListener {

	@InjectView(R.id.tv_title)
	protected TextView tvTitle;
	@InjectView(R.id.btn_positive)
	protected Button btnPositive;
	@InjectView(R.id.btn_negative)
	protected Button btnNegative;
	@InjectView(R.id.btn_one)
	protected Button btnOne;

	public AbstractDialog(Context context) {
		super(context, R.style.progress_dialog);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.view_abstract_dialog);
		// getLayoutId runs inside this constructor, before subclass fields are initialised, so it
		// must return a constant id; zero or less fails the assertion.
		if (getLayoutId() <= 0)
			Assert.assertTrue(getLayoutId() > 0);
		FrameLayout flContainer = (FrameLayout) findViewById(R.id.fl_container);
		// The subclass layout has to be in place before ButterKnife.inject, because subclass views
		// such as cv_count live inside it.
		flContainer.addView(View.inflate(context, getLayoutId(), null));
		ButterKnife.inject(this);
		// Back presses and outside touches do nothing, so only the buttons close the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		btnPositive.setOnClickListener(this);
		btnNegative.setOnClickListener(this);
		btnOne.setOnClickListener(this);
		// These default labels go through the text setters, which also make both buttons visible.
		setPositiveText("确定");
		setNegativeText("取消");
	}

	protected abstract int getLayoutId();

	public void setTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(title);
		}
	}

	public void setTitleResID(int resID) {
		if (tvTitle != null) {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(resID);
		}
	}

	private OnDialogListener listener;

	public void setListener(OnDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Hiding a button shows btnOne, but un-hiding leaves btnOne as it was.
	 */
	public void setNegativeButtonHidden(boolean hidden) {
		btnNegative.setVisibility(hidden ? View.GONE : View.VISIBLE);
		if (hidden)
			btnOne.setVisibility(View.VISIBLE);
	}

	public void setPositiveButtonHidden(boolean hidden) {
		btnPositive.setVisibility(hidden ? View.GONE : View.VISIBLE);
		if (hidden)
			btnOne.setVisibility(View.VISIBLE);
	}

	public void setNegativeText(String text) {
		if (btnNegative != null) {
			setNegativeButtonHidden(false);
			btnNegative.setText(text);
		}
	}

	public void setNegativeText(int resID) {
		if (btnNegative != null) {
			setNegativeButtonHidden(false);
			btnNegative.setText(resID);
		}
	}

	public void setPositiveText(String text) {
		if (btnPositive != null) {
			setPositiveButtonHidden(false);
			btnPositive.setText(text);
		}
	}

	public void setPositiveText(int resID) {
		if (btnPositive != null) {
			setPositiveButtonHidden(false);
			btnPositive.setText(resID);
		}
	}

	public void onClickNegative(View view) {
		// A listener that returns true keeps the dialog open; a false return or no listener
		// dismisses it.
		if (listener == null || listener.onClickNegative(this) == false) {
			dismiss();
		}
	}

	public void onClickPositive(View view) {
		if (listener == null || listener.onClickPositive(this) == false) {
			dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btn_negative:
			onClickNegative(view);
			break;
		case R.id.btn_positive:
		// btnOne behaves as a positive button.
		case R.id.btn_one:
			onClickPositive(view);
			break;
		default:
			break;
		}
	}

	public interface OnDialogListener {

		boolean onClickNegative(AbstractDialog dialog);

		boolean onClickPositive(AbstractDialog dialog);
	}
}
