/*
 * A LinearLayout created with the given fragment's activity as its context; its constructor adds
 * no children.
 */
package com.galdeza.movie.ui.widget.interaction;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.galdeza.movie.model.XMPPHostItem;

public class InteractionCheckView extends LinearLayout {
    public InteractionCheckView(Fragment fragment, XMPPHostItem xmppHostItem) {
        super(fragment.getActivity());

    }
}
