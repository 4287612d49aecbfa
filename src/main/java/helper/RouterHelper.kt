package helper

/** util.RouterHelper under the name these callers import. */
typealias RouterHelper = util.RouterHelper
