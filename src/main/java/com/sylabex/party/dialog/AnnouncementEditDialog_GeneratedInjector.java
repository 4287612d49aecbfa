package com.sylabex.party.dialog;

/**
 * Declares no members. AnnouncementEditDialogBase casts its generated component to this type during injection.
 */
public interface AnnouncementEditDialog_GeneratedInjector {
}
