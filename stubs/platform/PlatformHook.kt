// Stand-in for a platform library's mapping role: one value in, the value to use instead out.
package platform

interface PlatformHook {
    fun apply(value: Any?): Any?
}
