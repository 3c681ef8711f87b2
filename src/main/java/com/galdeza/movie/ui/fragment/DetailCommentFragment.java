/*
 * Shows a paged list of comments for one media item and lets a logged-in user post a new one.
 * onCreateView binds the views, then initView sets up the scroll listener, loads the first page,
 * sets the avatar, and wires the login overlay and the send key. onLoadData raises pnum before
 * each POST and lowers it again on failure, appending each page's items to mCommentListBean.
 * maxPnum comes from the response and stops further paging once pnum reaches it. After a
 * successful post the list and pnum are reset, so page 1 is fetched again.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.ui.LoginActivity;
import com.galdeza.movie.ui.adapter.CommentListAdapter;
import com.galdeza.movie.util.ApiInsertComment;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RoundImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 影院-点播-评论
 */
public class DetailCommentFragment extends Fragment {


    @Bind(R.id.edit_text)
    EditText mEditText;

    @Bind(android.R.id.list)
    ListView mListView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Set by newInstance, then replaced with the hosting activity in onCreateView.
     */
    private Context mContext;

    private CommentListAdapter adapter;

    private CommentListBean commentListBean;
    /**
     * 当前页码
     */
    private int pnum = 0;
    /**
     * Total page count from the last successful response. It stays 0 until one arrives, and the
     * scroll listener treats pnum == maxPnum as "no more pages".
     */
    private int maxPnum = 0;
    /**
     * Backing list shared by all pages. onLoadData appends to it, a successful post clears it, and
     * every new adapter is built over it.
     */
    private List<CommentListBean.RetBean.ListBean> mCommentListBean = new ArrayList<CommentListBean.RetBean.ListBean>();

    private String mMediaId;
    private String commentListURL = "http://api.vod.example/front/Commentary/getCommentList.do";
    @Bind(R.id.rl_loading)
    RelativeLayout empty;

    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    private View view;
    @Bind(R.id.tv_play_comment_num)
    TextView tv_play_comment_num;
    @Bind(R.id.iv_play_comment_user_pic)
    RoundImageView iv_play_comment_user_pic;
    private Timer timer;
    @Bind(R.id.click_view)
    View click_view;


    /**
     * The context is kept only in a field; the media id is also kept in the arguments bundle so it
     * survives the fragment being recreated by the system.
     */
    public static DetailCommentFragment newInstance(Context context, String id) {
        DetailCommentFragment fragment = new DetailCommentFragment();
        fragment.mContext = context;
        fragment.mMediaId = id;
        Bundle args = new Bundle();
        args.putString("mediaId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the media id from the arguments, because the field set in newInstance is lost
        // when the system recreates the fragment.
        if (getArguments() != null) {
            mMediaId = getArguments().getString("mediaId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail_comment, null);
        mContext = getActivity();
        // Binding must happen before initView, since initView uses every bound view.
        ButterKnife.bind(this, view);
        initView();


        return view;
    }


    private void initView() {

        // The listener is installed before the first load. onLoadData raises pnum from 0 to 1, so
        // this first request asks for page 1.
        loadCommentList();
        onLoadData();

        // An empty avatar URL falls back to the launcher icon.
        if (!AppUtils.userPic.equals("")) {
            ImageLoader.getInstance().displayImage(AppUtils.userPic, iv_play_comment_user_pic);
        } else {
            iv_play_comment_user_pic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_launcher));
        }
        click_view.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                // click_view is an overlay over the input. Without a user id, a tap opens
                // LoginActivity with extra "id" = "1" and shows a login prompt. With one, the
                // overlay hides itself and exposes the edit text.
                if (AppUtils.userId==null||AppUtils.userId.equals("")) {
                    getActivity().startActivity(new Intent(getActivity(),LoginActivity.class).putExtra("id", "1"));
                    SystemTools.show_msg(getActivity(), "请先登录");
                }else
                {
                    if(v!=null)v.setVisibility(View.GONE);
                }

            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action sends; every action is reported as handled because true is
                // returned below.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = null;
                    // content stays null for empty text and is trimmed otherwise, so
                    // whitespace-only input becomes "" and gets the empty-content toast.
                    if (v != null && !TextUtils.isEmpty(v.getText())) {
                        content = v.getText().toString().trim();
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(getActivity(), "发送内容为空");
                    } else {
                        ApiInsertComment apiInsertComment = new ApiInsertComment(getActivity()) {
                            @Override
                            public void onSuccess() {


                                DeviceUtils.hideSoftInput(DetailCommentFragment.this.getActivity());
                                SystemTools.show_msg(MovieApplication.getContext(),
                                        "您的发言已经被广播");
                                // Clearing the list and resetting pnum to 0 makes onLoadData fetch
                                // page 1 again, once the server holds the new comment, so the list
                                // is rebuilt from the start rather than appended to.
                                mCommentListBean.clear();
                                pnum = 0;

                                onLoadData();
                            }
                        };
                        // The request is sent and the field is cleared right away, without waiting
                        // for the result of the post.
                        apiInsertComment.sendData(mMediaId, content);
                        if (!v.getText().equals("")) {
                            v.setText("");
                        }


                    }

                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the overlay on return once a user id exists, for example after coming back from
        // LoginActivity.
        if (AppUtils.userId != null && !AppUtils.userId.equals("") && click_view != null) {
            click_view.setVisibility(View.GONE);
        }
    }

    private void loadCommentList() {

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Paging only triggers when scrolling stops on the last row. For example,
                        // with pnum 2 and maxPnum 5, page 3 is requested; with pnum 5 and maxPnum
                        // 5, only "no more data" is shown.
                        if (pnum != maxPnum) {
                            if (mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
                                ToastUtil.getShortToastByString(getActivity(), "正在加载，请稍候");
                                onLoadData();
                            }
                        } else if(pnum == maxPnum){
                            if (mListView.getLastVisiblePosition() == mListView.getCount() - 1) {
                                ToastUtil.getShortToastByString(getActivity(),"没有更多数据");
                            }
                        }


                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }


    protected void onLoadData() {
        ++pnum;

        try {
            // The common parameters string returned by AppUtils is appended directly to the base
            // endpoint.
            URL url = new URL(commentListURL + AppUtils.getCommonParameters(getActivity()));
            // The multi-argument URI constructor quotes illegal characters in the path and query,
            // so the string passed to send is escaped.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);

            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            // mediaId and the already-raised pnum travel as POST body fields; pnum is sent as its
            // decimal string.
            params.addBodyParameter("mediaId", mMediaId);
            params.addBodyParameter("pnum", pnum+"");
            httpUtils.send(HttpRequest.HttpMethod.POST, uri+"", params, new RequestCallBack<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {


                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    commentListBean = AppUtils.jsonToBean(responseInfo.result, CommentListBean.class);
                    // Only code "200" is used. Any other code leaves the list untouched while pnum
                    // keeps its raised value.
                    if (commentListBean != null && commentListBean.getCode().equals("200")) {


                        for (int i = 0; i < commentListBean.getRet().getList().size(); i++) {
                            mCommentListBean.add(commentListBean.getRet().getList().get(i));
                        }
                        // maxPnum and the total count are refreshed from every page, so they
                        // follow the server as comments are added.
                        maxPnum = commentListBean.getRet().getTotalPnum();
                        tv_play_comment_num.setText(commentListBean.getRet().getTotalRecords() + " 条");

                        // A fresh adapter is built over the whole accumulated list on each page.
                        // Resetting the adapter returns the list to its top, which is why a
                        // selection is set below.
                        adapter = new CommentListAdapter(getActivity(), mCommentListBean, mMediaId);

                        mListView.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        empty.setVisibility(View.GONE);
                        if (pnum > 1) {
                            // Scrolls to the first row of the page just loaded. For example, after
                            // page 2 brings 10 items and the list holds 20, the selection is 20 -
                            // 10 = 10.
                            mListView.setSelection(mCommentListBean.size() - commentListBean.getRet().getList().size());
                            ToastUtil.getShortToastByString(getActivity(), "数据加载成功");
                        }
                        mListView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Undoes the raise made before the request, so the next scroll retries the
                    // same page.
                    --pnum;
                    ToastUtil.show(getActivity(), "加载失败");

                }
            });


        } catch (MalformedURLException e) {
            // URL errors are only logged; in that case pnum stays raised and no request is made.
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


    }


}
