/*
 * Opens one channel screen from the "channelId" and "channelName" intent extras, titles the bar
 * with the name, and hosts one fragment in R.id.container. The id chooses the fragment: exactly
 * "zhuanticehua/" gives the topic fragment, exactly "zixunguanli/" gives the news fragment, and
 * every other id gives the main list fragment.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.ChannelListMainFragment;
import com.galdeza.movie.ui.fragment.ChannelNewsFragment;
import com.galdeza.movie.ui.fragment.ChannelTopicFragment;

public class ChannelListActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        // With no extras there is nothing to show, so the activity finishes and returns before it
        // reads any id.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        String channelId = getIntent().getExtras().getString("channelId");
        String channelName = getIntent().getExtras().getString("channelName");
        if(!TextUtils.isEmpty(channelName)){
            setCustomTitle(channelName);
        }

        // Adding only when savedInstanceState is null stops a second copy from being stacked on
        // the fragment the system restores after recreation.
        if (!isFinishing() && savedInstanceState == null) {
            if(channelId.equals("zhuanticehua/")){
                getSupportFragmentManager().beginTransaction().add(R.id.container, ChannelTopicFragment.getInstance(channelId)).commitAllowingStateLoss();
            }else if(channelId.equals("zixunguanli/")){
                getSupportFragmentManager().beginTransaction().add(R.id.container, ChannelNewsFragment.getInstance(channelId)).commitAllowingStateLoss();
            }else{
                getSupportFragmentManager().beginTransaction().add(R.id.container, ChannelListMainFragment.getInstance(channelId)).commitAllowingStateLoss();
            }
        }
    }
}
