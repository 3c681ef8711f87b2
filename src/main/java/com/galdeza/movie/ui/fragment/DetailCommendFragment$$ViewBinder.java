/*
 * Binds the comment fragment's three views by resource id into its fields, and clears them again
 * on unbind. Each lookup goes through findRequiredView, so a layout missing one of these ids fails
 * the bind with an error that quotes the field description given as the last argument.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class DetailCommendFragment$$ViewBinder<T extends DetailCommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_detail_content_commend, "field 'mDetailContentCommend'");
    target.mDetailContentCommend = finder.<EditText>castView(view, R.id.et_detail_content_commend, "field 'mDetailContentCommend'");
    view = finder.findRequiredView(source, R.id.tv_detail_empty_comment, "field 'mDetailEmptyComment'");
    target.mDetailEmptyComment = finder.<TextView>castView(view, R.id.tv_detail_empty_comment, "field 'mDetailEmptyComment'");
    view = finder.findRequiredView(source, R.id.rv_detail_commend_list, "field 'detailCommendList'");
    target.detailCommendList = finder.<RecyclerView>castView(view, R.id.rv_detail_commend_list, "field 'detailCommendList'");
  }

  @Override public void unbind(T target) {
    target.mDetailContentCommend = null;
    target.mDetailEmptyComment = null;
    target.detailCommendList = null;
  }
}
