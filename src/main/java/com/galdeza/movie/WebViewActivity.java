package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The old generation's name of the in-app browser: it opens ui.WebViewActivity on the page of the
 * intent's data, with the same extras.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent page = new Intent(getIntent()).setClassName(this, "com.galdeza.movie.ui.WebViewActivity");
        if (getIntent().getData() != null) {
            page.putExtra("loadURL", getIntent().getDataString());
        }
        startActivity(page);
        finish();
    }
}
