/*
 * Empty interface; Hilt_VoiceMatchFragment casts its generated component to this type.
 */
package com.sylabex.ofo.business.match.fragments;

public interface VoiceMatchFragmentComponent {
}
