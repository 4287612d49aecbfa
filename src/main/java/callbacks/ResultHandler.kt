package callbacks

/** The handler FloatingView's kind 7 holds (in mExtras); it names no member of its own. */
interface ResultHandler
