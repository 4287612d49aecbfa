// Stand-in for Flutter's DartExecutor: the engine's messenger; no Dart code is run. It keeps the app's handler of each
// method channel, so a call the Dart side makes (callFromDart) reaches it, and the calls the app makes toward Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final List<MethodCall> sentToDart = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    @Override
    public void invokeMethod(String channel, MethodCall call) {
        sentToDart.add(call);
    }

    /** The Dart side calls a method of a channel: the app's handler answers through result (none: not implemented). */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) result.notImplemented(); else handler.onMethodCall(call, result);
    }

    /** The calls the app made toward the Dart side, oldest first. */
    public List<MethodCall> callsToDart() {
        return sentToDart;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
