/*
 * Looks up the required RecyclerView by its id for a UserCenterFragment, casts it into the
 * fragment's userCenterList field, and sets that field back to null on unbind.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_user_center_list, "field 'userCenterList'");
    target.userCenterList = (RecyclerView) finder.castView(view, R.id.rv_user_center_list, "field 'userCenterList'");
  }

  @Override public void unbind(T target) {
    target.userCenterList = null;
  }
}
