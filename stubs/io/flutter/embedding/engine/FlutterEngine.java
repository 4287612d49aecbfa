// Stand-in for Flutter's FlutterEngine: no native engine; it holds its executor and knows whether it was destroyed.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private boolean destroyed;

    FlutterEngine() {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
    }
}
