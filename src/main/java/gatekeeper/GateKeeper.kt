/*
 * Immutable named boolean flag; data class gives value equality and copy.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
