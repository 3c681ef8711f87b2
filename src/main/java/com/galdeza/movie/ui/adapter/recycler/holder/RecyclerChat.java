/*
 * Pairs a chat message with the row type number that ChatAdapter switches on to choose the layout
 * and the holder.
 */
package com.galdeza.movie.ui.adapter.recycler.holder;

import com.galdeza.movie.model.RecyclerViewItem;
import com.galdeza.movie.model.XMPPMessageItem;

public class RecyclerChat extends RecyclerViewItem {

    private XMPPMessageItem message;


    public RecyclerChat(int type, XMPPMessageItem message) {
        // The type is set once, through the base class, at construction. setMessage swaps the
        // message but keeps the type.
        setType(type);
        this.message = message;
    }

    public XMPPMessageItem getMessage() {
        return message;
    }

    public void setMessage(XMPPMessageItem message) {
        this.message = message;
    }
}
