/*
 * Base for the app's fragments. After the activity is created, it pushes this fragment's right
 * navigation-bar items to the host activity when that activity implements INavigationBar, and it
 * creates a LoadingPresenter for the dialog methods. Subclasses override
 * getRightNavigationBarItems; the default returns null, which is passed straight on to
 * setRightNavigationBarItems.
 */
package com.renterix.earth.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.renterix.core.component.AbstractFragment;
import com.renterix.earth.componet.INavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.presenter.LoadingPresenter;

import java.util.List;

public abstract class BaseFragment extends AbstractFragment implements IFragment {

    private LoadingPresenter loadingPresenter;

    public List<NavigationBarItem> getRightNavigationBarItems() {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateNavigationBarItems();
        loadingPresenter = new LoadingPresenter(this.getActivity());
    }

    public void updateNavigationBarItems() {
        Activity activity = this.getActivity();
        if (activity != null && activity instanceof INavigationBar) {
            INavigationBar navigationBar = (INavigationBar) activity;
            List<NavigationBarItem> rightItems = getRightNavigationBarItems();
            navigationBar.setRightNavigationBarItems(rightItems);
        }
    }

    /**
     * Both dialog methods need onActivityCreated to have run first, because loadingPresenter is
     * null until then.
     */
    public void showLoadingDialog() {
        loadingPresenter.showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        loadingPresenter.dismissLoadingDialog();
    }
}
