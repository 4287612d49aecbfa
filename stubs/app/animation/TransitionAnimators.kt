// Access to androidx.transition's list of a transition's running animators under the short name
// the code uses (o): the animators started and not yet ended.
package app.animation

import android.animation.Animator
import androidx.transition.TransitionAccess

val androidx.transition.Transition.o: ArrayList<Animator>
    get() = TransitionAccess.currentAnimators(this)
