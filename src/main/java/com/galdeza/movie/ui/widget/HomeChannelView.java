/*
 * Builds a four-column grid of channel tiles from HomeChannelNew data and routes tile taps to
 * screens. init inflates the layout, binds the grid and background, and works out the tile width
 * from the screen width. addItems copies the column list, and setView inflates one tile per entry.
 * setItemData fills each tile and stores its entry as the view tag, and onClick reads that tag
 * back to choose the screen by type and load type. When there are more than four entries, the
 * fifth is rewritten into a type-1 web entry before the tiles are filled.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeChannelNew;
import com.galdeza.movie.ui.CatalogActivity;
import com.galdeza.movie.ui.ChannelActivity;
import com.galdeza.movie.ui.TVLiveMoreActivity;
import com.galdeza.movie.ui.VIPActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道View
 */
public class HomeChannelView extends RelativeLayout implements View.OnClickListener{
    @Bind(R.id.layout_home_channle)
    GridLayout mGridView;
    @Bind(R.id.rl_channel_bg)
    RelativeLayout layout_bg;

    protected HomeChannelNew data;
    protected int item_width;
    protected int item_height;
    protected int margin;

    /**
     * Holds the entries shown by the current tiles; cleared and refilled by each addItems call.
     */
    List<HomeChannelNew.RetBean.ColumnListBean> tempPrograms = new ArrayList<>();
    public HomeChannelView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_channle, this);
        ButterKnife.bind(this, view);

        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 10);
        // Each tile has margin/2 on both sides, so four tiles use four margins in total. Example:
        // 1080 px screen, 30 px margin: (1080 - 120) / 4 = 240 wide and 240 × 1.63076923 ≈ 391
        // tall.
        item_width = (int)((screen_width - margin * 4) /4.0f );
        item_height = (int)(item_width *1.63076923f);
    }

    /**
     * A null argument empties the entry list and sets data to null, but leaves the existing tiles
     * in the grid.
     */
    public void addItems(HomeChannelNew datas) {
        this.data = datas;
        tempPrograms.clear();
        if (datas != null) {
            for(int i=0; i<datas.getRet().getColumnList().size(); i++){
                tempPrograms.add(datas.getRet().getColumnList().get(i));
            }
            setView();
        }
    }

    private void  setView(){
        // Clears earlier tiles so repeated addItems calls do not stack tiles.
        mGridView.removeAllViews();
        for (HomeChannelNew.RetBean.ColumnListBean item :tempPrograms){
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_channel,mGridView,false);
            convertView.setOnClickListener(this);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
            lp.width = item_width;
            lp.setMargins(margin / 2, margin, margin / 2, margin);
            // the fifth channel is replaced by a web shop entry
            if (tempPrograms.size() > 4) {
                tempPrograms.get(4).setTitle("全球优品");
                tempPrograms.get(4).setType(1);
                tempPrograms.get(4).setHtmlUrl("https://shop.example/v2/showcase/homepage?kdt_id=KDT_ID&reft=1503794974657&spm=f48315561&sf=wx_sm&form=message&redirect_count=1&from=singlemessage&isappinstalled=0");
            }
            // The tile is added to the grid before its content is set.
            mGridView.addView(convertView);
            setItemData(convertView,item);
        }
    }

    protected void setItemData(View convertView, HomeChannelNew.RetBean.ColumnListBean item) {
        Glide.with(getContext()).load(item.getScriptPic()).placeholder(R.drawable.home_channel_bg).into((ImageView) convertView.findViewById(R.id.image));
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(item.getTitle());
        // AppUtils.systemTime is compared with a fixed epoch-millisecond window. Inside it the
        // titles turn white; outside it the grid background is set to white once per tile.
        if(AppUtils.systemTime>=Long.parseLong("1509465600000") && AppUtils.systemTime<=Long.parseLong("1509551999000")){
            title.setTextColor(getContext().getResources().getColor(R.color.color_white));
        }else{
            layout_bg.setBackgroundColor(Color.WHITE);
        }
        // onClick relies on this tag to recover the entry for a tapped tile.
        convertView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        HomeChannelNew.RetBean.ColumnListBean item = (HomeChannelNew.RetBean.ColumnListBean)v.getTag();
        // Type 0 routes by load type, and any unrecognised load type goes to CatalogActivity. Type
        // 1 opens the web page. Any other type opens nothing and is not counted.
        if(item.getType()==0){
            if ("tvLiveList".equals(item.getLoadType())) {
                Intent intent = new Intent();
                intent.putExtra("catalogName", item.getTitle());
                intent.putExtra("moreURL", item.getLoadUrl());
                intent.setClass(getContext(), TVLiveMoreActivity.class);
                getContext().startActivity(intent);
            }else if("page".equals(item.getLoadType())){
                Intent intent = new Intent();
                intent.putExtra("catalogName", item.getTitle());
                intent.putExtra("dataId", item.getDataId());
                intent.setClass(getContext(), VIPActivity.class);
                getContext().startActivity(intent);
            }else if("nav".equals(item.getLoadType())){
                Intent intent = new Intent();
                intent.setClass(getContext(), ChannelActivity.class);
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("catalogName", item.getTitle());
                intent.putExtra("dataId", item.getDataId());
                intent.setClass(getContext(), CatalogActivity.class);
                getContext().startActivity(intent);
            }
            MTAUtils.countButtonOnClick(getContext(),"首页频道-"+item.getTitle());
        }else if(item.getType() ==1){
            getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                    .putExtra("title", item.getTitle())
                    .putExtra("pic", item.getScriptPic())
                    .putExtra("loadURL", item.getHtmlUrl()));
            MTAUtils.countButtonOnClick(getContext(),"首页频道-"+item.getTitle());
        }
    }
}
