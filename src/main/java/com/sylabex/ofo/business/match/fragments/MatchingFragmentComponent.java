/*
 * Empty interface; Hilt_MatchingFragment casts its generated component to this type.
 */
package com.sylabex.ofo.business.match.fragments;

public interface MatchingFragmentComponent {
}
