/*
 * Wraps a list of ActivityCinema; getCinemas returns the stored reference, which is null until
 * setCinemas.
 */
package com.galdeza.movieticket.model.ob;

import java.util.List;

public class ActivityCinemaList {
    private List<ActivityCinema> cinemas;

    public List<ActivityCinema> getCinemas() {
        return cinemas;
    }

    public void setCinemas(List<ActivityCinema> cinemas) {
        this.cinemas = cinemas;
    }
}
