/*
 * Runs a feedback chat on the feedback library's default conversation. FeekBackAdapter shows the
 * replies, and the conversation is synced at start, on pull-to-refresh and after each sent
 * message. An empty conversation is first seeded with one developer-side welcome reply before the
 * adapter is built. Messages are sent from the keyboard's send action, and each sync that receives
 * developer replies stops the refresh spinner, redraws the list and scrolls to the last reply.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.ui.adapter.FeekBackAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.SystemTools;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class FeedbackNew1Activity extends BackBaseActivity{
    @Bind(R.id.fb_reply_list)
    ListView mListView;
    @Bind(R.id.fb_send_content)
    EditText inputEdit;
    @Bind(R.id.fb_reply_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Conversation mComversation;
    FeekBackAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new1);
        setCustomTitle("反馈");
        mComversation = new FeedbackAgent(this).getDefaultConversation();

        List<Reply> mList = mComversation.getReplyList();

        // Only an empty, non-null reply list gets the seeded reply, which is stamped with the
        // current time, while a null list is left as it is.
        if (mList != null && mList.isEmpty()) {
            long time = System.currentTimeMillis();

            Reply reply = new Reply("请您输入反馈的意见和建议，产品经理会第一时间回复。", "northwind", "dev_reply", time);
            mComversation.addReply(reply);

        }
        adapter = new FeekBackAdapter(this, mComversation);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sync();
            }
        });
        mListView.setAdapter(adapter);
        sync();

    }
    @OnClick(R.id.click_view)
    void checkOnLine(View click_view){
        // Tapping the overlay hides it, and nothing else happens.
        click_view.setVisibility(View.GONE);
    }
    @OnEditorAction(R.id.fb_send_content)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEND){
            // willSend is worked out before send() clears the input, because after that the text
            // would always be empty. It only controls the acknowledgement toast, which uses the
            // application context.
            boolean willSend = SystemTools.getConnectionState(this)
                    && !TextUtils.isEmpty(inputEdit.getText().toString());
            send();
            if (willSend) {
                SystemTools.show_msg(MovieApplication.getContext(),"吐槽已收到，工作人员已经在赶来道歉的路上");
            }
        }
        // Returning true consumes every editor action, not just send.
        return true;
    }

    public void send() {

        if (SystemTools.getConnectionState(this)) {
            String content = inputEdit.getText().toString();
            // With a connection the input is cleared even when it held an empty string.
            inputEdit.getEditableText().clear();
            if (!TextUtils.isEmpty(content)) {
                // The user's reply is added locally and shown at once, then sync pushes it.
                mComversation.addUserReply(content);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                sync();
            }

        } else {
            SystemTools.show_msg(this, R.string.toast_msg_no_network);
        }
    }

    /**
     * 同步数据
     */
    private void sync() {
        // Only onReceiveDevReply reacts. It stops the spinner, refreshes the adapter and scrolls,
        // while onSendUserReply does nothing.
        mComversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(final List<Reply> list) {

            }

            @Override
            public void onReceiveDevReply(final List<Reply> list) {
                if(mSwipeRefreshLayout!=null){mSwipeRefreshLayout.setRefreshing(false);}
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        if (mListView != null) {
            ListAdapter adapter = mListView.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getCount();
                // Scrolls only when there are at least two rows, so 5 replies select index 4 and a
                // single row stays as it is.
                if (itemCount > 1) {
                    mListView.setSelection(itemCount - 1);
                }
            }
        }
    }
}
