// Alias: androidx.core's WindowInsetsCompat under the name the insets listeners take.
package androidx.core.view

typealias L0_2 = WindowInsetsCompat
