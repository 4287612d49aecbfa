package com.sylabex.party;

/** The result of saying hi, as the request returned it. */
public final class SayHiEvent {
    public final Object value;

    public SayHiEvent(Object value) {
        this.value = value;
    }
}
