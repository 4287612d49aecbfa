/*
 * Declares a member-less singleton object with no state of its own.
 */
package app.observable

object DefaultInstance
