// A content-provider query over one held client (the font provider's lookup): queryProvider runs
// the query, close releases the client.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
