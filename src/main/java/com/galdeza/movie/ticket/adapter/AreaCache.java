/*
 * Looks up the three check buttons and three name labels of one three-area row once, at
 * construction, so the city adapters can keep it as the row view's tag and reuse the references
 * when a row is recycled.
 */
package com.galdeza.movie.ticket.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdeza.movie.R;

public class AreaCache {
	public Button check_btn_1, check_btn_2, check_btn_3;
	public TextView city_name_1, city_name_2, city_name_3;

	public AreaCache(View view) {
		check_btn_1 = (Button) view.findViewById(R.id.check_btn_1);
		city_name_1 = (TextView) view.findViewById(R.id.city_name_1);
		check_btn_2 = (Button) view.findViewById(R.id.check_btn_2);
		city_name_2 = (TextView) view.findViewById(R.id.city_name_2);
		check_btn_3 = (Button) view.findViewById(R.id.check_btn_3);
		city_name_3 = (TextView) view.findViewById(R.id.city_name_3);
	}
}
