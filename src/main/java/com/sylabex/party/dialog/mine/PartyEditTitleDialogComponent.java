package com.sylabex.party.dialog.mine;

/** Component type looked up when a {@link PartyEditTitleDialog} is attached. */
public interface PartyEditTitleDialogComponent {}
