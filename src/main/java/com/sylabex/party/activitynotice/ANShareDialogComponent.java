package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyANShareDialog implements.
public interface ANShareDialogComponent {
}
