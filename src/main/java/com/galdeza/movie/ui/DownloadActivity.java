package com.galdeza.movie.ui;

import android.os.Bundle;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

/**
 * @Description 我的下载 (only the screen that the Me tab opens; the download area is not built)
 */
public class DownloadActivity extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.download_activity);
		setCustomTitle("我的下载");
	}
}
