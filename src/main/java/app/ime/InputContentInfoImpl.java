/*
 * Implements the content interface by forwarding every call to a platform InputContentInfo, which
 * it either receives ready-made or builds from URIs and a description.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoCompat {
    public final InputContentInfo contentInfo;

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    /**
     * The argument must be an InputContentInfo or null; any other object throws ClassCastException
     * here, and null makes later calls throw NullPointerException.
     */
    public InputContentInfoImpl(Object info) {
        this.contentInfo = (InputContentInfo) info;
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final Object getInfo() {
        return this.contentInfo;
    }

    public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }
}
