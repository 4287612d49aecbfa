package com.sylabex.party;

/**
 * Asks the room screen to open the poll pollId; source names where the tap came from.
 */
public final class PartyVoteClickEvent {
    public final String pollId;
    public final String source;

    public PartyVoteClickEvent(String pollId, String source) {
        this.pollId = pollId;
        this.source = source;
    }
}
