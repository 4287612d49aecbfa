package particle

/**
 * Emits a stream: one emit step every [interval] (in the render system's frame time unit) for
 * [duration] ms (0 or -2: no limit), at most [maxParticles] steps (below 1: no cap). The render
 * system advances [elapsed] (time since the last step), [totalTime] (ms since the start) and
 * [particlesCreated] (steps taken so far).
 */
class StreamEmitter(
    val interval: Float,
    val duration: Long,
    val maxParticles: Int
) : Emitter() {
    var elapsed: Float = 0f
    var totalTime: Float = 0f
    var particlesCreated: Int = 0
}
