package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityNoticeDetailDialog implements.
public interface ActivityNoticeDetailDialogComponent {
}
