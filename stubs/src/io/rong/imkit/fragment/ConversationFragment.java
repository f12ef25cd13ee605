/*
 * Stand-in for the RongCloud IM SDK (io.rong.imkit.fragment.ConversationFragment): the chat view
 * of one conversation, built in code: its messages, an EditText and a "发送" button.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

/**
 * The conversation comes from the activity's intent data,
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=.. (type as in ConversationType,
 * lower case). While resumed it keeps that conversation read and refreshes on every change.
 */
public class ConversationFragment extends Fragment {
    private RongIMClient.ConversationType conversationType;
    private String targetId;
    private String title;
    private ArrayAdapter<RongIMClient.Message> adapter;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            UIConversation conversation = RongIM.getInstance().getConversation(conversationType, targetId, title);
            conversation.setUnReadMessageCount(0);
            adapter.clear();
            adapter.addAll(conversation.getMessages());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        conversationType = RongIMClient.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        title = uri.getQueryParameter("title");

        // A row reads "<sender>: <text>", the sender being the title or 我 (me).
        adapter = new ArrayAdapter<RongIMClient.Message>(getActivity(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows here are plain text lines as "<sender>: <text>". The real RongCloud view
                // draws message bubbles with user portraits.
                TextView view = (TextView) super.getView(position, convertView, parent);
                RongIMClient.Message message = getItem(position);
                String sender = targetId.equals(message.getSenderUserId())
                        ? RongIM.getInstance().getConversation(conversationType, targetId, null).getConversationTitle() : "我";
                view.setText(sender + ": " + message.getContent());
                return view;
            }
        };
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onClickMessage(getActivity(), adapter.getItem(position));
                }
            }
        });

        final EditText editText = new EditText(getActivity());
        Button button = new Button(getActivity());
        button.setText("发送");
        // In this stub the button sends only the typed plain text, with no push content, and
        // ignores empty input. The real RongCloud input bar also offers other message kinds, such
        // as voice and plugins.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.length() > 0) {
                    RongIM.getInstance().sendTextMessage(conversationType, targetId, text, null);
                    editText.setText("");
                }
            }
        });
        LinearLayout inputBar = new LinearLayout(getActivity());
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(button);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputBar);
        return root;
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
}
