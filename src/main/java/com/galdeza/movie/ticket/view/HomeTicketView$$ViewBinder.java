/*
 * Fills HomeTicketView's three bound fields with views found by id. Clicks on the follow view are
 * routed to attention() through a debouncing listener. unbind nulls the same fields.
 */
package com.galdeza.movie.ticket.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class HomeTicketView$$ViewBinder<T extends HomeTicketView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.layout_grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.layout_grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.ticket_pay, "field 'payView'");
    target.payView = finder.castView(view, R.id.ticket_pay, "field 'payView'");
    view = finder.findRequiredView(source, R.id.ticket_weibo, "field 'attention' and method 'attention'");
    target.attention = finder.castView(view, R.id.ticket_weibo, "field 'attention'");
    // This listener is set on the follow view only; payView's listener is set by HomeTicketView
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.attention();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.payView = null;
    target.attention = null;
  }
}
