/*
 * Abstract native ad item that combines MIGUAdDataRef with the exposure and click events of
 * MIGUAdDataEvent.
 */
package com.zendarel.voiceads;

public abstract class MIGUNativeAdDataRef extends MIGUAdDataRef implements MIGUAdDataEvent {

}
