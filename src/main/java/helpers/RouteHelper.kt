package helpers

/** util.RouterHelper under the name these callers import. */
typealias RouteHelper = util.RouterHelper
