package com.galdeza.movie.ui.base;

/**
 * RQBaseActivity binds no views of its own beyond BaseActivity's.
 */
public class RQBaseActivity$$ViewBinder<T extends RQBaseActivity> extends BaseActivity$$ViewBinder<T> {
}
