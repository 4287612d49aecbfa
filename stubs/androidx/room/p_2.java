// Room's table-change tracker state under the short name the code uses: its lock (m), whether it
// is set up (g), the tables it watches (i) and the statement that clears its change log (h).
package androidx.room;

import java.io.Closeable;

public class p_2 {
    public final Object m = new Object();
    public boolean g;
    public final ObservedTables i = new ObservedTables();
    public Closeable h;

    /** The watched tables; d() marks their triggers to be set up again. */
    public static final class ObservedTables {
        public boolean needsSync;

        public void d() {
            needsSync = true;
        }
    }
}
