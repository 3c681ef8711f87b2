/*
 * Holds the views of one home-page list row and rebinds them to a HomeItem each time init is
 * called, so one holder serves every item type. init shows or hides the program and live sections
 * and the ticket, cibn and grid-line containers by item type. For Program rows it fills up to
 * three tiles through init_program, which tags each tile with its MainPageItem and attaches the
 * shared click listener. On click, that listener reads the tagged cid and length and opens a
 * channel list, MainActivity or DetailActivity through movie_grid_item.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.ChannelMovieListActivity;
import com.galdeza.movie.CheckWifiListener;
import com.galdeza.movie.DetailActivity;
import com.galdeza.movie.MainActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeItem;
import com.galdeza.movie.model.HomeItemType;
import com.galdeza.movie.model.MainPageItem;
import com.galdeza.movie.ticket.view.HomeTicketView;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.view.CibnView;
import com.gridsum.mobiledissector.MobileAppTracker;

public class HomeItemCache implements CheckWifiListener {

    /**
     * Root row view plus its three sections; init hides view_title on every bind.
     */
    private View mview, view_title, view_program, view_live;
    private ImageView icon;
    private TextView title;
    private ImageLoadUtil image_loader;
    private int[] icons = {R.drawable.ic_tuijian, R.drawable.ic_hot, R.drawable.ic_tv};
    /**
     * Child ids of the three program tiles, in the same order as the entries of item.getItem().
     */
    private int[] ids = {R.id.item_1, R.id.item_2, R.id.item_3};
    private HomeTicketView ticket_view;
    private CibnView cibnView;
    private ImageView gridline_home;
    /**
     * lin holds the ticket view and lin1 the CibnView; each is looked up the first time a matching
     * row is bound and stays null until then, which is why the other cases null-check them.
     */
    LinearLayout lin, lin1;
    /**
     * Static, so shared by every holder; init sets it to 1 when a "微电影" title row is bound.
     */
    private static int initticket = 0;

    public HomeItemCache(View view, ImageLoadUtil image_loader) {
        this.mview = view;
        this.image_loader = image_loader;
        view_title = view.findViewById(R.id.view_title);
        view_program = view.findViewById(R.id.view_program);
        view_live = view.findViewById(R.id.view_live);
        // title and icon are looked up inside view_title only, not the whole row.
        title = (TextView) view_title.findViewById(R.id.title);
        icon = (ImageView) view_title.findViewById(R.id.icon);
        gridline_home = (ImageView) view.findViewById(R.id.gridline_home);
    }

    /**
     * Rebinds the row and returns the ticket view, which stays null until this holder has bound a
     * "微电影" title row. Each case resets the shared containers an earlier item may have shown,
     * because list rows are recycled.
     */
    public HomeTicketView init(HomeItem item, Context context) {
        HomeItemType type = item.getType();
        // Section visibility is set before the switch, so a Title, Line or Cidn item shows neither
        // the program nor the live section.
        view_title.setVisibility(View.GONE);
        view_program.setVisibility(HomeItemType.Program == type ? View.VISIBLE : View.GONE);
        view_live.setVisibility(HomeItemType.Live == type ? View.VISIBLE : View.GONE);
        switch (item.getType()) {
            case Title:
                if (item.getCname() != null && item.getCname().equals("微电影")) {
                    initticket = 1;
                    // The ticket view and its container are created or looked up once and reused
                    // on later binds.
                    ticket_view = ticket_view == null ? new HomeTicketView(context)
                            : ticket_view;
                    lin = lin == null ? (LinearLayout) mview
                            .findViewById(R.id.ticketlayout) : lin;
                    // Removing before adding keeps the child attached once; addView throws if the
                    // child already has a parent.
                    lin.removeView(ticket_view);
                    lin.addView(ticket_view);
                    lin.setVisibility(View.VISIBLE);
                } else {
                    if (lin != null)
                        lin.setVisibility(View.GONE);

                }
                if (gridline_home != null)
                    gridline_home.setVisibility(View.GONE);
                if (lin1 != null)
                    lin1.setVisibility(View.GONE);
                break;
            case Program:
                if (gridline_home != null)
                    gridline_home.setVisibility(View.GONE);
                if (lin != null)
                    lin.setVisibility(View.GONE);
                if (lin1 != null)
                    lin1.setVisibility(View.GONE);
                // Fills the tiles in order. With two items, tiles 0 and 1 are bound and tile 2
                // becomes INVISIBLE, so it keeps its space and the other tiles keep their place.
                for (int i = 0; i < 3; i++) {
                    if (item.getItem().size() > i) {
                        view_program.findViewById(ids[i]).setVisibility(View.VISIBLE);
                        init_program(view_program.findViewById(ids[i]), item.getCid(), (MainPageItem) item.getItem().get(i));
                    } else {
                        view_program.findViewById(ids[i]).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case Line:
                // A Line row hides the grid line unless its name is "精彩推荐"; in that case it keeps
                // whatever visibility the recycled view had.
                if (item.getCname() == null || !item.getCname().equals("精彩推荐"))
                    gridline_home.setVisibility(View.GONE);
                if (lin1 != null)
                    lin1.setVisibility(View.GONE);
                if (lin != null)
                    lin.setVisibility(View.GONE);
                break;
            case Cidn:
                //cibn 标题栏
                Log.i("my_log", "===============================================================================================");
                // Reuses the CibnView and its container the same way as the ticket branch;
                // remove-then-add keeps it attached exactly once.
                cibnView = cibnView == null ? new CibnView(context)
                        : cibnView;
                lin1 = lin1 == null ? (LinearLayout) mview
                        .findViewById(R.id.cibn_cibn_home) : lin1;
                lin1.removeView(cibnView);
                lin1.addView(cibnView);
                if (lin1 != null)
                    lin1.setVisibility(View.VISIBLE);
                else
                    lin1.setVisibility(View.GONE);
                if (lin != null)
                    lin.setVisibility(View.GONE);
                break;
            default:
                if (lin != null)
                    lin.setVisibility(View.GONE);
                if (lin1 != null)
                    lin1.setVisibility(View.GONE);
                if (gridline_home != null)
                    gridline_home.setVisibility(View.GONE);
                break;
        }
        return ticket_view;
    }

    /**
     * Binds a live tile like init_program, but without resizing the image or setting the score
     * overlay.
     */
    private void init_live(View v, int cid, MainPageItem item) {
        v.setOnClickListener(this.click_listener);
        item.setCid(cid);
        v.setTag(item);
        image_loader.displayImage(item.getImage(),
                ((ImageView) v.findViewById(R.id.image)),
                ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
        ((TextView) v.findViewById(R.id.title)).setText(item.getTitle());
    }

    /**
     * Binds one program tile. It stores cid on the item so the click listener can route by
     * channel, sizes the poster, and picks the overlay from the item's length value.
     */
    private void init_program(View v, int cid, MainPageItem item) {
        v.setOnClickListener(this.click_listener);
        item.setCid(cid);
        v.setTag(item);
        // The poster is a third of the screen width minus 20 px, and its height is 27/20 of that.
        // On a 1080 px screen: width = 360 - 20 = 340, height = 340 * 27 / 20 = 459 with integer
        // division.
        int width = (v.getResources().getDisplayMetrics().widthPixels / 3) - 20;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 27 / 20);
        ((ImageView) v.findViewById(R.id.image)).setLayoutParams(params);
        TextView score = (TextView) v.findViewById(R.id.score);
        TextView title = (TextView) v.findViewById(R.id.title);
        ImageView jianbian = (ImageView) v.findViewById(R.id.jianbian);
        // Length "0", "1" and "2" mark tiles with no score or title; the listener treats them as
        // the "more" tiles of cid 1, 2 and 3. Any other value shows the score from getIphone_id
        // and the title.
        if (item.getLength().equals("0")) {
            if (score != null) {
                score.setVisibility(View.GONE);
            }
            jianbian.setVisibility(View.GONE);
            title.setVisibility(View.INVISIBLE);
        } else {
            if (item.getLength().equals("1")) {
                score.setVisibility(View.GONE);
                jianbian.setVisibility(View.GONE);
                title.setVisibility(View.INVISIBLE);
            } else {
                if (item.getLength().equals("2")) {
                    // Only the "2" case shows the row's grid line.
                    gridline_home.setVisibility(View.VISIBLE);
                    score.setVisibility(View.GONE);
                    jianbian.setVisibility(View.GONE);
                    title.setVisibility(View.INVISIBLE);
                } else {
                    score.setVisibility(View.VISIBLE);
                    jianbian.setVisibility(View.VISIBLE);
                    score.setText(item.getIphone_id());
                    title.setVisibility(View.VISIBLE);
                    title.setText(item.getTitle());
                }
            }
        }
        image_loader.displayImage(item.getImage(),
                ((ImageView) v.findViewById(R.id.image)),
                ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
    }

    /**
     * Routes by the cid set in init_program. For each channel, one length value opens a list
     * screen and every other value opens the detail screen. Unknown cids do nothing.
     */
    private View.OnClickListener click_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MainPageItem item = (MainPageItem) v.getTag();
            Context context = v.getContext();
            switch (item.getCid()) {
                case 1:// 精彩推荐
                    // Length "0" is the "精彩推荐" more tile and opens the channel list with cid "1".
                    if (item.getLength().equals("0")) {
                        String cid = "1";
                        String cname = "精彩推荐";
                        Intent intent = new Intent(context,
                                ChannelMovieListActivity.class);
                        intent.putExtra("cid", cid);
                        intent.putExtra("cname", cname);
                        context.startActivity(intent);
                    } else {
                        // Logs a tracking event, then opens detail with the length as node id and
                        // the m3u8 value as content id.
                        MobileAppTracker.trackEvent(item.getTitle(), "精彩推荐",
                                "首页", 1, v.getContext());
                        movie_grid_item(String.valueOf(item.getLength()), item.getM3u8(),
                                item.getImage(), "首页/精彩推荐",
                                v.getContext());
                    }
                    break;
                case 2:// 热门
                    // Length "1" is the "热门" more tile and opens the channel list with cid "2".
                    if (item.getLength().equals("1")) {// 热门更多
                        String cid = "2";
                        String cname = "热门";
                        Intent intent = new Intent(context,
                                ChannelMovieListActivity.class);
                        intent.putExtra("cid", cid);
                        intent.putExtra("cname", cname);
                        context.startActivity(intent);
                    } else { // 热门
                        MobileAppTracker.trackEvent(item.getTitle(), "热门", "首页",
                                1, v.getContext());
                        movie_grid_item(String.valueOf(item.getLength()), item.getM3u8(),
                                item.getImage(), "首页/热门", v.getContext());
                    }
                    break;

                case 3:// 微电影
                    // The "微电影" more tile opens MainActivity with fragmenttag 1, not a channel
                    // list.
                    if (item.getLength().equals("2")) {// 微电影更多
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("fragmenttag", 1);
                        context.startActivity(intent);
                    } else {// 微电影
                        MobileAppTracker.trackEvent(item.getTitle(), "微电影",
                                "首页", 1, v.getContext());
                        movie_grid_item(String.valueOf(item.getLength()), item.getM3u8(),
                                item.getImage(), "首页/微电影", v.getContext());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Starts DetailActivity. The nameId argument goes into "contId", and the rmb extra is "20"
     * when the tracker path contains "热门" and "5" for every other path.
     */
    private void movie_grid_item(String nodeId, String nameId, String imgurl, String trackerPath, Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("nodeId", nodeId);
        intent.putExtra("contId", nameId);
        intent.putExtra("image", imgurl);
        if (trackerPath.contains("热门")) {
            intent.putExtra("rmb", "20");
        } else {
            intent.putExtra("rmb", "5");
        }
        intent.putExtra("trackerPath", trackerPath);
        context.startActivity(intent);
    }

    /**
     * CheckWifiListener callback; it starts the given intent directly.
     */
    @Override
    public void startPlay(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
