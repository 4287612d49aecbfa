package app

/** common.AppContextHolder under the name these callers import. */
typealias AppContextHolder = common.AppContextHolder
