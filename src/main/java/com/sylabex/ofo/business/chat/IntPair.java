/*
 * Holds two mutable int fields, first and second, with no other behavior.
 */
package com.sylabex.ofo.business.chat;

public final class IntPair {
    public int first;
    public int second;
}
