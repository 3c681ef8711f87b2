/*
 * RecyclerView adapter that shows a CatalogBean's result in a single HomePageCatalogView row, or
 * no row when the result's list is empty. Each holder wraps a new HomePageCatalogView and binds
 * the whole result to it, whatever the position.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.CatalogBean;
import com.galdeza.movie.ui.widget.HomePageCatalogView;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class HomeCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private CatalogBean item;
    private int margin;
    private int item_height;

    public HomeCatalogAdapter(Context c, CatalogBean data) {
        super();
        this.mContext = c;
        this.item = data;
        this.mInflater = LayoutInflater.from(mContext);
        int screen_width = DeviceUtils.getScreenWidth(mContext);
        margin = SystemTools.dip2px(mContext, 8);
        // Fits three columns with four gaps of 8dp. For example, a 1080px screen with dip2px
        // giving 24 gives (1080 - 96) / 3 = 328 wide and 328 * 1.6307693 ≈ 534 high after
        // truncation.
        int item_width = (int) ((screen_width - margin * 4) / 3f);
        item_height = (int) (item_width * 1.6307693f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are built in code, and viewType is ignored because there is only one kind of
        // row.
        RecyclerView.ViewHolder viewHolder = new HomeMicroMovieHodler(new HomePageCatalogView(mContext));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeMicroMovieHodler micro_movie_hodler = (HomeMicroMovieHodler) holder;
        micro_movie_hodler.view.setView(item.getRet());
    }

    @Override
    public int getItemCount() {
        // At most one row, because a single view draws the whole catalog.
        return item.getRet().getList().isEmpty() ? 0 : 1;
    }

    protected class HomeMicroMovieHodler extends RecyclerView.ViewHolder {
        public HomePageCatalogView view;
        @Bind(R.id.layout_grid)
        GridLayout gridLayout;

        public HomeMicroMovieHodler(HomePageCatalogView itemView) {
            super(itemView);
            // ButterKnife looks for layout_grid inside the catalog view, so the view must contain
            // it or binding fails.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

}
