/*
 * Immutable event carrying the boost count after a purchase. Two events are equal when their
 * counts match, and the count itself is the hash. For example, new BuyBoostSuccess(3) equals
 * another built with 3, hashes to 3 and prints BuyBoostSuccess(currentTimes=3).
 */
package com.sylabex.ofo.business.home.boost;

public final class BuyBoostSuccess {
    public final int currentTimes;

    public BuyBoostSuccess(int currentTimes) {
        this.currentTimes = currentTimes;
    }

    @Override
    public final String toString() {
        return "BuyBoostSuccess(currentTimes=" + this.currentTimes + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BuyBoostSuccess))
            return false;
        BuyBoostSuccess buyBoostSuccess = (BuyBoostSuccess)other;
        return (this.currentTimes == buyBoostSuccess.currentTimes);
    }

    @Override
    public final int hashCode() {
        return this.currentTimes;
    }
}
