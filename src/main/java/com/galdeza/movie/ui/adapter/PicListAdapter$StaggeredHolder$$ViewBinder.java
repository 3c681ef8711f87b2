/*
 * Butter Knife view binder for PicListAdapter.StaggeredHolder: bind finds the required iv_pic view
 * in the source, casts it to ImageView and stores it in mImage, and unbind sets that field to null
 * so the holder no longer references the view.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class PicListAdapter$StaggeredHolder$$ViewBinder<T extends com.galdeza.movie.ui.adapter.PicListAdapter.StaggeredHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.iv_pic, "field 'mImage'");
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
  }
}
