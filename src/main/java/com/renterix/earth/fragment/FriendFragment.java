/*
 * Shows one of three user lists, chosen by a radio tab, and opens a chat or a profile when a row
 * is tapped. onActivityCreated labels the tabs and attaches the adapter. onResume and tab changes
 * both go through refreshData, which maps the checked tab id to a request kind and calls
 * requestFriend. The shared currentCheckId field picks the list and also lets a reply be matched
 * to the tab that asked for it. The three show methods switch between a spinner, the list and a
 * blank area.
 */
package com.renterix.earth.fragment;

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
import com.renterix.earth.activity.ProfileActivity;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestFriend;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseFriend;
import com.renterix.earth.business.response.user.User;
import com.renterix.earth.componet.UserViewCreator;
import com.renterix.earth.manager.UserManager;

public class FriendFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.lv_list)
    protected ListView lvFriend;
    @InjectView(R.id.rg_tab)
    protected RadioGroup rgTab;
    @InjectView(R.id.rb_one)
    protected RadioButton rbFollowing;
    @InjectView(R.id.rb_two)
    protected RadioButton rbFollower;
    @InjectView(R.id.rb_three)
    protected RadioButton rbBlackList;
    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;

    private DataAdapter<User> adapter;
    /**
     * Id of the checked tab (rb_one, rb_two or rb_three), read by refreshData, onItemClick and the
     * reply check in requestFriend.
     */
    private int currentCheckId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rbFollowing.setText("我关注的");
        rbFollower.setText("我的粉丝");
        rbBlackList.setText("黑名单");

        adapter = new DataAdapter<>(getActivity(), new UserViewCreator(getActivity()));
        lvFriend.setAdapter(adapter);
        lvFriend.setOnItemClickListener(this);

        // The first tab is checked before the listener is attached, so no onCheckedChanged fires
        // here; the first load comes from onResume.
        rbFollowing.setChecked(true);
        rgTab.setOnCheckedChangeListener(this);
        currentCheckId = R.id.rb_one;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fragment hidden through a fragment transaction still resumes, and skipping it avoids
        // loading a list nobody can see.
        if (!isHidden()) {
            refreshData();
        }
    }

    private void requestFriend(String kind) {
        showLoading();

        RequestFriend request = new RequestFriend();
        request.setKind(kind);
        // Snapshot of the tab at send time. Example: a request goes out on rb_one and the user
        // switches to rb_two before the reply. checkId stays rb_one while currentCheckId is
        // rb_two, so the callback returns and the spinner stays up for rb_two's own request.
        final int checkId = currentCheckId;
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // A reply for a tab the user has left is dropped.
                if (checkId != currentCheckId)
                    return;
                dismissLoading();

                ResponseFriend responseFriend = (ResponseFriend) response;
                adapter.setContent(responseFriend.getUsers());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                // A failure hides both the spinner and the list, leaving the area blank; the
                // adapter keeps its earlier rows.
                showEmpty();
            }
        });
    }

    private void gotoProfilePage(User user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("RongUserId", user.getIdencode_3party());
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the blacklist tab a tap opens the profile. On the other two tabs it opens a chat,
        // unless UserManager reports the row's id as the current user's.
        if (currentCheckId == R.id.rb_three) {
            gotoProfilePage(adapter.getItem(position));
        } else {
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
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        currentCheckId = checkedId;
        refreshData();
    }

    /**
     * An id matching none of the three tabs sends no request.
     */
    private void refreshData() {
        if (currentCheckId == R.id.rb_one) {
            requestFriend("mynotice");
        } else if (currentCheckId == R.id.rb_two) {
            requestFriend("noticeme");
        } else if (currentCheckId == R.id.rb_three) {
            requestFriend("blackname");
        }
    }

    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        lvFriend.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
        lvFriend.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        pbLoading.setVisibility(View.GONE);
        lvFriend.setVisibility(View.GONE);
    }

}
