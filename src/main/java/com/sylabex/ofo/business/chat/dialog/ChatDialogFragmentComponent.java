/*
 * Empty marker type; the cover dialog base fragment casts its generated component to it.
 */
package com.sylabex.ofo.business.chat.dialog;

public interface ChatDialogFragmentComponent {}
