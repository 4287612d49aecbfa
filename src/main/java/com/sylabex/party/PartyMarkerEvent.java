/*
 * Empty final class with no fields; instances carry only their type.
 */
package com.sylabex.party;

public final class PartyMarkerEvent {}
