/*
 * Shows one catalog section as a grid of poster tiles and opens a detail screen when a tile is
 * tapped. The constructor inflates the layout into this view, binds mGridView and sizes the tiles
 * from the screen width. setView then rebuilds the grid with one tile per list entry, using those
 * sizes. setItemData fills each tile and stores its entry as the tile's tag. onClick reads that
 * tag back to build the Intent for PlayDetailActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomePageCatalogView extends RelativeLayout implements View.OnClickListener {

    /**
     * Spacing in pixels, from dip2px(8). It sets the tile margins and enters the width calculation
     * four times.
     */
    protected int margin;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    /**
     * Pixel size of every tile, computed once in init and reused on each setView call.
     */
    protected int item_width;
    protected int item_height;

    protected CatalogBean data;

    public HomePageCatalogView(Context context) {
        super(context);
        init();
    }

    protected void init () {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_catalog, this);
        ButterKnife.bind(this, view);
        float screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8);
        // The width left after four margins is split three ways. For example, a 1080 px screen
        // with a 24 px margin gives (1080 - 96) / 3 = 328.
        item_width = (int) ((screen_width - margin * 4) / 3);
        // Height is the width times the fixed ratio, then truncated. A 328 px width gives 534.89,
        // which becomes 534.
        item_height = (int) (item_width * 1.6307693f);
    }

    public void setView(CatalogBean.RetBean data) {
        // Clears earlier tiles so that repeated calls replace the grid instead of adding to it. An
        // empty list leaves the grid empty.
        mGridView.removeAllViews();
        for (CatalogBean.RetBean.ListBean item : data.getList()) {
            // Inflating with the grid as parent but without attaching it gives the view
            // GridLayout.LayoutParams. The cast below depends on that.
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
            convertView.setOnClickListener(this);
            GridLayout.LayoutParams lp = (GridLayout.LayoutParams) convertView.getLayoutParams();
            lp.width = item_width;
            lp.height = item_height;
            // Half a margin on each side, so two neighbouring tiles are separated by one full
            // margin. A full margin goes below each row.
            lp.setMargins(margin / 2, 0, margin / 2, margin);
            mGridView.addView(convertView);
            setItemData(convertView, item);
        }
    }

    /**
     * Poster and corner icon are set only when their strings are non-empty. Every tile is freshly
     * inflated, so nothing is left over from an earlier entry.
     */
    protected void setItemData (View view, CatalogBean.RetBean.ListBean item) {
        if (!TextUtils.isEmpty(item.getPic())) {
            ((SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster)).setImageURI(Uri.parse(item.getPic()));
        }
        if (!TextUtils.isEmpty(item.getAngleIcon())) {
            ImageView imageView = (ImageView) view.findViewById(R.id.ivFreeFlag);
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(Uri.parse(item.getAngleIcon())).into(imageView);
        }
        ((TextView) view.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
        // The tag is the only link between a tile and its entry. onClick casts it back.
        view.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Any view other than template_channel_more is treated as a tile. Its tag must therefore
        // be a ListBean.
        if (v.getId() != R.id.template_channel_more) {
            CatalogBean.RetBean.ListBean item = (CatalogBean.RetBean.ListBean) v.getTag();
            String mediaId = item.getDataId();
            String title = item.getTitle();
            String pic = item.getPic();

            Intent intent = new Intent();
            // Title, media id and poster URL are passed as the extras "title", "mediaId" and
            // "pic".
            intent.putExtra("title", title);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("pic", pic);
            intent.setClass(getContext(), PlayDetailActivity.class);
            getContext().startActivity(intent);
        }
    }
}
