package com.galdeza.movie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The result pages of a search: one fragment and one tab title per page, in the same order.
 * Each search's adapter gives its pages their own item ids, so the pager finds no page of an
 * earlier search under its tag.
 */
public class SearchOkAdapter extends FragmentPagerAdapter {
    private static long searches;
    private final long search = searches++;

    public SearchOkAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }

    @Override
    public long getItemId(int position) {
        return (search << 16) + position;
    }
}
