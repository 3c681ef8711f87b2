/*
 * Carries no data; the event's type alone is the signal it gives.
 */
package com.galdeza.movie.model.Event;

public class EventOpenXMPPAD {
}
