// Keeps the current value of one device state (network, battery, storage ...).
package trackers

open class StateTracker(@JvmField var currentState: Any?)
