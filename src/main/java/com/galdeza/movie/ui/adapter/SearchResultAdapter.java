/*
 * Shows search results as HomeProgramItem cells, each a third of the screen wide, with a poster, a
 * badge chosen from the item's VIP flag, a title and a subtitle. Cell size is computed when a
 * holder is created and kept in shared fields that every bind reads. Taps and binding the last
 * position are reported through a ListAdapterListener set with setListener.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchResultAdapter extends BaseRecyclerAdapter<HomeProgramItem> {

    private ListAdapterListener mListener;
    protected int margin;
    protected int item_width;
    protected int item_height;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_channel_list, parent, false);
        // Width is a third of the screen and height keeps a fixed ratio: a 1080-pixel-wide screen
        // gives 360 and (int)(360 * 1.6307693) = 587. These fields are overwritten on each holder
        // creation and read by every bind, so all cells share one size.
        item_width = DeviceUtils.getScreenWidth(mContext)/3;
        item_height =(int)(item_width * 1.6307693f);
        return new ChannelListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ChannelListItemViewHolder holder = ((ChannelListItemViewHolder) viewHolder);
        final HomeProgramItem item = mItems.get(position);

        holder.itemBox.getLayoutParams().width = item_width;
        holder.itemBox.getLayoutParams().height = item_height;

        // The badge is made visible first because a recycled holder may still carry GONE from an
        // earlier item. Flags -1, 1 and 2 each pick a badge, using the configured image URL when
        // config holds a non-empty one and a bundled drawable otherwise. Any other flag hides the
        // badge.
        holder.ivFreeFlag.setVisibility(View.VISIBLE);
        if(item.getVipFlag().equals("-1")) {
            if(MovieApplication.config==null || MovieApplication.config.getJinrimianfeiPic()==null ||  MovieApplication.config.getJinrimianfeiPic().equals("")) {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_today_free);
            }else {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
            }
        }else if(item.getVipFlag().equals("1")){
            if(MovieApplication.config==null || MovieApplication.config.getVipPic()==null ||  MovieApplication.config.getVipPic().equals("")) {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_vip_free);
            }else {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
            }
        }else if(item.getVipFlag().equals("2")){
            if(MovieApplication.config==null || MovieApplication.config.getVodPic()==null ||  MovieApplication.config.getVodPic().equals("")) {
                holder.ivFreeFlag.setImageResource(R.drawable.ic_vip_pay);
            }else {
                holder.ivFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
            }
        }else{
            holder.ivFreeFlag.setVisibility(View.GONE);
        }





        // The listener is read at click time, not bind time, so one set after binding still
        // receives taps; the click passes the item captured for this position.
        holder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListItemClick(item);
                }
            }
        });

        // The aspect ratio sets the poster's height from its width, so a 360-pixel-wide poster is
        // drawn 480 pixels tall.
        holder.sdvMoviePoster.setAspectRatio(0.75f);



        // A null or empty URL clears the poster's current image.
        if (!TextUtils.isEmpty(item.getImg()) ){
            holder.sdvMoviePoster.setImageURI(Uri.parse(item.getImg()));
        } else {
            holder.sdvMoviePoster.setImageURI((Uri) null);
        }
        holder.tvMovieName.setText(item.getTitle());

        holder.tvMovieDes.setText( item.getSubTitle());



        // Binding the last position calls onListEnded, and it does so again each time that row is
        // rebound, such as after scrolling back to it.
        if (position == mItems.size() - 1) {
            mListener.onListEnded();
        }
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public void setListener(ListAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface ListAdapterListener {
        void onListItemClick(HomeProgramItem item);

        void onListEnded();
    }


    public class ChannelListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_home_movie_poster)
        SimpleDraweeView sdvMoviePoster;
        @Bind(R.id.ivFreeFlag)
        SimpleDraweeView ivFreeFlag;
        @Bind(R.id.tv_home_movie_name)
        TextView tvMovieName;
        @Bind(R.id.list_item)
        RelativeLayout itemBox;
        @Bind(R.id.tv_home_movie_des)
        TextView tvMovieDes;



        public ChannelListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
