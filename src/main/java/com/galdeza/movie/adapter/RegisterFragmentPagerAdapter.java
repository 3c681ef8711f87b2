/*
 * Supplies two registration pages, mobile and email, to a ViewPager and passes fromCommTicket to
 * each fragment's factory.
 */
package com.galdeza.movie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.movie.fragment.RegisterByEmailFragment;
import com.galdeza.movie.fragment.RegisterByMobileFragment;

public class RegisterFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles; their order must match the cases in getItem.
     */
    private String[] title = new String[]{"手机注册", "邮箱注册"};

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean fromCommTicket = false;

    public RegisterFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public RegisterFragmentPagerAdapter(FragmentManager fm, boolean fromCommTicket) {
        super(fm);
        this.fromCommTicket = fromCommTicket;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions other than 0 and 1 return null; getCount limits the pager to title.length,
        // which is 2.
        switch (position) {
            case 0:
                fragment = RegisterByMobileFragment.newInstance(fromCommTicket);
                break;
            case 1:
                fragment = RegisterByEmailFragment.newInstance(fromCommTicket);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

}
