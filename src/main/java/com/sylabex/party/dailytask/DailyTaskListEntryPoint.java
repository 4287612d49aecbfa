package com.sylabex.party.dailytask;

/**
 * Empty interface with no methods, so it asks nothing of implementors.
 */
public interface DailyTaskListEntryPoint {
}
