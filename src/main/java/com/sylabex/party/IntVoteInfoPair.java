/*
 * Immutable pairing of an int code with a VoteInfo, both set once by the constructor.
 */
package com.sylabex.party;

import com.sylabex.party.message.handler.VoteInfo;

public final class IntVoteInfoPair {
    public final int code;

    public final VoteInfo voteInfo;

    public IntVoteInfoPair(int code, VoteInfo voteInfo) {
        this.code = code;
        this.voteInfo = voteInfo;
    }
}
