/*
 * Wraps an input connection so a commit-content listener sees committed rich content before the
 * wrapped connection does; only content the listener declines is passed on.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener callback;

    public ContentInputConnection(InputConnection connection, InputConnectionCompat.OnCommitContentListener callback) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat content = null;
        // InputContentInfo is only wrapped on API 25 and above
        if (!(inputContentInfo == null || Build.VERSION.SDK_INT < 25)) {
            content = InputContentInfoCompat.wrap(inputContentInfo);
        }
        // A true result consumes the content; the listener may get null content, for example when
        // inputContentInfo is null.
        if (this.callback.onCommitContent(content, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
