package com.zendarel.voiceads;

import java.util.ArrayList;
import java.util.List;

/** A listener of the ad views that notes each callback. */
final class Events implements MIGUAdListener {
    final List<String> seen = new ArrayList<>();

    @Override
    public void onAdReceive() {
        seen.add("receive");
    }

    @Override
    public void onAdExposure() {
        seen.add("exposure");
    }

    @Override
    public void onAdClick() {
        seen.add("click");
    }

    @Override
    public void onAdFailed(MIGUAdError adError) {
        seen.add("failed " + adError.getErrorCode() + " " + adError.getErrorDescription());
    }

    @Override
    public void onAdClose() {
        seen.add("close");
    }
}
