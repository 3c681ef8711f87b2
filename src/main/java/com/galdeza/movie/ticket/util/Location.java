package com.galdeza.movie.ticket.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movieticket.model.GetAreaList;
import com.galdeza.movieticket.model.ob.Area;
import com.galdeza.movieticket.model.ob.AreaList;
import com.google.gson.Gson;

/**
 * The city of the ticket screens. The chosen area is kept in the preferences as JSON ("Area"), with
 * its name under "AreaName", which the city lists read; Beijing until one is chosen. The cinema
 * platform's area list is fetched once and kept as AreaList JSON ("AllLocation"). loadLocation asks
 * the location client for the device's city and looks it up in that list.
 */
public class Location {

	public interface LocationListener {
		void onReceiveLocation(Location location, Area area);
	}

	private static final String DEFAULT_AREA = "{\"areaNo\":\"110100\",\"areaName\":\"北京市\",\"pAreaNo\":\"110000\",\"areaLevel\":2,\"isSellTicket\":true}";

	private final Context context;
	private final SharedPreferencesHelper preferences;
	private LocationListener listener;

	public Location(Context context) {
		this.context = context.getApplicationContext();
		preferences = new SharedPreferencesHelper(context);
		if (getAllLocation().length() == 0) {
			TicketHttpRequest.getAreaList(this.context, new RequestItemListener<GetAreaList>() {
				@Override
				public void deliverResponse(GetAreaList response) {
					if (response != null && response.getHead().getErrCode() == 0 && response.getBody() != null) {
						preferences.setValue("AllLocation", new Gson().toJson(response.getBody()));
					}
				}
			});
		}
	}

	public Area getCurrentArea() {
		return new Gson().fromJson(preferences.getValue("Area", DEFAULT_AREA), Area.class);
	}

	public String getAllLocation() {
		return preferences.getValue("AllLocation", "");
	}

	public void saveArea(Area area) {
		preferences.setValue("Area", new Gson().toJson(area));
		preferences.setValue("AreaName", area.getAreaName());
	}

	public void setListener(LocationListener listener) {
		this.listener = listener;
	}

	/** Finds the device's city; the listener gets its area, or null when it is not in the list. */
	public void loadLocation() {
		final LocationClient client = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.stop();
				Area found = null;
				String all = getAllLocation();
				if (location != null && location.getCity() != null && all.length() > 0) {
					for (Area area : new Gson().fromJson(all, AreaList.class).getAreas()) {
						if (area.getAreaLevel() == 2 && location.getCity().equals(area.getAreaName())) {
							found = area;
						}
					}
				}
				if (listener != null) {
					listener.onReceiveLocation(Location.this, found);
				}
			}

			@Override
			public void onConnectHotSpotMessage(String message, int type) {
			}
		});
		client.start();
	}
}
