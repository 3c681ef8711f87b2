/*
 * Shows one cinema for one film by starting three independent requests in onCreate. Cinema details
 * fill the name and address. Showtimes are fetched only when the flag extra is 1, which is the
 * default; they are stored as JSON and split into one button per day. Exchange tickets feed the
 * list adapter. Responses may arrive in any order, and each one touches only its own views. The
 * days and day_shows lists stay paired by index, and select_group remembers the shown day, so a
 * tapped row reaches the seat screen as a (day index, row index) pair.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.adapter.CommTicketsAdapter;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.GroupUtil;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movieticket.model.GetCinemaInfo;
import com.galdeza.movieticket.model.GetCommTickets;
import com.galdeza.movieticket.model.GetShowTime;
import com.galdeza.movieticket.model.ob.Show;
import com.galdeza.movieticket.model.request.GetCommTicketsRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One cinema: its address (→ map), the film's showtimes by day when it sells seats (flag 1; a
 * showtime → seat choice), and its exchange tickets (→ buy). The showtimes are kept in the
 * preferences ("shows"), where GetSeatActivity reads them and groups them by day the same way.
 */
public class CinemaShowInfoActivity extends BackBaseActivity implements View.OnClickListener {

	private String cinemaNo;
	/**
	 * Defaults to 0.0, like lng, when the caller passes no coordinates; the map screen receives
	 * these values unchanged.
	 */
	private double lat;
	private double lng;
	/**
	 * Set only when the cinema-info request succeeds; until then it is null and is passed to the
	 * map screen as null.
	 */
	private String address;
	private TextView cinema_name, cinema_address;
	private LinearLayout show_dates;
	private ListView show_list;
	/**
	 * Parallel to day_shows: index i in both lists describes the same date.
	 */
	private List<String> days = new ArrayList<String>();
	private List<List<Show>> day_shows = new ArrayList<List<Show>>();
	/**
	 * Index into day_shows of the day whose rows the list shows; toSeat reads it.
	 */
	private int select_group;
	private CommTicketsAdapter comm_adapter = new CommTicketsAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_show_info);
		setCustomTitle(getIntent().getStringExtra("filmName"));
		cinemaNo = getIntent().getStringExtra("cinemaNo");
		lat = getIntent().getDoubleExtra("lat", 0.0);
		lng = getIntent().getDoubleExtra("lng", 0.0);
		cinema_name = (TextView) findViewById(R.id.cinema_name);
		cinema_address = (TextView) findViewById(R.id.cinema_address);
		cinema_address.setOnClickListener(this);
		show_dates = (LinearLayout) findViewById(R.id.show_dates);
		show_list = (ListView) findViewById(R.id.show_list);
		show_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toSeat(position);
			}
		});
		((ListView) findViewById(R.id.commtickets_list)).setAdapter(comm_adapter);

		TicketHttpRequest.getCinemaInfo(this, cinemaNo, new RequestItemListener<GetCinemaInfo>() {
			@Override
			public void deliverResponse(GetCinemaInfo response) {
				if (response != null && response.getHead().getErrCode() == 0) {
					address = response.getBody().getAddress();
					cinema_name.setText(response.getBody().getCinemaName());
					cinema_address.setText(address);
				}
			}
		});
		// A missing flag extra counts as 1, so showtimes are requested unless the caller passes
		// another value.
		if (getIntent().getIntExtra("flag", 1) == 1) {
			TicketHttpRequest.getShowTime(this, cinemaNo, getIntent().getStringExtra("filmNo"), new RequestItemListener<GetShowTime>() {
				@Override
				public void deliverResponse(GetShowTime response) {
					// A missing or empty show list leaves the day bar empty and stores nothing, so
					// selectDay(0) is never called on an empty day_shows.
					if (response != null && response.getHead().getErrCode() == 0 && response.getBody().getShows() != null
							&& !response.getBody().getShows().isEmpty()) {
						// Stored before the buttons are built, so the day and row indexes later
						// sent by toSeat refer to this same response.
						new SharedPreferencesHelper(CinemaShowInfoActivity.this).setValue("shows", new Gson().toJson(response.getBody()));
						showDays(response.getBody().getShows());
					}
				}
			});
		}
		TicketHttpRequest.getCommTickets(this, new GetCommTicketsRequest(cinemaNo).getRequest(), new RequestItemListener<GetCommTickets>() {
			@Override
			public void deliverResponse(GetCommTickets response) {
				if (response != null && response.getHead().getErrCode() == 0) {
					comm_adapter.addData(response.getBody(), cinemaNo);
				}
			}
		});
	}

	/** One button a day, in the order in which GetSeatActivity numbers the days. */
	private void showDays(List<Show> shows) {
		// Groups the shows by their date string; the key order comes from GroupUtil and is
		// reversed below.
		Map<String, List<Show>> map = GroupUtil.group(shows, new GroupUtil.GroupBy<String>() {
			@Override
			public String groupby(Object obj) {
				return ((Show) obj).getDate();
			}
		});
		days.clear();
		day_shows.clear();
		for (String key : map.keySet()) {
			days.add(key);
			day_shows.add(map.get(key));
		}
		// Both lists are reversed together so their indexes stay paired. The resulting order fixes
		// which day is number 0, and the seat screen's select_group index depends on that order.
		Collections.reverse(days);
		Collections.reverse(day_shows);
		show_dates.removeAllViews();
		for (int i = 0; i < days.size(); i++) {
			Button day = new Button(this);
			day.setText(days.get(i));
			// The Integer tag carries the day index and also lets onClick tell day buttons apart
			// from the address view.
			day.setTag(i);
			day.setOnClickListener(this);
			show_dates.addView(day);
		}
		// After a fresh response, the first day in the reversed order is shown by default.
		selectDay(0);
	}

	/**
	 * Builds one text row per show of the chosen day: time, hall, type/language, then ¥ and price,
	 * with fields separated by two spaces. Row positions follow the order of day_shows.get(group),
	 * so a clicked position is the show's index within that day.
	 */
	private void selectDay(int group) {
		select_group = group;
		List<String> rows = new ArrayList<String>();
		for (Show show : day_shows.get(group)) {
			rows.add(show.getTime() + "  " + show.getHallName() + "  " + show.getShowType() + "/" + show.getLang() + "  ¥" + show.getPrice());
		}
		show_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		// Only the chosen day's button is marked selected; all others are cleared.
		for (int i = 0; i < show_dates.getChildCount(); i++) {
			show_dates.getChildAt(i).setSelected(i == group);
		}
	}

	/**
	 * Sends only indexes, not the show itself. The seat screen must group the stored shows the
	 * same way for these indexes to pick the same show.
	 */
	private void toSeat(int position) {
		Intent intent = new Intent(this, GetSeatActivity.class);
		intent.putExtra("select_id", position);
		intent.putExtra("select_group", select_group);
		intent.putExtra("cinema_no", cinemaNo);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cinema_address) {
			Intent intent = new Intent(this, CinemaMapActivity.class);
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			intent.putExtra("address", address);
			startActivity(intent);
		} else if (v.getTag() instanceof Integer) {
			selectDay((Integer) v.getTag());
		}
	}
}
