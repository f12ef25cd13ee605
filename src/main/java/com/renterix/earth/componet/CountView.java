/*
 * Counter widget that shows a non-negative integer between minus and plus images. Every change
 * goes through setValue, which clamps the value at zero, enables the buttons against the bounds
 * and the view's enabled state, updates the text and notifies the OnCountChangeListener.
 * setEnabled and setMaxValue reapply the current value so the buttons follow the new state.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.earth.R;

public class CountView extends LinearLayout {

	@InjectView(R.id.iv_minus)
	protected ImageView ivMinus;
	@InjectView(R.id.tv_count)
	protected TextView tvCount;
	@InjectView(R.id.iv_plus)
	protected ImageView ivPlus;

	/**
	 * -1 means there is no upper bound. setValue never clamps to the maximum; it only turns plus
	 * off once the value reaches it.
	 */
	private int maxValue = -1;
	private int value;
	private OnCountChangeListener listener;

	public CountView(Context context) {
		this(context, null);
	}

	public CountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View view = inflate(context, R.layout.view_count, this);
		ButterKnife.inject(this, view);
		// This runs after injection because setValue touches the views. No listener can be set
		// yet, so none is notified.
		setValue(0);
	}

	public void setOnCountChangeListener(OnCountChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		ivMinus.setEnabled(enable);
		ivPlus.setEnabled(enable);
		setValue(this.value);
	}

	public void setMaxValue(int max) {
		this.maxValue = max;
		setValue(this.value);
	}

	public void setValue(int value) {
		// A negative value becomes 0, so setValue(-3) shows 0. With maxValue 5, a value of 5 turns
		// plus off and a value of 4 turns it on.
		if (value < 0)
			value = 0;

		// A disabled counter keeps both buttons off.
		ivPlus.setEnabled(isEnabled() && (this.maxValue == -1 || value < this.maxValue));
		ivMinus.setEnabled(isEnabled() && value > 0);
		this.value = value;
		tvCount.setText(String.valueOf(value));

		if (this.listener != null) {
			this.listener.onCountChange(value);
		}
	}

	public int getValue() {
		return value;
	}

	@OnClick(R.id.iv_minus)
	protected void onClickMinus() {
		// The field is decremented first. A step from 0 briefly sets it to -1, then setValue
		// clamps and stores 0.
		setValue(--value);
	}
	
	private Handler handler = new Handler();
	private Runnable runnableMinus = new Runnable() {
		
		@Override
		public void run() {
			onClickMinus();
			handler.postDelayed(this, 300);
		}
	};
	
	private Runnable runnablePlus = new Runnable() {
		
		@Override
		public void run() {
			onClickPlus();
			handler.postDelayed(this, 300);
		}
	};

	@OnClick(R.id.iv_plus)
	protected void onClickPlus() {
		setValue(++value);
	}

	public interface OnCountChangeListener {
		public void onCountChange(int count);
	}
}
