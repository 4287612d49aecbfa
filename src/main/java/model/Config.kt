package model

/**
 * How a particle system emits: whether it is running, how long each particle lives (ms), whether
 * particles fade out at the end of their life and rotate while they fly, and the start delay (ms).
 */
class Config {
    var enabled: Boolean = false
    var durationMs: Long = 0L
    var fadeOut: Boolean = false
    var rotates: Boolean = false
    var delayMs: Long = 0L

    /** How the emitter emits: the particles added by each emit step. */
    val emitterConfig = EmitterConfig()

    class EmitterConfig {
        var emittingRate: Int = 1
    }
}
