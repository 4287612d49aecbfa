// Something that runs a call in the background and answers the callback it was given.
package handles

fun interface CallTarget {
    fun enqueue(callback: Any)
}
