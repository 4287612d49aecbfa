/*
 * Comparator whose rule is chosen by an integer mode, with data holding a helper for some modes.
 * The modes are OrderedEntry order difference (0, 4), RankedItem rank then title (2),
 * MaterialButton state (3), a two-argument function in data (5), or string keys from a
 * one-argument function in data (any other mode).
 */
package pool

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import entries.OrderedEntry
import items.RankedItem
import ordering.ValueComparer
import java.util.Comparator
import java.util.Locale

class SortComparator(private val data: Any?,
                     private val mode: Int
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            0 -> {
                // Orders 5 and 2 give 3, so the larger order sorts later; a null entry throws at
                // the !! below.
                val element = a as OrderedEntry?
                val element1 = b as OrderedEntry?

                return element!!.order - element1!!.order
            }

            // Orders by checked state, then unpressed before pressed (false < true), then position in the
            // toggle group passed as data.
            3 -> {
                val button = a as MaterialButton?
                val button2 = b as MaterialButton?

                val priority = button!!.isChecked.compareTo(button2!!.isChecked)
                if (priority != 0) {
                    return priority
                } else {
                    //是否被按下
                    val priority = button.isPressed.compareTo(button2.isPressed)
                    if (priority != 0) {
                        return priority
                    } else {
                        // data must be a MaterialButtonToggleGroup or this throws
                        // ClassCastException; child index keeps layout order as the last
                        // tie-break.
                        return (data as MaterialButtonToggleGroup).indexOfChild(button).compareTo(
                            (data)
                                .indexOfChild(button2)
                        )
                    }
                }
            }

            4 -> {
                return (a as OrderedEntry).order - (b as OrderedEntry).order
            }

            5 -> {
                // The function's result is truncated by toInt, so 0.7 counts as equal and -1.5 as
                // -1; a null result throws.
                val value1 = (data as Function2<Any?, Any?, Number?>).invoke(a, b)
                return value1!!.toInt()
            }

            2 -> {
                val skillData = a as RankedItem

                val skillData1 = b as RankedItem
                // Lower rank sorts first; equal ranks compare titles lowercased in the default
                // locale, so "apple" and "Apple" compare equal.
                if (skillData.rank > skillData1.rank) {
                    return 1
                } else if (skillData.rank == skillData1.rank) {
                    val s1 = skillData.title.lowercase(Locale.getDefault())

                    val s2 = skillData1.title.lowercase(Locale.getDefault())
                    return s1.compareTo(s2)
                } else {
                    return -1
                }
            }

            else -> {
                // The key function runs once per argument, and its results are compared as
                // strings.
                return ValueComparer.compare((data as Function1<Any?, Any>).invoke(a).toString(), data.invoke(b).toString())
            }
        }
    }
}
