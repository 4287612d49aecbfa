package com.sylabex.party.dialog;

/**
 * Empty interface; implementers need to provide nothing.
 */
public interface DialogEventHandler {
}
