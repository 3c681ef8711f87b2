/*
 * Backs a list of film entries: getView inflates a poster cell with a title, a poster and a corner
 * badge, and a tap on the poster opens a screen chosen by the entry's load type. The list passed
 * to the constructor is kept and read by position both when the cell is built and when the tap
 * fires, so changes to that list show up in later redraws and taps. Each load type sends its own
 * set of extras, and every one of them includes the title.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.AllFilmBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;

import java.util.List;

public class AllFilmListViewAdapter extends BaseAdapter {
    private List<AllFilmBean.RetBean.ListBean> ret;

    private LayoutInflater mInflater;
    private Context mContext;

    public AllFilmListViewAdapter(Context context, List<AllFilmBean.RetBean.ListBean> list) {
        mContext = context;
        ret = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero cells, so the framework asks this adapter for no views
        // in that case.
        return ret != null && ret.size() != 0 ? ret.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ret.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new cell and replaces convertView, so the holder stored as the tag
        // below is not read back anywhere in this class.
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_vip_movie_more, null);
        holder.iv_movie_pic = (ImageView) convertView.findViewById(R.id.iv_movie_pic);
        holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.tv_movie_name = (TextView) convertView
                .findViewById(R.id.tv_movie_name);

        //影片图片监听事件
        holder.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch on getLoadtype(), which must be non-null: "video" opens the detail page
                // with a media id, "activityLive" and "tvLive" open the live players with a load
                // URL, "html" opens the web view, and "special" opens the topic list; any other
                // value makes the tap do nothing.
                if (ret.get(position).getLoadtype().equals("video")) {
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                    );
                } else if (ret.get(position).getLoadtype().equals("activityLive")) {
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("description", ret.get(position).getDescription())
                            .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                } else if (ret.get(position).getLoadtype().equals("tvLive")) {
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("pic", ret.get(position).getPic())
                            .putExtra("mediaId", ret.get(position).getDataId())
                            .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                } else if (ret.get(position).getLoadtype().equals("html")) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                }else if(ret.get(position).getLoadtype().equals("special")){
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class)
                            .putExtra("title", ret.get(position).getTitle())
                            .putExtra("loadURL", ret.get(position).getLoadURL())
                    );
                }
            }
        });
        convertView.setTag(holder);// 给View添加一个格外的数据
        // This is true whenever getView is reached, since getCount returns zero for an empty list.
        if (ret.size() != 0) {
            //影片的名称
            if (!ret.get(position).getTitle().equals("")) {
                holder.tv_movie_name.setText(ret.get(position).getTitle() + "");
            }
            //影片的海报
            if (!ret.get(position).getPic().equals("")) {
                Glide.with(mContext).
                        load(ret.get(position).getPic())
                        .into(holder.iv_movie_pic);
            } else {
                Glide.with(mContext).load(R.drawable.item_vertical_nor).into(holder.iv_movie_pic);
            }
            //   影片的脚标
            Glide.with(mContext).
                    load(ret.get(position).getAngleIcon())
                    .into(holder.iv_vip);
        }

        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_movie_pic;//电影海报
        private ImageView iv_vip;//vip脚标
        private TextView tv_movie_name;//电影的名称
    }
}
