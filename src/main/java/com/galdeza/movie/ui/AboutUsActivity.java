package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * @Description 关于我们
 */
public class AboutUsActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.about_us_activity);

		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		tv_title.setText("关于我们");
		iv_back.setOnClickListener(this);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tv_version.setText(getString(R.string.app_name) + " V" + version);
		} catch (PackageManager.NameNotFoundException e) {
			tv_version.setText(R.string.app_name);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_back) {
			finish();
		}
	}
}
