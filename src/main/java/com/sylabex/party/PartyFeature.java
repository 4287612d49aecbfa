package com.sylabex.party;

/** Hilt entry point marker that the app component implements; the party screens cast their component to it. */
public interface PartyFeature {
}
