package com.sylabex.ofo.business.match;

/**
 * A Runnable whose only work is calling MatchModel.notifyNoPartner (the give-up step of a match).
 */
public final class StartMatchTask implements Runnable {
    @Override
    public final void run() {
        MatchModel.INSTANCE.notifyNoPartner();
    }
}
