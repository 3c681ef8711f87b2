/*
 * Feeds a header-capable grid of Recommend items held in an internal list. addMovies appends items
 * and clear empties the list, and each notifies the grid once. Cell width comes from a third of
 * the screen width measured once in the constructor, and each poster is sized from it at a 20:27
 * ratio. Rows are bound by looking up child views on every call, with no holder.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：带头部GridView的推荐列表适配器
 */
public class GridViewWithHeaderExampleAdapter extends GridViewWithHeaderBaseAdapter {
    private ImageLoadUtil image_util = new ImageLoadUtil();
    private List<Recommend> chaList = new ArrayList<Recommend>();
    private LayoutInflater mInflater;
    private int item_width;

    public GridViewWithHeaderExampleAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Integer division, so a 1080-pixel screen gives 360 per column.
        this.item_width = width / 3;
    }

    @Override
    public Recommend getItem(int position) {
        return chaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id must be a numeric string; otherwise parseLong throws NumberFormatException.
        return Long.parseLong(chaList.get(position).getId());
    }

    public void clear() {
        chaList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chaList.size();
    }

    public void addMovies(List<Recommend> movies) {
        // Appends after any existing items, and notifies once after the whole batch.
        for (Recommend item : movies) {
            chaList.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.pull_grid_item, parent, false);
        } else {
            view = convertView;
        }
        Recommend info = getItem(position);

        //图片
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Subtracts 20 pixels and keeps a 20:27 ratio: with item_width 360 the image is 340 wide
        // and 340*27/20 = 459 high.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(item_width - 20,
                ((item_width - 20) * 27 / 20));
        image.setLayoutParams(ll);
        // An empty image path makes the loader cancel this view's pending load and show the
        // placeholder.
        image_util.displayImage(info.getImage(), image, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));

        //标题
        TextView title = (TextView) view.findViewById(R.id.title);
        // The null checks let layouts without a title or score view still bind.
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(info.getTitle());
        }

        //评分
        TextView score = (TextView) view.findViewById(R.id.score);
        if (score != null) {
            // The score text is taken from getIphone_id.
            score.setText(info.getIphone_id());
        }

        // The row's tag holds the bound Recommend item, not a view holder.
        view.setTag(info);

        return view;
    }

}
