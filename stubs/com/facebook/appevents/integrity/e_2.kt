// Stand-in for one of the Facebook SDK's app-event integrity rules: a() loads its list (c) from the
// app's Facebook settings, which don't exist here, so the list stays empty; b is whether the rule is on.
package com.facebook.appevents.integrity

class e_2 {
    /** Loads the rule's list from the settings: nothing here, so it is cleared. */
    fun a() {
        c.clear()
    }

    companion object {
        @JvmField val a_4 = e_2()
        @JvmField var b = false
        @JvmField val c: MutableSet<String> = HashSet()
    }
}
