package particle

/** Emits particles: [onEmit] is called once for every emit step, and adds that step's particles. */
abstract class Emitter {
    var onEmit: (() -> Unit)? = null
}
