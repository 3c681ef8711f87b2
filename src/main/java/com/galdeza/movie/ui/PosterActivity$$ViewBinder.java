/*
 * Generated ButterKnife binder for PosterActivity. bind looks up each annotated view by id in the
 * source and casts it wherever the field type is narrower than View. It then writes the view into
 * the activity's package-visible field and attaches a click handler to the back-to-top button;
 * unbind clears those fields. bind must run after the activity's layout is set, and the fields
 * assigned here have to match the Bind annotations in PosterActivity.
 */
package com.galdeza.movie.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

/**
 * The type bound T lets the binder write the target's fields directly, which is why those fields
 * cannot be private.
 */
public class PosterActivity$$ViewBinder<T extends com.galdeza.movie.ui.PosterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from the
     * inflated layout, so every id below must exist there. castView likewise fails when the view
     * is not of the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
        // Fields declared as plain View take the found view without a cast.
        target.mBottomSheet = view;
        view = finder.findRequiredView(source, R.id.article_panel, "field 'mPanelArticle'");
        target.mPanelArticle = view;
        view = finder.findRequiredView(source, R.id.tv_article, "field 'mTvArticle'");
        target.mTvArticle = finder.castView(view, R.id.tv_article, "field 'mTvArticle'");
        view = finder.findRequiredView(source, R.id.article_title, "field 'mArticleTitle'");
        target.mArticleTitle = finder.castView(view, R.id.article_title, "field 'mArticleTitle'");
        view = finder.findRequiredView(source, R.id.info_panel, "field 'mPanelInfo'");
        target.mPanelInfo = view;
        view = finder.findRequiredView(source, R.id.info_list, "field 'mInfoList'");
        target.mInfoList = finder.castView(view, R.id.info_list, "field 'mInfoList'");
        view = finder.findRequiredView(source, R.id.video_panel, "field 'mPanelVideo'");
        target.mPanelVideo = view;
        view = finder.findRequiredView(source, R.id.video_list, "field 'mVideoList'");
        target.mVideoList = finder.castView(view, R.id.video_list, "field 'mVideoList'");
        view = finder.findRequiredView(source, R.id.video_title, "field 'mVideoTitle'");
        target.mVideoTitle = finder.castView(view, R.id.video_title, "field 'mVideoTitle'");
        view = finder.findRequiredView(source, R.id.pic_panel, "field 'mPanelPic'");
        target.mPanelPic = view;
        view = finder.findRequiredView(source, R.id.pic_title, "field 'mPicTitle'");
        target.mPicTitle = finder.castView(view, R.id.pic_title, "field 'mPicTitle'");
        view = finder.findRequiredView(source, R.id.pic_list, "field 'mPicList'");
        target.mPicList = finder.castView(view, R.id.pic_list, "field 'mPicList'");
        view = finder.findRequiredView(source, R.id.info_title, "field 'mInfoTitle'");
        target.mInfoTitle = finder.castView(view, R.id.info_title, "field 'mInfoTitle'");
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.main_layout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.collapse_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.collapse_layout, "field 'mLayout'");
        // The button itself is not stored; only its listener keeps a reference to target, and
        // unbind does not remove that listener.
        view = finder.findRequiredView(source, R.id.btn_to_top, "method 'onBtnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener suppresses a second click arriving in quick
                    // succession and passes the accepted one on to the activity's OnClick method.
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onBtnClick(p0);
                    }
                });
    }

    /**
     * Nulls the same sixteen fields that bind assigned, so the views are no longer held by the
     * activity.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.mBottomSheet = null;
        target.mPanelArticle = null;
        target.mTvArticle = null;
        target.mArticleTitle = null;
        target.mPanelInfo = null;
        target.mInfoList = null;
        target.mPanelVideo = null;
        target.mVideoList = null;
        target.mVideoTitle = null;
        target.mPanelPic = null;
        target.mPicTitle = null;
        target.mPicList = null;
        target.mInfoTitle = null;
        target.mAppBarLayout = null;
        target.mLayout = null;
    }
}
