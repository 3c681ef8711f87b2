/*
 * Declares an empty type that has no fields, methods or state.
 */
package com.galdeza.movie.model.epg;

public class TVLiveEPGDetail {
}
