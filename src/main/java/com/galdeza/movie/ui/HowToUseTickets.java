package com.galdeza.movie.ui;

import android.os.Bundle;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

/**
 * @Description 观影券使用说明
 */
public class HowToUseTickets extends BackBaseActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.how_to_use_tickets);
		setCustomTitle("使用说明");
	}
}
