/*
 * A title bar with a left item row, a custom title area and a right item row. Each
 * NavigationBarItem is kept in a list for its side and inflated into a view in that side's
 * container. The add methods append one item, and the set methods replace a whole side.
 * addItemToParentView turns an item into a view showing its name and icon and forwards clicks to
 * its listener.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renterix.earth.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends RelativeLayout implements INavigationBar {
	
	@InjectView(R.id.ll_navigation_bar_left) protected LinearLayout llNavigationBarLeft;
	@InjectView(R.id.ll_navigation_bar_title) protected LinearLayout llNavigationBarTitle;
	@InjectView(R.id.ll_navigation_bar_right) protected LinearLayout llNavigationBarRight;

	private List<NavigationBarItem> leftNavigationBarItems;
	private List<NavigationBarItem> rightNavigationBarItems;
	
	public NavigationBar(Context context) {
		this(context, null);
	}
	
	public NavigationBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View layoutView = LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this);
		// The container fields are null until this binding runs, so no other method can run before
		// construction ends.
		ButterKnife.inject(this, layoutView);
	}
	
	public interface OnNavigationBarItemClickListener {
		public void onNavigationBarItemClick(NavigationBarItem item);
	}

	@Override
	public void addLeftNavigationBarItem(NavigationBarItem item) {
		// Lists are created on the first add, so the getters return null until an item is added or
		// a list is set.
		if (null == leftNavigationBarItems) {
			leftNavigationBarItems = new ArrayList<NavigationBarItem>();
		}
		leftNavigationBarItems.add(item);
		addItemToParentView(llNavigationBarLeft, item);
	}

	@Override
	public void addRightNavigationBarItem(NavigationBarItem item) {
		if (null == rightNavigationBarItems) {
			rightNavigationBarItems = new ArrayList<NavigationBarItem>();
		}
		rightNavigationBarItems.add(item);
		addItemToParentView(llNavigationBarRight, item);
		
	}

	@Override
	public void setLeftNavigationBarItems(List<NavigationBarItem> items) {
		// The same list instance is ignored, so mutating the list and passing it back does not
		// redraw; null clears the side.
		if (items != leftNavigationBarItems) {
			leftNavigationBarItems = items;
			this.llNavigationBarLeft.removeAllViews();
			if (null != leftNavigationBarItems) {
				for (NavigationBarItem item : leftNavigationBarItems) {
					addItemToParentView(llNavigationBarLeft, item);
				}
			}
		}
	}

	@Override
	public void setRightNavigationBarItems(List<NavigationBarItem> items) {
		if (items != rightNavigationBarItems) {
			rightNavigationBarItems = items;
			this.llNavigationBarRight.removeAllViews();
			if (null != rightNavigationBarItems) {
				for (NavigationBarItem item : rightNavigationBarItems) {
                    addItemToParentView(llNavigationBarRight, item);
                }
			}
		}
	}

	public void setLeftNavigationBarItemsHidden(boolean hidden) {
		// INVISIBLE keeps the items' space, so the title does not shift.
		this.llNavigationBarLeft.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}
	
	public void setRightNavigationBarItemsHidden(boolean hidden) {
		this.llNavigationBarRight.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public List<NavigationBarItem> getLeftNavigationBarItems() {
		// Returns the stored list itself, so changing it does not update the views.
		return leftNavigationBarItems;
	}

	@Override
	public List<NavigationBarItem> getRightNavigationBarItems() {
		return rightNavigationBarItems;
	}
	
	private void addItemToParentView(LinearLayout parentLayout, final NavigationBarItem item) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Inflated without a parent; lp supplies the layout params when it is added below.
		View navigationBarItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_navigation_item, null);
		//设置标题文本
		TextView tvName = (TextView)navigationBarItemView.findViewById(R.id.tv_name);
		if (!TextUtils.isEmpty(item.getName())) {
			tvName.setVisibility(View.VISIBLE);
			tvName.setText(item.getName());
		} else {
			tvName.setVisibility(View.GONE);
		}
		//设置图标
		ImageView ivIcon = (ImageView) navigationBarItemView.findViewById(R.id.iv_icon);
		// A Drawable beats a resource id, and a zero id counts as no icon.
		if (item.getIcon() != null) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setImageDrawable(item.getIcon());
		} else if (item.getIconResId() != 0) {
			ivIcon.setVisibility(View.VISIBLE);
			ivIcon.setImageResource(item.getIconResId());
		} else {
			ivIcon.setVisibility(View.GONE);
		}
		// 绑定监听器
		if (item.getListener() != null) {
			navigationBarItemView.setClickable(true);
			navigationBarItemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					item.getListener().onNavigationBarItemClick(item);
				}
			});
		}
		parentLayout.addView(navigationBarItemView, lp);
	}

	@Override
	public void setCustomTitleView(View v) {
		// Replaces any earlier title view.
		llNavigationBarTitle.removeAllViews();
		llNavigationBarTitle.addView(v);
	}
	
}
