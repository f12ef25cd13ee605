/*
 * A name, an icon and a click listener for one NavigationBar entry.
 */
package com.renterix.earth.componet;

import android.graphics.drawable.Drawable;

public class NavigationBarItem {

    private String name;
    private int iconResId;
    private Drawable icon;
    private NavigationBar.OnNavigationBarItemClickListener listener;

    public NavigationBarItem() {
        super();
    }

    /**
     * The icon comes from a resource id; zero means no icon.
     */
    public NavigationBarItem(String name, int iconResId) {
        super();
        this.name = name;
        this.iconResId = iconResId;
    }

    public NavigationBarItem(String name, Drawable icon) {
        super();
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Clearing the resource id keeps only one icon source set, although NavigationBar would prefer
     * the Drawable either way.
     */
    public void setIcon(Drawable icon) {
        this.iconResId = 0;
        this.icon = icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        // Drops any Drawable, which NavigationBar would otherwise show instead of this id.
        this.icon = null;
        this.iconResId = iconResId;
    }

    public NavigationBar.OnNavigationBarItemClickListener getListener() {
        return listener;
    }

    /**
     * NavigationBar reads this on each click, but wires clicks only if it is set when the item is
     * added.
     */
    public void setOnNavigationBarItemClickListener(NavigationBar.OnNavigationBarItemClickListener listener) {
        this.listener = listener;
    }

}
