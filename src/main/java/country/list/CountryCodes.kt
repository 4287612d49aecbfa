package country.list

import com.sylabex.party.ranking.ToastUtils
import java.util.Locale

/**
 * Every region the phone-number library knows, with its English name and calling code, sorted by
 * name (the country list groups its rows by the first letter of the name).
 */
object CountryCodes {

    @JvmStatic
    val countries: List<CountryItem> by lazy {
        val items = ArrayList<CountryItem>()
        for ((dialCode, regions) in ToastUtils.getCountryCodeToRegionCodeMap()) {
            for (region in regions) {
                // "001" stands for non-geographic numbers, which belong to no country.
                if (region.length != 2) continue
                val name = Locale("", region).getDisplayCountry(Locale.ENGLISH)
                items.add(CountryItem(region, name, dialCode))
            }
        }
        items.sortBy { it.name }
        items
    }
}
