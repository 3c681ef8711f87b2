/*
 * Backs a list with two kinds of rows, section titles and settings entries, from a MoreInfo list
 * given through setData. getItemViewType picks the kind from isTitle. getView inflates the
 * matching layout and then fills in the name and, where the layout has one, the icon.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MoreInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends BaseAdapter{

    // 分类标题行与设置行两种行类型
    final private static int VIEW_TYPE_CATEGORY = 0;
    final private static int VIEW_TYPE_SETTINGS = 1;

    private Context mContext;

    private List<MoreInfo> list;

    public MoreAdapter(Context context) {
        mContext = context;
        list = new ArrayList<MoreInfo>();
    }

    public void setData(List<MoreInfo> objects) {
        // Swaps the list reference without copying or notifying, so the caller must refresh the
        // list view.
        list = objects;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MoreInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring both types makes the list recycle a row only into a position of the same type,
        // so the reused layout in getView always matches.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isTitle()) {
            return VIEW_TYPE_CATEGORY;
        }
        else {
            return VIEW_TYPE_SETTINGS;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        MoreInfo moreItem = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (this.getItemViewType(position) == VIEW_TYPE_CATEGORY) {
                row = inflater.inflate(R.layout.row_center_title, parent, false);
            }
            else {
                row = inflater.inflate(R.layout.row_center_settings, parent, false);
            }
        } else {
            row = convertView;
        }
        ((TextView) row.findViewById(R.id.more_title)).setText(moreItem.getName());
        ImageView moreIcon = (ImageView) row.findViewById(R.id.more_icon);
        // Layouts without a more_icon view return null here, and those rows skip the icon.
        if (moreIcon != null) {
            moreIcon.setImageResource(moreItem.getIcon());
        }

        return row;
    }
}
