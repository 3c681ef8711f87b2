/*
 * Binds the feedback screen's reply list, input field and refresh layout, and attaches two
 * listeners, with every lookup required. Editor actions on the input go to onEditorAction, and
 * taps on click_view go to checkOnLine. click_view is bound only for its listener and has no
 * field, so unbind clears just the three fields.
 */
package com.galdeza.movie.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BaseActivity$$ViewBinder;

public class FeedbackNew1Activity$$ViewBinder<T extends FeedbackNew1Activity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fb_reply_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fb_reply_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fb_send_content, "field 'inputEdit' and method 'onEditorAction'");
    target.inputEdit = finder.castView(view, R.id.fb_send_content, "field 'inputEdit'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.fb_reply_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fb_reply_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.click_view, "method 'checkOnLine'");
    // Passes the tapped view itself, which lets checkOnLine hide it without a field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.checkOnLine(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
    target.inputEdit = null;
    target.mSwipeRefreshLayout = null;
  }
}
