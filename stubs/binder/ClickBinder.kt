// Binds a clickable view for suggested events: the view is tracked once (with its screen's name);
// without the Facebook SDK no event is predicted or sent for its clicks.
package binder

import android.view.View
import suggest.ClickTracker

object ClickBinder {
    @JvmStatic
    fun attach(view: View, rootView: View, activityName: String) {
        synchronized(ClickTracker.trackedViews) {
            if (ClickTracker.trackedViews.add(view)) {
                view.setTag(android.R.id.summary, activityName)
            }
        }
    }
}
