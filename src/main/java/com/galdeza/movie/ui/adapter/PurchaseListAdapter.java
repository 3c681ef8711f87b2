package com.galdeza.movie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the purchase history: one fragment and one tab title each.
 */
public class PurchaseListAdapter extends FragmentPagerAdapter {

    public PurchaseListAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
