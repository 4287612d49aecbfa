/*
 * Empty class with no fields; only its type carries any meaning.
 */
package events

class EditSocialSuccessEvent
