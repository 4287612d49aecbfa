package model

/** A 2D vector of the particle system: a position, speed or acceleration. */
data class Vector(var x: Float = 0f, var y: Float = 0f) {
    fun add(v: Vector) {
        x += v.x
        y += v.y
    }

    fun addScaled(v: Vector, scale: Float) {
        x += v.x * scale
        y += v.y * scale
    }

    fun mult(n: Float) {
        x *= n
        y *= n
    }

    fun div(n: Float) {
        x /= n
        y /= n
    }
}
