/*
 * Runnable that calls the owner's uploadInfo on whichever thread runs it.
 */
package com.zendarel.voiceads.utils;

class UploadInfoTask implements Runnable {
    final InfoCollector owner;

    UploadInfoTask(InfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.uploadInfo();
    }
}
