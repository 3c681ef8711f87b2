package com.galdeza.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The old generation's name of the main screen: it opens the app's main screen (ui.MainActivity)
 * with the same extras.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClassName(this, "com.galdeza.movie.ui.MainActivity"));
        finish();
    }
}
