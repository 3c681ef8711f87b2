/*
 * Runnable that calls the owner's collectInfo on whichever thread runs it.
 */
package com.zendarel.voiceads.utils;

class CollectInfoTask implements Runnable {
    final InfoCollector owner;

    CollectInfoTask(InfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.collectInfo();
    }
}
