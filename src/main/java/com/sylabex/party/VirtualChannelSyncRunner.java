/*
 * Runnable that calls startSync on VirtualChannelSyncError's shared INSTANCE each time it runs.
 */
package com.sylabex.party;

public final class VirtualChannelSyncRunner implements Runnable {
    @Override
    public final void run() {
        VirtualChannelSyncError.INSTANCE.startSync();
    }
}
