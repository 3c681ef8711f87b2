/*
 * Fills the message, icon and name fields of a HolderChatOther from the row view, and nulls them
 * on unbind.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatOther$$ViewBinder<T extends HolderChatOther>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = (EmojiconTextView) finder.castView(view, R.id.message, "field 'message'");
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'vIcon'");
        target.vIcon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'vIcon'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'vName'");
        target.vName = (TextView) finder.castView(view, R.id.name, "field 'vName'");
    }

    @Override
    public void unbind(T target) {
        target.message = null;
        target.vIcon = null;
        target.vName = null;
    }
}
