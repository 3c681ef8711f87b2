/*
 * Keeps unpaid seat orders in shared preferences as one JSON string under a fixed key; each method
 * parses it with Gson into a SeatOrder, edits the list and writes it all back. checkOrder drops
 * orders older than fifteen minutes and reports whether fewer than ten remain; addOrder applies no
 * cap or expiry itself.
 */
package com.galdeza.movie.ticket.util;

import android.content.Context;

import com.galdeza.movie.ticket.model.SeatOrder;
import com.galdeza.movie.ticket.model.SeatTicketOrder;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateSeatTicketOrderHelp {
	private SharedPreferencesHelper save_help;
	private static final String key = "seat_order_list";
	// 最多保存的待支付的数量
	private static final int max_size = 10;
	/**
	 * Scratch list kept between checkOrder calls and cleared after each removal so expired entries
	 * never carry into the next call.
	 */
	private List<SeatTicketOrder> delete_list = new ArrayList<>();

	public CreateSeatTicketOrderHelp(Context context) {
		save_help = new SharedPreferencesHelper(context);
	}

	public void addOrder(SeatTicketOrder item) {
		SeatOrder orders;
		String orderJson = save_help.getValue(key);
		if (orderJson.length() > 0) {
			Gson gson = new Gson();
			orders = gson.fromJson(orderJson, SeatOrder.class);
			orders.getList().add(item);

		} else {
			orders = new SeatOrder();
			List<SeatTicketOrder> list = new ArrayList<>();
			list.add(item);
			orders.setList(list);

		}
		Gson gson = new Gson();
		save_help.setValue(key, gson.toJson(orders));
	}

	/**
	 * Removes the first order whose order number equals order_id; an unknown id rewrites the list
	 * unchanged and an empty store writes nothing.
	 */
	public void delateOrder(String order_id) {
		SeatOrder orders = null;
		String orderJson = save_help.getValue(key);
		if (orderJson.length() > 0) {
			Gson gson = new Gson();
			orders = gson.fromJson(orderJson, SeatOrder.class);
			SeatTicketOrder remo_item = null;
			for (SeatTicketOrder item : orders.getList()) {
				if (item.getOrder().getBody().getOrderNo().equals(order_id)) {
					remo_item = item;
					break;
				}
			}
			if (remo_item != null) {
				orders.getList().remove(remo_item);
			}
		}
		if (orders != null) {
			Gson gson = new Gson();
			save_help.setValue(key, gson.toJson(orders));
		}
	}

	/**
	 * 检查历史缓存订单
	 * <p>
	 * 判断订单时间 超过时间 则 删除订单 判断缓存数量 达到设定数量 则 不允许创建
	 * 
	 * @return 是否可以创建新订单
	 */
	public boolean checkOrder() {
		boolean isCreate = true;
		String orderJson = save_help.getValue(key);
		if (orderJson.length() != 0) {
			Gson gson = new Gson();
			SeatOrder orders = gson.fromJson(orderJson, SeatOrder.class);
			int size = 0;
			Date date = new Date();
			long System_time = date.getTime();
			// 最大生命周期 15分钟
			long limited_time = 1000 * 60 * 15;
			// With 900000 ms as the limit, an order made 16 minutes (960000 ms) ago is queued for
			// removal, while one made 14 minutes ago counts toward size; ten live orders give size
			// 10, so no new order is allowed.
			for (SeatTicketOrder item : orders.getList()) {
				if (System_time - item.getCreate_time() > limited_time) {
					delete_list.add(item);
				} else {
					size++;
				}
			}
			if (delete_list.size() > 0) {
				orders.getList().removeAll(delete_list);
				delete_list.clear();
				gson = new Gson();
				save_help.setValue(key, gson.toJson(orders));
			}
			if (size >= max_size) {
				isCreate = false;
			}
		}
		return isCreate;
	}
}
