// Alias: sqlite's SupportSQLiteProgram (a compiled statement whose 1-based arguments are bound by
// type) under the name the code binds arguments on.
package androidx.room

typealias v_2 = androidx.sqlite.db.SupportSQLiteProgram
