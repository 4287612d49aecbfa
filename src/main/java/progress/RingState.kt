package progress

/**
 * The state of a spinning progress ring: the trimmed arc (start and end as fractions of the
 * circle), its rotation, the values they had when the current cycle began, and the colour the ring
 * cycles through on each repeat.
 */
class RingState {
    var startTrim = 0f
    var endTrim = 0f
    var rotation = 0f
    var startingStartTrim = 0f
    var startingEndTrim = 0f
    var startingRotation = 0f
    var colors: IntArray = intArrayOf(0xFF000000.toInt())
    var colorIndex = 0
    var currentColor = colors[0]
}
