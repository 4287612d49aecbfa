package app.voice.agora;

/** Posted on the event bus when the current voice call has ended. */
public final class CallEndedEvent {
}
