package com.sylabex.party.activitynotice;

// Hilt injector type that the component of PartyActivityNoticePosterActivity implements.
public interface ActivityNoticePosterComponent {
}
