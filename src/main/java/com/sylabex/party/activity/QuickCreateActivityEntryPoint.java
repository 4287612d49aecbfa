/*
 * Memberless interface that HiltQuickCreateFragmentBase casts its component to when attaching.
 */
package com.sylabex.party.activity;

public interface QuickCreateActivityEntryPoint {
}
