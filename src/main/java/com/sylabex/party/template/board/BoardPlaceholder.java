/*
 * Empty final class with no members or behaviour of its own.
 */
package com.sylabex.party.template.board;

public final class BoardPlaceholder {
}
