/*
 * Maps CP level numbers 1 to 8 to display names. Map.get returns null for any other key.
 */
package com.sylabex.party.couple;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class CpTypes {
    public static final Map cpTypeNames = MapsKt.mapOf(new Pair(1, "New CP"), new Pair(2, "Love CP"), new Pair(3, "Sweet CP"), new Pair(4, "Sincere CP"), new Pair(5, "Torrid CP"), new Pair(6, "Diamond CP"), new Pair(7, "Honor CP"), new Pair(8, "Allure CP"));
}
