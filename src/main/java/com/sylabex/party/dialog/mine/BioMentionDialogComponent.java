package com.sylabex.party.dialog.mine;

/** Component type looked up when a {@link BioMentionDialog} is attached. */
public interface BioMentionDialogComponent {}
