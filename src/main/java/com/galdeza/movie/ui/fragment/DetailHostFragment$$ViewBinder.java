/*
 * Extends the base chat binder: super.bind binds the base fields first and then the recycler view,
 * and unbind clears the base fields before nulling recyclerView.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class DetailHostFragment$$ViewBinder<T extends DetailHostFragment> extends BaseChatFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
