/*
 * Empty type that CurRoomFragmentHiltBase casts its generatedComponent() result to on attach.
 */
package com.sylabex.party.likebox;

public interface CurRoomFragmentComponent {
}
