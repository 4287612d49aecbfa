/*
 * Empty marker type; the dialog fragment base casts its generated Hilt component to it.
 */
package com.sylabex.ofo.business.chat.dialog;

public interface ChatDialogComponent {}
