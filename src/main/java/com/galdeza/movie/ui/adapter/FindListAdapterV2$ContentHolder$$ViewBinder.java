/*
 * Fills the six view fields of a content row holder from its inflated row when ButterKnife.bind is
 * called in the ContentHolder constructor, and sets them back to null on unbind. Each field is
 * first found by id and then cast to the field's declared type. The quoted field name is the text
 * that appears in the error if the row layout lacks that id or holds a view of another type there.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class FindListAdapterV2$ContentHolder$$ViewBinder<T extends FindListAdapterV2.ContentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so every id listed here must exist in
        // the content row layout.
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'");
        target.tvInformationTitle = finder.castView(view, R.id.tv_information_title, "field 'tvInformationTitle'");
        view = finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'");
        target.tvInformationContent = finder.castView(view, R.id.tv_information_content, "field 'tvInformationContent'");
        view = finder.findRequiredView(source, R.id.layout_text, "field 'layoutText'");
        target.layoutText = finder.castView(view, R.id.layout_text, "field 'layoutText'");
        view = finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'");
        target.ivPoster = finder.castView(view, R.id.iv_poster, "field 'ivPoster'");
        view = finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'");
        target.ivTab = finder.castView(view, R.id.iv_tab, "field 'ivTab'");
    }

    @Override
    public void unbind(T target) {
        target.layout = null;
        target.tvInformationTitle = null;
        target.tvInformationContent = null;
        target.layoutText = null;
        target.ivPoster = null;
        target.ivTab = null;
    }
}
