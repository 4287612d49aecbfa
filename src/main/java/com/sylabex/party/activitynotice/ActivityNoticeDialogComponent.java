package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityNoticeDialog implements.
public interface ActivityNoticeDialogComponent {
}
