/*
 * Shows recommended posters as pages, one PosterListFragment1 per program in
 * MovieApplication.posterData. initData starts a request whose success reverses the program list
 * and stores it in that shared field. The pager is built at once from whatever the field already
 * held. With no cached data the activity finishes, so a first visit closes, and a later visit
 * shows what the earlier request stored.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.HomeChannelItem;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.PosterListFragment1;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;

import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PosterActivity1 extends BackBaseActivity {
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    ViewPagerAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        setCustomTitle("推荐页");
        initData();
    }

    private void initData() {
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://api.video-portal.example/api", NewCmsAPI.class, this);
        cmsAPI.getPoster("personal",
                JsonUtil.toJson(JsonUtil.buildBaseMap())
                ,new retrofit.Callback<HomeChannelItem>() {
                    @Override
                    public void success(HomeChannelItem homeChannelItem, Response response) {
                        // A null reply or a null program list leaves the cached data as it was.
                        if (homeChannelItem == null
                                || homeChannelItem.getPrograms() == null) {
                            return;
                        }
                        // Reversing before caching, with the pager opened on the last index, puts
                        // the reply's first program on screen: a reply A, B, C is stored as C, B,
                        // A, and page 2 shows A.
                        Collections.reverse(homeChannelItem.getPrograms());
                        MovieApplication.posterData = homeChannelItem;
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
        // Uses whatever poster data is already cached; the request above only refreshes it for later
        if (viewPager != null && MovieApplication.posterData != null) {
            mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), MovieApplication.posterData);
            viewPager.setAdapter(mAdapter);
            // Starting at size minus one opens the final page, so every other page lies to its
            // left.
            viewPager.setCurrentItem(MovieApplication.posterData.getPrograms().size() - 1);
        } else {
            finish();
        }
    }

    /**
     * Page positions index straight into the program list.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private HomeChannelItem mChas;

        public ViewPagerAdapter(FragmentManager fm, HomeChannelItem mChas) {
            super(fm);
            this.mChas = mChas;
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
            // Null data gives no pages; otherwise there is one page per program.
            return this.mChas != null ? mChas.getPrograms().size() : 0;
        }
    }
}
