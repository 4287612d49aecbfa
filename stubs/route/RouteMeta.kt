// One route target of the router: its kind (1 activity, 2 fragment, 3 view, 4 handler), the
// target class or its name, a ready intent for an activity target, and the factory that makes a
// fragment, view or handler; its priority among the targets of one path, and whether it is held.
package route

import android.content.Intent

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

    fun interface InstanceFactory {
        fun newInstance(): Any?
    }

    /** The target's class name, for logs. */
    fun describeTarget(): String = targetClass?.name ?: className
}
