package com.sylabex.party;

/** A gift message row was bound (GiftMessageProvider posts it after binding). */
public final class MessageBindEvent {
}
