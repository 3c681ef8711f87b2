/*
 * Shows one home-page channel: a header with a title and optional more and change buttons, above a
 * three-column grid of poster cards for one group of six children. init inflates the layout, binds
 * the views and sizes the cards from the screen width. addItems splits the children into full
 * groups of six, picks one by count modulo block and calls setView, which rebuilds the grid. One
 * onClick opens the more page, shows the next group, or opens the detail page for a tapped card,
 * and several colours depend on whether AppUtils.systemTime lies in a fixed window.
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
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.ArrayList;
import java.util.List;

public class HomePageTemplateView1 extends RelativeLayout implements View.OnClickListener {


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


    /**
     * Rebuilt by each addItems call as groups of exactly six children; the change click picks from
     * it by count.
     */
    List<ArrayList<HomePageBean.RetBean.ListBean.ChildListBean>> programs;


    /**
     * margin comes from SystemTools.dip2px for 8, and the card size comes from margin and the
     * screen width; all three are set once in init.
     */
    protected int margin, item_width, item_height;

    /**
     * Holds the last value given to addItems, kept even when null; setView and onClick read its
     * title and more URL.
     */
    protected HomePageBean.RetBean.ListBean data;


    public HomePageTemplateView1(Context context) {
        super(context);
        // The constructor binds the views here, so every @Bind field is set before addItems can be
        // called.
        init();
    }


    protected void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_template1, this);
        // Binding must follow the inflate, because the binder looks up each id in the tree just
        // added to this view.
        ButterKnife.bind(this, view);

        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);

        // Three cards share the width left after four margins; with a 1080 px screen and a 24 px
        // margin each card is (1080 - 96) / 3 = 328 px.
        item_width = (int) ((screen_width - 4 * margin) / 3f);
        // Height is a fixed multiple of width, truncated to int: a width of 328 gives 534.
        item_height = (int) (1.6307693f * item_width);


    }


    List<HomePageBean.RetBean.ListBean.ChildListBean> tempPrograms = new ArrayList<>();


    /**
     * block counts full groups of six. count counts the groups shown so far and is never reset, so
     * count % block cycles through them; for example, block 3 and count 4 pick group 1.
     */
    int block = 1;
    int count = 0;

    /**
     * When data has children, getChangeOpenFlag() and getTitle() must be non-null, since equals
     * is called on them. A null or empty data hides the header and change button but leaves the
     * grid as it was.
     */
    public void addItems(HomePageBean.RetBean.ListBean data) {
        this.data = data;

        // A non-null data must also return a non-null child list, because size() is called on it.
        if (data != null && data.getChildList().size() > 0) {
            layout_head.setVisibility(VISIBLE);

            // Outside the fixed window of AppUtils.systemTime values the background turns white;
            // inside it, this call leaves the background unchanged.
            if (AppUtils.systemTime < Long.parseLong("1509465600000") || AppUtils.systemTime > Long.parseLong("1509551999000")) {
                ll_bg.setBackgroundColor(Color.WHITE);
            }


            // Only a non-empty more URL shows the more button.
            if (data.getMoreURL() == null || data.getMoreURL().equals("")) {
                mChannelMore.setVisibility(GONE);
            } else {

                mChannelMore.setVisibility(VISIBLE);
                if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
                    template_more.setTextColor(getResources().getColor(R.color.color_749c9a));
                }
            }
            // Any value but the exact string "true", such as "True", takes this branch and hides
            // the change button.
            if (!data.getChangeOpenFlag().equals("true")) {
                mChannelChange.setVisibility(View.GONE);
                // Integer division means children past the last full group of six are never shown.
                // With 14 children block is 2 and items 12 and 13 are dropped. Under six children
                // block is 0 and tempPrograms is emptied.
                block = data.getChildList().size() / 6;
                LogUtils.LOGE("block = " + block);
                programs = new ArrayList<>();
                for (int i = 0; i < block; i++) {
                    ArrayList<HomePageBean.RetBean.ListBean.ChildListBean> list = new ArrayList<>();
                    for (int j = 0; j < 6; j++) {
                        // Group i takes children i*6 to i*6+5, so group 1 holds children 6 to 11.
                        list.add(data.getChildList().get((i * 6) + j));
                    }
                    programs.add(list);
                }
                if (block != 0) {
                    // Because count survives earlier calls, repeated calls with the same data show
                    // the next group each time rather than always group 0.
                    tempPrograms = programs.get(count % block);
                } else {
                    tempPrograms = new ArrayList<>();
                }
                count++;

            } else {
                mChannelChange.setVisibility(View.VISIBLE);
                if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
                    tv_change.setTextColor(getResources().getColor(R.color.color_white));
                }
                // Only this branch wires the change button, so its clicks reach onClick only when
                // the flag is "true".
                mChannelChange.setOnClickListener(this);
                block = data.getChildList().size() / 6;
                LogUtils.LOGE("block = " + block);
                programs = new ArrayList<>();
                for (int i = 0; i < block; i++) {
                    ArrayList<HomePageBean.RetBean.ListBean.ChildListBean> list = new ArrayList<>();
                    for (int j = 0; j < 6; j++) {
                        list.add(data.getChildList().get((i * 6) + j));
                    }
                    programs.add(list);
                }
                if (block != 0) {
                    tempPrograms = programs.get(count % block);
                } else {
                    tempPrograms = new ArrayList<>();
                }
                count++;
            }
            setView();
        } else {
            layout_head.setVisibility(GONE);
            mChannelChange.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the grid from tempPrograms and refreshes the header; addItems and the change click
     * both call it after choosing a group.
     */
    private void setView() {
        if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            template_iv.setBackgroundResource(R.color.color_white);
            mChannelName.setTextColor(getResources().getColor(R.color.color_white));
        }

        // Clearing first makes each render replace the previous group instead of adding to it.
        mGridView.removeAllViews();

        for (HomePageBean.RetBean.ListBean.ChildListBean item : tempPrograms) {
            // Passing mGridView without attaching gives the card GridLayout.LayoutParams, which
            // the cast below needs.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
            view.setOnClickListener(this);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();

            lp.width = item_width;
            lp.height = item_height;


            // Half a margin on each side puts one full margin between neighbouring cards, and one
            // margin goes below each row.
            lp.setMargins(margin / 2, 0, margin / 2, margin);
            mGridView.addView(view);
            setItemData(view, item);
        }

        // An empty title leaves whatever name text was already shown.
        if (!data.getTitle().equals("")) {
            mChannelName.setText(data.getTitle());
        }


        mChannelMore.setOnClickListener(this);
    }

    /**
     * Fills one card from a child: the poster, an optional corner icon and the name. It then tags
     * the card with the child so onClick can find it.
     */
    protected void setItemData(View view, HomePageBean.RetBean.ListBean.ChildListBean item) {

        if (item.getPic() != null) {
            // The poster view must be a RoundCornerImageView; the placeholder shows until Glide
            // finishes loading.
            Glide.with(getContext()).load(Uri.parse(item.getPic())).placeholder(R.drawable.default_loading_bg)
                    .into((RoundCornerImageView) view.findViewById(R.id.sdv_home_movie_poster));
        }

        // A null icon leaves ivFreeFlag with the visibility it has in item_micro_movie.
        if (item.getAngleIcon() != null) {
            ImageView ivFreeFlag = ((ImageView) view.findViewById(R.id.ivFreeFlag));
            ivFreeFlag.setVisibility(VISIBLE);
            Glide.with(getContext()).load(Uri.parse(item.getAngleIcon())).into(ivFreeFlag);
        }


        if (AppUtils.systemTime >= Long.parseLong("1509465600000") && AppUtils.systemTime <= Long.parseLong("1509551999000")) {
            ((TextView) view.findViewById(R.id.tv_home_movie_name)).setTextColor(getResources().getColor(R.color.color_white));
        }
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        view.setTag(item);
    }

    /**
     * Header buttons are matched by id; any other view is taken to be a card from setView.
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
            MTAUtils.countButtonOnClick(getContext(), "首页-" + data.getTitle() + "-更多");
        } else if(view.getId()==R.id.template_channel_change){
            // With no full group the grid stays as it is, though count still rises.
            if (block != 0) {
                tempPrograms = programs.get(count % block);
            }
            count++;
            setView();
        } else {

            // Only cards carry a tag, set in setItemData, so this cast holds for the views setView
            // created.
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
