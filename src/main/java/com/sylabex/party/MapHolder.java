/*
 * Holds one mutable, raw-typed HashMap field that starts out null.
 */
package com.sylabex.party;

import java.util.HashMap;

public final class MapHolder {
    public HashMap map;
}
