/*
 * Base screen that nests each subclass layout inside a shared frame holding a navigation bar, and
 * forwards the navigation-bar interface to that bar. onCreate builds the frame, fills it from
 * getLayoutId, sets it as content and only then binds navigationBar, so every navigation method
 * works only after super.onCreate returns. Subclasses then set a title, shown as a white text view
 * in the bar, and add items such as the back item that closes the screen.
 */
package com.renterix.earth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renterix.earth.R;
import com.renterix.earth.componet.INavigationBar;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;

import java.util.List;

public abstract class BaseActivity extends DNActivity implements INavigationBar {

    /**
     * Null until ButterKnife.inject at the end of onCreate; every delegating method below
     * dereferences it without a check.
     */
    @InjectView(R.id.navigation_bar)
    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hook for subclasses; it runs before any view exists, so navigationBar is still null
        // here.
        beforeInflateView();

        View viewContainer = getLayoutInflater().inflate(R.layout.activity_base, null);
        LinearLayout llContainer = (LinearLayout) viewContainer.findViewById(R.id.ll_container);
        // Passing llContainer as root attaches the content layout to it, so the content takes its
        // layout params from that container.
        getLayoutInflater().inflate(getLayoutId(), llContainer);

        setContentView(viewContainer);
        // Must follow setContentView, since the binder searches the activity's content views for
        // R.id.navigation_bar.
        ButterKnife.inject(this);
    }

    /**
     * 在 inflateView 之前调用
     */
    protected void beforeInflateView() {
    }

    /**
     * 获取内容区域的layout id
     */
    @Override
    protected abstract int getLayoutId();

    @Override
    public void addLeftNavigationBarItem(NavigationBarItem navigationBarItem) {
        navigationBar.addLeftNavigationBarItem(navigationBarItem);
    }

    @Override
    public void addRightNavigationBarItem(NavigationBarItem navigationBarItem) {
        navigationBar.addRightNavigationBarItem(navigationBarItem);
    }

    @Override
    public void setLeftNavigationBarItems(List<NavigationBarItem> items) {
        navigationBar.setLeftNavigationBarItems(items);
    }

    @Override
    public void setRightNavigationBarItems(List<NavigationBarItem> items) {
        navigationBar.setRightNavigationBarItems(items);
    }

    public void setLeftNavigationBarItemsHidden(boolean hidden) {
        navigationBar.setLeftNavigationBarItemsHidden(hidden);
    }

    public void setRightNavigationBarItemsHidden(boolean hidden) {
        navigationBar.setRightNavigationBarItemsHidden(hidden);
    }

    @Override
    public List<NavigationBarItem> getLeftNavigationBarItems() {
        return navigationBar.getLeftNavigationBarItems();
    }

    @Override
    public List<NavigationBarItem> getRightNavigationBarItems() {
        return navigationBar.getRightNavigationBarItems();
    }

    @Override
    public void setCustomTitleView(View titleView) {
        navigationBar.setCustomTitleView(titleView);
    }

    protected NavigationBarItem getNavigationBarItemBack() {
        // Icon-only item with no label; each call returns a new instance whose click finishes this
        // activity.
        NavigationBarItem backItem = new NavigationBarItem(null, R.mipmap.icon_back);
        backItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem navigationBarItem) {
                finish();
            }
        });

        return backItem;
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the activity's own title in step, then shows the text in the bar; each call builds
        // a new 24sp white TextView.
        super.setTitle(title);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(24f);
        setCustomTitleView(tvTitle);
    }

    protected void setNavigationBarHidden(boolean isHidden) {
        // GONE, not INVISIBLE, so the bar also gives up its layout space.
        navigationBar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
