/*
 * Shows catalog entries in a grid, each cell inflated fresh with a poster, a corner badge and a
 * title, with images loaded through Glide. Tapping a poster opens one of three playback screens,
 * chosen by the entry's load type, and passes the entry's title, picture and identifiers as intent
 * extras. The constructor works out a cell size from the screen width for three columns.
 */
package com.galdeza.movie.ui.adapter;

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
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CatalogAdapter extends BaseAdapter {
    private List<CatalogBean.RetBean.ListBean> list;
    private Context context;
    private LayoutInflater mInflater;
    private Timer timer;
    private TimerTask task;
    private int margin;
    private int item_width, item_height;
    private int count;

    public CatalogAdapter(Context context,
                          List<CatalogBean.RetBean.ListBean> list) {
        super();
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        int screen_width = DeviceUtils.getScreenWidth(context);
        margin = SystemTools.dip2px(context, 8.0f);
        // Three cells share the width left after four margins (both edges and two gaps). With a
        // 1080 px screen and a 24 px margin: (1080 - 96) / 3 = 328, and the height is (int) (328 *
        // 1.6307693) = 534.
        item_width = (int) ((screen_width - margin * 4) / 3.0f);
        item_height = (int) (item_width * 1.6307693f);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getItem and getView are not called for it.
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The position is used as the list index directly, so a position past the end throws.
        return list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // count holds only the position of the most recent getView call, not the number of rows.
        count = position;
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row carries over. Passing the parent with attachToRoot false applies the
        // parent's layout params without attaching the view.
        convertView = mInflater.inflate(R.layout.item_vip_movie_more, parent, false);
        holder.iv_movie_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_movie_pic);
        holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.tv_movie_name = (TextView) convertView.findViewById(R.id.tv_movie_name);
        // The listener captures position and reads the list when the poster is clicked, so it acts
        // on whatever entry is at that index then. getLoadtype() is dereferenced, so it must not
        // be null. A value other than "video", "activityLive" or "tvLive" does nothing.
        holder.iv_movie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按类型跳转到对应的播放界面
                if (list.get(position).getLoadtype().equals("video")) {
                    // Each branch builds an explicit intent. The TV branch below puts the
                    // description under "mediaId" and the data id under "mDataId", unlike the
                    // other two branches.
                    context.startActivity(new Intent(context, PlayDetailActivity.class)
                            .putExtra("title", list.get(position).getTitle())
                            .putExtra("pic", list.get(position).getPic())
                            .putExtra("mediaId", list.get(position).getDataId()));
                } else if (list.get(position).getLoadtype().equals("activityLive")) {
                    context.startActivity(new Intent(context, PlayLiveActivity.class)
                            .putExtra("title", list.get(position).getTitle())
                            .putExtra("pic", list.get(position).getPic())
                            .putExtra("mediaId", list.get(position).getDataId())
                            .putExtra("shareURL", list.get(position).getShareURL())
                            .putExtra("description", list.get(position).getDescription())
                            .putExtra("loadURL", list.get(position).getLoadURL()));
                } else if(list.get(position).getLoadtype().equals("tvLive")){
                    //落地页-TV直播
                    context.startActivity(new Intent(context, PlayTVActivity.class)
                            .putExtra("title", list.get(position).getTitle())
                            .putExtra("pic", list.get(position).getPic())
                            .putExtra("mediaId", list.get(position).getDescription())
                            .putExtra("mDataId",list.get(position).getDataId())
                            .putExtra("shareURL", list.get(position).getShareURL())
                            .putExtra("loadURL", list.get(position).getLoadURL()));
                }
            }
        });
        convertView.setTag(holder);
        // An empty title or picture string leaves that view as the layout defines it. Because
        // getTitle() and getPic() are dereferenced, neither may be null.
        if (list.size() != 0) {
            if (!list.get(position).getTitle().equals("")) {
                holder.tv_movie_name.setText(list.get(position).getTitle());
            }

            if (!list.get(position).getPic().equals("")) {
                Glide.with(context)
                        .load(list.get(position).getPic())
                        .placeholder(R.drawable.default_loading_bg) // 设置占位图
                        .into(holder.iv_movie_pic);
            }

            Glide.with(context)
                    .load(list.get(position).getAngleIcon())
                    .into(holder.iv_vip);
        }
        return convertView;
    }

    private static class ViewHolder {
        private RoundCornerImageView iv_movie_pic;
        private ImageView iv_vip;
        private TextView tv_movie_name;
        private RelativeLayout channel_item;
    }
}
