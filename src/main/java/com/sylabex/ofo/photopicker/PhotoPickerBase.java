package com.sylabex.ofo.photopicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The callbacks start null.
 */
public abstract class PhotoPickerBase {
    public final Object host;
    public Function0 onDismiss;
    public Function1 onFailed;
    public Function1 onSelected;
    public PhotoPickerBase(Object owner) {
        this.host = owner;
    }

    /**
     * onStart launches a multiple pick and onStartSingle a single pick; both do nothing unless a
     * subclass overrides them.
     */
    public void onStart() {}

    public void onStartSingle() {}

}
