/*
 * Shows a titled list of VIP offer cards, one full-width card per grid row. init inflates the
 * layout, binds the title and grid and computes the card size. addItems then rebuilds the grid
 * from a HomeChannelItem. setItemData fills each card with its poster and title and, for a
 * signed-in user, a ticket count taken from the item's VIP flag.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyOpenVipView extends RelativeLayout {
    @Bind(R.id.my_openvip_name)
    TextView mChannelName;
    @Bind(R.id.my_openvip_grid)
    GridLayout mGridView;

    protected int margin;
    protected int item_width;
    protected int item_height;
    float screen_width;
    protected HomeChannelItem data;

    public MyOpenVipView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_my_openvip, this);
        ButterKnife.bind(this, view);
        screen_width= DeviceUtils.getScreenWidth(getContext());
        margin= SystemTools.dip2px(getContext(),8);
        // One card per row: a 1080-pixel screen with a 24-pixel margin gives a width of 1080 - 48
        // = 1032. The height is 1032 * 0.333333 = 343.99, truncated to 343, making roughly a 3:1
        // card.
        item_width = (int) (screen_width - 2*margin);
        item_height= (int) (item_width* 0.333333f);
    }


    public void addItems(HomeChannelItem data){
        this.data=data;
        mGridView.removeAllViews();
        int i = 0;
        // The grid was cleared above, so repeated calls replace the cards; each entry is cast to
        // HomeProgramItem.
        for (Object programs : data.getPrograms()) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_openvip, mGridView,false);
            GridLayout.LayoutParams lp=(GridLayout.LayoutParams)convertView.getLayoutParams();
            lp.width= item_width;
            lp.height=item_height;
            // setMargins takes pixels: half a margin on each side, and a bottom gap of one margin
            // plus 20 pixels between cards.
            lp.setMargins(margin/2,0,margin/2,margin+20);
            mGridView.addView(convertView);
            setItemData(convertView, (HomeProgramItem) programs);
            i++;
        }
        mChannelName.setText(data.getTitle());
    }

    protected void setItemData(View view, HomeProgramItem item) {
        if (!TextUtils.isEmpty(item.getImg())) {
            SimpleDraweeView mPoster = (SimpleDraweeView)view.findViewById(R.id.sdv_my_openvip_poster);
            mPoster.setImageURI(Uri.parse(item.getImg()));
        }
        TextView mDesc = (TextView)view.findViewById(R.id.tv_my_oenvip_des);
        mDesc.setText(item.getTitle());

        TextView tv_number = (TextView) view.findViewById(R.id.tv_my_oenvip_number);
        ImageView ima_piaoshu = (ImageView) view.findViewById(R.id.ima_my_oenvip_piaoshu);
        // The active account is looked up for every card, because the ticket badge depends on
        // whether one exists.
        UserService mUserService = UserService.getInstance(view.getContext());
        User mUser = mUserService.getActiveAccountInfo();

        // The VIP flag serves as a ticket count here. With a signed-in user and flag "3", the card
        // shows "3 张"; an empty flag, "0" or no user hides both the badge and the number.
        if (mUser!=null&&!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")) {
            ima_piaoshu.setVisibility(VISIBLE);
            tv_number.setVisibility(VISIBLE);
            tv_number.setText(item.getVipFlag()+" 张");
        }else{
            ima_piaoshu.setVisibility(GONE);
            tv_number.setVisibility(GONE);
        }
        view.setTag(item);
    }


}
