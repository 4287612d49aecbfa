package dispatch

/** Marks the app's shared dispatch object (androidx.work.n_2); it declares no calls of its own. */
interface Dispatcher
