package listeners

/** The photo viewer page's exit-animation listener type; its implementors carry the page and the values. */
interface FragmentCallback
