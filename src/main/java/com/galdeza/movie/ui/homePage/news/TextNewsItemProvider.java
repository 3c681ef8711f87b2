/*
 * Row of view type 100 with text only. setData adds nothing, so the row shows just the base title,
 * author and download button.
 */
package com.galdeza.movie.ui.homePage.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;

public class TextNewsItemProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, MCResult.MCBean news) {
    }



}
