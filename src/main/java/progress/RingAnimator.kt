package progress

/** The animation state of a progress ring: its repeat count and whether it is winding down. */
class RingAnimator {
    /** Set to end the animation at the next repeat. */
    var finishing = false

    /** Repeats so far, 0 to 4. */
    var rotationCount = 0f

    /** Whether the ring shows its arrow head. */
    var arrowShown = false
        private set

    fun showArrow(show: Boolean) {
        arrowShown = show
    }
}
