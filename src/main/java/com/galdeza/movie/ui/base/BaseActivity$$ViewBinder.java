package com.galdeza.movie.ui.base;

import butterknife.ButterKnife;

/**
 * BaseActivity binds no views of its own; subclass binders call through it.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
