// Stand-in for Flutter's FlutterEngineGroup: makes stand-in engines; no Dart entrypoint runs.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngineGroup {
    private final List<FlutterEngine> engines = new ArrayList<>();

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine();
        // Engines stay listed; Flutter's group drops each once destroyed.
        engines.add(engine);
        return engine;
    }
}
