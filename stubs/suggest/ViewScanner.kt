// Stand-in for the Facebook SDK's scanner of an activity's clickable views (suggested events):
// it holds its activity weakly; registry keeps the scanner of each activity.
package suggest

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ViewScanner(activity: Activity) {
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    companion object {
        @JvmField
        val registry: MutableMap<Activity, ViewScanner> = WeakHashMap()
    }
}
