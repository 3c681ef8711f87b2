/*
 * Mutable holder pairing an InteractionGiftItem with an orientation flag, both set at construction
 * and replaceable later, with no validation.
 */
package com.galdeza.movie.model.Event;

import com.galdeza.movie.model.InteractionGiftItem;

/**
 * 显示互动版页面，选中礼物
 */
public class EventInteractionGift {

    private boolean isPortrait;
    private InteractionGiftItem item;

    /**
     * Arguments come item first, then orientation, the reverse of the field order.
     */
    public EventInteractionGift(InteractionGiftItem item, boolean isPortrait) {
        this.isPortrait = isPortrait;
        this.item = item;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public InteractionGiftItem getItem() {
        return item;
    }

    public void setItem(InteractionGiftItem item) {
        this.item = item;
    }
}
