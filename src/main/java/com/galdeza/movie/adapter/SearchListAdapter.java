/*
 * Lists search results from the list inside the first SearchListBean, one row per entry, each
 * showing a title, description, actor line, horizontal poster and badge icon. getView inflates a
 * new row on every call and attaches a click listener that routes by the entry's loadtype to a
 * detail, TV, live, web or topic screen. Each route passes the extras that its screen reads. The
 * listener looks the entry up again by position at click time, so the extras come from the list as
 * it is then.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.SearchListBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    private List<SearchListBean> ret;
    private LayoutInflater mInflater;
    private Context mContext;


    public SearchListAdapter(Context mContext, List<SearchListBean> ret) {
        this.mContext = mContext;
        this.ret = ret;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        // Null or empty ret gives zero rows; otherwise the count is the size of the first bean's
        // inner list.
        return ret != null && ret.size() != 0 ? ret.get(0).getRet().getList().size() : 0;
    }

    /**
     * Returns the list entry shown in that row.
     */
    public Object getItem(int position) {
        return ret.get(0).getRet().getList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * 搜索结果列表显示布局
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is discarded and a fresh row is inflated every time, so each row gets its
        // own holder and listener.
        ViewHolder holder = new ViewHolder();

        convertView = mInflater.inflate(R.layout.home_search_item_horizontal, null);

        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_actor = (TextView) convertView.findViewById(R.id.tv_actor);
        holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
        holder.iv_horizontal_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_horizontal_pic);
        holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
        // position is final in getView, so each row's listener targets its own entry.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loadtype values are compared exactly; any value other than the five handled here
                // makes the click do nothing.
                if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("video")) {
                    mContext.startActivity(new Intent(mContext,
                            PlayDetailActivity.class)
                            .putExtra("title", ret.get(0).getRet().getList().get(position).getTitle())
                            .putExtra("pic", ret.get(0).getRet().getList().get(position).getPic())
                            .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getDataId()));
                } else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("tvLive")) {
                    // For tvLive the description is passed as mediaId and the data id is passed as
                    // mDataId, whereas the video and activityLive branches pass the data id as
                    // mediaId.
                    mContext.startActivity(new Intent(mContext,
                            PlayTVActivity.class)
                            .putExtra("title", ret.get(0).getRet().getList().get(position).getTitle())
                            .putExtra("pic", ret.get(0).getRet().getList().get(position).getPic())
                            .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getDescription())
                            .putExtra("mDataId", ret.get(0).getRet().getList().get(position).getDataId())
                            .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
                } else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("activityLive")) {
                    // activityLive passes the data id as mediaId together with the load URL.
                    mContext.startActivity(new Intent(mContext,
                            PlayLiveActivity.class)
                            .putExtra("title", ret.get(0).getRet().getList().get(position).getTitle())
                            .putExtra("pic", ret.get(0).getRet().getList().get(position).getPic())
                            .putExtra("mediaId", ret.get(0).getRet().getList().get(position).getDataId())
                            .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
                } else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("html")) {
                    // Web and topic entries pass only the title and the load URL.
                    mContext.startActivity(new Intent(mContext,
                            WebViewActivity.class)
                            .putExtra("title", ret.get(0).getRet().getList().get(position).getTitle())
                            .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
                } else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("special")) {
                    mContext.startActivity(new Intent(mContext,
                            TopicListActivity.class)
                            .putExtra("title", ret.get(0).getRet().getList().get(position).getTitle())
                            .putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
                }
            }
        });
        convertView.setTag(holder);

        holder.tv_title.setText(ret.get(0).getRet().getList().get(position).getTitle());

        holder.tv_desc.setText(ret.get(0).getRet().getList().get(position).getDescription());

        //演员表
        holder.tv_actor.setText(ret.get(0).getRet().getList().get(position).getActor());

        //横版图
        if (!ret.get(0).getRet().getList().get(position).getPic().equals(""))
            Glide.with(mContext)
                    .load(ret.get(0).getRet().getList().get(position).getPic())
                    .into(holder.iv_horizontal_pic);
        else
            Glide.with(mContext)
                    .load(R.drawable.item_horizontal_nor)
                    .into(holder.iv_horizontal_pic);

        // The badge comes from the angle icon whichever poster source was chosen above, where an
        // empty picture string falls back to the local horizontal placeholder.
        Glide.with(mContext)
                .load(ret.get(0).getRet().getList().get(position).getAngleIcon())
                .into(holder.iv_vip);

        return convertView;
    }

    private static class ViewHolder {
        TextView tv_title, tv_actor, tv_desc;
        RoundCornerImageView iv_horizontal_pic;
        RelativeLayout rl_layout;
        ImageView iv_vip;
    }
}
