// One route target of the router: its kind (1 activity, 2 fragment, 3 view, 4 handler), the
// target class or its name, a ready intent for an activity target, and the factory that makes a
// fragment, view or handler; its priority among the targets of one path, and whether it is held.
package route

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class RouteMeta(
    @JvmField val type: Int,
    @JvmField val className: String,
    @JvmField val targetClass: Class<*>?,
    @JvmField val intent: Intent?,
    @JvmField val instanceFactory: InstanceFactory?,
) {
    /** Order among the targets of one path: a higher priority is tried first. */
    @JvmField
    var priority: Int = 0

    /** Whether the target waits (is held) until the router lets it run. */
    @JvmField
    var deferred: Boolean = false

    fun isDeferred(): Boolean = deferred

    /**
     * The address this target answers, part by part; a part may hold placeholders such as
     * `<id>` that take the request's value into its extras. A null part matches any value.
     */
    @JvmField
    var schemePattern: String? = null

    @JvmField
    var hostPattern: String? = null

    @JvmField
    var pathPattern: String? = null

    /** The interceptors that run before this target, by class and by registered name. */
    @JvmField
    var interceptorClasses: Array<Class<*>>? = null

    @JvmField
    var interceptorNames: Array<String>? = null

    /** True when the uri's scheme, host and path fit this target's patterns (a target with no path never fits). */
    fun matches(uri: Uri): Boolean =
        pathPattern != null && partRegex(schemePattern)?.matches(uri.scheme ?: "") != false &&
            partRegex(hostPattern)?.matches(uri.host ?: "") != false &&
            partRegex(pathPattern)?.matches(uri.path ?: "") != false

    /**
     * Puts the values of [pattern]'s placeholders, read from [value], into [bundle] (as strings, by
     * placeholder name). [part] is 0 scheme, 1 host, 2 path (for messages only). False when the value
     * doesn't fit the pattern; a null pattern or one without placeholders puts nothing.
     */
    fun injectPlaceholder(part: Int, pattern: String?, value: String?, bundle: Bundle): Boolean {
        if (pattern == null || !pattern.contains('<')) return true
        val names = PLACEHOLDER.findAll(pattern).map { it.groupValues[1] }.toList()
        val match = partRegex(pattern)!!.matchEntire(value ?: return false) ?: return false
        names.forEachIndexed { i, name -> bundle.putString(name, match.groupValues[i + 1]) }
        return true
    }

    private fun partRegex(pattern: String?): Regex? {
        if (pattern == null) return null
        val out = StringBuilder()
        var last = 0
        for (m in PLACEHOLDER.findAll(pattern)) {
            out.append(Regex.escape(pattern.substring(last, m.range.first))).append("([^/]*)")
            last = m.range.last + 1
        }
        out.append(Regex.escape(pattern.substring(last)))
        return Regex(out.toString())
    }

    private companion object {
        val PLACEHOLDER = Regex("<([^<>/]+)>")
    }

    fun interface InstanceFactory {
        fun newInstance(): Any?
    }

    /** The target's class name, for logs. */
    fun describeTarget(): String = targetClass?.name ?: className
}
