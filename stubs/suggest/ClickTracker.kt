// The views the suggested-events scanner has bound, held weakly so screens can go away.
package suggest

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

object ClickTracker {
    @JvmField
    val trackedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
}
