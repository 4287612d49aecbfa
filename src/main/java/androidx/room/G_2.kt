package androidx.room

/** The shared statement (acquire/release) under the short name the work-progress DAO code uses. */
typealias G_2 = SharedSQLiteStatement
