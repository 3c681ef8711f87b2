/*
 * Fills a plain list or grid with program items, each showing a poster and a title in an inflated
 * item layout. A holder bound with ButterKnife is kept in the view's tag so recycled views skip
 * the id lookups. Item size comes from the screen width and is set only when a view is first
 * inflated.
 */
package com.galdeza.movie.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.BaseAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Program Item Adapter
 */
public class ProgramListAdapter extends BaseAdapter<HomeProgramItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sizing and holder creation run only for new views; a recycled convertView keeps the size
        // and tag it got here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_movie, parent, false);
            convertView.setTag(new ProgramItemHolder(convertView));
            float screen_width = DeviceUtils.getScreenWidth(parent.getContext());
            float margin = SystemTools.dip2px(parent.getContext(), 8);
            // Four margins are taken off the width, shared by three columns: with a width of 1080
            // and a margin of 24, (1080 - 96) / 3 = 328 wide, and 328 * 1.6307693 ≈ 534 high after
            // the int cast.
            float item_width = (screen_width - 4 * margin) / 3;
            convertView.getLayoutParams().width = (int) item_width;
            convertView.getLayoutParams().height = (int) (item_width * 1.6307693f);
        }
        HomeProgramItem item = getItem(position);
        ProgramItemHolder holder = (ProgramItemHolder) convertView.getTag();
        // The poster aspect ratio is set again on every bind, for new and recycled views alike.
        holder.image.setAspectRatio(1.63f);
        if (!TextUtils.isEmpty(item.getImg())) {
            holder.image.setImageURI(Uri.parse(item.getImg()));
        } else {
            // A null URI clears any poster a recycled view still shows from its earlier item.
            holder.image.setImageURI((Uri) null);
        }
        holder.title.setText(item.getTitle());
        // The detail line is always blanked, whatever the item holds.
        holder.detail.setText("");
        return convertView;
    }

    static class ProgramItemHolder {

        @Bind(R.id.sdv_home_movie_poster)
        SimpleDraweeView image;
        @Bind(R.id.tv_home_movie_name)
        TextView title;
        @Bind(R.id.tv_home_movie_des)
        TextView detail;

        public ProgramItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
