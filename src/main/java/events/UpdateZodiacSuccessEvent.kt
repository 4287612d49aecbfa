/*
 * Empty event class; the new zodiac value is not carried.
 */
package events

class UpdateZodiacSuccessEvent
