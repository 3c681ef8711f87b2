/*
 * Shows a titled strip of social-contact cards for a movie person, plus a separate left head
 * image. Each card has a round picture, a name and a relationship line. The constructor inflates
 * the layout into itself, binds fields and sizes cards from the screen width. addItems rebuilds
 * the grid from the record's contact list, alternating two card layouts and tagging each card with
 * its entry. onClick reads that tag to open the person screen, and addItems relies on the fields
 * bound during construction.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.MoviePeopleActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.view.RoundImageView;

public class MoviePeopleFriendsView extends RelativeLayout implements View.OnClickListener {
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
    @Bind(R.id.iv_head_left)
    RoundImageView ivHeadLeft;

    float screen_width;
    protected int item_width, item_height;
    protected int margin;
    protected MoviePeople data;
    /**
     * Holds the most recently inflated card; addItems reassigns it on every loop pass, so after
     * filling it points to the last card.
     */
    View view;

    public MoviePeopleFriendsView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_head_friends, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 56f);
        // Cards are a fifth of the screen wide and 1.93 times as tall. A 1080 px screen gives 216
        // px wide and 216 * 1.93 = 416.88 high, which truncates to 416 px.
        item_width = (int) (screen_width * 0.2);
        //按照1：1.93比例
        item_height = (int) (item_width * 1.93);
    }

    public void addItems(MoviePeople data) {
        this.data = data;
        if (data != null) {
            //更多数据
            //隐藏右侧更多按钮
            if (TextUtils.isEmpty(data.getRet().getSocialContactList().getMoreURL())) {
                // Hidden when the contact list's more URL is null or empty, and shown otherwise.
                mChannelMore.setVisibility(GONE);
            } else {
                mChannelMore.setVisibility(VISIBLE);
            }
            mGridView.removeAllViews();
            for (int i = 0; i < data.getRet().getSocialContactList().getChildList().size(); i++) {
                // Even indexes use the up layout and odd ones the down layout, so four contacts
                // give up, down, up, down.
                if (i % 2 == 0) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_people_friends_up, mGridView, false);
                } else {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_people_friends_down, mGridView, false);
                }
                // The size is set on the params before addView, so the grid lays each card out at
                // item_width by item_height.
                view.getLayoutParams().width = item_width;
                view.getLayoutParams().height = item_height;
                view.setOnClickListener(this);
                mGridView.addView(view);
                setItemData(view, data.getRet().getSocialContactList().getChildList().get(i));
            }
            //频道名称
            mChannelName.setText(data.getRet().getSocialContactList().getTitle());

            mChannelMore.setOnClickListener(this);
            //第一个头像显示
            if (!data.getRet().getSocialContactList().getChildList().isEmpty()) {
                Glide.with(getContext()).load(Uri.parse(data.getRet().getSocialContactList().getChildList().get(0).getPic()))
                        .asBitmap().placeholder(R.drawable.avatar).into(ivHeadLeft);
            }
        }
    }

    protected void setItemData(View v, MoviePeople.RetBean.SocialContactListBean.ChildListBeanXXXX item) {
        RoundImageView iv_pic = (RoundImageView) v.findViewById(R.id.iv_pic);
        Glide.with(getContext()).load(Uri.parse(item.getPic())).asBitmap().into(iv_pic);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_name.setText(item.getName());
        TextView tv_relationship = (TextView) v.findViewById(R.id.tv_relationship);
        tv_relationship.setText(item.getTitle());
        //添加tag传入item
        v.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the more button do nothing here. Any other clicked view is a card whose tag
        // holds its contact entry, and that entry's data id and title go to the person screen as
        // infoId and title.
        if (v.getId() != R.id.template_channel_more) {
            MoviePeople.RetBean.SocialContactListBean.ChildListBeanXXXX item = (MoviePeople.RetBean.SocialContactListBean.ChildListBeanXXXX) v.getTag();

            String title = item.getTitle();
            String infoId = item.getDataId();
            getContext().startActivity(new Intent(getContext(), MoviePeopleActivity.class).putExtra("infoId", infoId).putExtra("title", title));
        }
    }
}
