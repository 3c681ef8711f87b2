/*
 * Base for list rows bound to a RecommendItem. convert fills the title and the author line from
 * the item's description, then hands the row to setData for the subclass's own views.
 */
package com.galdeza.movie.ui.homePage.findItem;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.galdeza.movie.R;
import com.galdeza.movie.model.recommend.RecommendItem;

public abstract class BaseRecommendItemProvider  extends BaseItemProvider<RecommendItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, RecommendItem news, int position) {

        if (!TextUtils.isEmpty(news.getTitle())) {
            helper.setText(R.id.tv_title, news.getTitle())
                    .setText(R.id.tv_author, news.getDes());

            setData(helper, news);
        }
    }

    /**
     * Called only when the title is non-empty. With an empty title, neither the text nor setData
     * is applied.
     */
    protected abstract void setData(BaseViewHolder helper, RecommendItem news);
}
