package com.sylabex.party.dialog.mine;

/** Component type looked up when a {@link PartyEditBadgeDialog} is attached. */
public interface PartyEditBadgeDialogComponent {}
