// Stand-in for the default of a lazily made library value: when no kind of value is chosen, a fresh
// object that only stands for itself (a lock or a marker).
package defaults

object DefaultFactory {
    @JvmStatic
    fun create(): Any = Any()
}
