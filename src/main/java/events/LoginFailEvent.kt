/*
 * Empty event class; it carries no error code or message.
 */
package events

class LoginFailEvent
