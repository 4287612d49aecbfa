/*
 * Empty interface; Hilt_MatchProfileDialog casts its generated component to this type.
 */
package com.sylabex.ofo.business.match.fragments;

public interface MatchProfileDialogComponent {
}
