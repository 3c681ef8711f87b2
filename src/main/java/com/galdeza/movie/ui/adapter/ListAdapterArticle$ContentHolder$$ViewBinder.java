/*
 * Wires a ContentHolder to its row view for ButterKnife. bind looks up six views by resource id
 * and casts each one to the type of the matching field. unbind clears the same six fields so the
 * holder stops pointing at them. Each lookup is a required one, so it fails with an exception that
 * names the field when the row layout lacks that id. Every id listed here must therefore exist in
 * the inflated layout.
 */
package com.galdeza.movie.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

public class ListAdapterArticle$ContentHolder$$ViewBinder<T extends ListAdapterArticle.ContentHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
		target.tvInformationTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_information_title, "field 'tvInformationTitle'"), R.id.tv_information_title, "field 'tvInformationTitle'");
		target.tvInformationContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_information_content, "field 'tvInformationContent'"), R.id.tv_information_content, "field 'tvInformationContent'");
		target.layoutText = finder.castView((View) finder.findRequiredView(source, R.id.layout_text, "field 'layoutText'"), R.id.layout_text, "field 'layoutText'");
		target.ivPoster = finder.castView((View) finder.findRequiredView(source, R.id.iv_poster, "field 'ivPoster'"), R.id.iv_poster, "field 'ivPoster'");
		target.ivTab = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'"), R.id.iv_tab, "field 'ivTab'");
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
