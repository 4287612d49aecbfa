/*
 * Holds one OnKeyValueResultCallbackListener in a final field fixed by the constructor.
 */
package com.sylabex.ofo.business.components;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

public final class KeyValueResultListenerHolder {
    public final OnKeyValueResultCallbackListener listener;

    public KeyValueResultListenerHolder(OnKeyValueResultCallbackListener listener) {
        this.listener = listener;
    }
}
