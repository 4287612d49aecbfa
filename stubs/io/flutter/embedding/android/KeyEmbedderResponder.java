// Stand-in for Flutter's KeyEmbedderResponder: keeps which keys are held down; no engine receives the synthesized events.
package io.flutter.embedding.android;

import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

public class KeyEmbedderResponder {
    private final Map<Long, Long> pressingRecords = new HashMap<>();

    /** Body that records a pressed key's logical key, or forgets it once released. */
    public static void a(KeyEmbedderResponder responder, KeyboardMap.KeyPair key, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            responder.pressingRecords.remove(key.physicalKey);
        } else {
            responder.pressingRecords.put(key.physicalKey, key.logicalKey);
        }
    }
}
