package helpers

/** util.RouterHelper under the name these callers import. */
typealias RouterHelper = util.RouterHelper
