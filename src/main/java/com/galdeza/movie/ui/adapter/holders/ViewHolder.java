/*
 * Declares a holder contract with a single no-argument play() method that implementers supply.
 */
package com.galdeza.movie.ui.adapter.holders;

public interface ViewHolder {
    void play();
}
