/*
 * Builds one home-page channel block: a title, a "more" link and a grid of program cards, where
 * the first card fills a whole row and later cards sit three per row. init inflates the layout,
 * binds the views and works out card sizes from the screen width. addItems must then be called
 * with a HomeChannelItem; it keeps that item in data, fills the grid through setItemData and makes
 * this view the click listener for every card and for the more link. onClick reads the stored data
 * and the item tagged on each card to open a channel, a page or a program detail, and it sends a
 * probe event.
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

/**
 * 首项占满一行、其余三列排列的栏目模板
 */
public class HomeTemplateView2 extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    protected int margin;
    protected int item_width;
    protected int item_height;
    /**
     * Screen width as returned by DeviceUtils in init; addItems reuses it to size the full-row
     * first card.
     */
    float screen_width;
    protected HomeChannelItem data;

    public HomeTemplateView2(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_template2, this);
        ButterKnife.bind(this, view);
        screen_width= DeviceUtils.getScreenWidth(getContext());
        margin= SystemTools.dip2px(getContext(),8);
        // Three cards per row leave four margin gaps. With a 1080-pixel screen and a 24-pixel
        // margin, (1080 - 96) / 3 gives 328, and the height below becomes 328 * 1.6307693 = 534.9,
        // truncated to 534.
        item_width = (int) ((screen_width - 4*margin) / 3);
        item_height= (int) (item_width*1.6307693f);
    }


    /**
     * Rebuilds the grid from scratch on each call, so a second call replaces the earlier cards
     * instead of appending to them.
     */
    public void addItems(HomeChannelItem data){
        this.data=data;
        // A null or blank category id hides the more link, since onClick splits that id to decide
        // where the link leads.
        if (data.getCategoryId() == null || data.getCategoryId().trim().equals("")) {
            mChannelMore.setVisibility(GONE);
        }
        mGridView.removeAllViews();
        int i = 0;
        for (Object programs : data.getPrograms()) {
            // Inflating with the grid as parent but without attaching gives the card
            // GridLayout.LayoutParams, which the cast below depends on.
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView,false);
            convertView.setOnClickListener(this);
            GridLayout.LayoutParams lp=(GridLayout.LayoutParams)convertView.getLayoutParams();
            // The first card spans all three columns of row 0. With the sample numbers it is 1080
            // - 48 = 1032 wide and 1032 / 2 = 516 plus 32 dp tall.
            if(i==0){
                lp.width=(int)screen_width-margin*2;
                lp.height=((int)screen_width-margin*2)/2 +SystemTools.dip2px(getContext(), 32);
                lp.columnSpec = GridLayout.spec(0, 3);
                lp.rowSpec = GridLayout.spec(0, 1);
            }
            else{
                lp.width=item_width;
                lp.height=item_height;
            }
            // Half a margin on each side makes a full margin between neighbouring cards, and the
            // bottom margin separates the rows.
            lp.setMargins(margin/2,0,margin/2,margin);
            mGridView.addView(convertView);
            // Each entry of getPrograms is cast to HomeProgramItem, so the list must hold only
            // that type.
            setItemData(convertView, (HomeProgramItem) programs);
            i++;
        }
        mChannelName.setText(data.getTitle());
        mChannelMore.setOnClickListener(this);
    }

    /**
     * Fills one card and tags it with its item, which onClick later reads back.
     */
    protected void setItemData(View view, HomeProgramItem item) {
        if (!TextUtils.isEmpty(item.getImg())) {
            SimpleDraweeView mPoster = (SimpleDraweeView)view.findViewById(R.id.sdv_home_movie_poster);
            mPoster.setImageURI(Uri.parse(item.getImg()));
        }

        // A missing or "0" flag leaves the badge at its layout visibility. Otherwise the badge is
        // shown and its picture chosen: "-1" means today-free, "1" VIP and "2" VOD pay, and any
        // other value hides the badge again. For each known flag, an image URL from
        // MovieApplication.config wins when it is present and non-empty; otherwise a bundled
        // drawable is used.
        if (!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")) {

            ImageView mFreeFlag = (ImageView)view.findViewById(R.id.ivFreeFlag);
            mFreeFlag.setVisibility(VISIBLE);

            if (item.getVipFlag().equals("-1")) {//今日免费
                if (MovieApplication.config != null && MovieApplication.config.getJinrimianfeiPic() != null && !MovieApplication.config.getJinrimianfeiPic().equals("")) {
                    mFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getJinrimianfeiPic()));
                } else {
                    mFreeFlag.setImageResource(R.drawable.ic_today_free);
                }
            } else if (item.getVipFlag().equals("1")) {
                //VIP免费
                if (MovieApplication.config != null && MovieApplication.config.getVipPic() != null && !MovieApplication.config.getVipPic().equals("")) {
                    mFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVipPic()));
                } else {
                    mFreeFlag.setImageResource(R.drawable.ic_vip_free);
                }
            } else if (item.getVipFlag().equals("2")) {
                //VOD收费
                if (MovieApplication.config != null && MovieApplication.config.getVodPic() != null && !MovieApplication.config.getVodPic().equals("")) {
                    mFreeFlag.setImageURI(Uri.parse(MovieApplication.config.getVodPic()));
                } else {
                    mFreeFlag.setImageResource(R.drawable.ic_vip_pay);
                }
            } else {
                mFreeFlag.setVisibility(GONE);
            }
        }

        TextView mDesc = (TextView)view.findViewById(R.id.tv_home_movie_des);
        mDesc.setText(item.getSubTitle());

        TextView mName = (TextView)view.findViewById(R.id.tv_home_movie_name);
        mName.setText(item.getTitle());
        view.setTag(item);
    }

    /**
     * The more link is the only non-card view given this listener, so every other click is treated
     * as a card.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.template_channel_more) {
            // The category id is expected as prefix:value. "category:12" opens the channel list
            // with channelId 12, and any other prefix, such as "page:ab", opens a channel-type
            // detail page with page UUID ab. Because split drops trailing empty strings,
            // "category:" yields one part; like an id with no colon or with several colons, it
            // opens nothing.
            String[] tmp = data.getCategoryId().split(":");
            if (tmp != null && tmp.length == 2) {
                if (tmp[0].equals("category")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("channelId", tmp[1]);
                    bundle.putString("channelName", data.getTitle());
                    ActivityJumper.JumpToChannel(getContext(),bundle);
                } else {
                    Programs programs = new Programs();
                    programs.setType("channel");
                    programs.setTitle(data.getTitle());
                    programs.setPageUUID(tmp[1]);
                    ActivityJumper.JumpToProgramDetail(getContext(), programs);
                }
            }
            // The probe is sent even when no page was opened; it joins the current page UUID, the
            // channel title and "more" with bars.
            Probe.appProbe(getContext(),"1500",MovieApplication.currentPageUUID+"|"+data.getTitle()+"|more");
        } else{
            HomeProgramItem programs = (HomeProgramItem) view.getTag();
            ActivityJumper.JumpToProgramDetail(getContext(),programs);
            // A card click logs the program title in place of "more".
            Probe.appProbe(getContext(),"1500",MovieApplication.currentPageUUID+"|"+data.getTitle()+"|"+programs.getTitle());
        }
    }
}
