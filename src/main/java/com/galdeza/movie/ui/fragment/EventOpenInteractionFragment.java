/*
 * Event object carrying a host icon string and an XMPPHostItem, both set in the constructor and
 * replaceable through setters.
 */
package com.galdeza.movie.ui.fragment;

import com.galdeza.movie.model.Event.EventItem;
import com.galdeza.movie.model.XMPPHostItem;

public class EventOpenInteractionFragment extends EventItem {
    private String hostIcon;
    private XMPPHostItem item;

    /**
     * The host argument is stored as hostIcon.
     */
    public EventOpenInteractionFragment(String host, XMPPHostItem item){
        this.hostIcon = host;
        this.item = item;
    }

    public XMPPHostItem getItem() {
        return item;
    }

    public void setItem(XMPPHostItem item) {
        this.item = item;
    }

    public String getHostIcon() {
        return hostIcon;
    }

    public void setHostIcon(String hostIcon) {
        this.hostIcon = hostIcon;
    }
}
