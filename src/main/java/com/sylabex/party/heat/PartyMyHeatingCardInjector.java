/*
 * Empty interface; the my-heating-card dialog casts its component to it on attach.
 */
package com.sylabex.party.heat;

public interface PartyMyHeatingCardInjector {
}
