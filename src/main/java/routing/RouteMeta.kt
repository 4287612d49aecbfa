package routing

/** The router's target description is route.RouteMeta (kind, class, intent, factory, priority). */
typealias RouteMeta = route.RouteMeta
