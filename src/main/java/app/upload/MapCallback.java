/*
 * Callback implementation that keeps the attribute map passed at construction in a public final
 * field.
 */
package app.upload;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.Map;

/**
 * Map 属性回调实现类。
 */
public final class MapCallback implements Callback {

    public final Map attributes;

    public MapCallback(Map attributes) {
        this.attributes = attributes;
    }
}
