/*
 * Serves two fixed pages to a pager. Position 0 gets an InformationVideoFragment and any other
 * position gets an InformationPicFragment, both built from the same url.
 */
package com.galdeza.movie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.movie.ui.fragment.InformationPicFragment;
import com.galdeza.movie.ui.fragment.InformationVideoFragment;

public class InformationsAdapter  extends FragmentPagerAdapter {
    private  String url;
    public InformationsAdapter(FragmentManager fm, String url) {
        super(fm);
        this.url=url;
    }
    /**
     * Holds only the most recently created fragment, because getItem overwrites it on each call.
     */
    Fragment fragment=null;
    @Override
    public Fragment getItem(int position) {
        if(position==0){
            fragment= InformationVideoFragment.newInstance(url);
        }else{
            fragment= InformationPicFragment.newInstance(url);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
