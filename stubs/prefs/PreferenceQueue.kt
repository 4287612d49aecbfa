// A string queue kept in shared preferences under one key, its entries each followed by the
// separator.
package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

class PreferenceQueue(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val queue: ArrayDeque<String> = ArrayDeque()
}
