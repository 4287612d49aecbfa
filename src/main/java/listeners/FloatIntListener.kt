package listeners

/** The photo viewer's exit-animation listener type; its implementors carry the animation's values. */
interface FloatIntListener
