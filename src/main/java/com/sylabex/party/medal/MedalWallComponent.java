/*
 * Empty interface declaring no methods or constants.
 */
package com.sylabex.party.medal;

public interface MedalWallComponent {}
