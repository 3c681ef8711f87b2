package com.galdeza.movie.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

/**
 * @Description 关于我们
 */
public class AboutUsActivity extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.about_us_activity);
		setCustomTitle("关于我们");

		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tv_version.setText(getString(R.string.app_name) + " V" + version);
		} catch (PackageManager.NameNotFoundException e) {
			tv_version.setText(R.string.app_name);
		}
	}
}
