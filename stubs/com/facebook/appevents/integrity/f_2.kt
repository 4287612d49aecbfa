// Stand-in for one of the Facebook SDK's app-event integrity rules: a() loads its names (c) and
// its per-name rules (d) from the app's Facebook settings, which don't exist here, so both stay
// empty; b is whether the rule is on.
package com.facebook.appevents.integrity

class f_2 {
    /** Loads the rule's names and per-name rules from the settings: nothing here. */
    fun a() {
        c = HashSet()
        d = HashMap()
    }

    companion object {
        @JvmField val a_4 = f_2()
        @JvmField var b = false
        @JvmField var c: MutableSet<String>? = null
        @JvmField var d: MutableMap<String, Any?>? = null
    }
}
