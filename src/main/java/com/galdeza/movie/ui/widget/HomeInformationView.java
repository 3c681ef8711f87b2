/*
 * Shows one home-page block of information cards: a header with the block title and an optional
 * more link, and a grid with one card per child of the block. The constructor inflates the layout
 * and binds its views. addItems then fills the header, rebuilds the grid and calls setItemData for
 * each card, which fills the card and tags it with its child. onClick uses that tag, or the stored
 * block for the more link, to choose the screen to open. While the system time lies inside a fixed
 * window, header and cards switch to white text and other backgrounds.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomePageBean;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.HomeInformationListActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;

public class HomeInformationView extends RelativeLayout implements View.OnClickListener{

    /**
     * Bound by ButterKnife.bind in init from the inflated layout, and null until then.
     */
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.ll_channel)
    LinearLayout mChannel;
    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    /**
     * Block last passed to addItems. onClick reads it for the more link and the click label, so
     * clicks only work after addItems has run.
     */
    protected HomePageBean.RetBean.ListBean data;

    float screen_width;
    protected int margin;
    /**
     * Set to the full screen width; card and image widths are fractions of it.
     */
    protected int item_width;
    protected int item_height;

    /**
     * Line count of the latest card title, written by a pre-draw listener in setItemData and read
     * by the matching content listener. One field is shared by all cards of this view.
     */
    private int lines;

    public HomeInformationView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflating with this as root makes the layout's views children of this view before they are
     * bound. The screen width is read only here, so a later width change is not picked up.
     */
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_information, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 56);
        item_width = (int) (screen_width);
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
            for (HomePageBean.RetBean.ListBean.ChildListBean item : data.getChildList()) {
                // Inflating with the grid as parent gives the card GridLayout params; false keeps
                // it unattached until addView.
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_information_list, mGridView, false);
                convertView.setOnClickListener(this);
                // Each card is 0.73 of item_width and its image 0.721. On a 1080 px screen that is
                // 788 px and 778 px after truncation.
                convertView.getLayoutParams().width = (int) (item_width*0.73);
                convertView.findViewById(R.id.iv_information).getLayoutParams().width = (int) (item_width*0.721);
                mGridView.addView(convertView);


                setItemData(convertView, item);
                i++;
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
     * Fills one card from item. Empty fields leave the layout's default text or image. The
     * description is set later, on the first pre-draw, once the title's line count is known.
     */
    protected void setItemData(View view, final HomePageBean.RetBean.ListBean.ChildListBean item) {
        final TextView textTitle = (TextView) view.findViewById(R.id.tv_information_title);
        final TextView textContent = (TextView) view.findViewById(R.id.tv_information_content);
        final TextView textDate = (TextView) view.findViewById(R.id.tv_information_date);
        TextView textAuthor = (TextView) view.findViewById(R.id.tv_information_author);

        RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.list_item);

        // Inside the window the card gets the alternative background, and all four text views turn
        // white.
        if (AppUtils.systemTime >= Long.parseLong("1509465600000")
                    && AppUtils.systemTime <= Long.parseLong("1509551999000")){
            rl_bg.setBackgroundResource(R.drawable.bg_home_information1);
            textTitle.setTextColor(getResources().getColor(R.color.color_white));
            textContent.setTextColor(getResources().getColor(R.color.color_white));
            textDate.setTextColor(getResources().getColor(R.color.color_white));
            textAuthor.setTextColor(getResources().getColor(R.color.color_white));
        }

        if (!TextUtils.isEmpty(item.getPic())) {
            Glide.with(getContext())
                    .load(Uri.parse(item.getPic()))
                    .into((ImageView) view.findViewById(R.id.iv_information));
        }

        // Title and description pass through AppUtils.ToDBC before display; the date and author
        // texts do not.
        if (!TextUtils.isEmpty(item.getTitle())){
            textTitle.setText(AppUtils.ToDBC(item.getTitle()));
        }

        // textDate is filled from getLoadURL and textAuthor from getDuration.
        if (!TextUtils.isEmpty(item.getLoadURL())){
            textDate.setText(item.getLoadURL());
        }

        if (!TextUtils.isEmpty(item.getDuration())){
            textAuthor.setText(item.getDuration());
        }

        // With an empty description no listener is added, and the content view keeps its layout
        // text.
        if (!TextUtils.isEmpty(item.getDescription())){
            // The content gets three lines when the title fits on one, otherwise two
            textTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Each listener removes itself first so it runs once. Returning false cancels
                    // that frame's drawing, so the next frame shows the changed text.
                    textTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                    lines = textTitle.getLineCount();
                    return false;
                }
            });
            textContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    textContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // A title of 0 or 1 lines leaves room for three content lines, and the date
                    // view grows by 10 px. Two or more lines give the content two lines. For
                    // example, a title that wraps to 2 lines sets lines to 2, so the content gets
                    // 2 lines.
                    if (lines < 2){
                        textContent.setLines(3);
                        textContent.setText(AppUtils.ToDBC(item.getDescription()));
                        textDate.setHeight(textDate.getHeight()+10);
                    }else{
                        textContent.setLines(2);
                        textContent.setText(AppUtils.ToDBC(item.getDescription()));
                    }
                    return false;
                }
            });
        }


        // onClick casts this tag back to the child, so each card must carry it.
        view.setTag(item);
    }



    /**
     * The more link opens HomeInformationListActivity with the block's title and more URL. Any
     * other clicked view is a card, and its child's load type picks the screen: info_pic opens
     * AtlasActivity, anything else opens GraphicActivity, both with the child's data id and title.
     * Each click is then reported through MTAUtils with a label built from the block title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.template_channel_more:
                String url = data.getMoreURL();
                String title = data.getTitle();
                Intent intent = new Intent();
                intent.putExtra("catalogName", title);
                intent.putExtra("loadURL", url);
                intent.setClass(getContext(), HomeInformationListActivity.class);
                getContext().startActivity(intent);
                MTAUtils.countButtonOnClick(getContext(), "首页-" + title + "-更多");
                break;
            default:
                // Only cards and the more link use this listener, so any view reaching the default
                // branch is a card tagged with its child.
                final HomePageBean.RetBean.ListBean.ChildListBean item = (HomePageBean.RetBean.ListBean.ChildListBean) v.getTag();
                String type = item.getLoadType();
                String title1 = item.getTitle();
                String infoId = item.getDataId();
                if ("info_pic".equals(type)) {
                    getContext().startActivity(new Intent(getContext(), AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title1));
                } else {
                    getContext().startActivity(new Intent(getContext(), GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title1));
                }
                MTAUtils.countButtonOnClick(getContext(), "首页-" + data.getTitle() + "区块");
                break;
        }
    }
}
