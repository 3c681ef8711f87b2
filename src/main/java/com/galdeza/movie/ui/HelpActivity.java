package com.galdeza.movie.ui;

import android.os.Bundle;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

/**
 * @Description 帮助
 */
public class HelpActivity extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.help_activity);
		setCustomTitle("帮助");
	}
}
