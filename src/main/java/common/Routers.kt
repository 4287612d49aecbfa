package common

/** util.RouterHelper under the name these callers import. */
typealias Routers = util.RouterHelper
