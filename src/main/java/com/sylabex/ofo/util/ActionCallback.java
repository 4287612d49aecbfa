/*
 * Declares one callback, onAction, that takes no arguments and returns nothing.
 */
package com.sylabex.ofo.util;

public interface ActionCallback {

    void onAction();
}
