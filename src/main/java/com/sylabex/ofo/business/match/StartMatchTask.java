package com.sylabex.ofo.business.match;

/**
 * A Runnable whose only work is calling MatchModel$startMatch$2.notifyNoPartner.
 */
public final class StartMatchTask implements Runnable {
    @Override
    public final void run() {
        MatchModel$startMatch$2.notifyNoPartner();
    }
}
