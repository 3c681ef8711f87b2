/*
 * Hosts BuyTicketsFragment, built from the "url" extra of the launching intent, under a fixed
 * title. Page time is recorded for stats between onResume and onPause, and the activity finishes
 * at once when the intent carries no extras.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.BuyTicketsFragment;
import com.tencent.stat.StatService;

public class BuyTicketsActivity extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weipiao);

		setCustomTitle("娱票儿");

		if (getIntent() == null || getIntent().getExtras() == null) {
			finish();
		} else {
			// The fragment is added only on first creation, because after recreation the fragment
			// manager restores the existing one and adding again would stack a second.
			// commitAllowingStateLoss lets the commit go through even if state was already saved.
			if (!isFinishing() && savedInstanceState == null) {
				if (getIntent() != null && getIntent().getExtras() != null) {
					String url = getIntent().getExtras().getString("url");
					getSupportFragmentManager()
							.beginTransaction()
							.add(R.id.container,
									BuyTicketsFragment.newInstance(url))
							.commitAllowingStateLoss();
				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.trackBeginPage(this, "娱票页面");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.trackEndPage(this, "娱票页面");
	}
}
