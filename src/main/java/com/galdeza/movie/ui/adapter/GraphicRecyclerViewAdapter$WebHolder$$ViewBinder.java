/*
 * Binds the web holder's WebView by id in bind, casting it to WebView, and clears the field in
 * unbind; the adapter configures and loads this view on every bind.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class GraphicRecyclerViewAdapter$WebHolder$$ViewBinder<T extends GraphicRecyclerViewAdapter.WebHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
