/*
 * Builds the view binding for the order dialog: bind looks each required view up by ID in the
 * inflated layout, stores it into the dialog's fields with a cast to each field's type, and wires
 * the cancel and confirm buttons to the dialog's handlers. unbind clears those same fields
 * afterwards, which is why the dialog null-checks every view before using it.
 */
package com.galdeza.movie.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderInfoDialogFragment$$ViewBinder<T extends com.galdeza.movie.ui.fragment.OrderInfoDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these IDs fails during bind. The quoted
   * text names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.radio_alipay, "field 'mRadioAlipay'");
    target.mRadioAlipay = finder.castView(view, R.id.radio_alipay, "field 'mRadioAlipay'");
    view = finder.findRequiredView(source, R.id.choose_alipay, "field 'mChooseAlipay'");
    // The two choose rows are stored as plain View fields, so no cast step is needed here, unlike
    // the radio buttons.
    target.mChooseAlipay = view;
    view = finder.findRequiredView(source, R.id.radio_wxpay, "field 'mRadioWXpay'");
    target.mRadioWXpay = finder.castView(view, R.id.radio_wxpay, "field 'mRadioWXpay'");
    view = finder.findRequiredView(source, R.id.choose_wxpay, "field 'mChooseWXpay'");
    target.mChooseWXpay = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.sdv_movie_poster, "field 'sdvMoviePoster'");
    target.sdvMoviePoster = finder.castView(view, R.id.sdv_movie_poster, "field 'sdvMoviePoster'");
    view = finder.findRequiredView(source, R.id.tv_movie_title, "field 'tvMovieTitle'");
    target.tvMovieTitle = finder.castView(view, R.id.tv_movie_title, "field 'tvMovieTitle'");
    view = finder.findRequiredView(source, R.id.tv_movie_price, "field 'tvMoviePrice'");
    target.tvMoviePrice = finder.castView(view, R.id.tv_movie_price, "field 'tvMoviePrice'");
    // This view is only used to attach a listener and is never stored, so unbind has nothing to
    // clear for either button.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // The debouncing listener ignores rapid repeat taps, so one tap on confirm starts one payment
    // attempt rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay attached to the views, which go
   * away with the dialog layout.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRadioAlipay = null;
    target.mChooseAlipay = null;
    target.mRadioWXpay = null;
    target.mChooseWXpay = null;
    target.progressBar = null;
    target.sdvMoviePoster = null;
    target.tvMovieTitle = null;
    target.tvMoviePrice = null;
  }
}
