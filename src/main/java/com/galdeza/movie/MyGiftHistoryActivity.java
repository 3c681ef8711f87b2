package com.galdeza.movie;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 礼物记录：extra "type" 为 "rec"（收到的礼物）或 "send"（送出的礼物）。应用里没有礼物记录的来源，列表为空。
 */
public class MyGiftHistoryActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("rec".equals(getIntent().getStringExtra("type")) ? "收到的礼物" : "送出的礼物");
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }
}
