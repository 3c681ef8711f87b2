/*
 * A video layer whose view is the payorder_layer layout, inflated from the manager's activity; it
 * keeps that view and does nothing when displayed.
 */
package com.galdeza.movie.ui.widget.layeredvideo;

import android.widget.FrameLayout;

import com.galdeza.movie.R;

public class PayOrderLayer implements Layer{
    private FrameLayout view;
    @Override
    public FrameLayout createView(LayerManager layerManager) {

        view=(FrameLayout)layerManager.getActivity().getLayoutInflater().inflate(R.layout.payorder_layer, null);
        return view;
    }

    @Override
    public void onLayerDisplayed(LayerManager layerManager) {

    }
}
