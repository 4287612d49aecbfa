// Stand-in for one of the Facebook SDK's app-event integrity rules: a() loads its rules from the
// app's Facebook settings, which don't exist here, so it has none; b is whether the rule is on.
package com.facebook.appevents.integrity

class d_2 {
    /** Loads the rule's settings: none here. */
    fun a() {
    }

    companion object {
        @JvmField val a_4 = d_2()
        @JvmField var b = false
    }
}
