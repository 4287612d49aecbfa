package model

/** A particle's size in dp and its mass. */
data class Size(val size: Int, val mass: Float = 5f)
