/*
 * Pages three cinema-list tabs whose titles come from the title array. Every page is a
 * CinemaListDistanceAndScoreFragment built with flag 1 and the film number and name given to the
 * constructor. refreshDataChange keeps the latest cinema list, so getItem can hand it to pages
 * made later.
 */
package com.galdeza.movie.ticket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.movie.ticket.fragment.CinemaListDistanceAndScoreFragment;
import com.galdeza.movie.ticket.fragment.GetCinemaData;
import com.galdeza.movieticket.model.ob.Cinema;

import java.util.List;

public class CinemaListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets getCount, and position indexes it in getPageTitle, so pages and titles stay
     * matched.
     */
    private String[] title = {"距离", "区域", "评分"};
    private String filmNo;
    private String filmName;
    private FragmentManager fm;
    private List<Cinema> cinemas;

    public CinemaListPagerAdapter(FragmentManager fm, String filmNo, String filmName) {
        super(fm);
        this.fm = fm;
        this.filmNo = filmNo;
        this.filmName = filmName;
        init();
    }

    private void init() {
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets the same kind of page with the same arguments; the tabs differ only
        // in title.
        CinemaListDistanceAndScoreFragment page = CinemaListDistanceAndScoreFragment.newInstance(1, filmNo, filmName);
        if (cinemas != null) {
            page.refreshCinemaData(cinemas);
        }
        return page;

    }

    /**
     * Hands the cinemas to the pages the pager shows (getItem would build new, unshown ones), and
     * keeps them for the pages it makes later.
     */
    public void refreshDataChange(List<Cinema> response) {
        cinemas = response;
        // getFragments can return null before the manager holds any fragment, and then there is
        // nothing to update.
        if (fm.getFragments() == null) {
            return;
        }
        // Walks all fragments in the manager, not just this pager's pages, and updates any that
        // implement GetCinemaData.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof GetCinemaData) {
                ((GetCinemaData) fragment).refreshCinemaData(response);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
