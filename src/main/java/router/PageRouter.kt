package router

/** util.RouterHelper under the name these callers import. */
typealias PageRouter = util.RouterHelper
