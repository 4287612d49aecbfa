/*
 * Holds DEFAULT_VALUE, always 0; loading the class also calls EnvironmentUtils.isPreRelease().
 */
package com.sylabex.party.util;

import com.sylabex.ofo.util.EnvironmentUtils;

public abstract class PartyConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        EnvironmentUtils.isPreRelease();
    }
}
