/*
 * Holds one InfoHead head, null until setHead, which the model classes inherit.
 */
package com.galdeza.movieticket.model.ob;

public class BaseInfoPocket {
    private InfoHead head;

    public InfoHead getHead() {
        return head;
    }

    public void setHead(InfoHead head) {
        this.head = head;
    }
}
