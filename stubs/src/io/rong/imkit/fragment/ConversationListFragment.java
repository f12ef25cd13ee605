/*
 * Stand-in for the RongCloud IM SDK (io.rong.imkit.fragment.ConversationListFragment): a list,
 * built in code, of RongIM's conversations, refreshed on resume and on every change.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

/**
 * Each row shows the conversation title and, when there are any, its unread count in brackets.
 */
public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Rows of the list: one UIConversation each.
     */
    public static class ConversationListAdapter extends ArrayAdapter<UIConversation> {

        public ConversationListAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        public void removeAll() {
            clear();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            UIConversation conversation = getItem(position);
            int unread = conversation.getUnReadMessageCount();
            view.setText(conversation.getConversationTitle() + (unread > 0 ? " (" + unread + ")" : ""));
            return view;
        }
    }

    protected ConversationListAdapter mConversationListAdapter;
    protected RongIMClient.ConversationType mConversationType;
    private String currentConversationTargetId;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            mConversationListAdapter.clear();
            mConversationListAdapter.addAll(RongIM.getInstance().getConversationList());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConversationListAdapter = new ConversationListAdapter(getActivity());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(mConversationListAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeListener(refresh);
        refresh.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().removeChangeListener(refresh);
    }

    /**
     * Marks the conversation being opened; null for none.
     */
    public void setCurrentConversationTargetId(String targetId) {
        currentConversationTargetId = targetId;
    }

    /**
     * Opens the tapped conversation as a private chat.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = mConversationListAdapter.getItem(position);
        RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
    }
}
