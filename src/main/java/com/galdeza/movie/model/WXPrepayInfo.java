package com.galdeza.movie.model;

public class WXPrepayInfo {
}
