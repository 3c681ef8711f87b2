package com.galdeza.movie;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.galdeza.movie.dao.Favorite;
import com.galdeza.movie.dao.History;
import com.galdeza.movie.util.FavoriteUtil;
import com.galdeza.movie.util.HistoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地列表：extra "type" 为 "HISTORY" 时列出播放记录，"FAVORITES" 时列出收藏（最近的在前）；"title" 为标题。
 */
public class LocalListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        List<String> titles = new ArrayList<String>();
        if ("HISTORY".equals(getIntent().getStringExtra("type"))) {
            for (History history : HistoryUtil.getHistories(this)) {
                titles.add(0, history.getTitle());
            }
        } else {
            for (Favorite favorite : FavoriteUtil.getFavorites(this)) {
                titles.add(0, favorite.getTitle());
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
