/*
 * Wires the views of the chat fragment's inflated layout into its annotated fields, and clears
 * them again. bind handles one field at a time: it finds the view by resource id in the source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same nine
 * fields back to null. The fragment calls bind from onCreateView through ButterKnife.bind, so the
 * fields are filled before onActivityCreated uses them.
 */
package com.galdeza.movie.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class DetailChatFragment$$ViewBinder<T extends DetailChatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so all nine ids
   * must exist in the inflated layout. castView takes its target type from the field it is
   * assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_content, "field 'editText'");
    target.editText = finder.castView(view, R.id.message_content, "field 'editText'");
    view = finder.findRequiredView(source, R.id.keybord, "field 'keybordBtn'");
    target.keybordBtn = finder.castView(view, R.id.keybord, "field 'keybordBtn'");
    view = finder.findRequiredView(source, R.id.send_messageOne, "field 'send_messageOneBtn'");
    target.send_messageOneBtn = finder.castView(view, R.id.send_messageOne, "field 'send_messageOneBtn'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'listViewOne'");
    target.listViewOne = finder.castView(view, R.id.recyclerview, "field 'listViewOne'");
    view = finder.findRequiredView(source, R.id.layout_live_chat, "field 're_chat'");
    target.re_chat = finder.castView(view, R.id.layout_live_chat, "field 're_chat'");
    view = finder.findRequiredView(source, R.id.ima_send, "field 'ima_send'");
    target.ima_send = finder.castView(view, R.id.ima_send, "field 'ima_send'");
    view = finder.findRequiredView(source, R.id.send_voice, "field 'sendVoice'");
    target.sendVoice = finder.castView(view, R.id.send_voice, "field 'sendVoice'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
    target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
    view = finder.findRequiredView(source, R.id.tv_live_share, "field 'tv_live_share'");
    target.tv_live_share = finder.castView(view, R.id.tv_live_share, "field 'tv_live_share'");
  }

  /**
   * Clearing each reference lets the views be released with the layout; fragment code that reads
   * these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.keybordBtn = null;
    target.send_messageOneBtn = null;
    target.listViewOne = null;
    target.re_chat = null;
    target.ima_send = null;
    target.sendVoice = null;
    target.tv_live_title = null;
    target.tv_live_share = null;
  }
}
