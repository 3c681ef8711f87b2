/*
 * Shows the posters from the application-wide posterData as swipeable pages, one
 * PosterListFragment1 per program. The pager is built once in onCreate, and if the pager view or
 * the shared data is missing, the activity closes at once.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.PosterListFragment1;

public class Poster2Activity extends BackBaseActivity{

    ViewPagerAdapter mAdapter;

    @Bind(R.id.viewpager)
    ViewPager viewPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        setCustomTitle("推荐页");
        initData();
    }

    private void initData() {
        if(viewPager!=null&& MovieApplication.posterData !=null) {
            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), MovieApplication.posterData);
            viewPager.setAdapter(mAdapter);
            // Opens on the last program's page; e.g. with five programs, the pager starts at index
            // 4.
            viewPager.setCurrentItem(MovieApplication.posterData.getPrograms().size()-1);
        }else{
            finish();
        }
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter{
        private HomeChannelItem mChas;
        /**
         * Holds the channel item whose program list drives the pages; each page's fragment and
         * title come from the program at the same index.
         */
        public ViewPagerAdapter(FragmentManager fm,HomeChannelItem chas) {
            super(fm);
            this.mChas = chas;
        }

        @Override
        public Fragment getItem(int position) {

            return PosterListFragment1.newInstance(mChas.getPrograms().get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChas.getPrograms().get(position).getTitle();
        }

        @Override
        public int getCount() {
            // A null channel item gives zero pages; otherwise there is one page per program.
            return mChas!=null? mChas.getPrograms().size() : 0;
        }
    }
}
