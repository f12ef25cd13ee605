package com.renterix.earth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestRefreshInfo;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.fragment.ActionFragment;
import com.renterix.earth.fragment.ChatListFragment;
import com.renterix.earth.fragment.FriendFragment;
import com.renterix.earth.fragment.IFragment;
import com.renterix.earth.fragment.RankFragment;
import com.renterix.earth.fragment.ShopFragment;
import com.renterix.earth.manager.RongCloudManager;
import com.renterix.earth.manager.UserManager;

/**
 * Home screen for a logged-in user: five tabs (actions, friends, chats, ranking, shop) over one
 * content area, and a slide menu for the user's own screens. It connects the IM, shows the unread
 * count on the chat tab, and opens the chat a push message points at ("FromPush" extras).
 */
public class MainActivity extends BaseSlideMenuActivity {

    private static final String[] Titles = {"活动", "好友", "聊天", "排行", "商城"};
    private static final String CurrentIndex = "CurrentIndex";

    private final Fragment[] fragments = {new ActionFragment(), new FriendFragment(),
            new ChatListFragment(), new RankFragment(), new ShopFragment()};
    private TextView[] tabs;
    private TextView tvUnreadCount;
    private int currentIndex;

    private final BroadcastReceiver receiveMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setUnreadCount(intent.getIntExtra(Constants.RongCloud.UnreadCount, 0));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getMenuLayoutId() {
        return R.layout.view_main_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavigationBarItem menuItem = new NavigationBarItem("菜单", 0);
        menuItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                toggleSlideMenu();
            }
        });
        addLeftNavigationBarItem(menuItem);

        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_action), (TextView) findViewById(R.id.tv_tab_friend),
                (TextView) findViewById(R.id.tv_tab_chat), (TextView) findViewById(R.id.tv_tab_rank),
                (TextView) findViewById(R.id.tv_tab_shop)};
        for (int index = 0; index < tabs.length; index++) {
            final int tabIndex = index;
            tabs[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tabIndex);
                }
            });
        }
        tvUnreadCount = (TextView) findViewById(R.id.tv_unread_count);

        // Every tab is added once; the fragments load their data in onResume only while shown.
        // Recreated, the activity gets its tabs back from the FragmentManager, which keeps no
        // hidden state, so the shown tab's index is kept with the activity's state.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CurrentIndex);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int index = 0; index < fragments.length; index++) {
            if (savedInstanceState == null) {
                transaction.add(R.id.fl_content, fragments[index], Titles[index]);
            } else {
                fragments[index] = getSupportFragmentManager().findFragmentByTag(Titles[index]);
            }
            if (index != currentIndex) {
                transaction.hide(fragments[index]);
            }
        }
        transaction.commit();
        updateTabs();

        initMenu();

        RongCloudManager.instance().connect(UserManager.instance().getToken());
        registerReceiver(receiveMessageReceiver, new IntentFilter(Constants.RongCloud.ActionReceiveMessage));

        if (getIntent().getBooleanExtra("FromPush", false)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("RongUserId", getIntent().getStringExtra("RongUserId"));
            intent.putExtra("UserName", getIntent().getStringExtra("UserName"));
            startActivity(intent);
        }
    }

    /**
     * Each fragment sets its bar items when its activity is created, during super.onStart, so
     * the shown tab's items are set again afterwards.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((IFragment) fragments[currentIndex]).updateNavigationBarItems();
    }

    /**
     * Counts and membership change on the server (gifts received, orders paid), so the screen the
     * app returns to refreshes the stored user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BusinessManager.instance().post(new RequestRefreshInfo(), new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                UserManager.instance().setUser((ResponseUser) response);
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                // The stored user stays as it was; RequestWrapper logs out an invalid login.
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CurrentIndex, currentIndex);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiveMessageReceiver);
        super.onDestroy();
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentIndex])
                .show(fragments[index])
                .commit();
        getSupportFragmentManager().executePendingTransactions();
        currentIndex = index;
        updateTabs();
        ((IFragment) fragments[index]).updateNavigationBarItems();
        // The fragments reload only in onResume while shown, so the newly shown one is resumed
        // again to load its data.
        fragments[index].onResume();
    }

    private void updateTabs() {
        setTitle(Titles[currentIndex]);
        for (int index = 0; index < tabs.length; index++) {
            tabs[index].setTextColor(index == currentIndex ? 0xff65adff : 0xff888888);
        }
    }

    private void setUnreadCount(int count) {
        tvUnreadCount.setText(String.valueOf(count));
        tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void initMenu() {
        setMenuEntry(R.id.tv_menu_myself, new Intent(this, MyselfActivity.class));
        setMenuEntry(R.id.tv_menu_wealth, new Intent(this, WealthActivity.class));
        setMenuEntry(R.id.tv_menu_withdraw, new Intent(this, WithdrawActivity.class));
        // The user's own album: "Flag" lets the owner add and delete photos.
        Intent albumIntent = new Intent(this, AlbumActivity.class);
        albumIntent.putExtra(Constants.Keys.Content, UserManager.instance().getUserId());
        albumIntent.putExtra(Constants.Keys.Flag, true);
        setMenuEntry(R.id.tv_menu_album, albumIntent);
        setMenuEntry(R.id.tv_menu_settings, new Intent(this, SettingsActivity.class));
    }

    /**
     * A menu entry closes the menu and opens its screen.
     */
    private void setMenuEntry(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSlideMenu();
                startActivity(intent);
            }
        });
    }
}
