// Alias: RecyclerView.ViewHolder under the name some holders extend.
package androidx.recyclerview.widget

typealias G0_2 = RecyclerView.ViewHolder
