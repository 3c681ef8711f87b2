/*
 * Fills a list with activity entries from an ActivityList: getCount and getItem read its getRet()
 * list, and getView builds one row per entry with a poster, a tab icon, a title and a count.
 * Tapping the poster opens WebViewActivity with the entry's title, picture, share URL and load URL
 * as extras. The adapter keeps the context and list it was given and looks entries up by position
 * on every call.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.ActivityList;
import com.galdeza.movie.ui.WebViewActivity;

public class ActivitiesApapter extends BaseAdapter{
	private Context context;
	private ActivityList activityList;

	public ActivitiesApapter(Context context, ActivityList activityList) {
		super();
		this.context = context;
		this.activityList = activityList;
	}

	@Override
	public int getCount() {
		return activityList.getRet().size();
	}

	@Override
	public Object getItem(int position) {
		return activityList.getRet().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its four views are found on every call, so this holder lives
		// only for this call and the incoming convertView value is replaced.
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.item_activities, null);
		holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
		holder.iv_tab = (ImageView) convertView.findViewById(R.id.iv_tab);
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);

		// Images load only when the context is non-null; the two text fields are set either way.
		if (context != null) {
			Glide.with(context).load(Uri.parse(activityList.getRet().get(position).getPic())).into(holder.iv_pic);
			Glide.with(context).load(Uri.parse(activityList.getRet().get(position).getIcon())).into(holder.iv_tab);
		}
		holder.tv_name.setText(activityList.getRet().get(position).getTitle());
		holder.tv_count.setText(activityList.getRet().get(position).getNum());

		holder.iv_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is looked up again by the captured position when the tap happens, so
				// the extras reflect the list's contents at click time.
				context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", activityList.getRet().get(position).getTitle())
                        .putExtra("pic", activityList.getRet().get(position).getPic())
                        .putExtra("description", activityList.getRet().get(position).getTitle())
                        .putExtra("shareUrl", activityList.getRet().get(position).getShareUrl())
						.putExtra("loadURL", activityList.getRet().get(position).getLoadUrl()));
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		ImageView iv_pic;
		ImageView iv_tab;
		TextView tv_name;
		TextView tv_count;
	}

}
