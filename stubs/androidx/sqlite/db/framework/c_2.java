// The sqlite-framework library's SupportSQLiteDatabase over a platform SQLiteDatabase
// (FrameworkSQLiteDatabase, package-private in the library) under the short name the code builds:
// every call hands on to the library's implementation.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

public class c_2 extends FrameworkSQLiteDatabase {
    /** The platform database this wraps (a cached wrapper is reused only for the same one). */
    public final SQLiteDatabase c;

    public c_2(SQLiteDatabase database) {
        super(database);
        this.c = database;
    }
}
