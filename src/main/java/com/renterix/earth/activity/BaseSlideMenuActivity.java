/*
 * Base screen with a slide-out menu: onCreate inflates a frame layout, fills its menu pane from
 * getMenuLayoutId and its content pane from getLayoutId, sets the frame as content and then binds
 * slideMenu and navigationBar. The navigation-bar interface methods and toggleSlideMenu forward to
 * those fields, so they work only after super.onCreate returns. Unlike BaseActivity there is no
 * pre-inflate hook, and the back item is a text label.
 */
package com.renterix.earth.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renterix.earth.R;
import com.renterix.earth.componet.INavigationBar;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.componet.SlideMenu;

import java.util.List;

public abstract class BaseSlideMenuActivity extends DNActivity implements INavigationBar {

    /**
     * Both fields are null until ButterKnife.inject runs at the end of onCreate.
     */
    @InjectView(R.id.sm_menu)
    protected SlideMenu slideMenu;
    @InjectView(R.id.navigation_bar)
    protected NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View viewContainer = getLayoutInflater().inflate(R.layout.activity_base_slide_menu, null);
        LinearLayout llMenuContent = (LinearLayout) viewContainer.findViewById(R.id.ll_menu_content);
        // Each layout is inflated with its pane as root, so it is attached there and takes that
        // pane's layout params.
        getLayoutInflater().inflate(getMenuLayoutId(), llMenuContent);

        // Here the id ll_container is cast to RelativeLayout, so in this frame that view must be a
        // RelativeLayout or the cast throws.
        RelativeLayout relativeLayout = (RelativeLayout) viewContainer.findViewById(R.id.ll_container);
        getLayoutInflater().inflate(getLayoutId(), relativeLayout);

        setContentView(viewContainer);
        // Runs after setContentView so the binder can find sm_menu and navigation_bar among the
        // content views.
        ButterKnife.inject(this);
    }

    /**
     * 获取内容区域的layout id
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * 获取菜单区域的layout id
     */
    protected abstract int getMenuLayoutId();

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

    public void toggleSlideMenu() {
        slideMenu.toggle();
    }

    protected NavigationBarItem getNavigationBarItemBack() {
        // Text-only item with icon id 0; each call returns a new instance that finishes this
        // activity when clicked.
        NavigationBarItem backItem = new NavigationBarItem("返回", 0);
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
        // Updates the activity title, then puts a fresh 24sp white TextView with the same text
        // into the bar.
        super.setTitle(title);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(24f);
        setCustomTitleView(tvTitle);
    }

    protected void setNavigationBarHidden(boolean isHidden) {
        // GONE lets the content reclaim the bar's space.
        navigationBar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }
}
