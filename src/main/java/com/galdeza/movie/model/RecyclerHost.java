/*
 * Wraps an XMPPHostItem as a RecyclerViewItem, passing the view type to the superclass and keeping
 * the host data.
 */
package com.galdeza.movie.model;

/**
 *  支持RecyclerView Xmpp的 播主
 *
 */
public class RecyclerHost extends RecyclerViewItem {
    private XMPPHostItem data;

    /**
     * The type goes to RecyclerViewItem first, because super must run before the field is set.
     */
    public RecyclerHost(int type,XMPPHostItem data) {
        super(type);
        this.data = data;
    }

    public XMPPHostItem getData() {
        return data;
    }

    public void setData(XMPPHostItem data) {
        this.data = data;
    }
}
