package country.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder that keeps only its item view; the adapter looks the children up itself. */
class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
