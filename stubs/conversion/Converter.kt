// Stand-in for the event transport's payload transformer role: turns one value into another (an
// event into the bytes it is sent as).
package conversion

interface Converter {
    fun apply(value: Any?): Any?
}
