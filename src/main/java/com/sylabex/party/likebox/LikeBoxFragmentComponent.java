/*
 * Empty type that LikeBoxFragmentHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface LikeBoxFragmentComponent {
}
