package com.galdeza.movie.model.Event;

public class EventItem {
}
