/*
 * Empty class holding nothing; receivers can tell it only by type.
 */
package events

class AdEvent
