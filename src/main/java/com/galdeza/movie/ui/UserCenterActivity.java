/*
 * Hosts a user center fragment under a title taken from the channelName extra, and opens search
 * from the search view.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.UserCenterFragment;

/**
 * 个人中心
 */
public class UserCenterActivity extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_list);
		Intent intent = getIntent();
		// Without extras the activity closes, and the return keeps it from adding a fragment while
		// finishing.
		if(intent == null || intent.getExtras() == null) {
			finish();
			return;
		}

		String channelName = intent.getExtras().getString("channelName");
		if(!TextUtils.isEmpty(channelName)) {
			setCustomTitle(channelName);
		}

		// After recreation the fragment manager restores the fragment already added, so adding
		// only on a fresh start avoids a second copy.
		if(!isFinishing() && savedInstanceState == null){
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new UserCenterFragment()).commitAllowingStateLoss();
		}

	}

    @OnClick(R.id.search)
    void searchClick(){
        startActivity(new Intent(UserCenterActivity.this, SearchActivity.class));
    }
}
