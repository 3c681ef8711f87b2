/*
 * Single query for whether the device currently has a network connection.
 */
package com.galdeza.movie.presenter.model;

public interface IConnectionStatus {
    boolean isOnline();
}
