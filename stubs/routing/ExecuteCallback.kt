// The callback a request holds while one router node executes it: the node's executor and which
// step it is at.
package routing

class ExecuteCallback(@JvmField val target: Any, @JvmField val kind: Int)
