/*
 * Describes committed content through its description, content and link URIs, underlying object
 * and permission request.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {
    ClipDescription getDescription();

    Uri getContentUri();

    Object getInfo();

    Uri getLinkUri();

    void requestPermission();
}
