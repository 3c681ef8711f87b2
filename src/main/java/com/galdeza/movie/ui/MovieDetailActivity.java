/*
 * Shows one film's detail as a list, fetched by the id passed in the intent, and drives the shared
 * inline player from scrolling and the lifecycle. The request stores its result in onNext and
 * builds the list in onCompleted when the reply code is "200"; errors show a toast. The scroll
 * listener records the top row, which onResume uses to decide whether to resume playback; onPause
 * and onDestroy pause and release the player reached through MovieDetailPlayerView.instance. The
 * public share, favourite and download methods read the stored detail.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.download.DownloadUtil;
import com.galdeza.movie.model.CollectBean;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.adapter.MovieDetailAdapter;
import com.galdeza.movie.ui.widget.DividerLine;
import com.galdeza.movie.ui.widget.MovieDetailPlayerView;
import com.galdeza.movie.ui.widget.RatingStarView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.ShareSdkUtil;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.UiUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

/**
 * @explain 电影详情
 */

public class MovieDetailActivity extends SwipeBackActivity implements RatingStarView.SubmitListener {
    private RecyclerView recyclerView;
    private MovieDetailAdapter adapter;
    public RatingStarView ratingStarView;
    /**
     * Static handle to the shown instance, set in onCreate and onResume and cleared in onDestroy.
     */
    public static MovieDetailActivity instance;
    /**
     * Kept so initData can cancel an earlier request and onDestroy can cancel a pending one.
     */
    private Subscription movieDetailSub;
    /**
     * Set by the request's onNext; it stays null until the reply arrives, which is why share and
     * download return early.
     */
    public MovieDetail movieDetail;
    private String filmId;
    /**
     * Layout position of the top visible row, 0 until the first scroll, so onResume plays the
     * video only while the first row is on top.
     */
    private int itemPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so after returning from another film page the handle
        // points back to this one.
        instance = this;
        setContentView(R.layout.activity_movie_detail);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ratingStarView = (RatingStarView) findViewById(R.id.ratingStarView);
        // Registers this activity as the rating view's SubmitListener, whose btnSureClick is
        // implemented below.
        ratingStarView.setSubmitListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                itemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // Once row 0 scrolls off the top, playback pauses and layoutDefault is shown.
                // Like the lifecycle methods, this skips a player that is gone: a later film page
                // clears MovieDetailPlayerView.instance when it closes.
                if (itemPosition != 0 && MovieDetailPlayerView.instance != null && MovieDetailPlayerView.instance.exoPlayer != null) {
                    MovieDetailPlayerView.instance.exoPlayer.pause();
                    MovieDetailPlayerView.instance.layoutDefault.setVisibility(View.VISIBLE);
                }
            }
        });

        initData();
    }

    private void initData() {
        // the film (or person) the opening view handed on as "infoId"
        filmId = getIntent().getStringExtra("infoId");
        // Cancels any earlier request before starting another, so only one reply can update
        // movieDetail.
        ApiServiceUtil.unsubscribe(movieDetailSub);
        movieDetailSub = ApiServiceUtil.movieDetail(this, filmId)
                .subscribe(new Subscriber<MovieDetail>() {
                    @Override
                    public void onCompleted() {
                        // A reply that is missing or whose code is not "200" leaves the list empty
                        // without any message; only onError shows a toast.
                        if (movieDetail != null && "200".equals(movieDetail.getCode())) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MovieDetailActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            // When adapter is unset, a new MovieDetailAdapter is built from the
                            // fetched detail.
                            recyclerView.setAdapter(adapter == null ? new MovieDetailAdapter(MovieDetailActivity.this, movieDetail) : adapter);

                            DividerLine dividerLine = new DividerLine(MovieDetailActivity.this, DividerLine.VERTICAL, R.drawable.user_center_line);
                            // Divider thickness of 5 dp converted to pixels for this screen's
                            // density, e.g. 10 px at density 2.
                            dividerLine.setSize(UiUtils.dip2px(MovieDetailActivity.this, 5.0F));
                            recyclerView.addItemDecoration(dividerLine);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(MovieDetailActivity.this, AppUtils.ERROR_MSG);
                    }

                    @Override
                    public void onNext(MovieDetail movie) {
                        movieDetail = movie;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // Resumes the player only when row 0 was on top at the last scroll, matching the pause in
        // the scroll listener.
        if (MovieDetailPlayerView.instance != null && MovieDetailPlayerView.instance.exoPlayer != null && itemPosition == 0) {
            MovieDetailPlayerView.instance.exoPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whenever the page leaves the foreground; the null checks cover a page with no
        // player built yet or one cleared by another page.
        if (MovieDetailPlayerView.instance != null && MovieDetailPlayerView.instance.exoPlayer != null) {
            MovieDetailPlayerView.instance.exoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending detail request so its callbacks never touch a destroyed page.
        ApiServiceUtil.unsubscribe(movieDetailSub);
        // Cleared only if it still points here, so a newer detail page that has already taken the
        // handle keeps it.
        if (instance == this) {
            instance = null;
        }
        // The player is released whatever page owns it; the static handle is cleared only when its
        // view belongs to this activity.
        if (MovieDetailPlayerView.instance != null && MovieDetailPlayerView.instance.exoPlayer != null) {
            MovieDetailPlayerView.instance.exoPlayer.release();
        }
        if (MovieDetailPlayerView.instance != null && MovieDetailPlayerView.instance.getContext() == this) {
            MovieDetailPlayerView.instance = null;
        }
    }

    @Override
    public void btnSureClick() {
        // A rating of 0 means no star was chosen, so the user is asked to pick one; any other
        // value only logs a thank-you.
        if (ratingStarView.getRating() != 0) {
            LogUtils.LOGE("感谢评分分~~~");
        } else {
            SystemTools.show_msg(MovieDetailActivity.this, "请选择评分！");
        }
    }
    /**
     * Share, favourite and download of this film, which the vitamio player controls call when they
     * play it here: the share panel, the favourite switch of the account, the download of its first
     * play address. They wait for the film's detail.
     */
    public void onShareClick() {
        // Needs ret and a play list with at least one address; the first address is the one
        // shared.
        if (movieDetail == null) return;
        MovieDetail.RetBean ret = movieDetail.getRet();
        ShareSdkUtil.selectSharePlatform(this, R.id.recyclerView, ShareSdkUtil.SHARE_VIDEO, ret.getMovieTitle(), ret.getDes(), ret.getDes(),
                ret.getMoviePicVer(), ret.getMoviePicVer(), ret.getPlayUrlList().get(0), "false");
    }

    public void onCollectClick() {
        // Queries by film id, user id and device id, so it does not need the detail to have
        // loaded.
        ApiServiceUtil.getIsCollect(this, filmId, AppUtils.userId, AppUtils.getDeviceId(this)).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(MovieDetailActivity.this, AppUtils.ERROR_MSG);
            }

            @Override
            public void onNext(CollectBean collect) {
                // An isCollect of "1" shows the favourited message; any other value, or a reply
                // without ret, shows the removed message.
                ToastUtil.show(MovieDetailActivity.this, collect.getRet() != null && "1".equals(collect.getRet().getIsCollect()) ? "收藏成功" : "已取消收藏");
            }
        });
    }

    public void onDownloadClick() {
        if (movieDetail == null) return;
        MovieDetail.RetBean ret = movieDetail.getRet();
        // The download gets an empty MovieDetailBean, the film id, the vertical poster and the
        // first play address.
        DownloadUtil.download(this, new MovieDetailBean(), filmId, ret.getMoviePicVer(), ret.getPlayUrlList().get(0));
    }
}
