/*
 * Shows every entry of CountryCodes.countries as a RecyclerView row, using the adapter position
 * directly as an index into that list. Each holder finds its name and dial-code views once at
 * creation, and each bind fills them and sets a fresh click listener built from the country and
 * the activity.
 */
package country.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.d_2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.country.CountrySelectActivity

class CountryAdapter(val activity: CountrySelectActivity) :
    RecyclerView.Adapter<CountryViewHolder>() {


    override fun getItemCount(): Int {
        return CountryCodes.countries.size
    }

    companion object {
        // Header id for a row: the first character of the country name
        @JvmStatic
        fun firstLetterId(position: Int): Long {
            val country = CountryCodes.countries[position]!!.name
            // The name must be non-empty; for example, "Chile" gives 'C', which is 67.
            return country[0].toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false)
        val holder = CountryViewHolder(view)
        holder.nameView = view.findViewById(R.id.tv_country_name)
        holder.dialCodeView = view.findViewById(R.id.tv_dial_code)
        return holder
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val countryItem = CountryCodes.countries[position]
        holder.nameView.setText(countryItem.name)
        // A dialCode of 44 is shown as "+44".
        val dialCode: String = "+" + countryItem.dialCode
        holder.dialCodeView.setText(dialCode)
        // The listener is set again on every bind because a recycled holder may still carry the
        // listener of an earlier country.
        holder.itemView.setOnClickListener(d_2(17, countryItem, activity))

    }


}
