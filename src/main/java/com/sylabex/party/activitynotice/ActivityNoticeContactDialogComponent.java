package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityNoticeContactDialog implements.
public interface ActivityNoticeContactDialogComponent {
}
