/*
 * Holds one cached tag icon and its expiry, which getCachedIcon compares against the current time
 * in seconds; equality and hash cover both fields.
 */
package com.sylabex.party.manager

class IconCacheEntry(
    val icon: String,
    val expireTs: Long
) {
    override fun toString(): String {
        return "CacheEntry(icon=$icon, expireTs=$expireTs)"
    }

    override fun hashCode(): Int {
        return icon.hashCode() * 31 + expireTs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconCacheEntry) return false
        if (icon != other.icon) return false
        return expireTs == other.expireTs
    }
}
