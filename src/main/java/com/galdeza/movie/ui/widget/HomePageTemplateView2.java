/*
 * Shows one home-page channel with every child in a single grid: the first as a wide banner across
 * all three columns, the rest as cards in rows of three. init inflates the layout, binds the views
 * and stores the screen width and card size. addItems rebuilds the header and grid from a
 * ListBean, and onClick opens either the more page or the detail page of a tapped card. Header
 * colours switch when AppUtils.systemTime lies in a fixed window.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;

public class HomePageTemplateView2 extends RelativeLayout implements View.OnClickListener {


    @Bind(R.id.layout_head)
    LinearLayout layout_head;
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;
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


    protected int margin, item_width, item_height;
    /**
     * Kept as a field because addItems sizes the banner from it.
     */
    float screen_width;
    protected HomePageBean.RetBean.ListBean data;


    public HomePageTemplateView2(Context context) {
        super(context);
        init();
    }


    protected void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_template2, this);
        // Binding follows the inflate because the binder searches the tree just added.
        ButterKnife.bind(this, view);

        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);

        // Three cards share the width left after four margins, and the height is a fixed multiple
        // of the width.
        item_width = (int) ((screen_width - 4 * margin) / 3f);
        item_height = (int) (1.6307693f * item_width);


    }


    public void addItems(HomePageBean.RetBean.ListBean data) {
        // Stored even when null; onClick reads the title and more URL from it.
        this.data = data;

        // A null or empty data only hides the header, and the grid keeps any earlier items.
        if (data != null && data.getChildList().size() > 0) {
            layout_head.setVisibility(VISIBLE);

            // Inside the fixed window the header icon and title turn white; outside it the whole
            // background does.
            if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
                template_iv.setBackgroundResource(R.color.color_white);
                mChannelName.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                ll_bg.setBackgroundColor(Color.WHITE);
            }

            if (data.getMoreURL() == null || data.getMoreURL().equals("")) {
                mChannelMore.setVisibility(GONE);
            } else {
                mChannelMore.setVisibility(VISIBLE);
                if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
                    template_more.setTextColor(getResources().getColor(R.color.color_749c9a));
                }
            }


            // Clearing first keeps repeated addItems calls from stacking cards.
            mGridView.removeAllViews();
            int i = 0;
            for (HomePageBean.RetBean.ListBean.ChildListBean item : data.getChildList()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
                view.setOnClickListener(this);
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();

                // the first item spans the full row
                if (i == 0) {
                    // With a 1080 px screen and a 24 px margin the banner is 1032 px wide and 516
                    // px plus 32 dp tall.
                    lp.width = (int) screen_width - 2 * margin;
                    lp.height = ((int) screen_width - 2 * margin) / 2 + SystemTools.dip2px(getContext(), 32);
                    // Column 0 with span 3, together with row 0, pins the banner to the whole
                    // first row; later cards take the cells that follow.
                    lp.columnSpec = GridLayout.spec(0, 3);
                    lp.rowSpec = GridLayout.spec(0, 1);

                } else {
                    // Every card after the first uses the three-column size from init.
                    lp.width = item_width;
                    lp.height = item_height;

                }


                // Half margins on both sides give one full margin between neighbours.
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                mGridView.addView(view);
                // setItemData runs after addView and tags the card with its child.
                setItemData(view, item);
                i++;
            }

            // The title is set even when empty.
            mChannelName.setText(data.getTitle());
            mChannelMore.setOnClickListener(this);
        } else {
            layout_head.setVisibility(GONE);
        }

    }

    /**
     * Fills one card: the poster goes through Glide into a RoundCornerImageView, the corner icon
     * is shown only when non-null, and the name text is set. The child is then stored as the tag
     * for onClick.
     */
    protected void setItemData(View view, HomePageBean.RetBean.ListBean.ChildListBean item) {

        if (item.getPic() != null) {
            Glide.with(getContext()).load(Uri.parse(item.getPic())).placeholder(R.drawable.default_loading_bg)
                    .into((RoundCornerImageView) view.findViewById(R.id.sdv_home_movie_poster));
        }

        if (item.getAngleIcon() != null) {
            ImageView ivFreeFlag = ((ImageView) view.findViewById(R.id.ivFreeFlag));
            ivFreeFlag.setVisibility(VISIBLE);
            Glide.with(getContext()).load(Uri.parse(item.getAngleIcon())).into(ivFreeFlag);
        }

        // Card names turn white only inside the same fixed window.
        if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            ((TextView) view.findViewById(R.id.tv_home_movie_name)).setTextColor(getResources().getColor(R.color.color_white));
        }
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        view.setTag(item);
    }

    /**
     * Only the more button is matched by id; every other click is taken as a card, whose tag must
     * be the ChildListBean from setItemData.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.template_channel_more) {
            String url = data.getMoreURL();
            String title = data.getTitle();
            Intent i = new Intent();
            i.putExtra("catalogName", title);
            i.putExtra("loadURL", url);
            i.setClass(getContext(), HomePageMoreActivity.class);
            getContext().startActivity(i);
            // The analytics label joins fixed text with the channel title.
            MTAUtils.countButtonOnClick(getContext(), "首页-" + data.getTitle() + "-更多");
        } else {

            HomePageBean.RetBean.ListBean.ChildListBean item = (HomePageBean.RetBean.ListBean.ChildListBean)
                    view.getTag();
            String mediaId = item.getDataId();
            String title = item.getTitle();
            String idxPic = item.getPic();
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("pic", idxPic);
            intent.setClass(getContext(), PlayDetailActivity.class);
            getContext().startActivity(intent);

            MTAUtils.countButtonOnClick(getContext(), "首页-" + data.getTitle() + "区块");

        }


    }


}
