package com.galdeza.movie.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.view.FlowLayout;

public class GraphicRecyclerViewAdapter$LabelsHolder$$ViewBinder<T extends GraphicRecyclerViewAdapter.LabelsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_copy_right, "field 'mCopyRight'");
    target.mCopyRight = finder.castView(view, R.id.tv_copy_right, "field 'mCopyRight'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout, "field 'mFlowLayout'");
    // The associated binder looks up the same container id, but each lookup searches only the
    // source view passed in, so the two rows do not collide.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.ll_layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mCopyRight = null;
    target.mFlowLayout = null;
    target.mLayout = null;
  }
}
