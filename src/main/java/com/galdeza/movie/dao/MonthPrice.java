package com.galdeza.movie.dao;

public class MonthPrice {
}
