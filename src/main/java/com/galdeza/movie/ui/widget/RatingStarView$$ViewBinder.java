/*
 * Connects a RatingStarView to its rating_layout. bind fills the five star image fields and the
 * score text field. It then attaches click handlers to the five star tap areas and to the cancel
 * and confirm buttons, each forwarding to a package-private method of the target. The star images
 * (image_*) and the areas that take taps (start_*) use separate ids. unbind clears only the six
 * fields.
 */
package com.galdeza.movie.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class RatingStarView$$ViewBinder<T extends RatingStarView> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are all assigned before any listener is attached, so a click handler never runs against
   * an unset image field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_1, "field 'image_1'");
    target.image_1 = finder.castView(view, R.id.image_1, "field 'image_1'");
    view = finder.findRequiredView(source, R.id.image_2, "field 'image_2'");
    target.image_2 = finder.castView(view, R.id.image_2, "field 'image_2'");
    view = finder.findRequiredView(source, R.id.image_3, "field 'image_3'");
    target.image_3 = finder.castView(view, R.id.image_3, "field 'image_3'");
    view = finder.findRequiredView(source, R.id.image_4, "field 'image_4'");
    target.image_4 = finder.castView(view, R.id.image_4, "field 'image_4'");
    view = finder.findRequiredView(source, R.id.image_5, "field 'image_5'");
    target.image_5 = finder.castView(view, R.id.image_5, "field 'image_5'");
    view = finder.findRequiredView(source, R.id.rating_count, "field 'rating_count'");
    target.rating_count = finder.castView(view, R.id.rating_count, "field 'rating_count'");
    // The tap areas are looked up only to hang listeners on them, so no field keeps them. A
    // missing id still fails the whole bind, and the method name appears in the message.
    view = finder.findRequiredView(source, R.id.start_1, "method 'start1Click'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a rapid double tap calls start1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.start_2, "method 'start2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.start_3, "method 'start3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.start_4, "method 'start4Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start4Click();
      }
    });
    view = finder.findRequiredView(source, R.id.start_5, "method 'start5Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start5Click();
      }
    });
    // Cancel and confirm are wired the same way as the stars. What they do is decided entirely by
    // the target's methods.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onRateCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRateCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onRateSureClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRateSureClick();
      }
    });
  }

  /**
   * Listeners set in bind are left on their views. Only the six field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.image_4 = null;
    target.image_5 = null;
    target.rating_count = null;
  }
}
