// A call waiting to be made: the target that will run it once a callback is handed over.
package deferred

class DeferredCall(@JvmField val target: Any)
