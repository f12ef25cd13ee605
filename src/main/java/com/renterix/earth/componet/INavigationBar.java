/*
 * Contract for a navigation bar with left and right lists of NavigationBarItem. Each list can be
 * replaced whole or added to one item at a time, and the bar can take a custom title view.
 */
package com.renterix.earth.componet;

import android.view.View;

import java.util.List;

public interface INavigationBar {

	public void setLeftNavigationBarItems(List<NavigationBarItem> items);

	public void setRightNavigationBarItems(List<NavigationBarItem> items);

	public List<NavigationBarItem> getLeftNavigationBarItems();

	public List<NavigationBarItem> getRightNavigationBarItems();

	public void setCustomTitleView(View view);

	public void addLeftNavigationBarItem(NavigationBarItem item);

	public void addRightNavigationBarItem(NavigationBarItem item);
}
