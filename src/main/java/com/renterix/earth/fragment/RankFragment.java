/*
 * Shows a ranked user list with three tabs and a sex filter reached from the navigation bar, and
 * opens a chat with the tapped user. A tab change sets currentKind and resets currentSex, then
 * refreshData sends page 1 through requestRank. The filter button starts MenuActivity for a
 * result, and onActivityResult stores the chosen index in currentSex. currentKind and currentSex
 * are the shared state: they decide what is requested and let requestRank drop replies that no
 * longer match.
 */
package com.renterix.earth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.activity.ChatActivity;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestRank;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseRank;
import com.renterix.earth.business.response.user.User;
import com.renterix.earth.componet.LoadMoreListView;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.componet.UserViewCreator;
import com.renterix.earth.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 排行榜
 */
public class RankFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.lv_list)
    protected ListView lvRank;
    @InjectView(R.id.rg_tab)
    protected RadioGroup rgTab;
    @InjectView(R.id.rb_one)
    protected RadioButton rbWealth;
    @InjectView(R.id.rb_two)
    protected RadioButton rbTuhao;
    @InjectView(R.id.rb_three)
    protected RadioButton rbCharm;
    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;

    private DataAdapter<User> adapter;
    private String currentKind;
    /**
     * Sex filter sent with each request. It is 0 after setup and after every tab change, and
     * otherwise holds the index chosen in the filter menu.
     */
    private int currentSex;

    private int page;
    /**
     * Request code that routes the filter menu's result to onFilterResult.
     */
    private static final int RequestCodeFilter = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_tab;
    }

    @Override
    public List<NavigationBarItem> getRightNavigationBarItems() {
        NavigationBarItem filterItem = new NavigationBarItem();
        filterItem.setIconResId(R.mipmap.icon_filter);
        filterItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onFilter();
            }
        });

        return Arrays.asList(filterItem);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rbWealth.setText("财富榜");
        rbTuhao.setText("土豪榜");
        rbCharm.setText("魅力榜");

        adapter = new DataAdapter<>(getActivity(), new UserViewCreator(getActivity()));
        lvRank.setAdapter(adapter);
        lvRank.setOnItemClickListener(this);

        // The first tab is checked before the listener is set, so no request is sent here;
        // onResume does the first load with kind wealth and sex 0.
        rbWealth.setChecked(true);
        rgTab.setOnCheckedChangeListener(this);
        currentKind = "wealth";
        currentSex = 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isHidden()) {
            refreshData();
        }
    }

    /**
     * kind and sex are final so the callback can compare them with the fields when the reply
     * arrives; page is sent as page_num.
     */
    private void requestRank(final String kind, final int sex, int page) {
        showLoading();

        RequestRank requestRank = new RequestRank();
        requestRank.setKind(kind);
        requestRank.setSex(sex);
        requestRank.setPage_num(page);
        // Example: a wealth request with sex 0 is in flight when the user picks the second tab.
        // currentKind becomes richer, so the wealth reply is ignored and only the richer reply
        // fills the adapter.
        BusinessManager.instance().post(requestRank, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // A reply for a list the user has left is dropped.
                if (!kind.equals(currentKind) || sex != currentSex)
                    return;
                dismissLoading();

                ResponseRank responseRank = (ResponseRank) response;
                adapter.setContent(responseRank.getUsers());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                showEmpty();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply carrying the filter request code is handled, so a cancelled menu
        // leaves the filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeFilter:
                    onFilterResult(data);
                    break;
            }
        }
    }

    @Override
    public void OnLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = adapter.getItem(position);

        int userId = user.getUser_id();
        if (UserManager.instance().isMyself(userId)) {
            ToastUtil.toast(getActivity(), "不能和自己聊天");
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("Id", user.getUser_id());
            intent.putExtra("RongUserId", user.getIdencode_3party());
            intent.putExtra("UserName", user.getUser_nick());
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_one maps to wealth, rb_two to richer, and any other id to beauty; the sex filter goes
        // back to 0 on each switch.
        if (checkedId == R.id.rb_one) {
            currentKind = "wealth";
        } else if (checkedId == R.id.rb_two) {
            currentKind = "richer";
        } else {
            currentKind = "beauty";
        }

        currentSex = 0;

        refreshData();
    }

    private void refreshData() {
        // Always asks for the first page of the current kind and sex.
        showLoading();
        requestRank(currentKind, currentSex, 1);
    }

    private void onFilter() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MenuActivity.class);

        // The order of these entries defines the index read back as SelectedIndex, and that index
        // becomes the sex value sent with the request.
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add("男女通吃");
        menuItems.add("只看男");
        menuItems.add("只看女");
        intent.putExtra("Content", menuItems);
        startActivityForResult(intent, RequestCodeFilter);
    }


    private void onFilterResult(Intent data) {
        if (data != null) {
            // The index is used as currentSex directly and defaults to 0 when the extra is absent.
            // Null data leaves the filter as it was, and the new value takes effect on the next
            // refreshData.
            currentSex = data.getIntExtra("SelectedIndex", 0);
        }
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        lvRank.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
        lvRank.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        pbLoading.setVisibility(View.GONE);
        lvRank.setVisibility(View.GONE);
    }

}
