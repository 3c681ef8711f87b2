/*
 * Lets the user pick a city from a grouped list, search it by name, or locate the device again.
 * init reads the saved area from Location, parses the full area JSON with Gson, trims each parent
 * area number and groups the areas by it for the expandable list. A search filters the same
 * area_list into a flat list that is shown in place of the grouped one; back or a refresh brings
 * the grouped list back. Choosing a city, by tapping a row or through the location dialog, goes
 * through change_city, which saves the area and either restarts MainActivity or returns result
 * 258.
 */
package com.galdeza.movie.ticket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.MainActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.ticket.adapter.CityExpandableListAdapter;
import com.galdeza.movie.ticket.adapter.CityListAdapter;
import com.galdeza.movie.ticket.util.Location;
import com.galdeza.movie.util.GroupUtil;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movieticket.model.ob.Area;
import com.galdeza.movieticket.model.ob.AreaList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 切换城市
 */
public class ReplaceCityActivity extends BaseActionBarActivity implements View.OnClickListener {

	private ExpandableListView city_list;

	private ListView search_list;

	private Location location;

	private Area area;

	private Button btn_refresh;

	private TextView btn_search, text_city, text_alert;

	private EditText search_input;

	private CityListAdapter list_adapter = new CityListAdapter();

	private CityExpandableListAdapter expandable_list_adapter = new CityExpandableListAdapter();
	
	/**
	 * Stays null when getAllLocation returns an empty string; toSearch then does nothing.
	 */
	private List<Area> area_list;

	private AlertDialog alertDialog;
	
	/**
	 * Set in onCreate and checked by the location callback before it touches the screen.
	 */
	private Context mcontext;

	/**
	 * Keys each area by its parent area number; init trims those numbers first, so " 10 " and "10"
	 * fall into the same group "10".
	 */
	private GroupUtil.GroupBy<String> group_by = new GroupUtil.GroupBy<String>() {
		@Override
		public String groupby(Object obj) {
			Area d = (Area) obj;
			return d.getpAreaNo();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomTitle("切换城市");
		setContentView(R.layout.activity_replace_city);
		mcontext = this;
		// A JSONException from init is printed and the partly set up screen is closed.
		try {
			init();
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
		}
	}

	private TextView.OnEditorActionListener input_listener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				toSearch();
			}
			// Returning true consumes every editor action, not only search.
			return true;
		}
	};

	private View.OnClickListener click_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both adapters share this listener, so each clickable row must carry its Area as the
			// view tag.
			change_city((Area) v.getTag());
		}
	};

	private void init() throws JSONException {
		location = new Location(this);
		area = location.getCurrentArea();

		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_search = (TextView) findViewById(R.id.btn_search);
		text_city = (TextView) findViewById(R.id.text_city);
		text_alert = (TextView) findViewById(R.id.text_alert);
		search_input = (EditText) findViewById(R.id.search_input);
		search_list = (ListView) findViewById(R.id.search_list);
		city_list = (ExpandableListView) findViewById(R.id.city_list);

		search_input.setOnEditorActionListener(input_listener);

		btn_search.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);

		// Both lists use the same android.R.id.empty view when they have no rows.
		city_list.setEmptyView(findViewById(android.R.id.empty));
		expandable_list_adapter.setClick_listener(click_listener);
		city_list.setAdapter(expandable_list_adapter);

		list_adapter.setClick_listener(click_listener);
		search_list.setAdapter(list_adapter);
		search_list.setEmptyView(findViewById(android.R.id.empty));

		text_city.setText(area.getAreaName());

		String all_location = location.getAllLocation();

		// An empty string skips parsing, leaving area_list null and the grouped list without
		// groups.
		if (all_location.length() > 0) {
			Gson gson = new Gson();
			area_list = gson.fromJson(all_location, AreaList.class).getAreas();
			for (Area data : area_list) {
				data.setpAreaNo(data.getpAreaNo().trim());
			}
			expandable_list_adapter.init(GroupUtil.group(area_list, group_by));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refresh:
			// The listener is set before loadLocation so the result reaches onReceiveLocation; the
			// city label stays blank until then.
			text_alert.setText("正在定位当前城市...");
			text_city.setText("");
			location.setListener(listener);
			location.loadLocation();
			break;
		case R.id.btn_search:
			toSearch();
			break;
		}
	}

	private void change_city(Area area) {
		
		location.saveArea(area);
		refresh();
		// Only the presence of "changeCity" is checked, not its value.
		if (this.getIntent().hasExtra("changeCity")) {
			Intent city = new Intent(this, MainActivity.class);
			city.putExtra("action", 0);
			city.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(city);
		} else {
			// Without that extra the caller receives result code 258 as this screen finishes.
			setResult(258);
		}
		finish();
	}

	/**
	 * Reloads the saved area so the label matches what change_city or the locator stored, then
	 * leaves search mode the same way onBackPressed does.
	 */
	private void refresh() {
		area = location.getCurrentArea();
		text_city.setText(area.getAreaName());
		text_alert.setText(R.string.city_search);
		city_list.setVisibility(View.VISIBLE);
		search_list.setVisibility(View.GONE);
		list_adapter.refreshItems(null);
		expandable_list_adapter.notifyDataSetChanged();
	}

	private void toSearch() {
		String keyword = search_input.getText().toString().trim();
		if (keyword.length() == 0) {
			SystemUtil.show_msg(this, "请输入城市名");
		} else {
			// With no area data nothing happens and the keyboard stays open.
			if (area_list != null) {
				List<Area> search_areas = new ArrayList<Area>();
				for (Area data : area_list) {
					// Matching is a case-sensitive substring test and keeps only areas of level 2;
					// an empty result still switches to search_list, where the shared empty view
					// appears.
					if (data.getAreaName().contains(keyword) && data.getAreaLevel() == 2) {
						search_areas.add(data);
					}
				}
				city_list.setVisibility(View.GONE);
				search_list.setVisibility(View.VISIBLE);
				list_adapter.refreshItems(search_areas);

				InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(search_input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
		}
	}

	@Override
	public void onBackPressed() {

		// Back first leaves search mode, but only if the grouped list has groups; otherwise the
		// screen closes.
		if (city_list.getVisibility() == View.GONE && expandable_list_adapter.getGroupCount() > 0) {
			city_list.setVisibility(View.VISIBLE);
			search_list.setVisibility(View.GONE);
			list_adapter.refreshItems(null);
			expandable_list_adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	private Location.LocationListener listener = new Location.LocationListener() {

		@Override
		public void onReceiveLocation(Location location, final Area new_area) {
			// The location result can arrive after the screen is finishing; then any open dialog
			// is dismissed and no view is touched.
			if(mcontext==null||isFinishing()){
				if(alertDialog!=null)
					alertDialog.dismiss();
				return;
			}
			if (location == null || new_area == null || new_area.getAreaName() == null
					|| new_area.getAreaName().length() <= 0) {
				text_alert.setText("未定位到您所在的城市!");
			} else {
				// A dialog is offered only when the located name differs from the current area;
				// its positive button only refreshes, while its negative button switches city
				// through change_city.
				if(!area.getAreaName().equals(new_area.getAreaName())){
					AlertDialog.Builder builder= new AlertDialog.Builder(ReplaceCityActivity.this);
					builder.setTitle("温馨提示");
					builder.setMessage("您当前定位到的地点位于："+new_area.getAreaName()+"，要切换吗？");
					builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							refresh();
						}
					});
					builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							change_city(new_area);
						}
					});
					alertDialog=builder.create();
					alertDialog.show();
				}else{
					refresh();
				}
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps it from outliving its activity window.
		if(alertDialog!=null){
			alertDialog.dismiss();
		}
	}

}
