/*
 * Lays out one home channel as a titled grid of program tiles, with the second tile drawn double
 * size, plus a link to the full channel. init inflates the layout and works out tile sizes from
 * the screen width. addItems rebuilds the grid from the channel's programs, sizing each tile and
 * filling it through setItemData, which stores the program in the tile's tag. onClick handles both
 * the tiles and the more link: it opens the program or channel through ActivityJumper and reports
 * each tap through Probe.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.model.Programs;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页大图节目模板
 */

public class HomeBigProgramItemView extends RelativeLayout implements View.OnClickListener {
	@Bind(R.id.template_channel_name)
	TextView mChannelName;
	@Bind(R.id.layout_grid)
	GridLayout mGridView;
	@Bind(R.id.template_channel_more)
	LinearLayout mChannelMore;

	protected HomeChannelItem data;
	/**
	 * Tile width, tile height and gap in pixels, set once in init.
	 */
	protected int item_width, item_height, margin;

	public HomeBigProgramItemView(Context context) {
		super(context);
		init();
	}

	public void addItems(HomeChannelItem data) {
		this.data = data;
		// With no category id the more link has nowhere to go, so it is hidden.
		if(data.getCategoryId() == null || data.getCategoryId().trim().equals("")){
			mChannelMore.setVisibility(GONE);
		}

		//显示列表
		mGridView.removeAllViews();
		int index = 0;
		for (HomeProgramItem item : data.getPrograms()) {
			View convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.item_micro_movie, mGridView, false);
			convertView.setOnClickListener(this);
			GridLayout.LayoutParams lp = (android.support.v7.widget.GridLayout.LayoutParams) convertView
					.getLayoutParams();

			// The second tile spans two columns from column 1 and two rows from row 0, and its
			// size adds one gap: 328 px tiles, 534 px high, with 24 px gaps become 680 by 1092.
			if (index == 1) {
				lp.width = item_width * 2 + margin;
				lp.height = item_height * 2 + margin;
				lp.columnSpec = GridLayout.spec(1, 2);
				lp.rowSpec = GridLayout.spec(0, 2);
			} else {
				lp.width = item_width;
				lp.height = item_height;
			}
			// Half a gap on each side and a full gap below keep tiles apart in both directions.
			lp.setMargins(margin / 2, 0, margin / 2, margin);
			mGridView.addView(convertView);
			setItemData(convertView, item);
			index++;
		}

		mChannelName.setText(data.getTitle());
	
		mChannelMore.setOnClickListener(this);
	}

	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_home_template_big, this);
		ButterKnife.bind(this, view);
		float screen_width = DeviceUtils.getScreenWidth(getContext());
		margin = SystemTools.dip2px(getContext(), 8);// 转换8dp为px
		// Three tiles and four gaps share the width: a 1080 px screen with a 24 px gap gives (1080
		// - 96) / 3 = 328, and 328 * 1.6307693 truncates to 534.
		item_width = (int) ((screen_width - margin * 4) / 3);
		item_height = (int) (item_width * 1.6307693F);
	}

	protected void setItemData(View convertView, HomeProgramItem item) {
		if (!TextUtils.isEmpty(item.getImg()))
			((SimpleDraweeView) convertView.findViewById(R.id.sdv_home_movie_poster))
					.setImageURI(Uri.parse(item.getImg()));


		// An empty flag or "0" leaves the badge untouched. "-1", "1" and "2" show the configured
		// image URL when it is non-empty, else a bundled drawable. Any other value hides the
		// badge.
		if(!TextUtils.isEmpty(item.getVipFlag()) && !item.getVipFlag().equals("0")){
			ImageView imageView = (ImageView) convertView.findViewById(R.id.ivFreeFlag);
			imageView.setVisibility(View.VISIBLE);
			if (item.getVipFlag().equals("-1")) {
				if(MovieApplication.config != null && MovieApplication.config.getJinrimianfeiPic() != null
						&& !MovieApplication.config.getJinrimianfeiPic().equals("") ){

					imageView.setImageURI((Uri.parse(MovieApplication.config.getJinrimianfeiPic()) ));
				}else{
					imageView.setImageResource(R.drawable.ic_today_free);
				}

			}else if (item.getVipFlag().equals("1")) {
				if(MovieApplication.config != null && MovieApplication.config.getVipPic() != null
						&& !MovieApplication.config.getVipPic().equals("") ){

					imageView.setImageURI((Uri.parse(MovieApplication.config.getVipPic()) ));
				}else{
					imageView.setImageResource(R.drawable.ic_vip_free);
				}

			}else if (item.getVipFlag().equals("2")){
				if(MovieApplication.config != null && MovieApplication.config.getVodPic() != null
						&& !MovieApplication.config.getVodPic().equals("") ){

					imageView.setImageURI((Uri.parse(MovieApplication.config.getVodPic()) ));
				}else{
					imageView.setImageResource(R.drawable.ic_vip_pay);
				}

			}else {
				imageView.setVisibility(View.GONE);
			}

		}



		((TextView) convertView.findViewById(R.id.tv_home_movie_des))
				.setText(item.getSubTitle());
		((TextView) convertView.findViewById(R.id.tv_home_movie_name))
				.setText(item.getTitle());
		// onClick reads the program back from this tag.
		convertView.setTag(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.template_channel_more) {

			// The category id is read as prefix:value: "category:12" opens channel 12, while
			// another prefix such as "page:ab" opens a channel-type program page with UUID "ab".
			// Any other shape opens nothing but is still reported.
			String[] split = data.getCategoryId().split(":");
			if(split != null && split.length == 2){

				if(split[0].equals("category")){
					Bundle bundle = new Bundle();
					bundle.putString("channelId", split[1]);//频道
					bundle.putString("channelName", data.getTitle());
					ActivityJumper.JumpToChannel(getContext(), bundle);
				}else {
					Programs data1 = new Programs();
					data1.setType("channel");
					data1.setTitle(data.getTitle());
					data1.setPageUUID(split[1]);
					ActivityJumper.JumpToProgramDetail(getContext(), data1);
				}


			}

			// The report joins the current page UUID, channel title and "more" with bars; tile
			// taps send the same event with the program title in place of "more".
			Probe.appProbe(getContext(), "1500",
					MovieApplication.currentPageUUID + "|" + data.getTitle() +
							"|" + "more");

		} else {
			HomeProgramItem item = (HomeProgramItem) v.getTag();
			ActivityJumper.JumpToProgramDetail(getContext(), item);
			Probe.appProbe(getContext(), "1500",
							MovieApplication.currentPageUUID + "|" + data.getTitle() +
									"|" + item.getTitle());

		}
		
	}
	
}
