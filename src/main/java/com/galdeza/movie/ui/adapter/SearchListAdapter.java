/*
 * Shows the inner result list of the first bean in a list of search responses as horizontal rows,
 * each with a rounded picture, title, description and actor lines. Tapping a row opens a screen
 * picked by the item's load type. getCount, getItem, getView and the click listener all reach
 * items through ret.get(0).getRet().getList(), so beans after the first are ignored and an empty
 * outer list means no rows. getView inflates a new row on every call and binds it through a
 * ViewHolder.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.SearchListBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private Context mContext;

	/**
	 * Outer list of response beans; only element 0 supplies rows.
	 */
	private List<SearchListBean> ret;

	public SearchListAdapter(Context context, List<SearchListBean> ret) {
		mContext = context;
		this.ret = ret;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The count comes from the size of element 0's inner list, not from ret.size(); for
		// example, one bean holding 12 results gives 12 rows.
		return ret == null || ret.size() == 0 ? 0 : ret.get(0).getRet().getList().size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are drawn from element 0's inner list.
		return ret.get(0).getRet().getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Every call inflates a fresh row and discards convertView, so any text left unset below
		// keeps the layout's own default.
		convertView = mInflater.inflate(R.layout.home_search_item_horizontal, null);
		holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.tv_actor = (TextView) convertView.findViewById(R.id.tv_actor);
		holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
		holder.iv_horizontal_pic = (RoundCornerImageView) convertView.findViewById(R.id.iv_horizontal_pic);
		holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
		holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
		// The tap re-reads the item at position when it fires and dispatches on loadtype; a value
		// matching none of the five branches starts nothing.
		holder.rl_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("video")) {
					// Video items open the detail player with the dataId passed as mediaId.
					mContext.startActivity(new Intent(mContext, PlayDetailActivity.class).putExtra("title", ret.get(0).getRet().getList().get(position).getTitle()).putExtra("pic", ret.get(0).getRet().getList().get(position).getPic()).putExtra("mediaId",
							ret.get(0).getRet().getList().get(position).getDataId()));
				} else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("tvLive")) {
					// For tvLive the description travels as mediaId and the dataId as mDataId,
					// along with the load URL.
					mContext.startActivity(new Intent(mContext, PlayTVActivity.class).putExtra("title", ret.get(0).getRet().getList().get(position).getTitle()).putExtra("pic", ret.get(0).getRet().getList().get(position).getPic()).putExtra("mediaId",
							ret.get(0).getRet().getList().get(position).getDescription()).putExtra("mDataId", ret.get(0).getRet().getList().get(position).getDataId()).putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
				} else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("activityLive")) {
					mContext.startActivity(new Intent(mContext, PlayLiveActivity.class).putExtra("title", ret.get(0).getRet().getList().get(position).getTitle()).putExtra("pic", ret.get(0).getRet().getList().get(position).getPic()).putExtra("mediaId",
							ret.get(0).getRet().getList().get(position).getDataId()).putExtra("loadURL", ret.get(0).getRet().getList().get(position).getLoadURL()));
				} else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("html")) {
					// Html and special items pass only the title and the load URL.
					mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("title", ret.get(0).getRet().getList().get(position).getTitle()).putExtra("loadURL",
							ret.get(0).getRet().getList().get(position).getLoadURL()));
				} else if (ret.get(0).getRet().getList().get(position).getLoadtype().equals("special")) {
					mContext.startActivity(new Intent(mContext, TopicListActivity.class).putExtra("title", ret.get(0).getRet().getList().get(position).getTitle()).putExtra("loadURL",
							ret.get(0).getRet().getList().get(position).getLoadURL()));
				}
			}
		});
		convertView.setTag(holder);

		holder.tv_title.setText(ret.get(0).getRet().getList().get(position).getTitle());
		// The description and actor lines are set only when nonempty, each with a label prefix.
		if (!ret.get(0).getRet().getList().get(position).getDescription().equals("")) {
			holder.tv_desc.setText("简介：" + ret.get(0).getRet().getList().get(position).getDescription());
		}

		if (!ret.get(0).getRet().getList().get(position).getActor().equals("")) {
			holder.tv_actor.setText("演员：" + ret.get(0).getRet().getList().get(position).getActor());
		}

		// An empty pic loads the horizontal placeholder drawable instead.
		if (!ret.get(0).getRet().getList().get(position).getPic().equals("")) {
			Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getPic()).into(holder.iv_horizontal_pic);
		} else {
			Glide.with(mContext).load(R.drawable.item_horizontal_nor).into(holder.iv_horizontal_pic);
		}
		// angleIcon fills the badge image on every row.
		Glide.with(mContext).load(ret.get(0).getRet().getList().get(position).getAngleIcon()).into(holder.iv_vip);

		return convertView;
	}

	/**
	 * Row widgets; the holder is stored as the tag but not read back, since rows are not reused
	 * here.
	 */
	private static class ViewHolder {
		TextView tv_title;
		TextView tv_desc;
		TextView tv_actor;
		RoundCornerImageView iv_horizontal_pic;
		ImageView iv_vip;
		RelativeLayout rl_layout;
	}

}
