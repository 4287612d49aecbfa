// Stand-in for the fragment library's internal animation info of one special effect (package-private
// there), as FloatingView's kind 1 cancel listener holds it: a() marks the effect complete and runs
// the completion handed in, once.
package androidx.fragment.app

open class i_2(private val onComplete: Runnable? = null) {
    private var completed = false

    fun a() {
        if (completed) return
        completed = true
        onComplete?.run()
    }
}
