/*
 * Empty event class; no order or amount details travel with it.
 */
package events

class PaySuccessEvent
