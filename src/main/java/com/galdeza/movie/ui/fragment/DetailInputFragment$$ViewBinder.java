/*
 * Connects the input fragment's views to its fields and handlers. bind looks up each required view
 * in the source, stores it on the target, and attaches listeners that pass editor actions, touches
 * and debounced clicks on to the target's methods. unbind clears the same six fields.
 */
package com.galdeza.movie.ui.fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.movie.R;

public class DetailInputFragment$$ViewBinder<T extends DetailInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of the chat content view supplies the field, the editor action listener and the
    // touch listener. The description string is what the finder reports if the view is absent.
    view = finder.findRequiredView(source, R.id.chat_content, "field 'mEditText', method 'onEditorAction', and method 'onEditTouch'");
    target.mEditText = finder.castView(view, R.id.chat_content, "field 'mEditText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action code is passed on. The target's boolean tells the text view whether
          // the action was consumed.
          return target.onEditorAction(p1);
        }
      });
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          // The target's result decides whether the touch is consumed. The fragment returns false,
          // so the text field still handles the touch itself.
          return target.onEditTouch(p1);
        }
      });
    // The emoji panel container is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.emojicons, "field 'emojicons'");
    target.emojicons = view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClickLayout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'onClickBottom'");
    target.bottom = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBottom();
        }
      });
    view = finder.findRequiredView(source, R.id.click_view, "field 'click_view' and method 'destroyInputFragment'");
    target.click_view = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.destroyInputFragment();
        }
      });
    view = finder.findRequiredView(source, R.id.emoticons_button, "field 'emoticons_button' and method 'onClickBtn'");
    target.emoticons_button = finder.castView(view, R.id.emoticons_button, "field 'emoticons_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtn();
        }
      });
    // The send button is bound only for its click, so no field is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.post_button, "method 'onClickSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSend();
        }
      });
  }

  /**
   * Only the fields set in bind are nulled. The listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.emojicons = null;
    target.layout = null;
    target.bottom = null;
    target.click_view = null;
    target.emoticons_button = null;
  }
}
