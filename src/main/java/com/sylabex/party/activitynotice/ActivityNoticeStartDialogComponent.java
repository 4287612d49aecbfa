package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityStartNoticeDialog implements.
public interface ActivityNoticeStartDialogComponent {
}
