// Stand-in for the fragment library's internal special-effects controller (package-private there),
// as FloatingView's kind 1 cancel listener holds it: the container whose effects it runs.
package androidx.fragment.app

import android.view.ViewGroup

open class l_2(val container: ViewGroup? = null)
