/*
 * Extends the RongIM conversation list to fit the app's navigation bar and chat screen. After the
 * activity is created, it gives the host activity one right-side item that clears all
 * conversations, using the same INavigationBar check as BaseFragment. Tapping a group conversation
 * fires a view intent for a rong URI naming this package and the conversationgrouplist path.
 * Tapping any other conversation starts ChatActivity with the target id and a title picked from
 * the conversation.
 */
package com.renterix.earth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renterix.earth.activity.ChatActivity;
import com.renterix.earth.componet.INavigationBar;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

import java.util.Arrays;
import java.util.List;

public class ChatListFragment extends ConversationListFragment implements IFragment {

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateNavigationBarItems();
    }

    public List<NavigationBarItem> getRightNavigationBarItems() {
        NavigationBarItem item = new NavigationBarItem();
        item.setName("清空");
        item.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onClearAll();
            }
        });
        NavigationBarItem[] items = {item};
        return Arrays.asList(items);
    }

    /**
     * Clears every conversation type the list shows on the IM client, then empties the adapter and
     * redraws.
     */
    private void onClearAll() {
        // Clears the private, system, group and discussion types on the IM client. The adapter is
        // then emptied and refreshed locally, so the list goes blank at once.
        RongIM.getInstance().clearConversations(RongIMClient.ConversationType.PRIVATE, RongIMClient.ConversationType.SYSTEM,
                RongIMClient.ConversationType.GROUP, RongIMClient.ConversationType.DISCUSSION);
        mConversationListAdapter.removeAll();
        mConversationListAdapter.notifyDataSetChanged();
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
     * Handles a row tap. The tapped row's type is stored in mConversationType before the branch,
     * so the inherited list logic sees the current type.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = mConversationListAdapter.getItem(position);
        mConversationType = conversation.getConversationType();

        if (mConversationType == RongIMClient.ConversationType.GROUP) {
            // A group tap opens a list of groups rather than a single conversation, so no current
            // target id is kept.
            setCurrentConversationTargetId(null);
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationgrouplist").build();
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            setCurrentConversationTargetId(conversation.getTargetId());
            // Title fallback: the conversation title when it is non-empty; otherwise the
            // discussion name for discussions or the user's name for private chats, when those
            // objects exist; otherwise the title stays empty. A system conversation with an empty
            // title therefore passes an empty title.
            String title = "";
            if (!TextUtils.isEmpty(conversation.getConversationTitle())) {
                title = conversation.getConversationTitle();
            } else if (conversation.getConversationType() == RongIMClient.ConversationType.DISCUSSION) {
                if (conversation.getUiDiscussion() != null) {
                    title = conversation.getUiDiscussion().getName();
                }
            } else if (conversation.getConversationType() == RongIMClient.ConversationType.PRIVATE) {
                if (conversation.getUserInfo() != null) {
                    title = conversation.getUserInfo().getName();
                }
            }
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // The target id goes under RongUserId and the title under UserName for ChatActivity.
            intent.putExtra("RongUserId", conversation.getTargetId());
            intent.putExtra("UserName", title);
            startActivity(intent);
        }
    }
}
