/*
 * Empty final class whose instances carry no state at all.
 */
package com.sylabex.party;

public final class PartyPulseEvent {}
