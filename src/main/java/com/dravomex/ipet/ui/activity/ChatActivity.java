/*
 * Shows and extends a one-to-one text conversation held by the Hyphenate chat SDK. onCreate loads
 * the stored messages for the peer into mList, marks them read and registers a listener. The
 * listener adds only direct messages from that peer. Sending adds the outgoing message to the same
 * list. The adapter reads mList directly, and every change to it runs on the UI thread. The
 * listener added in onCreate is removed in onDestroy.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one text chat with "chatPhone" (the chat account), titled "chatName", avatar "chatImg".
 */
public class ChatActivity extends BaActivity {
    @BindView(R.id.title_chat)
    EasyTitleBar mTitle;
    @BindView(R.id.recycler_chat)
    RecyclerView mRecycler;
    @BindView(R.id.et_chat)
    EditText etChat;
    /**
     * The peer's chat account. When it is empty, nothing is loaded, no listener is registered and
     * nothing can be sent.
     */
    private String mPhone;
    private String mImg;
    /**
     * The only list behind the adapter. Both incoming and outgoing messages are added through
     * addMessage.
     */
    private final List<EMMessage> mList = new ArrayList<>();
    private ChatAdapter mAdapter;

    /**
     * Each matching message is posted to the UI thread before it touches mList and the adapter.
     */
    private final EMMessageListener mListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (final EMMessage m : messages) {
                // Group messages and messages from other peers are skipped. mPhone is never null
                // here, because the listener is registered only after the empty check.
                if (m.getChatType() == EMMessage.ChatType.Chat && mPhone.equals(m.getFrom())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addMessage(m);
                        }
                    });
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mPhone = getIntent().getStringExtra("chatPhone");
        mImg = getIntent().getStringExtra("chatImg");
        String name = getIntent().getStringExtra("chatName");
        // Falls back to the peer's account id when no display name was passed.
        mTitle.setTitle(StringUtils.isEmpty(name) ? mPhone : name);
        mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
        mTitle.setLeftImageResource(R.drawable.back_w);
        mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeActivityR2L();
            }
        });
        mAdapter = new ChatAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Returns before the listener is registered, so a screen with no peer stays empty and
        // receives nothing.
        if (StringUtils.isEmpty(mPhone)) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mPhone);
        if (conversation != null) {
            // Copies the conversation's current messages into the list and clears its unread
            // count, then scrolls to the newest message.
            mList.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
            mAdapter.notifyDataSetChanged();
            mRecycler.scrollToPosition(mList.size() - 1);
        }
        EMClient.getInstance().chatManager().addMessageListener(mListener);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        String text = etChat.getText().toString().trim();
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(mPhone)) {
            return;
        }
        // Builds a text message addressed to the peer account.
        EMMessage message = EMMessage.createTxtSendMessage(text, mPhone);
        // the receiver's notification is titled by this (MainActivity decodes it)
        message.setAttribute("userName", EncodeUtils.urlEncode(App.getUserBean().getName()));
        EMClient.getInstance().chatManager().sendMessage(message);
        etChat.setText("");
        // The message is shown as soon as sendMessage returns, without waiting for any send
        // status.
        addMessage(message);
    }

    /**
     * Notifies only the new row. With 5 messages already listed, the new one is inserted at index
     * 5 and scrolled into view.
     */
    private void addMessage(EMMessage message) {
        mList.add(message);
        mAdapter.notifyItemInserted(mList.size() - 1);
        mRecycler.scrollToPosition(mList.size() - 1);
    }

    @Override
    protected void onDestroy() {
        // Removed before the activity is torn down so that the SDK stops calling into a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(mListener);
        super.onDestroy();
    }

    private class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The base ViewHolder is abstract, so an empty anonymous subclass is used, and the
            // child views are looked up on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EMMessage m = mList.get(position);
            boolean received = m.direct() == EMMessage.Direct.RECEIVE;
            ((LinearLayout) holder.itemView).setGravity((received ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
            ImageView avatar = holder.itemView.findViewById(R.id.iv_chat_avatar);
            avatar.setVisibility(received ? View.VISIBLE : View.GONE);
            if (received && !StringUtils.isEmpty(mImg)) {
                Glide.with(ChatActivity.this).load(mImg).into(avatar);
            }
            TextView tv = holder.itemView.findViewById(R.id.tv_chat_msg);
            // Messages whose body is not text show as an empty bubble.
            tv.setText(m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "");
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
