package com.sylabex.party.dailytask;

/**
 * Empty interface with no methods; Hilt_PartyDailyTaskSignInDialog casts its component to it.
 */
public interface DailyTaskSignInDialogEntryPoint {
}
