/*
 * Wires OtherBlockFragment's views once its layout is inflated. The base binder runs first, then
 * the list and the selected-title text view are looked up by id and cast into the fragment's
 * fields, and a click on that text view calls selected().
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseLoadFragment$$ViewBinder;

public class OtherBlockFragment$$ViewBinder<T extends OtherBlockFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.selected, "field 'textView' and method 'selected'");
    target.textView = finder.castView(view, R.id.selected, "field 'textView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selected();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing both fields in unbind lets the fragment drop its view references once its view is
    // gone.
    target.mRecyclerView = null;
    target.textView = null;
  }
}
