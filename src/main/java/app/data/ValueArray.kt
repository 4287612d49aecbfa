package app.data

/**
 * Values read by position; a missing or null value reads as null.
 */
interface ValueArray {
    fun getBoolean(index: Int): Boolean?
}
