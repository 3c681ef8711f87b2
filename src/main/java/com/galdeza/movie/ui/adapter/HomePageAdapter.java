/*
 * Feeds a RecyclerView home page from one HomePageBean whose ret list drives every row. Position 0
 * is a banner built from list entry 0, position 1 is a channel strip loaded over the network, and
 * each later position p shows list entry p-1. getItemViewType picks a template from each entry's
 * showType, showStyle and bigPicShowFlag strings, onCreateViewHolder builds the matching custom
 * view and holder, and onBindViewHolder hands the entry to that view. The channel row starts an Rx
 * request on each bind, keeps the response in a shared field and fills the latest channel holder
 * when the stream completes.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.HomeChannelNew;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.HomeBannerView;
import com.galdeza.movie.ui.widget.HomeChannelView;
import com.galdeza.movie.ui.widget.HomeInformationView;
import com.galdeza.movie.ui.widget.HomePageHotView;
import com.galdeza.movie.ui.widget.HomePageTemplateView1;
import com.galdeza.movie.ui.widget.HomePageTemplateView2;
import com.galdeza.movie.ui.widget.HomeTopicView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.Subscription;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Each code
     * maps to one holder class.
     */
    private static final int TEMPLATE_BANNER = 0;
    private static final int TEMPLATE_HORIZONTAL = 1;
    private static final int TEMPLATE_HORIZONTAL_BIG = 2;
    private static final int TEMPLATE_VERTICAL = 3;
    private static final int TEMPLATE_VERTICAL_BIG = 4;
    private static final int TEMPLATE_AD = 5;
    private static final int TEMPLATE_CHANNEL = 6;
    private static final int TEMPLATE_AD_INFORMATION =7;
    /**
     * Used to build every row view, load images, start activities and log events.
     */
    private Context mContext;
    /**
     * Source for all rows. It must hold a non-null ret and list, since getItemCount and every bind
     * read them directly.
     */
    private HomePageBean item;
    /**
     * Set on each channel bind and read by the subscription callback when the request completes.
     */
    HomeChannelHolder channelHolder;
    /**
     * Most recently created banner view, kept so onPagerChange can advance it. It stays null until
     * a banner row is created.
     */
    private HomeBannerView mBannerView;

    public HomePageAdapter(Context context, HomePageBean data) {
        mContext = context;
        item = data;
    }
    /**
     * Maps a position to a template. With 4 list entries, position 0 is the banner, 1 is the
     * channel, and 2 through 4 read entries 1 through 3. An IN entry styled horizontal or vertical
     * picks its small or big variant from bigPicShowFlag. The adv and information types get their
     * own templates.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TEMPLATE_BANNER;
        } else if (position == 1){
            return TEMPLATE_CHANNEL;
        } else if (position > 1 && position<(item.getRet().getList().size()+1)) {
            // The comparisons are case-sensitive, so values such as "Horizontal" or "TRUE" match
            // none of these branches.
            if (item.getRet().getList().get(position-1).getShowType().equals("IN")&&
                    item.getRet().getList().get(position - 1).getShowStyle().equals("horizontal")&&
                    item.getRet().getList().get(position - 1).getBigPicShowFlag().equals("false")){
                return TEMPLATE_HORIZONTAL;
            } else if (item.getRet().getList().get(position-1).getShowType().equals("IN")&&
                    item.getRet().getList().get(position - 1).getShowStyle().equals("horizontal")&&
                    item.getRet().getList().get(position - 1).getBigPicShowFlag().equals("true")) {
                return TEMPLATE_HORIZONTAL_BIG;
            } else if (item.getRet().getList().get(position-1).getShowType().equals("IN")&&
                    item.getRet().getList().get(position - 1).getShowStyle().equals("vertical")&&
                    item.getRet().getList().get(position - 1).getBigPicShowFlag().equals("false")) {
                return TEMPLATE_VERTICAL;
            } else if (item.getRet().getList().get(position-1).getShowType().equals("IN")&&
                    item.getRet().getList().get(position - 1).getShowStyle().equals("vertical")&&
                    item.getRet().getList().get(position - 1).getBigPicShowFlag().equals("true")) {
                return TEMPLATE_VERTICAL_BIG;
            } else if (item.getRet().getList().get(position-1).getShowType().equals("adv")) {
                return TEMPLATE_AD;
            } else  if (item.getRet().getList().get(position-1).getShowType().equals("information")){
                return TEMPLATE_AD_INFORMATION;
            }
        }
        // Reached when no branch matched, including unknown showType values.
        return TEMPLATE_VERTICAL;
    }

    /**
     * Builds the row view in code for every type except ads. Ads inflate item_text against the
     * parent without attaching it, as RecyclerView expects.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TEMPLATE_BANNER:
                // Each new banner replaces the stored reference, so onPagerChange only drives the
                // newest one.
                mBannerView = new HomeBannerView(mContext);
                holder = new HomeBannerHolder(mBannerView);
                break;
            case TEMPLATE_CHANNEL:
                holder = new HomeChannelHolder(new HomeChannelView(mContext));
                break;
            case TEMPLATE_HORIZONTAL:
                holder = new HomeHotHolder(new HomePageHotView(mContext));
                break;
            case TEMPLATE_HORIZONTAL_BIG:
                holder = new HomeTopicHolder(new HomeTopicView(mContext));
                break;
            case TEMPLATE_VERTICAL:
                holder = new HomeWonderfulHolder(new HomePageTemplateView1(mContext));
                break;
            case TEMPLATE_VERTICAL_BIG:
                holder = new HomeHollywoodHolder(new HomePageTemplateView2(mContext));
                break;
            case TEMPLATE_AD:
                // The ad holder binds iv_ad optionally, so this layout may omit it.
                holder = new HomeADHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text,parent,false));
                break;
            case TEMPLATE_AD_INFORMATION:
                holder = new HomeInformationHolder(new HomeInformationView(mContext));
                break;

        }

        return holder;
    }

    /**
     * Latest channel response, written by onNext and read in onCompleted. It is shared across
     * binds.
     */
    private HomeChannelNew data;
    /**
     * The current channel request, cancelled before each new one so rebinding leaves only one
     * running.
     */
    private Subscription homeChannelSub;

    /**
     * Dispatches on the holder's class. The banner reads entry position (always 0), and the
     * content rows read entry position-1, matching getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeBannerHolder) {
            HomeBannerHolder banner_holder = (HomeBannerHolder) holder;
            // The banner entry's child list holds the slides.
            banner_holder.view.setData(item.getRet().getList().get(position).getChildList());
        } else if (holder instanceof HomeChannelHolder) {
            channelHolder = ((HomeChannelHolder)holder);
            // Dropping the earlier request means its result no longer reaches data once a new
            // request starts.
            ApiServiceUtil.unsubscribe(homeChannelSub);
            homeChannelSub = ApiServiceUtil.getHomePageChannel(mContext,"information").subscribe(new Subscriber<HomeChannelNew>() {
                @Override
                public void onCompleted() {
                    // data persists across binds, so an earlier response is reused if this request
                    // completed without emitting.
                    if (data!=null){
                        // Starts a background fetch of the shared channel icon, but only when its
                        // URL is non-empty.
                        if (!AppUtils.channelIcon.equals("")){
                            new DownloadImageTask().execute(AppUtils.channelIcon);
                        }
                        // Items are added only when the response carries a column list.
                        if (data!=null&&data.getRet()!=null&&data.getRet().getColumnList()!=null)
                            channelHolder.channelView.addItems(data);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
                @Override
                public void onNext(HomeChannelNew data) {
                    // Qualified with the outer class because the parameter shadows the field.
                    HomePageAdapter.this.data = data;
                }
            });

        } else if (holder instanceof HomeHotHolder) {
            HomeHotHolder hotHolder = (HomeHotHolder) holder;
            // Content rows are offset by one because the channel row consumes position 1 without a
            // list entry.
            hotHolder.hotView.addItems(item.getRet().getList().get(position-1));
        } else if (holder instanceof HomeTopicHolder) {
            HomeTopicHolder homeTopicHolder = (HomeTopicHolder) holder;
            homeTopicHolder.itemView.addItems(item.getRet().getList().get(position - 1));
        } else if (holder instanceof HomeInformationHolder) {
            HomeInformationHolder homeInformationHolder = (HomeInformationHolder) holder;
            homeInformationHolder.itemView.addItems(item.getRet().getList().get(position - 1));
        } else if (holder instanceof HomeWonderfulHolder) {
            HomeWonderfulHolder wonderfulHolder = (HomeWonderfulHolder) holder;
            wonderfulHolder.templateView1.addItems(item.getRet().getList().get(position - 1));
        } else if (holder instanceof  HomeHollywoodHolder) {
            HomeHollywoodHolder homeHollywoodHolder = (HomeHollywoodHolder) holder;
            homeHollywoodHolder.templateView2.addItems(item.getRet().getList().get(position - 1));
        } else if (holder instanceof HomeADHolder ) {
            HomeADHolder homeADHolder = (HomeADHolder) holder;
            // The ad comes from the entry's first child. A null or empty pic hides the image
            // instead of loading it.
            if (item.getRet().getList().get(position-1).getChildList().get(0).getPic()!=null&&!item.getRet().getList().get(position-1).getChildList().get(0).getPic().equals("")){
                homeADHolder.ad.setVisibility(View.VISIBLE);
                // Glide shows bg_ad until the picture arrives.
                Glide.with(mContext).load(Uri.parse(item.getRet().getList().get(position-1).getChildList().get(0).getPic())).placeholder(R.drawable.bg_ad).into(homeADHolder.ad);
            }else {
                homeADHolder.ad.setVisibility(View.GONE);
            }
            // Each bind sets a new listener that captures this position, replacing the one from
            // the holder's previous binding.
            homeADHolder.ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web page opens only for a non-empty load URL. Title, pic, description
                    // and share URL travel as extras.
                    if (!item.getRet().getList().get(position-1).getChildList().get(0).getLoadURL().equals("")){
                        MobclickAgent.onEvent(mContext,"app_ad");
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                .putExtra("title",item.getRet().getList().get(position-1).getChildList().get(0).getTitle())
                                .putExtra("pic",item.getRet().getList().get(position-1).getChildList().get(0).getPic())
                                .putExtra("description",item.getRet().getList().get(position-1).getChildList().get(0).getDescription())
                                .putExtra("shareUrl",item.getRet().getList().get(position-1).getChildList().get(0).getShareURL())
                                .putExtra("loadURL",item.getRet().getList().get(position-1).getChildList().get(0).getLoadURL()));
                    }


                    // This click count is logged whether or not a page opened, using the label
                    // prefix followed by the ad title.
                    MTAUtils.countButtonOnClick(mContext,"首页横通广告-"+item.getRet().getList().get(position-1).getChildList().get(0).getTitle());
                }
            });
        }
    }
    /**
     * One more than the list size, because the channel row adds a position while the banner reuses
     * entry 0. For example, 4 entries give 5 rows.
     */
    @Override
    public int getItemCount() {
        return item.getRet().getList().size()+1;
    }

    /**
     * Advances the banner by one page. It does nothing before a banner row has been created.
     */
    public void onPagerChange() {
        if (mBannerView != null) {
            mBannerView.showNextPage();
        }
    }
    /**
     * Wraps the banner view directly, with no view binding.
     */
    private class HomeBannerHolder extends RecyclerView.ViewHolder {
        public HomeBannerView view;
        public HomeBannerHolder(HomeBannerView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
    /**
     * Besides the channel view, it binds the grid, background and icon views, and all three ids
     * must exist inside the channel view.
     */
    protected class HomeChannelHolder extends RecyclerView.ViewHolder {
        HomeChannelView channelView;
        @Bind(R.id.layout_home_channle) GridLayout layout_home_channle;
        @Bind(R.id.rl_channel_bg) View rl_channel_bg;
        @Bind(R.id.iv_fu) ImageView iv_fu;
        public HomeChannelHolder(HomeChannelView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            channelView = itemView;

        }
    }
    /**
     * ButterKnife.bind runs here although the holder declares no bound fields.
     */
    protected class HomeHotHolder extends RecyclerView.ViewHolder {
        public HomePageHotView hotView;
        public HomeHotHolder(HomePageHotView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            hotView = itemView;
        }
    }
    protected class HomeADHolder extends RecyclerView.ViewHolder {
        /**
         * Nullable, so a layout lacking iv_ad leaves ad null.
         */
        @Nullable @Bind(R.id.iv_ad) ImageView ad;
        public HomeADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    protected class HomeTopicHolder extends RecyclerView.ViewHolder {
        public HomeTopicView itemView;
        public HomeTopicHolder(HomeTopicView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
    protected class HomeInformationHolder extends RecyclerView.ViewHolder {
        public HomeInformationView itemView;
        public HomeInformationHolder(HomeInformationView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
    /**
     * Binds layout_grid from the template view, which must contain that id.
     */
    protected class HomeWonderfulHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_grid) GridLayout gridLayout;
        public HomePageTemplateView1 templateView1;
        public HomeWonderfulHolder(HomePageTemplateView1 itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            templateView1 = itemView;
        }
    }

    /**
     * Same shape as the Wonderful holder but wraps the second template view.
     */
    protected class HomeHollywoodHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;
        public HomePageTemplateView2 templateView2;
        public HomeHollywoodHolder(HomePageTemplateView2 itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            templateView2 = itemView;
        }
    }

    /**
     * Loads a drawable from the first given URL on a background thread, and ignores any extra
     * URLs. onPostExecute receives the result on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {


        protected Drawable doInBackground(String... urls) {
           return SystemTools.loadImageFromNetwork(urls[0]);
        }

        protected void onPostExecute(Drawable result) {
        }
    }
}
