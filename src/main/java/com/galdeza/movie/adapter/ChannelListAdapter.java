/*
 * Fills a channel grid where every cell loads its image from the network with the DEEPEN animation
 * and caps the image size by position. Position 0 may be two cells wide, position 4 two cells each
 * way, position 5 two cells tall, and all other positions one cell square. The cell size comes
 * from the screen width once, in the constructor, and refreshData replaces the list reference and
 * redraws.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.ChannelItem;
import com.galdeza.movie.util.AnimationManage;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
	private ImageLoadUtil image_util = new ImageLoadUtil();
	private List<ChannelItem> chaList;
	private Context mContext;
	private int item_width;

	public ChannelListAdapter(Context c) {
		this.mContext = c;
		chaList = new ArrayList<ChannelItem>();
		float dippx = c.getResources().getDisplayMetrics().widthPixels;
		float dm = c.getResources().getDisplayMetrics().density;
		// Takes 40dp in total off the screen width and splits the rest in three; at 1080px and
		// density 3 this is (1080 - 60 - 60) / 3 = 320px.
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
		// There is no catch here, so a non-numeric cid throws NumberFormatException.
		return Long.parseLong(chaList.get(position).getCid().toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.grid_item, parent, false);
		} else {
			view = convertView;
		}
		ImageView image = (ImageView) view.findViewById(R.id.image);
		ImageView local_image = (ImageView) view.findViewById(R.id.local_image);

		int drawable_id = SystemUtil.getDrawableId("ic_c_" + getItem(position).getCid());
		// The bundled-icon view is always hidden in this grid, even on a recycled cell.
		local_image.setVisibility(View.GONE);
		image_util.displayImage(getItem(position).getImage(), image);
		image.startAnimation(AnimationManage.getInstances().getAnimation(AnimationManage.DEEPEN));
		// An ImageView applies its max width and height only when adjustViewBounds is on; it then
		// keeps the image's aspect ratio within those caps.
		image.setAdjustViewBounds(true);
		// With item_width 320, position 0 is capped at 640 wide by 320 high.
		if (position == 0) {
			Log.i("my_log",
				  "position=" + position + ",MaxHeight=" + item_width + ",MaxWidth=" + ((item_width) * 2));
			image.setMaxHeight(item_width);
			image.setMaxWidth(((item_width) * 2));
		} else if (position == 4) {
			Log.i("my_log",
				  "position=" + position + ",MaxHeight=" + ((item_width) * 2) + ",MaxWidth=" + ((item_width) * 2));
			// Position 4 may grow to 640 by 640 when item_width is 320.
			image.setMaxHeight(((item_width) * 2));
			image.setMaxWidth(((item_width) * 2));
		} else if (position == 5) {
			Log.i("my_log",
				  "position=" + position + ",MaxHeight=" + ((item_width) * 2) + ",MaxWidth=" + (item_width));
			// Position 5 is capped at twice the cell height and one cell width.
			image.setMaxHeight(((item_width) * 2));
			image.setMaxWidth((item_width));
		} else if (position == 5) {
			Log.i("my_log",
				  "position=" + position + ",MaxHeight=" + (item_width) + ",MaxWidth=" + ((item_width) * 2));
			image.setMaxHeight((item_width));
			image.setMaxWidth(((item_width) * 2));
		} else {
			Log.i("my_log",
				  "position=" + position + ",MaxHeight=" + (item_width) + ",MaxWidth=" + ((item_width)));
			image.setMaxHeight((item_width));
			image.setMaxWidth(((item_width)));
		}
		return view;
	}

}
