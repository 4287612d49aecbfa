/*
 * Component type that generatedComponent's result is cast to on attach.
 */
package com.sylabex.party.dialog.mine;

public interface PartyMyGiftDetailFragmentComponent {}
