/*
 * Pager adapter that copies a list of items when built and asks overridable hooks for each page's
 * fragment and title, passing the position and the item at that position. The default getFragment
 * returns null and the default title comes from the superclass, so subclasses supply these. The
 * page count is the size of the copied list.
 */
package com.galdeza.movie.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {


    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        // The field initializer has already run after super(fm), so list is non-null here. Items
        // are copied, so later changes to the caller's list do not alter the pages; a null list
        // argument throws.
        for (T t : list) {
            this.list.add(t);
        }
    }


    private ArrayList<T> list = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position, list.get(position));
    }

    public Fragment getFragment(int position, T t) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position, list.get(position));
    }

    public CharSequence getTitle(int position, T t) {
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

}
