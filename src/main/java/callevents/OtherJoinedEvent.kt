/*
 * An event with no data; subscribers match it by class.
 */
package callevents

class OtherJoinedEvent
