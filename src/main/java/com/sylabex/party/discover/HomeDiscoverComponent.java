package com.sylabex.party.discover;

/** Component type looked up when a {@link HomeDiscoverFragment} is attached. */
public interface HomeDiscoverComponent {}
