// A checkable view's switch animation: the state it ends in, and the animation that follows it.
package toggle

import android.animation.Animator
import android.widget.Checkable

class ToggleAnimation(
    @JvmField val checkable: Checkable,
    @JvmField val targetChecked: Boolean,
    @JvmField val nextAnimator: Animator,
)
