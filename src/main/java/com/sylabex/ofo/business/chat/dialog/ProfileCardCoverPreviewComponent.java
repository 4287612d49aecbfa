/*
 * Empty type; the profile dialog base casts its generated component to it.
 */
package com.sylabex.ofo.business.chat.dialog;

public interface ProfileCardCoverPreviewComponent {}
