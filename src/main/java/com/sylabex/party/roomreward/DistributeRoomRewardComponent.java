/*
 * Declares no methods; it exists only as a type.
 */
package com.sylabex.party.roomreward;

public interface DistributeRoomRewardComponent {
}
