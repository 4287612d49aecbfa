// A request waiting in a dispatcher's queue for its worker.
package queue

open class Request(@JvmField val tag: Any?)
