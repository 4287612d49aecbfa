package listeners

/** A photo viewer callback bound to its fragment. */
interface FragmentCallback
