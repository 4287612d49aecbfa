/*
 * The component type the coins-rain dialog casts to. It declares no injection methods.
 */
package com.sylabex.party.redpacket;

public interface CoinsRainDialogComponent {
}
