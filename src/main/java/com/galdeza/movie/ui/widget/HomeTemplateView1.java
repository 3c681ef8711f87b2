/*
 * Renders one home channel as a titled three-column grid of posters, with a "more" link and, when
 * the channel allows it, a "change" link that rotates through pages of six programs. addItems
 * chooses which programs to show and stores them in tempPrograms. setView rebuilds the grid from
 * tempPrograms, and onClick handles the more link, the change link and poster taps. The page list,
 * the page count and the rotation counter are shared between addItems and the change branch of
 * onClick, and that branch depends on addItems having built them.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.model.Programs;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeTemplateView1 extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;
    protected HomeChannelItem data;
    protected int margin;
    protected int item_width, item_height;
    /**
     * Holds pages of six programs; it is built only when the change flag is not "0" and stays null
     * otherwise.
     */
    List<ArrayList<HomeProgramItem>> programs;
    /**
     * Holds the programs currently in the grid; setView reads it on every rebuild.
     */
    List<HomeProgramItem> tempPrograms=new ArrayList<>();
    /**
     * block is the number of pages and count is how many pages have been shown. count%block picks
     * the next page: with 3 pages, counts 0,1,2,3 show pages 0,1,2,0.
     */
    int block=0;
    int count = 0;
    public HomeTemplateView1(Context context) {
        super(context);
        init();
    }

    protected  void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_template1, this);
        ButterKnife.bind(this);
        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);
        // Uses the same sizing as HomeProgramItemView: three cells across, each 1.6307693 times as
        // tall as it is wide.
        item_width=(int) ((screen_width - 4 * margin)/3);
        item_height=(int) (item_width*1.6307693f);
    }

    public void addItems(HomeChannelItem data){
        this.data=data;
        // A null or blank category id hides the more link. Nothing here makes it visible again, so
        // a later call with a valid id leaves it hidden.
        if(data.getCategoryId()==null||data.getCategoryId().trim().equals("")){
            mChannelMore.setVisibility(View.GONE);
        }
        // Any value other than "0" turns on paging. equals is called on the flag, so it must not
        // be null.
        if (data.getChangeProgram().equals("0")){
            mChannelChange.setVisibility(View.GONE);
            tempPrograms=data.getPrograms();
        }else {
            mChannelChange.setVisibility(View.VISIBLE);
            mChannelChange.setOnClickListener(this);
            // split the programs into pages of six, cycled by the change button
            block=data.getPrograms().size()/6;
            programs=new ArrayList<ArrayList<HomeProgramItem>>();
            for(int i=0;i<block;i++){
                ArrayList<HomeProgramItem> programItems=new ArrayList<HomeProgramItem>();
                for(int j=0;j<6;j++){
                    programItems.add(data.getPrograms().get(i*6+j));
                   }
                programs.add(programItems);
             }
            // Fewer than six programs give no full page, so they all become one page, and block is
            // set to 1 so that count%block never divides by zero.
            if(block==0){
                programs.add(new ArrayList<HomeProgramItem>(data.getPrograms()));
                block=1;
            }
            // count is not reset here, so calling addItems again continues the rotation instead of
            // starting at page 0.
            tempPrograms=programs.get(count%block);
            count++;
        }
        setView();
    }

    /**
     * Every cell uses this view as its click listener, so onClick tells cells apart from the two
     * links by view id.
     */
    private void setView(){
        mGridView.removeAllViews();
        for(HomeProgramItem item:tempPrograms) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
            convertView.setOnClickListener(HomeTemplateView1.this);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
            lp.width = item_width;
            lp.height = item_height;
            lp.setMargins(margin/2, 0, margin/2, margin);
            mGridView.addView(convertView);
            setItemData(convertView, item);
        }
        mChannelName.setText(data.getTitle());
        // Setting the listener on every rebuild is harmless, because the same listener simply
        // replaces itself.
        mChannelMore.setOnClickListener(this);
    }

    protected void setItemData(View view, HomeProgramItem item) {
        if (!TextUtils.isEmpty(item.getImg()))
            ((SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster)).setImageURI(Uri.parse(item.getImg()));

        // Uses the same badge rules as HomeProgramItemView, but the badge is handled as a plain
        // ImageView.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !(item.getVipFlag().equals("0"))) {
            ImageView imageView = (ImageView) view.findViewById(R.id.ivFreeFlag);
            imageView.setVisibility(View.VISIBLE);
            if (item.getVipFlag().equals("-1")) {
                if (MovieApplication.config != null && MovieApplication.config.getJinrimianfeiPic() != null && !MovieApplication.config.getJinrimianfeiPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_today_free);
                }
            } else if (item.getVipFlag().equals("1")) {
                if (MovieApplication.config != null && MovieApplication.config.getVipPic() != null && !MovieApplication.config.getVipPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_vip_free);
                }
            } else if (item.getVipFlag().equals("2")) {
                if (MovieApplication.config != null && MovieApplication.config.getVodPic() != null && !MovieApplication.config.getVodPic().equals("")) {
                    imageView.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
                } else {
                    imageView.setImageResource(R.drawable.ic_vip_pay);
                }
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
        ((TextView) view.findViewById(R.id.tv_home_movie_des)).setText(item.getSubTitle());
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        view.setTag(item);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.template_channel_more){
            // The more link is hidden for a null or blank id, so the id is present here. It is
            // expected to have two colon-separated parts: "category:12" opens channel 12, and any
            // other first part opens a channel-type program detail with the second part as its
            // page UUID. Other shapes open nothing.
            String[] args=data.getCategoryId().split(":");
            if(args!=null&&args.length==2){
                if(args[0].equals("category")){
                    Bundle bundle=new Bundle();
                    bundle.putString("channelId", args[1]);
                    bundle.putString("channelName", data.getTitle());
                    ActivityJumper.JumpToChannel(getContext(), bundle);
                }else{
                    Programs programs=new Programs();
                    programs.setType("channel");
                    programs.setTitle(data.getTitle());
                    programs.setPageUUID(args[1]);
                    ActivityJumper.JumpToProgramDetail(getContext(),programs);
                }
            }
            // The probe event is sent on every more tap, even when the id matched neither shape.
            Probe.appProbe(getContext(), "1500", MovieApplication.currentPageUUID +"|"+ data.getTitle() + "|more");
        }else if(v.getId()==R.id.template_channel_change){
            // Shows the next page in the rotation. programs and block exist only in paging mode,
            // which is also the only mode in which this link is visible and has a listener.
            tempPrograms = programs.get(count%block);
            count++;
            setView();
        }else {
            // Any other click comes from a grid cell, whose tag setItemData set to its program.
            HomeProgramItem item = (HomeProgramItem) v.getTag();
            ActivityJumper.JumpToProgramDetail(getContext(), item);
            // Poster taps report the page UUID, channel title and program title joined by pipes.
            Probe.appProbe(getContext(), "1500", MovieApplication.currentPageUUID + "|" + data.getTitle() + "|" + item.getTitle());
        }
    }

}
