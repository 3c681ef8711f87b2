package com.galdeza.movie.ui.base;

import android.support.v4.app.Fragment;

/**
 * A poster screen that hosts fragments in its own containers.
 */
public class PosterBaseActivity extends RQBaseActivity {

    public void addFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void goBack() {
        finish();
    }
}
