/*
 * Empty event class; the clicked tab is not identified by it.
 */
package events

class TabClickEvent
