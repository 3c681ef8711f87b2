package com.galdeza.movie.model.Event;

import com.galdeza.movie.model.XMPPHostItem;

public class EventPlayerInteractionInfo {
    private final XMPPHostItem host;
    private final String hostIcon;
    
    public EventPlayerInteractionInfo(XMPPHostItem host, String hostIcon) {
        this.host = host;
        this.hostIcon = hostIcon;
    }

}
