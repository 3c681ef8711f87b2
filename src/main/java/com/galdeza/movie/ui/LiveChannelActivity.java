/*
 * Shows live channels as swipeable tabs. onCreate sets the layout and title, then getChannelInfo
 * asks the CMS API for one block's data. A successful reply with error code "0" reaches initData,
 * which hands the LiveChannel to LiveViewPagerAdapter and links the scrollable TabLayout to the
 * pager. Each program in the reply becomes one page, and its tab is titled with the program's
 * title.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.LiveChannel;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.LiveChannelListFragment;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveChannelActivity extends BackBaseActivity {
    @Bind(R.id.channel_indicator)
    TabLayout mIndicator;
    @Bind(R.id.channel_pager)
    ViewPager mPager;

    private LiveViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channel);
        setCustomTitle("直播专区");
        getChannelInfo();
    }

    private void getChannelInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("blockUUID","de6f39f9-9cab-11e5-9877-c7d8a7a18cc4");
        NewCmsAPI cmsAPI = RestAdapterUtils.getRestAPI("http://api.video-portal.example/api", NewCmsAPI.class, this);
        // The reply arrives later through this callback, so the pager stays empty until then, and
        // a failure or a non-"0" error code leaves it empty.
        cmsAPI.getLiveChannelList("blockData", JsonUtil.getLiveChannelParams(map), new retrofit.Callback<LiveChannel>() {
            @Override
            public void success(LiveChannel liveChannelPage, Response response) {
                if(liveChannelPage.getErrorCode().equals("0")){
                    initData(liveChannelPage);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    private void initData(LiveChannel channels) {
        // The null checks let this return without doing any work if the views are not bound.
        if (mPager != null) {
            mAdapter = new LiveViewPagerAdapter(getSupportFragmentManager(), channels);
            mPager.setAdapter(mAdapter);
            if (mIndicator != null) {
                mIndicator.setTabMode(TabLayout.MODE_SCROLLABLE);
                // setupWithViewPager ties tab taps to page swipes, and setTabsFromPagerAdapter
                // then builds the tabs from the adapter's page titles.
                mIndicator.setupWithViewPager(mPager);
                mIndicator.setTabsFromPagerAdapter(mAdapter);
            }
        }
    }

    public class LiveViewPagerAdapter extends FragmentPagerAdapter {
        private LiveChannel mChas;

        public LiveViewPagerAdapter(FragmentManager fm, LiveChannel channels) {
            super(fm);
            this.mChas = channels;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from the program's page UUID.
            return LiveChannelListFragment.newInstance(mChas.getPrograms().get(position).getPageUUID());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChas.getPrograms().get(position).getTitle();
        }

        @Override
        public int getCount() {
            // A null LiveChannel gives zero pages; otherwise there is one page per program, so
            // three programs give three tabs.
            return this.mChas != null ? mChas.getPrograms().size() : 0;
        }

    }
}
