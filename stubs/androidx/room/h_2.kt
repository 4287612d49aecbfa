// Alias: Room's EntityInsertionAdapter under the name the code calls (insert).
package androidx.room

typealias h_2<T> = EntityInsertionAdapter<T>
