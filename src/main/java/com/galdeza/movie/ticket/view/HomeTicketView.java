/*
 * Home-screen block of poster tiles, with a pay view and a follow view. Tile sizes are computed
 * once from the screen width at construction. addItems rebuilds the grid from a channel's
 * programs, skips "web" items, and tags each tile with its program. Every click on a tile or on
 * the pay view posts an EventType(1), and only tagged tiles also send a probe. The follow view
 * opens a fixed web page.
 */
package com.galdeza.movie.ticket.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.Event.EventType;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

public class HomeTicketView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.ticket_pay)
    TextView payView;
    @Bind(R.id.ticket_weibo)
    TextView attention;
    protected int item_width;
    protected int item_height;
    protected int margin;
    protected HomeChannelItem data;

    public HomeTicketView(Context context) {
        this(context, null);
    }

    public HomeTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_home_ticket_view, this);
        // Inflating with this as root attaches the layout and returns this view, so binding fills
        // the @Bind fields. This must happen before payView is used below.
        ButterKnife.bind(view);
        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);
        // Sizes tiles so three fit across. Example: a 1080 px screen with a 24 px margin gives
        // (1080 − 96) / 3 = 328 px wide and 328 × 1.6307693 ≈ 534 px high.
        item_width = (int) (((screen_width - margin * 4)) / 3);
        item_height = (int) (item_width * 1.6307693f);
        payView.setOnClickListener(this);
    }

    public void addItems(HomeChannelItem data) {
        this.data = data;
        // Clears earlier tiles, so repeated calls replace the content rather than append to it.
        mGridView.removeAllViews();
        for (HomeProgramItem item : data.getPrograms()) {
            // getType must be non-null; programs of type "web" get no tile.
            if (!item.getType().equals("web")) {
                // Inflating against mGridView without attaching yields GridLayout.LayoutParams,
                // which the cast below relies on.
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
                convertView.setOnClickListener(this);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams) layoutParams;
                lp.width = item_width;
                lp.height = item_height;
                // Half a margin on each side and a full margin below each tile.
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                mGridView.addView(convertView);
                setItemData(convertView, item);
            }
        }
    }

    protected void setItemData(View view, HomeProgramItem item) {
        if (!TextUtils.isEmpty(item.getImg())) {
            SimpleDraweeView mSdvPoster = ((SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster));
            mSdvPoster.setImageURI(Uri.parse(item.getImg()));
        }
        // An empty flag or "0" leaves the badge as the layout declares it. The values -1, 1 and 2
        // pick a badge image, and any other value hides it.
        if (!TextUtils.isEmpty(item.getVipFlag())) {
            if (!item.getVipFlag().equals("0")) {
                ImageView ivFreeFlag = (ImageView) view.findViewById(R.id.ivFreeFlag);
                ivFreeFlag.setVisibility(View.VISIBLE);
                if (item.getVipFlag().equals("-1")) {
                    ivFreeFlag.setImageResource(R.drawable.ic_today_free);
                } else if (item.getVipFlag().equals("1")) {
                    ivFreeFlag.setImageResource(R.drawable.ic_vip_free);
                } else if (item.getVipFlag().equals("2")) {
                    ivFreeFlag.setImageResource(R.drawable.ic_vip_pay);
                } else {
                    ivFreeFlag.setVisibility(View.GONE);
                }

            }
        }
        TextView mTvMovieDes = (TextView) view.findViewById(R.id.tv_home_movie_des);
        mTvMovieDes.setText(item.getSubTitle());
        TextView mTvMovieName = (TextView) view.findViewById(R.id.tv_home_movie_name);
        mTvMovieName.setText(item.getTitle());
        // The program tag is what onClick reads to build the probe message.
        view.setTag(item);
    }

    @OnClick(R.id.ticket_weibo)
    public void attention() {
        Intent intent = new Intent();
        intent.setClass(getContext(), WebViewActivity.class);
        intent.setData(Uri.parse("http://weibo.example/p/0000000000000000/home?from=page_100606&mod=TAB#place"));
        intent.putExtra("title", "微博关注");
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Posted for every click, including the pay view, before checking for a tag.
        EventBus.getDefault().post(new EventType(1));
        HomeProgramItem item = (HomeProgramItem) v.getTag();
        // The pay view carries no tag, so only tiles are probed. The message joins the page UUID,
        // the channel title and the program title with "|".
        if (item != null) {
            Probe.appProbe(getContext(), "1500", MovieApplication.currentPageUUID + "|" + data.getTitle() + "|" + item.getTitle());
        }
    }
}
