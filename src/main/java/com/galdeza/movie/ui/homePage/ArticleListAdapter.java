/*
 * Reuses the adapter it extends unchanged for article items, handing the context and item list
 * straight to the parent constructor.
 */
package com.galdeza.movie.ui.homePage;

import android.content.Context;

import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.adapter.FindListAdapter;

import java.util.List;

public class ArticleListAdapter extends FindListAdapter {
    public ArticleListAdapter(Context context, List<RecommendItem> findList) {
        super(context, findList);
    }
}
