/*
 * Fills HolderChatSendRedPackage's name, message and avatar fields plus its clickable container
 * from the row view, and clears all four on unbind.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatSendRedPackage$$ViewBinder<T extends HolderChatSendRedPackage>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
        view = (View) finder.findRequiredView(source, R.id.icon, "field 'vIcon'");
        target.vIcon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'vIcon'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'vName'");
        target.vName = (TextView) finder.castView(view, R.id.name, "field 'vName'");
        view = (View) finder.findRequiredView(source, R.id.redpackage_layout, "field 'layout'");
        target.layout = view;
    }

    @Override
    public void unbind(T target) {
        target.message = null;
        target.vIcon = null;
        target.vName = null;
        target.layout = null;
    }
}
