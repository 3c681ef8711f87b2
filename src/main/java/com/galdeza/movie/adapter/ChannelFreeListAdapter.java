/*
 * Fills a three-column grid with channel cells. Each cell shows either a bundled drawable named
 * "ic_c_" plus the channel id together with the channel title, or a network image with the title
 * cleared when the lookup returns -1. The constructor works out one cell's size from the screen
 * width, and that value caps both image views. refreshData replaces the list reference and
 * redraws.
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
import com.galdeza.movie.model.ChannelItem;
import com.galdeza.movie.util.AnimationManage;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelFreeListAdapter extends BaseAdapter {
	private ImageLoadUtil image_util = new ImageLoadUtil();
	private List<ChannelItem> chaList;
	private Context mContext;
	private int item_width;

	public ChannelFreeListAdapter(Context c) {
		this.mContext = c;
		chaList = new ArrayList<ChannelItem>();
		float dippx = c.getResources().getDisplayMetrics().widthPixels;
		float dm = c.getResources().getDisplayMetrics().density;
		// Takes 40dp in total off the screen width, then splits the rest in three; the cast
		// applies before the integer division. With a width of 1080px and density 3, the result is
		// (1080 - 60 - 60) / 3 = 320.
		item_width = (int) (dippx - (10 * dm) * 2 - 20 * dm) / 3;
	}

	public void refreshData(List<ChannelItem> list) {
		chaList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return chaList.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return chaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The cid must be numeric; there is no catch here, so a non-numeric cid throws
		// NumberFormatException.
		return Long.parseLong(chaList.get(position).getCid().toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A new cell is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.grid_item_free, parent, false);
		} else {
			view = convertView;
		}

		String titleStr = getItem(position).getImage();
		titleStr = getItem(position).getTitle();
		String id = getItem(position).getCid();
		ImageView image = (ImageView) view.findViewById(R.id.image);
		ImageView local_image = (ImageView) view.findViewById(R.id.local_image);
		// The code treats -1 as meaning no bundled icon for this channel; for example, cid 12
		// looks up ic_c_12.
		int drawable_id = SystemUtil.getDrawableId("ic_c_" + getItem(position).getCid());
		if (drawable_id == -1) {//网络请求图标
			local_image.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.title)).setText("");
			image_util.displayImage(getItem(position).getImage(), image);
			image.startAnimation(AnimationManage.getInstances().getAnimation(AnimationManage.DEEPEN));
			image.setMaxHeight(item_width);
			image.setMaxWidth(item_width);
			// The padding is given in raw pixels, not dp.
			image.setPadding(10, 10, 10, 10);
		} else {//本地图标
			// Both branches set the visibility of both image views, because a recycled cell may
			// come from the other branch.
			image.setVisibility(View.GONE);
			local_image.setVisibility(View.VISIBLE);
			local_image.setImageResource(drawable_id);
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(getItem(position).getTitle());
			local_image.startAnimation(AnimationManage.getInstances().getAnimation(AnimationManage.DEEPEN));
			local_image.setMaxHeight(item_width);
			local_image.setMaxWidth(item_width);
			local_image.setPadding(10, 10, 10, 10);

		}
		return view;
	}

}
