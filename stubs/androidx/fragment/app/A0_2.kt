// Stand-in for the fragment library's internal special-effects operation (package-private there),
// as FloatingView's kind 1 cancel listener names it in its log line: the fragment being moved.
package androidx.fragment.app

open class A0_2(val fragment: Fragment? = null) {
    override fun toString(): String = "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {fragment = " + fragment + "}"
}
