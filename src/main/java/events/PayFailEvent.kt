/*
 * Empty event class; no failure reason or code travels with it.
 */
package events

class PayFailEvent
