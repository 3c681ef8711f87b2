/*
 * Binds each search result bean in the supplied list to a vertical poster row, and opens a screen
 * chosen by the item's load type when the row is tapped. getView inflates a fresh row on every
 * call and fills a ViewHolder with the row's widgets. It then attaches the click listener and
 * writes the title, an airtime/region/type line, actor and director lines, and two Glide images.
 * The constructor keeps the caller's list reference, so the count, the items and the click targets
 * follow whatever that list holds when each method runs.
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
import com.galdeza.movie.model.SearchKeyBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;

import java.util.List;

public class SearchAllAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Result rows; a null list is allowed and reads as zero rows in getCount.
     */
    private List<SearchKeyBean.RetBean.ListBean> ret;
    public SearchAllAdapter(Context context,List<SearchKeyBean.RetBean.ListBean> ret) {
        mContext = context;
        this.ret=ret;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of 0, so the list shows no rows.
        return ret==null|| ret.size() == 0 ? 0 : ret.size();
    }

    @Override
    public Object getItem(int position) {
        // Position indexes straight into ret and is only valid below getCount.
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id moves with its index when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=new ViewHolder();
        // A new row is inflated on every call and convertView is ignored, so a widget hidden with
        // GONE further down never carries over into another item's row.
        convertView=mInflater.inflate(R.layout.home_search_item_vertical, null);
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_airtime= (TextView) convertView.findViewById(R.id.tv_airtime);
        holder.tv_duration= (TextView) convertView.findViewById(R.id.tv_duration);
        holder.tv_actor= (TextView) convertView.findViewById(R.id.tv_actor);
        holder.iv_vertical_pic= (ImageView) convertView.findViewById(R.id.iv_vertical_pic);
        holder.iv_vip= (ImageView) convertView.findViewById(R.id.iv_vip);
        holder.rl_layout=(RelativeLayout)convertView.findViewById(R.id.rl_layout);
        // The listener captures position and re-reads ret when it fires, so it acts on whatever
        // item sits at that index at tap time.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loadtype picks the target screen, and an unmatched value starts nothing; video
                // rows pass title, pic and the dataId as mediaId.
                if(ret.get(position).getLoadtype().equals("video")) {
                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic",ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDataId()));
                }else if(ret.get(position).getLoadtype().equals("tvLive")){
                    // Live TV rows pass the description under mediaId and the dataId under
                    // mDataId, plus the load URL.
                    mContext.startActivity(new Intent(mContext, PlayTVActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic", ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDescription()).putExtra("mDataId",ret.get(position).getDataId()).putExtra("loadURL", ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("activityLive")){
                    mContext.startActivity(new Intent(mContext, PlayLiveActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("pic",ret.get(position).getPic()).putExtra("mediaId", ret.get(position).getDataId()).putExtra("loadURL",ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("html")){
                    // Html rows, like special rows below, carry only the title and the load URL.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("loadURL", ret.get(position).getLoadURL()));
                }else if(ret.get(position).getLoadtype().equals("special")){
                    mContext.startActivity(new Intent(mContext, TopicListActivity.class).putExtra("title", ret.get(position).getTitle()).putExtra("loadURL", ret.get(position).getLoadURL()));
                }
            }
        });
        convertView.setTag(holder);
        holder.tv_title.setText(ret.get(position).getTitle());
        // Builds the airtime line from airTime, region and videoType, joining the nonempty parts
        // with two-space-padded bars; for example, airTime 2015, region "US" and an empty
        // videoType give "2015  |  US".
        if(ret.get(position).getAirTime()!=0){
            if(ret.get(position).getRegion().equals("") && ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(""+ret.get(position).getAirTime());
            }else if(!ret.get(position).getRegion().equals("") && ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getAirTime()+"  |  "+ret.get(position).getRegion());
            }else if(!ret.get(position).getRegion().equals("") && !ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getAirTime()+"  |  "+ret.get(position).getRegion()+"  |  "+ret.get(position).getVideoType());
            }else if(ret.get(position).getRegion().equals("") && !ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getAirTime()+ "  |  "+ ret.get(position).getVideoType());
            }
        }else{
            // With airTime 0 the year is left out, and if region and videoType are also empty the
            // whole line is hidden.
            if(ret.get(position).getRegion().equals("") && ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setVisibility(View.GONE);
            }else if(!ret.get(position).getRegion().equals("") && ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getRegion());
            }else if(!ret.get(position).getRegion().equals("") && !ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getRegion()+"  |  "+ ret.get(position).getVideoType());
            }else if(ret.get(position).getRegion().equals("") && !ret.get(position).getVideoType().equals("")){
                holder.tv_airtime.setText(ret.get(position).getVideoType());
            }
        }
        // The actor line gets a label prefix and is forced to a single line; null or empty actors
        // hide it.
        if(ret.get(position).getActors()!=null && !ret.get(position).getActors().equals("")){
            holder.tv_actor.setText("主演："+ret.get(position).getActors());
            holder.tv_actor.setSingleLine();
        }else{
            holder.tv_actor.setVisibility(View.GONE);
        }
        // Director text is written into the tv_duration view with its own label, and the view is
        // hidden when the director is null or empty.
        if(ret.get(position).getDirector()!=null && !ret.get(position).getDirector().equals("")){
            holder.tv_duration.setText("导演："+ret.get(position).getDirector());
        }else{
            holder.tv_duration.setVisibility(View.GONE);
        }
        // An empty pic falls back to the local vertical placeholder drawable.
        if(!ret.get(position).getPic().equals("")) {
            Glide.with(mContext).load(ret.get(position).getPic()).into(holder.iv_vertical_pic);
        }else{
            Glide.with(mContext).load(R.drawable.item_vertical_nor).into(holder.iv_vertical_pic);
        }
        // The corner badge is loaded from angleIcon on every row, whatever its value.
        Glide.with(mContext).load(ret.get(position).getAngleIcon()).into(holder.iv_vip);
        return convertView;
    }

    /**
     * Holds one row's widgets; it is stored as the row's tag and is not read back in this class.
     */
    private static class ViewHolder {
        TextView tv_title;
        TextView tv_duration;
        TextView tv_airtime;
        TextView tv_actor;
        ImageView iv_vertical_pic;
        ImageView iv_vip;
        RelativeLayout rl_layout;
    }

}
