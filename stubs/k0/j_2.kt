// Alias: androidx.sqlite's SupportSQLiteStatement under the short name the code uses.
package k0

typealias j_2 = androidx.sqlite.db.SupportSQLiteStatement
