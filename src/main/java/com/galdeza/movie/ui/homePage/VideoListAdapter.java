/*
 * Binds RecommendItem entries into video rows that show a player, title, duration, release time
 * and share button. A row with a title gets a thumbnail and listeners, and a row without one hides
 * its content. Tapping play fetches the movie detail through ApiServiceUtil and starts the player
 * with its smooth URL. Tapping share opens the share picker, using the title and the load URL as
 * fallbacks for the text and link.
 */
package com.galdeza.movie.ui.homePage;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.homePage.utils.GlideUtils;
import com.galdeza.movie.ui.homePage.utils.TimeUtils;
import com.galdeza.movie.ui.homePage.utils.UIUtils;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DateTimeUtil;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.OnVideoClickListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListAdapter extends BaseQuickAdapter<RecommendItem, BaseViewHolder> {

	public VideoListAdapter(@Nullable List<RecommendItem> data) {
		super(R.layout.item_video_list_v2, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final RecommendItem news) {
		/**
		 * 设置预览图
		 */
		if (!TextUtils.isEmpty(news.getTitle())) {
			helper.setVisible(R.id.ll_title, true).setVisible(R.id.video_player, true);
			helper.setText(R.id.tv_title, news.getTitle());
			// Duration is formatted by TimeUtils.secToTime and release time by DateTimeUtil.
			helper.setVisible(R.id.ll_duration, true).setText(R.id.tv_duration, TimeUtils.secToTime(news.getDuration()));
			helper.setText(R.id.publish_time, DateTimeUtil.getDisplayReleaseTime(news.getReleaseTime()));
			final JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) helper.getView(R.id.video_player);
			GlideUtils.load(mContext, news.getPic(), videoPlayer.thumbImageView, R.color.color_d8d8d8);
			// Seven visibility flags for the player's controls, of which three are set VISIBLE.
			videoPlayer.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
			videoPlayer.tinyBackImageView.setVisibility(View.GONE);
			// The player keeps the adapter position of the row it was bound to.
			videoPlayer.setPosition(helper.getAdapterPosition());
			helper.setOnClickListener(R.id.btn_share, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String des = news.getDes();
					String shareUrl = news.getShareURL();
					// An empty description falls back to the title, and an empty share URL falls
					// back to the load URL.
					if (TextUtils.isEmpty(news.getDes())) {
						des = news.getTitle();
					}
					if (TextUtils.isEmpty(news.getShareURL())) {
						shareUrl = news.getLoadURL();
					}
					String contentWeb = news.getTitle() + "—— 一起来看" + shareUrl + "\n(来自@示例应用)";
					// mContext is cast to Activity, so the adapter must be given an Activity
					// context.
					ShareSdkUtil.selectSharePlatform(((Activity) mContext), R.id.root_layout, ShareSdkUtil.SHARE_H5, news.getTitle(), des, contentWeb, news.getPic(), news.getPic(), shareUrl, "false");
				}
			});
			// The player's own title is cleared, because the row's title view shows it instead.
			videoPlayer.titleTextView.setText("");
			videoPlayer.setOnVideoClickListener(new OnVideoClickListener() {
				@Override
				public void onVideoClickToStart() {
					// The title and duration overlays are hidden as soon as playback is requested.
					helper.setVisible(R.id.ll_duration, false);
					helper.setVisible(R.id.ll_title, false);
					handlePlay();
				}

				private void handlePlay() {
					// The stream URL is not part of RecommendItem; it is fetched on each play by
					// dataId, user id and device id.
					ApiServiceUtil.getMovieDetailAsync(
							mContext, news.getDataId(), AppUtils.userId, AppUtils.getDeviceId(mContext), new Callback<MovieDetailBean>() {
								@Override
								public void onResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
									// A failed HTTP status shows the response message and does not
									// start playback.
									if (!response.isSuccessful()) {
										System.out.println(response);
										ToastUtil.show(mContext, response.message());
									} else {
										final MovieDetailBean mDetail = response.body();

										// Player setup is posted as a task through UIUtils rather
										// than run directly inside the callback.
										UIUtils.postTaskSafely(new Runnable() {
											@Override
											public void run() {
												videoPlayer.setUp(mDetail.getRet().getSmoothURL(), 1, news.getTitle());
												// Resets the start offset so the video plays from
												// the beginning.
												videoPlayer.seekToInAdvance = 0;
												videoPlayer.startVideo();
											}
										});
									}
								}

								@Override
								public void onFailure(Call<MovieDetailBean> call, Throwable t) {
									// A network failure only shows the error message, and the
									// overlays stay hidden.
									ToastUtil.show(mContext, t.getMessage());
								}
							}
					);
				}
			});
		} else {
			// A recycled row must not keep the previous item's title, thumbnail or listeners.
			helper.setVisible(R.id.ll_title, false).setVisible(R.id.ll_duration, false).setText(R.id.publish_time, "");
			helper.setVisible(R.id.video_player, false).setOnClickListener(R.id.btn_share, null);
		}

	}


}
