package com.sylabex.party.gift.combo;

/**
 * Declares no methods and serves only as a shared type for implementers.
 */
public interface ComboGiftCallback {
    /** The combo countdown's remaining time, ticked by the shared combo timer. */
    void updateProgress(long progress);
}
