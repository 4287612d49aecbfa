// Stand-in for one of the Facebook SDK's app-event integrity rules (a set of blocked parameter
// names, read from the app's Facebook settings): there are no Facebook settings here, so the set
// stays as the code sets it and the rule is on only when the code turns it on.
package com.facebook.appevents.integrity

class a {
    companion object {
        @JvmField val a = a()
        @JvmField var b = false
        @JvmField var c: Set<String>? = null
    }
}
