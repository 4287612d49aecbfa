/*
 * Immutable holder for a single int id fixed at construction.
 */
package com.sylabex.party.view;

public final class IdHolder {
    public final int id;

    public IdHolder(int id) {
        this.id = id;
    }
}
