// Stand-in for Flutter's KeyChannelResponder: the body that passes the framework's answer on to the waiting callback.
package io.flutter.embedding.android;

public class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean isEventHandled) {
        callback.onKeyEventHandled(isEventHandled);
    }
}
