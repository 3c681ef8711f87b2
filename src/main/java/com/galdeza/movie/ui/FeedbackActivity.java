/*
 * Shows a feedback chat built on the FeedbackAgent default Conversation, with FeekBackAdapter
 * showing its replies in a ListView. If the conversation has no replies yet, a greeting reply is
 * seeded first. Text is sent through the keyboard's send action: send adds a user reply, refreshes
 * the list, scrolls to the end and calls sync. Swipe-to-refresh also calls sync, and the sync
 * callback stops the spinner and refreshes the list again.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.ui.adapter.FeekBackAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.SystemTools;
import com.tencent.stat.StatService;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class FeedbackActivity extends SwipeBackActivity implements View.OnClickListener {
    private ListView fb_reply_list;
    private EditText fb_send_content;
    private SwipeRefreshLayout fb_reply_refresh;
    FeekBackAdapter adapter;
    Conversation mComversation;
    private ImageView iv_back;
    private TextView tv_title;
    private View click_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_new1);
        fb_reply_list = (ListView) findViewById(R.id.fb_reply_list);
        fb_send_content = (EditText) findViewById(R.id.fb_send_content);
        fb_reply_refresh = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        click_view = findViewById(R.id.click_view);
        tv_title.setText("反馈");
        iv_back.setOnClickListener(this);
        click_view.setOnClickListener(this);
        fb_send_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Every editor action is consumed (it returns true), but only IME_ACTION_SEND with
                // a network connection leads to a send.
                if (NetTools.isConnect(FeedbackActivity.this)) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        DeviceUtils.hideSoftInput(FeedbackActivity.this);
                        // Checked before send(), because send() clears the field; the thanks
                        // message must rely on the text as it was typed.
                        boolean hasContent = !TextUtils.isEmpty(fb_send_content.getText());
                        send();
                        if (hasContent) {
                            SystemTools.show_msg(MovieApplication.getContext(), "感谢您的反馈，我们会第一时间回复");
                        }
                    }
                } else {
                    SystemTools.show_msg(FeedbackActivity.this, R.string.toast_msg_no_network);
                }

                return true;
            }
        });
        mComversation = new FeedbackAgent(this).getDefaultConversation();
        /**
         * set default reply
         */
        List<Reply> mList = mComversation.getReplyList();
        // The greeting is added only when a reply list exists and is empty. It is marked with the
        // "dev_reply" type and the current time.
        if (mList != null && mList.isEmpty()) {
            long time = System.currentTimeMillis();
            Reply reply = new Reply("请您输入反馈的意见和建议，我们会第一时间回复。", "devteam", "dev_reply", time);
            mComversation.addReply(reply);
        }
        // The adapter is built over the conversation itself, so notifyDataSetChanged picks up
        // replies added to it.
        adapter = new FeekBackAdapter(this, mComversation);
        fb_reply_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                sync();
            }
        });
        fb_reply_list.setAdapter(adapter);
        sync();
    }

    /**
     * Needs a connection from SystemTools as well. Without one, the text stays in the field. The
     * field is cleared before the empty check, so even empty input is wiped.
     */
    public void send() {
        // 检测网络
        if (SystemTools.getConnectionState(this)) {
            // 1.获得内容
            String content = fb_send_content.getText().toString();
            // 8.清空输入框
            fb_send_content.getEditableText().clear();
            // 2.不能为空
            if (!TextUtils.isEmpty(content)) {
                // 3. 添加到Conversation实例中
                mComversation.addUserReply(content);
                // 4. 更新Listview
                adapter.notifyDataSetChanged();
                scrollToBottom();
                // 5. 同步数据
                sync();

            }

        }

    }

    /**
     * 刷新
     */
    private void sync() {

        // Both the initial load and every refresh go through this call, and only onReceiveDevReply
        // updates the UI.
        mComversation.sync(new SyncListener() {
            //提交回复
            @Override
            public void onSendUserReply(List<Reply> replyList) {

            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                // 2.1更新刷新状态
                // 2.2更新Listview
                if (null != fb_reply_refresh) {
                    // Stops the swipe spinner that onRefresh started. The null checks keep the
                    // callback from failing if fields are not bound.
                    fb_reply_refresh.setRefreshing(false);
                }

                if (null != adapter) {

                    adapter.notifyDataSetChanged();
                }
                scrollToBottom();
            }
        });

    }

    /**
     * 滚动到ListView的底部
     */

    private void scrollToBottom() {
        if (null != fb_reply_list) {
            ListAdapter adapter;
            if ((adapter = fb_reply_list.getAdapter()) != null) {
                int count = adapter.getCount();

                // Scrolls only when the list holds more than one row. With five rows it selects
                // position 4; with only the greeting (a count of 1) it stays put.
                if (adapter != null && count > 1) {
                    fb_reply_list.setSelection(count - 1);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.click_view:
                // The overlay hides itself on its first tap and is not shown again while this
                // activity lives.
                click_view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Begin and end tracking use the same "反馈页面" page name so that the two calls pair up.
        StatService.trackBeginPage(this, "反馈页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "反馈页面");
    }
}
