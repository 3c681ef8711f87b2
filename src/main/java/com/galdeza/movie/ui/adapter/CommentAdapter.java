/*
 * Lists the comments of one CommentListBean, the first item held by the base adapter, as one row
 * per entry of its comment list. Rows reuse a CommentItemHolder stored as the view's tag. Tapping
 * a row's rating area sends a praise request through ApiPraiseComment, and on success the entry's
 * like count goes up by one and the list redraws. Positions already praised stay in praises, so a
 * later tap on the same row only shows a toast.
 */
package com.galdeza.movie.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CommentListBean;
import com.galdeza.movie.ui.base.BaseAdapter;
import com.galdeza.movie.util.ApiPraiseComment;
import com.galdeza.movie.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListBean> {
    /**
     * Holds list positions rather than comment ids, and nothing in this class ever removes one.
     */
    private List<Integer> praises = new ArrayList<Integer>();

    /**
     * One row for each comment of the bean that the adapter holds.
     */
    @Override
    public int getCount() {
        // An empty adapter gives zero rows, and any bean after the first is ignored.
        return mItems.isEmpty() ? 0 : mItems.get(0).getRet().getList().size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Inflates only when no recycled view is passed in, and keeps the holder as the tag so
        // later binds reuse its views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            convertView.setTag(new CommentItemHolder(convertView));
        }
        // Every row reads from the first bean, and position picks the entry in its list.
        final CommentListBean item = getItem(0);
        CommentItemHolder holder = (CommentItemHolder) convertView.getTag();
        // A null picture becomes an empty string, so Uri.parse never gets null.
        holder.image.setImageURI(Uri.parse(item.getRet().getList().get(position).getUserPic() == null ? "" : item.getRet().getList().get(position).getUserPic()));
        holder.title.setText(item.getRet().getList().get(position).getPhoneNumber());
        // Concatenating with an empty string makes the value text, and a null message shows as
        // "null".
        holder.content.setText("" + item.getRet().getList().get(position).getMsg());
        // Shows the time from its sixth character on. A string shorter than five characters makes
        // substring throw.
        holder.time.setText(item.getRet().getList().get(position).getTime().substring(5,item.getRet().getList().get(position).getTime().length()));
        // Turning the count into a string keeps setText from reading a number as a resource id.
        holder.rating.setText("" + item.getRet().getList().get(position).getLikeNum());

        // A new listener is set on each bind, so it captures this call's position and item.
        holder.rating_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position is added to praises as soon as the request is sent, so taps before
                // the reply arrives do not send it again.
                if (praises.contains(position)) {
                    ToastUtil.show(parent.getContext(), "这条评论您已经点过赞了");
                } else {
                    praises.add(position);
                    new ApiPraiseComment(v.getContext()) {
                        @Override
                        public void onSuccess() {
                            // Changes the held bean in place, then notifyDataSetChanged redraws
                            // the rows so the new count shows.
                            item.getRet().getList().get(position).setLikeNum(item.getRet().getList().get(position).getLikeNum() + 1);
                            notifyDataSetChanged();
                        }
                    }.sendData(item.getRet().getList().get(position).getDataId());
                }
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills these fields from the row's views with the matching ids.
     */
    static class CommentItemHolder {
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.rating)
        TextView rating;
        @Bind(R.id.rating_layout)
        View rating_layout;

        public CommentItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
