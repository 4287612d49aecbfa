// Whether the router writes its debug log lines.
package logging

object RouterLog {
    @JvmField
    var debugEnabled: Boolean = false
}
