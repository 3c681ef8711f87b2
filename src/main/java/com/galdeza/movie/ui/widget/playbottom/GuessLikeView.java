/*
 * Shows a grid of recommended movies taken from index 1 of a MovieDetailBean's list, with that
 * entry's title above it, and opens PlayDetailActivity when a tile is tapped. init inflates the
 * layout, binds the grid and title, and computes one tile size from the screen width. setData
 * rebuilds the grid, gives each tile that size and passes it to setItemData, which fills the tile
 * and stores its item as the view's tag. onClick reads that tag back.
 */
package com.galdeza.movie.ui.widget.playbottom;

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

import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuessLikeView extends RelativeLayout implements View.OnClickListener {

	@Bind(R.id.layout_grid)
	GridLayout mGridView;
	protected MovieDetailBean data;

	float screen_width;
	/**
	 * Pixel sizes fixed once in init and applied to every tile that setData adds.
	 */
	protected int margin;
	protected int item_width;
	protected int item_height;

	@Bind(R.id.tv_bottom_guess)
	TextView textView;


	public GuessLikeView(Context context) {
		super(context);
		init();
	}

	protected void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottm_guesslike, this);
		ButterKnife.bind(this, view);

		screen_width = DeviceUtils.getScreenWidth(getContext());
		margin = SystemTools.dip2px(getContext(), 8);
		// Four margins come off the width before dividing by three. With a 1080 px screen and an 8
		// dp margin of 24 px this gives (1080 - 96) / 3 = 328, and the height becomes (int)(328 *
		// 1.6307...) = 534.
		item_width = (int)((screen_width - (margin * 4)) / 3);
		item_height = (int) (item_width * 1.63076923076923f);
	}

	public void setData(MovieDetailBean mData) {
		this.data = mData;
		// Clearing first stops repeated calls from stacking tiles from an earlier bean.
		mGridView.removeAllViews();
		LogUtils.LOGE("猜你喜欢模块");
		// Reads index 1 of the list, so the list needs at least two entries; each child becomes
		// one tile.
		for (MovieDetailBean.RetBean.ListBean.ChildListBean item : data.getRet().getList().get(1).getChildList()) {

			// Inflating with the grid as parent but attachToRoot false gives the view
			// GridLayout.LayoutParams, which the cast below relies on.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.item_micro_movie, mGridView, false);
			view.setOnClickListener(this);

			GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
			params.width = item_width;
			params.height = item_height;
			params.setMargins(margin / 2, 0, margin / 2, margin);

			mGridView.addView(view);

			setItemData(view, item);
		}
		//设置title
		if(data.getRet().getList().get(1).getTitle()!=null&& !data.getRet().getList().get(1).getTitle().equals("")){
			textView.setText(data.getRet().getList().get(1).getTitle());
		}
	}

	protected void setItemData(View view, MovieDetailBean.RetBean.ListBean.ChildListBean item) {
		// 封面
		if (!TextUtils.isEmpty(item.getPic())) {
			SimpleDraweeView sdvMoviePoster = (SimpleDraweeView) view.findViewById(R.id.sdv_home_movie_poster);
			sdvMoviePoster.setImageURI(Uri.parse(item.getPic()));
		}
		//角标
		if (!TextUtils.isEmpty(item.getAngleIcon())) {
			ImageView ivFreeFlag = (ImageView)view.findViewById(R.id.ivFreeFlag);
			// Each tile is freshly inflated, so the badge only needs to be switched on here;
			// without an icon it keeps the visibility set by the item layout.
			ivFreeFlag.setVisibility(View.VISIBLE);
			ivFreeFlag.setImageURI(Uri.parse(item.getAngleIcon()));
		}
		// 名字
		TextView tvName = (TextView) view.findViewById(R.id.tv_home_movie_name);
		tvName.setText(item.getTitle());

		view.setTag(item);
	}

	@Override
	public void onClick(View v) {
		// The tag set in setItemData supplies the data id, passed as mediaId, together with the
		// title and poster URL as extras for PlayDetailActivity.
		MovieDetailBean.RetBean.ListBean.ChildListBean rowsEntity = (MovieDetailBean.RetBean.ListBean.ChildListBean) v.getTag();
		String mediaId = rowsEntity.getDataId();
		String title = rowsEntity.getTitle();
		String pic = rowsEntity.getPic();
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putExtra("mediaId", mediaId);
		intent.putExtra("pic",pic);
		intent.setClass(getContext(), PlayDetailActivity.class);
		getContext().startActivity(intent);
	}

}
