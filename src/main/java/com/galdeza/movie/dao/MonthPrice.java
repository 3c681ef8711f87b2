package com.galdeza.movie.dao;

import com.galdeza.movie.model.VipMonthPrice;

/** A month price of a VIP package: the same shape as VipMonthPrice (days, price in fen). */
public class MonthPrice extends VipMonthPrice {
}
