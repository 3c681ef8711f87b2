/*
 * Shows one film's details as a single list row under a poster header, or acts as a relay that
 * forwards to another screen. When the intent carries a parcelable under "FilmItem", onCreate
 * stores it in item, adds it to the adapter and sets the header poster. Otherwise, an "action"
 * extra makes onCreate optionally open MyTicketActivity and then finish. The adapter's getView
 * fills the row from item through initView, and the buy button hands item on to CinemaListActiviy.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.adapter.SimpleAdapter;
import com.galdeza.movie.ticket.model.FilmDetail;
import com.galdeza.movie.ticket.view.animationlist.NoBoringActionBarActivity;
import com.galdeza.movie.util.SystemUtil;

/**
 * 影片详细
 * 
 */
public class MovieDetailActivity extends NoBoringActionBarActivity implements View.OnClickListener {

	/**
	 * Values read from the "action" extra; only to_my_ticket starts another screen, while to_home
	 * falls into the default branch and just finishes.
	 */
	public static final int to_home = 0;
	public static final int to_my_ticket = 1;

	/**
	 * Set only in onCreate from the intent; it stays null when the activity is started with just
	 * an "action" extra, and initView then leaves the row as inflated.
	 */
	private FilmDetail item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter field is built when the activity is constructed, so it already exists here;
		// the detail path needs both the extra and an empty adapter.
		if (getIntent().hasExtra("FilmItem") && adapter.getCount() == 0) {
			item = getIntent().getParcelableExtra("FilmItem");
			adapter.addItem(item);
			setActionBarTitle("影片详细");
			setTopImageUrl(item.getPoster());
		} else {
			if (getIntent().hasExtra("action")) {
				// getIntExtra defaults to 0, which equals to_home, so an unreadable value behaves
				// like to_home.
				switch (getIntent().getIntExtra("action", 0)) {
				case to_my_ticket:
					startActivity(new Intent(this, MyTicketActivity.class));
					break;
				default:
					break;
				}
				// Reached for every action value, after the optional startActivity.
				finish();
			}
		}
	}

	@Override
	protected BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * getView ignores position and fills the row only when it inflates a new one; a recycled
	 * convertView is returned with whatever it already shows.
	 */
	private SimpleAdapter<FilmDetail> adapter = new SimpleAdapter<FilmDetail>() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mopon_film_detail_content, parent, false);
				initView(convertView);
			}
			return convertView;
		}
	};

	private void initView(View v) {
		if (item != null && v != null) {
			((TextView) v.findViewById(R.id.film_name)).setText(item.getcName());
			((TextView) v.findViewById(R.id.director_name)).setText(item.getDirector());
			((TextView) v.findViewById(R.id.performer_name)).setText(item.getActors());
			((TextView) v.findViewById(R.id.film_type)).setText(item.getFilmType());
			((TextView) v.findViewById(R.id.show_country)).setText(item.getDuration() + "分钟");
			((Button) v.findViewById(R.id.buy_ticket_btn)).setText("购票" + "(" + item.getNumOfPerson() + "人购买)");
			((TextView) v.findViewById(R.id.film_detail_content)).setText(item.getMemo());
			((TextView) v.findViewById(R.id.film_grade)).setText(item.getScore() + "");

			((Button) v.findViewById(R.id.buy_ticket_btn)).setOnClickListener(this);

			// Example: with heightPixels 1920 and SystemUtil.dip2px returning 360 for 120, the
			// block gets 1560 px.
			View film_other_content = v.findViewById(R.id.film_other_content);
			film_other_content.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - SystemUtil.dip2px(this, 120);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_ticket_btn:
			Intent intent = new Intent(this, CinemaListActiviy.class);
			// The film goes on under "filmItem", the key CinemaListActiviy is started with here.
			intent.putExtra("filmItem", item);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
