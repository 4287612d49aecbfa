/*
 * An empty event type; receivers distinguish it by its class alone.
 */
package callevent

class CallConnectedEvent
