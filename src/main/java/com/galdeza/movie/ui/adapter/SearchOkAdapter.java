package com.galdeza.movie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The result pages of a search: one fragment and one tab title per page, in the same order.
 */
public class SearchOkAdapter extends FragmentPagerAdapter {

    public SearchOkAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
