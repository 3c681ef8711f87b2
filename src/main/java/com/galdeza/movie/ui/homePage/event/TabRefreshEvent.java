package com.galdeza.movie.ui.homePage.event;

/**
 * Posted when the home tab is tapped again: the shown list goes back to its first page.
 */
public class TabRefreshEvent {
}
