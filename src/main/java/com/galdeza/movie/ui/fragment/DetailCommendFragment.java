/*
 * Shows the comment list for one content id and lets the user post a new comment. getInstance
 * stores the id in mContid, which both the read and the insert request send. onViewCreated
 * attaches the list adapter, wires the keyboard send action to insertCommend, and then loads the
 * first page. A successful insert calls readAllCommend again, so a posted comment appears once
 * that reload returns.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.MovieAPI;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.PageComment;
import com.galdeza.movie.ui.adapter.MovieCommendAdapter;
import com.galdeza.movie.ui.base.BaseFragment;
import com.galdeza.movie.util.RestAdapterUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailCommendFragment extends BaseFragment {

    @Bind(R.id.et_detail_content_commend)
    EditText mDetailContentCommend;

    @Bind(R.id.tv_detail_empty_comment)
    TextView mDetailEmptyComment;

    @Bind(R.id.rv_detail_commend_list)
    RecyclerView detailCommendList;

    private String mContid;

    private MovieCommendAdapter mAdapter;

    public static DetailCommendFragment getInstance(String cid) {
        DetailCommendFragment detailCommendFragment = new DetailCommendFragment();
        detailCommendFragment.mContid = cid;
        return detailCommendFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_commend;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (detailCommendList != null) {
            detailCommendList.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailCommendList.setHasFixedSize(true);
            // The adapter is reused when the view is rebuilt, so comments fetched earlier stay
            // shown until the request below returns.
            detailCommendList.setAdapter(mAdapter != null ?mAdapter :(mAdapter = new MovieCommendAdapter(getActivity())));
        }
        if (mDetailContentCommend != null) {
            mDetailContentCommend.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard send action is handled. Returning false leaves the action
                    // unconsumed in every case.
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEND:
                            String string = mDetailContentCommend.getText().toString();
                            // Only an empty string is rejected. Text made only of spaces is posted
                            // as it is.
                            if (string == null || string.equals("")) {
                                Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                            } else {
                                insertCommend(string);
                            }
                            break;

                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        readAllCommend();
    }

    /**
     * The request sends the current time from System.currentTimeMillis() as a decimal string. The
     * typed text is not cleared on any path.
     */
    private void insertCommend(String comment) {
        MovieAPI api = RestAdapterUtils.getRestAPI("http://api.movie-service.example/open/api/commentServices", MovieAPI.class, getActivity());
        long time = System.currentTimeMillis();
        api.insertDetailContentCommend("movie", "a", mContid, "123614", comment, time + "", new Callback<ErrorMessage>() {
            @Override
            public void success(ErrorMessage errorMessage, Response response) {
                // An error code of "0" counts as success, and only then is the list reloaded.
                if (errorMessage.getErrorCode().equals("0")) {
                    Toast.makeText(getActivity(), "评论提交成功，人品又积攒一分~~~", Toast.LENGTH_SHORT).show();
                    readAllCommend();
                } else {
                    Toast.makeText(getActivity(), "评论提交失败，请稍后再试~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // This path covers network and HTTP failures, as reported by Retrofit.
                Toast.makeText(getActivity(), "提交失败，请检查网络是否链接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void readAllCommend() {
        MovieAPI api = RestAdapterUtils.getRestAPI("http://api.movie-service.example/open/api/commentServices", MovieAPI.class, getActivity());
        // Page 1 with up to 50 comments is requested when the view is created and after a
        // successful insert.
        api.readAllComment("movie", mContid, 1, 50, "a", new Callback<PageComment>() {
            @Override
            public void success(PageComment comment, Response response) {
                // The empty-comment label is hidden on any successful response, whatever number of
                // comments comes back.
                if (mDetailEmptyComment != null) {
                    mDetailEmptyComment.setVisibility(View.GONE);
                }
                if (mAdapter != null) {
                    mAdapter.updateItems(comment.getComments());
                }
            }

            // Failures are ignored, so earlier items and the empty label stay as they were.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


}
