package com.galdeza.movie.model.Event;

public class EventSendGift {
    private boolean portrait;

    public boolean isPortrait() {
        return portrait;
    }

}
