// Stand-in for one of the Facebook SDK's app-event features under the short name the code calls:
// b is whether it is on; b() loads its rules from the app's Facebook settings, which don't exist
// here, so it has none.
package a2

class b_2 {
    /** Loads the feature's rules: none here. */
    fun b() {
    }

    companion object {
        @JvmField val a_4 = b_2()
        @JvmField var b = false
    }
}
