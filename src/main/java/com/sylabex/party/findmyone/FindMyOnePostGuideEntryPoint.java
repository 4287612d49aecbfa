/*
 * Empty interface that FindMyOnePostGuideDialogBase casts its generated component to on the first
 * attach.
 */
package com.sylabex.party.findmyone;

public interface FindMyOnePostGuideEntryPoint {
}
