/*
 * A bottom panel for a video's comments. setData stores the media id and posts it as a form
 * parameter to the comment-list endpoint through xUtils HttpUtils. On success the JSON body is
 * parsed into CommentListBean and kept in commentList. When its code is "200", the recycler view
 * gets a vertical LinearLayoutManager.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.ui.adapter.CommentListAdapter;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Desr: CommentListView
 */
public class CommentListView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.rv_detail_comment_list)
    RecyclerView recyclerView;
    private CommentListAdapter adapter;
    /** 视频ID */
    private String mediaId;
    /** 评论列表 */
    private CommentListBean commentList;
    /** 屏幕宽度 */
    float screen_width ;
    /** adapter的item预计宽度 */
    protected int item_width;
    /** adapter的item预计高度 */
    protected int item_height;
    /** adapter的item加上宽高间距平均后在原宽高基础上的增量*/
    protected int margin;

    public CommentListView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottm_comment_list, this);
        // Binding after inflation is what fills recyclerView before any request is sent.
        ButterKnife.bind(this, view);
    }
    /**评论列表URL*/
    private String commentListURL="http://api.videoapp.example/front/Commentary/getCommentList.do";
    /**
     * 获取评论
     *
     */
    private void getComment() {

        try {
            URL url = new URL(commentListURL);
            // The multi-argument URI constructor quotes characters that are illegal in a URI, such
            // as spaces in the path or query, and the fragment is dropped.
            URI uri = new URI(url.getProtocol(), url.getHost(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("mediaId", mediaId);
            // The request runs asynchronously, so getComment returns before any callback. xUtils
            // delivers the callbacks on the main thread, which lets onSuccess touch views.
            http.send(HttpRequest.HttpMethod.POST, uri + "", params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    // When jsonToBean yields null, the layout setup is skipped.
                    commentList = AppUtils.jsonToBean(response.result, CommentListBean.class);
                    // Only the code string "200" counts as success.
                    if (commentList != null && "200".equals(commentList.getCode())) {
                            LogUtils.LOGE("number   "+  commentList.getRet().getList().size()      );
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        if(recyclerView != null) {
                            recyclerView.setLayoutManager(mLayoutManager);
                            // Fixed size tells the RecyclerView that adapter changes do not alter
                            // its own dimensions, so it can skip a relayout.
                            recyclerView.setHasFixedSize(true);
                        }
                    }

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }
            });

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
    /**
     * Each call sends a fresh request for the given id.
     */
    public void setData(String mediaId) {
        this.mediaId=mediaId;
        getComment();
    }

    protected void setItemData(View view, CommentListBean.RetBean.ListBean item) {
        view.setTag(item);
    }

    @Override
    public void onClick(View v) {
    }
}
