/*
 * Empty interface with no methods; HiltDailyTaskBaseDialog casts its component to it.
 */
package com.sylabex.party.dailytask;

public interface DailyTaskBaseEntryPoint {
}
