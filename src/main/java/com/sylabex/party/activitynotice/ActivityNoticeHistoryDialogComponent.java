package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityNoticeHistoryDialog implements.
public interface ActivityNoticeHistoryDialogComponent {
}
