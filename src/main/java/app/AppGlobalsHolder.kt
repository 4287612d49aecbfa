package app

/** threads.AppGlobalsHolder under the name these callers import. */
typealias AppGlobalsHolder = threads.AppGlobalsHolder
