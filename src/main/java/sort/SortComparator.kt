package sort

import com.sylabex.ofo.business.home.entity.HomeCardBaseBean
import com.sylabex.party.entity.Gift

/**
 * The list orderings its callers pick by [mode]: 13 home card sections by their index, 15 gifts by
 * price high to low (GiftSort.GIFT_SORT_DESC), 16 gifts by price low to high (GIFT_SORT_ASC).
 */
class SortComparator(private val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (mode) {
        13 -> (a as HomeCardBaseBean).index.compareTo((b as HomeCardBaseBean).index)
        15 -> (b as Gift).price.compareTo((a as Gift).price)
        16 -> (a as Gift).price.compareTo((b as Gift).price)
        else -> throw IllegalArgumentException("unknown sort mode $mode")
    }
}
