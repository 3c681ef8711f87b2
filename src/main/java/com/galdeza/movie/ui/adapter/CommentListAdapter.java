/*
 * Shows the comments for one media item, with avatar, phone number as the title, time, text and
 * like count, and lets the user like each comment once. A like is remembered in SharedPreferences
 * under a key built from the comment's index counted from the end plus mediaId. Tapping the like
 * area checks that key, sends ApiPraiseComment, and shows the raised count at once. On success the
 * stored count in the data is incremented and the list refreshes.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.util.ApiPraiseComment;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentListAdapter extends BaseAdapter {
    List<CommentListBean.RetBean.ListBean> data;
    Context context;
    /**
     * Created afresh on each like tap rather than in the constructor.
     */
    SharedPreferencesHelper sph;
    String mediaId;

    public CommentListAdapter(Context context, List<CommentListBean.RetBean.ListBean> commentList, String mediaId) {
        this.data = commentList;
        this.context = context;
        this.mediaId = mediaId;
    }

    @Override
    public int getCount() {
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CommentListHolder commentListHolder = new CommentListHolder();
        // With a null context nothing is inflated or bound, and the incoming convertView is
        // returned as given.
        if (context != null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment, null);
            commentListHolder.image = (RoundImageView) convertView
                    .findViewById(R.id.image);
            commentListHolder.title = (TextView) convertView
                    .findViewById(R.id.title);
            commentListHolder.time = (TextView) convertView
                    .findViewById(R.id.time);
            commentListHolder.content = (TextView) convertView
                    .findViewById(R.id.content);
            commentListHolder.rating = (TextView) convertView
                    .findViewById(R.id.rating);
            commentListHolder.rating_layout = convertView
                    .findViewById(R.id.rating_layout);
        }
        if (context != null && data != null && !data.equals("")) {
            // 头像使用ImageLoader加载
            if (data.get(position).getUserPic() != null && !data.get(position).getUserPic().equals("")) {
                ImageLoader.getInstance().displayImage(data.get(position).getUserPic(), commentListHolder.image);
            } else {
                commentListHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar));
            }
            commentListHolder.title.setText(data.get(position).getPhoneNumber());
            commentListHolder.time.setText(data.get(position).getTime());
            commentListHolder.content.setText(data.get(position).getMsg());
            commentListHolder.rating.setText(data
                    .get(position).getLikeNum() + "");
            commentListHolder.rating_layout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            sph = new SharedPreferencesHelper(context);
                            LogUtils.LOGE("comment position = " + position + "  size =" + data.size());
                            // The key is an int concatenated with mediaId. With 10 comments,
                            // position 2 and mediaId "m42", it is (10 - 1 - 2) + "m42" = "7m42".
                            // Counting from the end keeps a comment's key the same when entries
                            // are added at the front of the list.
                            if (sph.getBoolValue(data.size()- 1 - position + mediaId)) {
                                ToastUtil.show(context, "这条评论您已经点过赞了");
                            } else {
                                // An anonymous ApiPraiseComment subclass overrides onSuccess, and
                                // sendData sends the comment's data id.
                                new ApiPraiseComment(v.getContext()) {
                                    @Override
                                    public void onSuccess() {//点赞成功
                                        // Incrementing the model first means the
                                        // notifyDataSetChanged rebind shows the new count, because
                                        // every row is rebuilt from data.
                                        data.get(position).setLikeNum(data.get(position).getLikeNum() + 1);//更新adapter的数据,点赞数+1
                                        notifyDataSetChanged();
                                    }
                                }.sendData(data.get(position).getDataId());
                                // The liked flag is written as soon as the request is sent, not in
                                // onSuccess.
                                sph.setValue(data.size() - 1 - position+ mediaId, true);//在SharedPreferences上存值
                                // The tapped row shows likeNum + 1 straight away. From 5 it shows
                                // 6, and after success the data also holds 6, so the rebind shows
                                // the same value.
                                commentListHolder.rating.setText(data
                                        .get(position).getLikeNum() + 1 + "");
                            }

                        }
                    });
        }

        return convertView;
    }

    /**
     * Groups the row's views so the final holder can be captured by the like listener.
     */
    protected class CommentListHolder {
        RoundImageView image;
        TextView title;
        TextView time;
        TextView content;
        TextView rating;
        View rating_layout;
    }
}
