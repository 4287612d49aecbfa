/*
 * Fieldless event type; no photo or path travels with it.
 */
package events

class UpdatePhotoEvent
