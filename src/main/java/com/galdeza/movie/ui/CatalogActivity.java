/*
 * Shows CatalogFragment for the catalog id passed in the intent and titles the screen with the
 * catalog name. It records analytics: an event on every resume, plus page timing for six known
 * catalog names.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.CatalogFragment;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class CatalogActivity extends BackBaseActivity {

	private String dataId;
	private String catalogName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catalog);
		if (getIntent() == null || getIntent().getExtras() == null) {
			finish();
		} else {
			// The name defaults to empty, and an empty name leaves the screen's default title in
			// place.
			catalogName = getIntent().getExtras().getString("catalogName", "");
			dataId = getIntent().getExtras().getString("dataId");
			if (!TextUtils.isEmpty(catalogName)) {
				setCustomTitle(catalogName);
			}
			// The fragment is added only on first creation and only when dataId is non-empty;
			// otherwise the container stays empty.
			if (!isFinishing() && savedInstanceState == null && !TextUtils.isEmpty(dataId)) {
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.container,CatalogFragment.newInstance(dataId))
						.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The "enter_channel" event counts every resume, including returns from screens opened on
		// top of this one.
		MobclickAgent.onEvent(this, "enter_channel");

		// Each of the six names is timed under a page label equal to itself, and any other name
		// records no page timing.
		if (catalogName.equals("精彩推荐")) {
			StatService.trackBeginPage(this, "精彩推荐");
		} else if (catalogName.equals("好莱坞")) {
			StatService.trackBeginPage(this, "好莱坞");
		} else if (catalogName.equals("大咖剧场")) {
			StatService.trackBeginPage(this, "大咖剧场");
		} else if (catalogName.equals("央视微电影")) {
			StatService.trackBeginPage(this, "央视微电影");
		} else if (catalogName.equals("日韩精选")) {
			StatService.trackBeginPage(this, "日韩精选");
		} else if (catalogName.equals("午夜剧场")) {
			StatService.trackBeginPage(this, "午夜剧场");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// These branches must match those in onResume, so that every page begun there is ended
		// under the same label.
		if (catalogName.equals("精彩推荐")) {
			StatService.trackEndPage(this, "精彩推荐");
		} else if (catalogName.equals("好莱坞")) {
			StatService.trackEndPage(this, "好莱坞");
		} else if (catalogName.equals("大咖剧场")) {
			StatService.trackEndPage(this, "大咖剧场");
		} else if (catalogName.equals("央视微电影")) {
			StatService.trackEndPage(this, "央视微电影");
		} else if (catalogName.equals("日韩精选")) {
			StatService.trackEndPage(this, "日韩精选");
		} else if (catalogName.equals("午夜剧场")) {
			StatService.trackEndPage(this, "午夜剧场");
		}
	}
}
