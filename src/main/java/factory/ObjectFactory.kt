package factory

/**
 * The role of an object that makes new instances on request; app.router.hub.CompositeDelegate takes
 * it on beside Gson's ObjectConstructor (construct()), which does the making.
 */
interface ObjectFactory
