/*
 * Contract for fragments that supply right-side navigation bar items and can refresh them.
 */
package com.renterix.earth.fragment;

import com.renterix.earth.componet.NavigationBarItem;

import java.util.List;

public interface IFragment {
    List<NavigationBarItem> getRightNavigationBarItems();

    void updateNavigationBarItems();
}
