package utils

/** util.RouterHelper under the name these callers import. */
typealias RouterUtils = util.RouterHelper
