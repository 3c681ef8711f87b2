package com.galdeza.movieticket.model.request;

/**
 * One goods line of ModifyOrderRequest; nothing builds one yet.
 */
public class Good {
}
