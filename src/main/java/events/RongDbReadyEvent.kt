/*
 * Fieldless event type; only its class distinguishes it from others.
 */
package events

class RongDbReadyEvent
