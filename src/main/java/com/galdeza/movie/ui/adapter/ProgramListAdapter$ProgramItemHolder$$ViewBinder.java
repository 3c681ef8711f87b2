/*
 * Looks up the poster, name and description views of a program grid item by their ids and stores
 * them in the holder's image, title and detail fields. Unbind nulls the same three fields so the
 * holder stops referencing the item's views.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProgramListAdapter$ProgramItemHolder$$ViewBinder<T extends ProgramListAdapter.ProgramItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted label names the field in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.sdv_home_movie_poster, "field 'image'");
    target.image = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_movie_poster, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_movie_name, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_home_movie_name, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_movie_des, "field 'detail'");
    target.detail = (TextView) finder.castView(view, R.id.tv_home_movie_des, "field 'detail'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.detail = null;
  }
}
