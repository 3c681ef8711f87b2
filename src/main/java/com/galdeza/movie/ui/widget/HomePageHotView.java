/*
 * Shows one home-page block of poster cards sized two to a row, with a header holding the title,
 * an optional more link and an optional change control. The constructor inflates and binds the
 * layout and derives card sizes from the screen width. addItems then sets the header, rebuilds the
 * grid from at most line × 2 children, and calls setItemData for each card to fill it and tag it
 * with its child. onClick routes the more link by the block's load type, and each card by its
 * child's load type, to the matching screen. Inside a fixed time window, header and card text turn
 * white.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.ui.HomePageMoreActivity;
import com.galdeza.movie.ui.HomePageTopicMoreActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TVLiveMoreActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;

public class HomePageHotView extends RelativeLayout implements View.OnClickListener{
    /**
     * Bound by ButterKnife.bind in init, and null until then.
     */
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;
    @Bind(R.id.ll_channel)
    LinearLayout mChannel;
    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.tv_change)
    TextView tv_change;
    @Bind(R.id.iv_change)
    ImageView iv_change;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * Block last passed to addItems. onClick reads its load type, more URL and title, so clicks
     * only work after addItems has run.
     */
    protected HomePageBean.RetBean.ListBean data;

    float screen_width;
    protected int margin;
    /**
     * Width of one card: half of what is left of the screen after three margins.
     */
    protected int item_width;
    /**
     * Poster height, 0.6574 of the card width; each card adds 32 dp below it for the name.
     */
    protected int item_height;

    public HomePageHotView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_homepage_hot, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);
        // Example with a 1080 px screen and a margin of 24 px: item_width = (1080 - 72) / 2 = 504,
        // and item_height = (int) (504 × 0.6574) = 331. Sizes are computed only here, so a later
        // width change is not picked up.
        item_width = (int) ((screen_width - margin * 3)/2);
        item_height = (int) (item_width * 0.6574F);
    }

    public void addItems(HomePageBean.RetBean.ListBean data) {
        this.data = data;
        // A block needs at least one child. Otherwise the header row and grid are hidden, and any
        // earlier cards stay in the grid, out of sight.
        if (data != null && data.getChildList().size()>0 && !data.equals("")) {
            // Special colour scheme during a fixed time window
            if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                    && AppUtils.systemTime <= Long.parseLong("1509551999000") ){
                template_iv.setBackgroundResource(R.color.color_white);
                mChannelName.setTextColor(getResources().getColor(R.color.color_white));
            }else{
                ll_bg.setBackgroundColor(Color.WHITE);
            }
            // The more link is shown only for a non-null, non-empty more URL; inside the window
            // its text also takes the color_749c9a colour.
            if (data.getMoreURL() != null && !data.getMoreURL().equals("")){
                mChannelMore.setVisibility(View.VISIBLE);
                if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                        && AppUtils.systemTime <= Long.parseLong("1509551999000")){
                    template_more.setTextColor(getResources().getColor(R.color.color_749c9a));
                }
            }else{
                mChannelMore.setVisibility(GONE);
            }
            // The change control is made visible only when the flag is the string true. Any other
            // value leaves its visibility as it was, and the flag must not be null because equals
            // is called on it.
            if (data.getChangeOpenFlag().equals("true")){
                mChannelChange.setVisibility(View.VISIBLE);
                if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                        && AppUtils.systemTime <= Long.parseLong("1509551999000")){
                    tv_change.setTextColor(getResources().getColor(R.color.color_white));
                }
            }
            // An empty title hides the mChannel row; the title text is still set further down.
            if (data.getTitle().equals("")){
                mChannel.setVisibility(View.GONE);
            } else {
                mChannel.setVisibility(View.VISIBLE);
            }
            mGridView.setVisibility(View.VISIBLE);
            // Old cards are removed first, so calling addItems again replaces the grid rather than
            // appending to it.
            mGridView.removeAllViews();
            int i = 0;
            // Row count comes from the block's line value. With more than one child, up to line * 2
            // children are read in order, stopping at the end of the child list.
            mGridView.setRowCount(data.getLine());
            // A single child is placed alone, at the same card size as in the loop.
            if (data.getChildList().size() > 1){
                // Two items per row
                for (i = 0; i < data.getLine()*2 && i < data.getChildList().size();i++){
                    HomePageBean.RetBean.ListBean.ChildListBean item = data.getChildList().get(i);
                    View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_topic_movie, mGridView, false);
                    convertView.setOnClickListener(this);
                    // The cast holds because the card was inflated with mGridView as parent, which
                    // gives it GridLayout params.
                    GridLayout.LayoutParams lp = (GridLayout.LayoutParams)convertView.getLayoutParams();
                    lp.width = item_width;
                    // Card height is poster height plus 32 dp for the name. With the example sizes
                    // at density 3, that is 331 + 96 = 427 px.
                    lp.height = item_height+ SystemTools.dip2px(getContext(),32);
                    // Half a margin on each side puts adjacent cards a full margin apart, with a
                    // full margin below each row.
                    lp.setMargins(margin / 2, 0, margin / 2, margin);
                    mGridView.addView(convertView);

                    setItemData(convertView, item);
                }
            }else{
                // The outer check ensures at least one child, so index 0 exists.
                HomePageBean.RetBean.ListBean.ChildListBean item = data.getChildList().get(0);
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_topic_movie, mGridView, false);
                convertView.setOnClickListener(this);
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams)convertView.getLayoutParams();
                lp.width = item_width;
                lp.height = item_height+ SystemTools.dip2px(getContext(),32);
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                mGridView.addView(convertView);

                setItemData(convertView, item);
            }

            mChannelName.setText(data.getTitle());
            // The listener is set even when the more link is hidden; onClick tells it apart from
            // cards by its id.
            mChannelMore.setOnClickListener(this);
        } else {
            mChannel.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one poster card and tags it with item for onClick. The poster and the corner badge
     * load only for non-null URLs. The badge view is made visible only when an icon exists, and
     * otherwise keeps the layout's visibility.
     */
    protected void setItemData(View view, HomePageBean.RetBean.ListBean.ChildListBean item) {
        if(item.getPic()!=null){
            // The placeholder shows until the poster loads; the target view must be a
            // RoundCornerImageView for the cast to hold.
            Glide.with(getContext())
                    .load(Uri.parse(item.getPic()))
                    .placeholder(R.drawable.placeholder_banner)
                    .into((RoundCornerImageView) view.findViewById(R.id.sdv_home_movie_poster));
        }
        if(item.getAngleIcon()!=null){
            ImageView imageView=(ImageView)view.findViewById(R.id.ivFreeFlag);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(Uri.parse(item.getAngleIcon()))
                    .into(imageView);
        }

        // Inside the window the card name turns white; outside it, the layout colour stays.
        if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                && AppUtils.systemTime <= Long.parseLong("1509551999000") ){
            ((TextView) view.findViewById(R.id.tv_home_movie_name)).setTextColor(getResources().getColor(R.color.color_white));
        }

        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());


        view.setTag(item);
    }


    /**
     * The more link is routed by the block's load type. specialList opens
     * HomePageTopicMoreActivity with loadURL. tvLiveList and movieList both open
     * TVLiveMoreActivity with the URL under moreURL. Any other type opens HomePageMoreActivity
     * with loadURL. Cards are routed by their child's load type, and a type other than video,
     * tvLive or special opens nothing but is still reported.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.template_channel_more:
                // The block's load type must not be null, since equals is called on it.
                if(data.getLoadType().equals("specialList")){
                    String url = data.getMoreURL();
                    String title = data.getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName", title);
                    intent.putExtra("loadURL", url);
                    intent.setClass(getContext(), HomePageTopicMoreActivity.class);
                    getContext().startActivity(intent);
                }else if(data.getLoadType().equals("tvLiveList")){
                    String url = data.getMoreURL();
                    String title = data.getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName", title);
                    intent.putExtra("moreURL", url);
                    intent.setClass(getContext(), TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                }else if(data.getLoadType().equals("movieList")){
                    String url = data.getMoreURL();
                    String title = data.getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName", title);
                    intent.putExtra("moreURL", url);
                    intent.setClass(getContext(), TVLiveMoreActivity.class);
                    getContext().startActivity(intent);
                } else {
                    String url = data.getMoreURL();
                    String title = data.getTitle();
                    Intent intent = new Intent();
                    intent.putExtra("catalogName", title);
                    intent.putExtra("loadURL", url);
                    intent.setClass(getContext(), HomePageMoreActivity.class);
                    getContext().startActivity(intent);
                }
                MTAUtils.countButtonOnClick(getContext(), "首页-"+data.getTitle()+"-更多");
                break;
            default:
                // Only cards and the more link use this listener, so any view reaching the default
                // branch is a card tagged with its child, and that child's load type must not be
                // null.
                final HomePageBean.RetBean.ListBean.ChildListBean item = (HomePageBean.RetBean.ListBean.ChildListBean) v.getTag();
                if(item.getLoadType().equals("video")){
                    // video passes the child's data id as mediaId, with its title and poster URL.
                    String mediaId = item.getDataId();
                    String title = item.getTitle();
                    String pic = item.getPic();
                    Intent intent = new Intent();
                    intent.putExtra("title", title);
                    intent.putExtra("mediaId", mediaId);
                    intent.putExtra("pic", pic);
                    intent.setClass(getContext(), PlayDetailActivity.class);
                    getContext().startActivity(intent);
                } else if (item.getLoadType().equals("tvLive")){
                    String title = item.getTitle();
                    String pic = item.getPic();
                    Intent intent = new Intent();
                    intent.putExtra("title", title);
                    // tvLive sends the description as mediaId and the data id separately as
                    // mDataId, together with the load and share URLs.
                    intent.putExtra("mediaId", item.getDescription());
                    intent.putExtra("pic", pic);
                    intent.putExtra("loadURL",item.getLoadURL());
                    intent.putExtra("shareURL",item.getShareURL());
                    intent.putExtra("mDataId",item.getDataId());
                    intent.setClass(getContext(), PlayTVActivity.class);
                    getContext().startActivity(intent);
                }else if(item.getLoadType().equals("special")){
                    // special opens the topic list with the child's title and load URL.
                    Intent intent = new Intent();
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("loadURL", item.getLoadURL());
                    intent.setClass(getContext(), TopicListActivity.class);
                    getContext().startActivity(intent);
                }
                // The click is reported for every card, whichever branch ran, with a label built
                // from the block title.
                MTAUtils.countButtonOnClick(getContext(), "首页-" + data.getTitle() + "区块");
                break;
        }
    }
}
