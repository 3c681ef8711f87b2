/*
 * Fills the five view fields of a special-list program row from the row's views, and nulls them
 * again in unbind. For each field, bind looks up its id in source, casts the view to the field's
 * type and assigns it. unbind clears the same fields, so a holder that has been unbound must be
 * bound again before its views are used.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialListAdapter$SpecialProgramViewHolder$$ViewBinder<T extends SpecialListAdapter.SpecialProgramViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout that lacks one of these ids stops binding at that
        // field, and the error names the quoted field.
        view = finder.findRequiredView(source, R.id.detail_recommend_list_item, "field 'detail_recommend_list_item'");
        target.detail_recommend_list_item = finder.castView(view, R.id.detail_recommend_list_item, "field 'detail_recommend_list_item'");
        view = finder.findRequiredView(source, R.id.sdvMovieRecommendPoster, "field 'sdvMovieRecommendPoster'");
        target.sdvMovieRecommendPoster = finder.castView(view, R.id.sdvMovieRecommendPoster, "field 'sdvMovieRecommendPoster'");
        view = finder.findRequiredView(source, R.id.tvMovieRecommendName, "field 'tvMovieRecommendName'");
        target.tvMovieRecommendName = finder.castView(view, R.id.tvMovieRecommendName, "field 'tvMovieRecommendName'");
        view = finder.findRequiredView(source, R.id.tvMovieRecommendDesc, "field 'tvMovieRecommendDesc'");
        target.tvMovieRecommendDesc = finder.castView(view, R.id.tvMovieRecommendDesc, "field 'tvMovieRecommendDesc'");
        view = finder.findRequiredView(source, R.id.ivFreeFlag, "field 'ivFreeFlag'");
        target.ivFreeFlag = finder.castView(view, R.id.ivFreeFlag, "field 'ivFreeFlag'");
    }

    /**
     * Clears the same five fields that bind sets, so the holder keeps no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.detail_recommend_list_item = null;
        target.sdvMovieRecommendPoster = null;
        target.tvMovieRecommendName = null;
        target.tvMovieRecommendDesc = null;
        target.ivFreeFlag = null;
    }
}
