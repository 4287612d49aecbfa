package support

/** util.RouterHelper under the name these callers import. */
typealias RouteBuilder = util.RouterHelper
