package app.voice.agora;

/** Posted on the event bus when this side has joined the voice call's channel. */
public final class CallJoinedEvent {
}
