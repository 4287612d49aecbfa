/*
 * Empty type that OtherRoomFragmentHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface OtherRoomFragmentComponent {
}
