/*
 * Empty interface; ActivityInjectCallback casts index 1's generated component to it.
 */
package com.valdator.app.ad.ui;

public interface PartyACRewardedAdComponent {
}
