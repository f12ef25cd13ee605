/*
 * View that animates a bitmap dropping down the screen from many points at once. setFalling seeds
 * Size points at random x across the width and random y in the top 300 px, then starts a Handler
 * loop that invalidates every 100 ms. Each onDraw draws every point, moves it down by a step that
 * grows with depth, and removes it once it passes viewHeight. The loop stops when the list empties
 * or the view leaves its window.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.renterix.core.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class FlowerView extends View {

	/**
	 * Number of points each setFalling call adds.
	 */
	private static final int Size = 35;
	private final Paint paint = new Paint();
	private List<PointF> points = new ArrayList<PointF>();
	private Bitmap bitmap;
	private boolean falling;
	private static final Random RandomInstance = new Random();
	/**
	 * Per-frame y steps for the four quarters of the height, from the top quarter down.
	 */
	private static final int[] Offset = { 60, 90, 120, 150 };
	private int viewWidth;
	private int viewHeight;

	public FlowerView(Context context) {
		super(context);
	}

	public FlowerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must be called before falling starts, because onDraw draws this bitmap at every point.
	 */
	public void setIconDrawable(int resId) {
		this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
	}

	/**
	 * The view must be laid out more than 100 px wide first, since nextInt rejects a bound of zero
	 * or less. Each call adds another Size points to any that are still falling.
	 */
	public void setFalling(boolean falling) {
		this.falling = falling;
		for (int i = 0; i < Size; i++) {
			points.add(new PointF(RandomInstance.nextInt(viewWidth), RandomInstance.nextInt(300)));
		}
		handler.post(runnableRedraw);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w - 100;
		viewHeight = h - 100;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (falling) {
			if (ListUtil.isEmpty(points)) {
				// Once every point is gone, falling clears and the redraw loop stops.
				falling = false;
				handler.removeCallbacks(runnableRedraw);
			} else {
				Iterator<PointF> iterator = points.iterator();
				while (iterator.hasNext()) {
					PointF point = iterator.next();
					canvas.drawBitmap(bitmap, point.x, point.y, paint);
					// Points speed up as they fall: with viewHeight 800, 60 px per frame down to y 200,
					// then 90, 120 past 400 and 150 past 600, e.g. 180 → 240 → 330.
					if (point.y > viewHeight * 3 / 4) {
						point.y += Offset[3];
					} else if (point.y > viewHeight / 2) {
						point.y += Offset[2];
					} else if (point.y > viewHeight / 4) {
						point.y += Offset[1];
					} else {
						point.y += Offset[0];
					}

					if (point.y > viewHeight) {
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * A view taken off the screen stops redrawing.
	 */
	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(runnableRedraw);
		super.onDetachedFromWindow();
	}

	private Handler handler = new Handler();
	private Runnable runnableRedraw = new Runnable() {

		@Override
		public void run() {
			invalidate();
			// Redraws are scheduled only while falling is set.
			if (falling) {
				handler.postDelayed(this, 100);
			}
		}
	};
}
