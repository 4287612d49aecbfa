// Stand-in for a library's hook role: a function a library applies to one value and uses the result
// of in its place.
package hooks

interface Hook {
    fun apply(value: Any?): Any?
}
