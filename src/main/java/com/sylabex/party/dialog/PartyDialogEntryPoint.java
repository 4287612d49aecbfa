package com.sylabex.party.dialog;

/** Hilt entry point marker that the app component implements; the party dialogs cast their component to it. */
public interface PartyDialogEntryPoint {
}
