// Alias: RecyclerView.LayoutParams under the name the adapters construct.
package androidx.recyclerview.widget

typealias p0_2 = RecyclerView.LayoutParams
