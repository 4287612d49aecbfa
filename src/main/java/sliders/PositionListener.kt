package sliders

/**
 * The role of a slider listener (login/steps SliderPositionListener) beside the position change and
 * drag callbacks it implements; it asks for no members of its own.
 */
interface PositionListener
