// Stand-in for one of the Facebook SDK's app-event integrity rules (its configuration read from
// the app's Facebook settings): there are no Facebook settings here, so the configuration stays as
// the code sets it and the rule is on only when the code turns it on.
package com.facebook.appevents.integrity

class c_2 {
    companion object {
        @JvmField val a_4 = c_2()
        @JvmField var b = false
        @JvmField var c: Any? = null
    }
}
