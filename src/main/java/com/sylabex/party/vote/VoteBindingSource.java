/*
 * Declares no members; VoteBinding implements it, so a VoteBinding can be held as this type.
 */
package com.sylabex.party.vote;

public interface VoteBindingSource {
}
