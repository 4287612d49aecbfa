// The sqlite-framework library's SupportSQLiteDatabase over a platform SQLiteDatabase
// (FrameworkSQLiteDatabase, package-private in the library) under the short name the code builds:
// every call hands on to the library's implementation.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

public class c_2 extends FrameworkSQLiteDatabase {
    public c_2(SQLiteDatabase database) {
        super(database);
    }
}
