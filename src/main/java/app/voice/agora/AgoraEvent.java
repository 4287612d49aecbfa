package app.voice.agora;

/**
 * Posted on the event bus (through TaskRunner 19) when the voice call's RTC engine reports an
 * error or a video callback (CallCallbackAdapter types 2 and 3); it carries no data.
 */
public final class AgoraEvent {
}
