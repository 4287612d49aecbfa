/*
 * Immutable wrapper that carries one BombNumberBoard2 reference as a single object.
 */
package com.sylabex.party.template.board;

public final class BoardHolder {
    public final BombNumberBoard2 board;

    public BoardHolder(BombNumberBoard2 board) {
        this.board = board;
    }
}
