/*
 * Shows a single coupon banner row in a RecyclerView, built from the first MovieTicketsBean in its
 * list. onCreateViewHolder inflates the row layout and sizes it to the full screen width at a 3:1
 * ratio, and onBindViewHolder sets the coupon count text and loads the coupon image with Glide, or
 * a bundled banner when the URL is empty.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieTicketsBean;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.List;

public class MovieTicketsAdapter extends RecyclerView.Adapter<MovieTicketsAdapter.MyViewHolder> {
    private Context mContext;
    private List<MovieTicketsBean> ret;
    float screen_width;
    protected int item_width;
    protected int item_height;
    protected int margin;
    //布局填充器
    private LayoutInflater mInflater;

    //  Constructor 构造器
    public MovieTicketsAdapter(Context mContext, List<MovieTicketsBean> ret) {
        this.mContext = mContext;
        this.ret =ret;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_openvip, parent, false);
        // Sizes are recomputed on each holder creation and kept in fields. For a 1080-pixel-wide
        // screen the row is 1080 wide and (int)(1080 × 0.333333f) = 359 high, the cast truncating
        // 359.9996.
        screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(mContext,8);
        view.getLayoutParams().width= (int) screen_width;
        view.getLayoutParams().height= (int) (view.getLayoutParams().width*0.333333f );
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Always reads index 0 whatever the position; getItemCount returns 1, so position is only
        // ever 0, and the list must hold at least one element. The count is followed by a unit
        // suffix.
        holder.tv_tickets_num.setText(ret.get(0).getRet().getCouponNum() + "张");
        // An empty coupon URL selects the bundled ad_banner drawable in place of a network load.
        if (!ret.get(0).getRet().getCouponUrl().equals("")) {
            Glide.with(mContext).load(ret.get(0).getRet().getCouponUrl()).into(holder.iv_ticket_pic);
        } else {
            Glide.with(mContext).load(R.drawable.ad_banner).into(holder.iv_ticket_pic);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * 自定义ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tickets_num;
        ImageView iv_ticket_pic;

        public MyViewHolder(View view) {
            super(view);
            tv_tickets_num = (TextView) view.findViewById(R.id.tv_tickets_num);
            iv_ticket_pic = (ImageView) view.findViewById(R.id.iv_ticket_pic);
        }
    }
}
