package com.sylabex.party.dialog;

/**
 * Declares no members. HiltBaseDialog casts its generated component to this type during injection.
 */
public interface PartyMicSettingDialog_GeneratedInjector {
}
