/*
 * Feeds the home screen RecyclerView from a list of HomeChannelItem blocks. getItemViewType
 * matches each item's block type string against the tabs table to choose one of eleven view types,
 * and always uses the text footer type for the final position. onCreateViewHolder builds a holder
 * around a custom widget or an inflated layout. onBindViewHolder passes the item, or its programs,
 * to that holder's view. The holders' click handlers read the item back by adapter position, open
 * a screen through ActivityJumper and log the tap with Probe. The adapter keeps the most recently
 * created banner and news views so that onPagerChange can advance them.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ticket.view.HomeTicketView;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.ui.widget.AutoTextView;
import com.galdeza.movie.ui.widget.BannerView;
import com.galdeza.movie.ui.widget.HomeBigProgramItemView;
import com.galdeza.movie.ui.widget.HomeLiveProgramItemView;
import com.galdeza.movie.ui.widget.HomeProgramItemView;
import com.galdeza.movie.ui.widget.HomeTemplateView1;
import com.galdeza.movie.ui.widget.HomeTemplateView2;
import com.galdeza.movie.ui.widget.HomeTopicView;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeAdapter extends BaseRecyclerAdapter<HomeChannelItem> {

    /**
     * Each view-type constant is also the index of its block type string in tabs; for example
     * tabs[TEMPLATE_CIBN] is "templateCIBN". Keep both in the same order when adding a type.
     */
    private static final int TEMPLATE_BANNER = 0;
    private static final int TEMPLATE_TODAY = 1;
    private static final int TEMPLATE_NEWS = 2;
    private static final int TEMPLATE1 = 3;
    private static final int TEMPLATE_WEIPIAO = 4;
    private static final int TEMPLATE_CIBN = 5;
    private static final int TEMPLATE_WEIFILM = 6;
    private static final int TEMPLATE_LIVE = 7;
    private static final int TEMPLATE2 = 8;
    private static final int TEMPLATE_ZHUANTI = 9;
    /**
     * TEMPLATE_TEXT is chosen by position alone: getItemViewType never compares any block type
     * against its tabs entry.
     */
    private static final int TEMPLATE_TEXT = 10;
    /**
     * Both the constructor and the HomeTodayHolder constructor write this field, each time with
     * 8dp converted to pixels.
     */
    private int margin;



    /**
     * This holds the banner from the most recent TEMPLATE_BANNER holder, so onPagerChange only
     * advances that one banner.
     */
    private BannerView mBannerView;
    /**
     * This holds the news row from the most recent TEMPLATE_NEWS holder; onPagerChange looks up
     * its two ticker lines by id.
     */
    private View mNewsView;

    //模版区块
    String[] tabs = new String[]{"templateBanner", "templateToday", "templateNews", "template1", "templateWeipiao", "templateCIBN", "templateWeifilm", "templateLive", "template2", "templateZhuanti", "last"};

    /**
     * This holds the height of a three-column poster cell, derived in the constructor.
     */
    private int item_height;

    /**
     * Fits three cells and four 8dp gaps across the screen width, then sets the cell height from a
     * fixed aspect ratio. For example, on a 1080px screen where dip2px returns 24, the width is
     * (1080 - 96) / 3 = 328 and the height is (int)(328 × 1.6307693) = 534.
     */
    public HomeAdapter(Context context) {
        super(context);
        int screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(mContext, 8f);
        int item_width = (int) ((screen_width - margin * 4) / 3.0f);
        item_height = (int) (item_width * 1.6307693f);
    }

    /**
     * The last position is tested first, so the footer type applies whatever the block type of the
     * item at that position. Any other position is matched against tabs.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == getItemCount() - 1) {
            type = TEMPLATE_TEXT;
        } else {
            // equals is called on the item's string, so a block type must be present for every
            // position except the last.
            String blockPicType = getItem(position).getBlockPicType();
            if (blockPicType.equals(tabs[TEMPLATE_BANNER])) {
                type = TEMPLATE_BANNER;
            } else if (blockPicType.equals(tabs[TEMPLATE_TODAY])) {
                type = TEMPLATE_TODAY;
            } else if (blockPicType.equals(tabs[TEMPLATE_NEWS])) {
                type = TEMPLATE_NEWS;
            } else if (blockPicType.equals(tabs[TEMPLATE1])) {
                type = TEMPLATE1;
            } else if (blockPicType.equals(tabs[TEMPLATE_WEIPIAO])) {
                type = TEMPLATE_WEIPIAO;
            } else if (blockPicType.equals(tabs[TEMPLATE_CIBN])) {
                type = TEMPLATE_CIBN;
            } else if (blockPicType.equals(tabs[TEMPLATE_WEIFILM])) {
                type = TEMPLATE_WEIFILM;
            } else if (blockPicType.equals(tabs[TEMPLATE_LIVE])) {
                type = TEMPLATE_LIVE;
            } else if (blockPicType.equals(tabs[TEMPLATE2])) {
                type = TEMPLATE2;
            } else if (blockPicType.equals(tabs[TEMPLATE_ZHUANTI])) {
                type = TEMPLATE_ZHUANTI;
            } else {
                // An unrecognised block type falls back to the template-1 grid. For example,
                // "templateFoo" gives type 3, while "templateCIBN" gives type 5.
                type = TEMPLATE1;
            }
        }

        return type;
    }

    /**
     * Every type that getItemViewType can return has a case here, and an unknown type would return
     * a null holder. The banner, template, ticket, live and topic holders wrap widgets built in
     * code; the today, news, CIBN and text holders inflate XML layouts without attaching them to
     * the parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TEMPLATE_BANNER: {
                // The assignment inside the constructor call records this banner for
                // onPagerChange, replacing any banner recorded earlier.
                viewHolder = new HomeBannerHodler(mBannerView = new BannerView(mContext));
            }
            break;
            case TEMPLATE_TODAY: {
                viewHolder = new HomeTodayHolder(LayoutInflater.from(mContext).inflate(R.layout.item_today_choice, parent, false));
            }
            break;
            case TEMPLATE_NEWS: {
                // The inflated news row is recorded in the same way so that onPagerChange can
                // reach its AutoTextView lines.
                viewHolder = new HomeNewsHodler(mNewsView = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
            }
            break;
            case TEMPLATE1: {
                viewHolder = new HomeWonderfulHolder(new HomeTemplateView1(mContext));
            }
            break;
            case TEMPLATE_WEIPIAO: {
                viewHolder = new HomeTicketsHodler(new HomeTicketView(mContext));
            }
            break;
            case TEMPLATE_CIBN: {
                viewHolder = new HomeCIBNHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cibn, parent, false));
            }
            break;
            case TEMPLATE_WEIFILM: {
                viewHolder = new HomeMicroMovieHodler(new HomeBigProgramItemView(mContext));
            }
            break;
            case TEMPLATE_LIVE: {
                viewHolder = new HomeLiveHolder(new HomeLiveProgramItemView(mContext));
            }
            break;
            case TEMPLATE2: {
                viewHolder = new HomeHollywoodHolder(new HomeTemplateView2(mContext));
            }
            break;
            case TEMPLATE_ZHUANTI: {
                viewHolder = new HomeTopicHolder(new HomeTopicView(mContext));
            }
            break;
            case TEMPLATE_TEXT: {
                viewHolder = new HomeTextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
            }
            break;
        }
        return viewHolder;
    }

    /**
     * The view type is derived again from the position rather than read from the holder. The casts
     * below therefore depend on getItemViewType returning the same type as when the holder was
     * created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeChannelItem item = (HomeChannelItem) getItem(position);
        // TEMPLATE_TEXT has no case here, so the footer never receives item data.
        switch (getItemViewType(position)) {
            case TEMPLATE_BANNER: {
                HomeBannerHodler banner_hodler = (HomeBannerHodler) holder;
                // The banner receives the item's whole program list, with no null check on the
                // item.
                banner_hodler.view.setData(item.getPrograms());
            }
            break;
            case TEMPLATE_TODAY: {
                HomeTodayHolder todayHolder = (HomeTodayHolder) holder;
                // Both cards are filled only when there are exactly two programs. With any other
                // count, including null, the holder keeps whatever it showed before.
                if (item != null && item.getPrograms() != null && item.getPrograms().size() == 2)
                {
                    todayHolder.moviePoster1.setImageURI(Uri.parse(item.getPrograms().get(0).getImg()));
                    todayHolder.movieDes1.setText(item.getPrograms().get(0).getSubTitle());
                    todayHolder.moviePoster2.setImageURI(Uri.parse(item.getPrograms().get(1).getImg()));
                    todayHolder.movieDes2.setText(item.getPrograms().get(1).getSubTitle());
                }
            }
            break;
            case TEMPLATE_NEWS: {
                HomeNewsHodler news_hodler = (HomeNewsHodler) holder;
                // At least two programs are required here, and only the first two are used. When
                // there are fewer, the ticker lines are not updated and channelItem is not set.
                if (item != null && item.getPrograms() != null && item.getPrograms().size() >= 2)
                {
                    news_hodler.msg_1.setText(item.getPrograms().get(0).getTitle());
                    news_hodler.msg_2.setText(item.getPrograms().get(1).getTitle());
                    // Each ticker line stores its own program, which imageClick later uses as the
                    // target when opening the detail screen.
                    news_hodler.msg_1.setProgramItem((HomeProgramItem) item.getPrograms().get(0));
                    news_hodler.msg_2.setProgramItem((HomeProgramItem) item.getPrograms().get(1));
                    // The two addItem calls pass different boolean flags for the first and second
                    // line; the effect of that flag depends on AutoTextView.
                    news_hodler.msg_1.addItem(item, true);
                    news_hodler.msg_2.addItem(item, false);
                    // This stores the block so that a tap on "more" can use the block title when
                    // logging.
                    news_hodler.setData(item);
                }
            }
            break;
            case TEMPLATE1: {
                HomeWonderfulHolder wonderfulHolder = (HomeWonderfulHolder) holder;
                wonderfulHolder.templateView1.addItems(item);
            }
            break;
            case TEMPLATE_WEIPIAO: {
                HomeTicketsHodler tickets_hodler = (HomeTicketsHodler) holder;
                tickets_hodler.homeTicketView.addItems(item);
            }
            break;
            case TEMPLATE_CIBN: {
                HomeCIBNHolder homeCIBNHolder = (HomeCIBNHolder) holder;
                // The first program is stored as the view's tag, and onBannerClick reads the tag
                // back. An item with an empty program list fails at get(0).
                homeCIBNHolder.cibn.setTag(item.getPrograms().get(0));
            }
            break;
            case TEMPLATE_WEIFILM: {
                HomeMicroMovieHodler micro_movie_hodler = (HomeMicroMovieHodler) holder;
                micro_movie_hodler.view.addItems(item);
            }
            break;
            case TEMPLATE_LIVE: {
                HomeLiveHolder homeLiveHolder = (HomeLiveHolder) holder;
                homeLiveHolder.itemView.addItems(item);
            }
            break;
            case TEMPLATE2: {
                HomeHollywoodHolder homeHollywoodHolder = (HomeHollywoodHolder) holder;
                homeHollywoodHolder.templateView2.addItems(item);
            }
            break;
            case TEMPLATE_ZHUANTI: {
                HomeTopicHolder homeTopicHolder = (HomeTopicHolder) holder;
                homeTopicHolder.itemView.addItems(item);
            }
            break;
        }
    }

    /**
     * Advances the recorded banner by one page and moves both news ticker lines to their next
     * entry. Each view is skipped while its holder has not been created yet.
     */
    public void onPagerChange() {
        if (mBannerView != null) {
            mBannerView.showNextPage();
        }
        if (mNewsView != null) {
            ((AutoTextView) mNewsView.findViewById(R.id.trend_title1)).next();
        }
        if (mNewsView != null) {
            ((AutoTextView) mNewsView.findViewById(R.id.trend_title2)).next();
        }
    }

    /**
     * Holds the single CIBN text view, whose tag carries the program set in onBindViewHolder.
     */
    protected class HomeCIBNHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cibn)
        TextView cibn;

        public HomeCIBNHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cibn)
        void onBannerClick(View view) {
            // The tag is cast to HomeProgramItem, so it must be set by onBindViewHolder before the
            // view can be clicked.
            HomeProgramItem item = (HomeProgramItem) view.getTag();
            ActivityJumper.JumpToProgramDetail(mContext, item);
            // The log entry is the page identifier followed by two fixed "CIBN" fields, separated
            // by "|", the same layout as the other holders' entries.
            Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|CIBN|CIBN");
        }

    }

    /**
     * Holds the news row: two AutoTextView ticker lines and a "more" row, plus the block stored by
     * setData.
     */
    protected class HomeNewsHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.template_channel_more)
        LinearLayout more;
        @Bind(R.id.trend_title1)
        AutoTextView msg_1;
        @Bind(R.id.trend_title2)
        AutoTextView msg_2;

        /**
         * This stays null until onBindViewHolder calls setData, which it does only for blocks with
         * at least two programs.
         */
        HomeChannelItem channelItem;


        public HomeNewsHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(HomeChannelItem channelItem) {
            this.channelItem = channelItem;
        }

        /**
         * A single handler covers all three bound views and picks the action by view id.
         */
        @OnClick({R.id.template_channel_more, R.id.trend_title1, R.id.trend_title2})
        protected void imageClick(View view) {
            switch (view.getId()) {
                case R.id.template_channel_more: {
                    // The log label comes from channelItem, so it relies on setData having run for
                    // this holder.
                    ActivityJumper.JumpToNews(mContext);
                    Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|" + channelItem.getTitle() + "|more");
                }
                break;
                case R.id.trend_title1: {
                    // The jump uses the program stored in the ticker line, while the log below
                    // reads the title of program 0 from the adapter's current item at this
                    // holder's position.
                    ActivityJumper.JumpToProgramDetail(mContext, msg_1.getProgramItem());
                    Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|" + "最新动态" + "|" + ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(0).getTitle());
                }
                break;
                case R.id.trend_title2: {
                    ActivityJumper.JumpToProgramDetail(mContext, msg_2.getProgramItem());
                    Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|" + "最新动态" + "|" + ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(1).getTitle());
                }
                break;
            }
        }
    }

    /**
     * Holds two poster-and-caption cards and sets its own row height when it is created.
     */
    protected class HomeTodayHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_home_movie_poster1)
        SimpleDraweeView moviePoster1;
        @Bind(R.id.ivFreeFlag1)
        ImageView freeFlag1;
        @Bind(R.id.tv_home_movie_des1)
        TextView movieDes1;
        @Bind(R.id.sdv_home_movie_poster2)
        SimpleDraweeView moviePoster2;
        @Bind(R.id.tv_home_movie_des2)
        TextView movieDes2;


        /**
         * Fits two cards and three 8dp gaps across the screen, then sets the row height. For
         * example, with a 1080px screen and 24px margins the width is (1080 - 72) / 2 = 504 and
         * the height is (int)(504 × 0.6574) = 331.
         */
        public HomeTodayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screen_width = DeviceUtils.getScreenWidth(mContext);
            // This writes the adapter's margin field, not a local variable; the value is the same
            // 8dp conversion the constructor uses.
            margin = SystemTools.dip2px(mContext, 8f);
            int item_width = (int) ((screen_width - margin * 3) / 2.0f);
            int item_height = (int) (item_width * 0.6574f);

            // -1 is MATCH_PARENT, so the row fills the width and takes the computed height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, item_height));
        }

        /**
         * Each poster opens its own program: index 0 for the first poster and index 1 for the
         * second. The program is read from the adapter item at getAdapterPosition at the moment of
         * the click.
         */
        @OnClick({R.id.sdv_home_movie_poster1, R.id.sdv_home_movie_poster2})
        protected void imageClick(View view) {
            switch (view.getId()) {
                case R.id.sdv_home_movie_poster1: {
                    ActivityJumper.JumpToProgramDetail(mContext,
                            ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(0));
                    // The log entry joins the page identifier, the block title and the program
                    // title with "|".
                    Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|" + getItem(getAdapterPosition()).getTitle() + "|" + ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(0).getTitle());
                }
                break;
                case R.id.sdv_home_movie_poster2: {
                    ActivityJumper.JumpToProgramDetail(mContext,
                            ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(1));
                    Probe.appProbe(mContext, "1500", MovieApplication.currentPageUUID + "|" + getItem(getAdapterPosition()).getTitle() + "|" + ((HomeChannelItem) getItem(getAdapterPosition())).getPrograms().get(1).getTitle());
                }
                break;
            }
        }
    }

    /**
     * The footer row for the last position; it has no bound fields and onBindViewHolder never
     * fills it.
     */
    protected class HomeTextHolder extends RecyclerView.ViewHolder {

        public HomeTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Keeps a typed reference to the template-2 widget for onBindViewHolder, and binds the grid
     * found inside it.
     */
    protected class HomeHollywoodHolder extends RecyclerView.ViewHolder {

        public HomeTemplateView2 templateView2;
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;

        public HomeHollywoodHolder(HomeTemplateView2 itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            templateView2 = itemView;
        }
    }

    /**
     * Works the same way as the Hollywood holder, but for the template-1 widget used by TEMPLATE1
     * and by unrecognised block types.
     */
    protected class HomeWonderfulHolder extends RecyclerView.ViewHolder {

        public HomeTemplateView1 templateView1;
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;

        public HomeWonderfulHolder(HomeTemplateView1 itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            templateView1 = itemView;
        }
    }

    /**
     * Keeps the ticket widget typed so that onBindViewHolder can pass it the whole block; no views
     * inside it are bound.
     */
    private class HomeTicketsHodler extends RecyclerView.ViewHolder {

        public HomeTicketView homeTicketView;

        public HomeTicketsHodler(HomeTicketView itemView) {
            super(itemView);
            homeTicketView = itemView;
        }
    }

    protected class HomeTopicHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides ViewHolder.itemView with a typed reference to the same topic widget.
         */
        public HomeTopicView itemView;

        public HomeTopicHolder(HomeTopicView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    protected class HomeLiveHolder extends RecyclerView.ViewHolder {

        /**
         * This field hides ViewHolder.itemView with the same live widget, typed so that addItems
         * can be called on it.
         */
        public HomeLiveProgramItemView itemView;

        public HomeLiveHolder(HomeLiveProgramItemView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Keeps the big-program widget, as view, for TEMPLATE_WEIFILM, and binds the grid inside it.
     */
    protected class HomeMicroMovieHodler extends RecyclerView.ViewHolder {

        public HomeBigProgramItemView view;
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;

        public HomeMicroMovieHodler(HomeBigProgramItemView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * Keeps the banner typed so that onBindViewHolder can pass it the program list.
     */
    private class HomeBannerHodler extends RecyclerView.ViewHolder {

        public BannerView view;

        public HomeBannerHodler(BannerView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    /**
     * Wraps a HomeProgramItemView in a typed field; onCreateViewHolder does not create this holder
     * for any view type.
     */
    private class HomeProgramHodler extends RecyclerView.ViewHolder {
        public HomeProgramItemView view;

        public HomeProgramHodler(HomeProgramItemView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
