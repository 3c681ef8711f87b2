package com.galdeza.movie;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.galdeza.movie.data.DatabaseHelper;
import com.galdeza.movie.model.Recommend;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地列表：extra "type" 为 "HISTORY" 时列出播放记录，"FAVORITES" 时列出收藏（最近的在前），即详情页存入
 * DatabaseHelper.getMovieData() 的该类行；"title" 为标题。
 */
public class LocalListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        List<String> titles = new ArrayList<String>();
        try {
            for (Recommend recommend : new DatabaseHelper(this).getMovieData().queryForFieldValuesArgs(
                    Collections.<String, Object>singletonMap("type", getIntent().getStringExtra("type")))) {
                titles.add(0, recommend.getTitle());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
