package country.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A country row: its name and calling code, looked up once by CountryAdapter. */
class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var nameView: TextView
    lateinit var dialCodeView: TextView
}
