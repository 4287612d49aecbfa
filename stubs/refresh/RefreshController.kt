// The drawing state of a pull-to-refresh spinner: how far it has run (0..1) and the view it draws in.
package refresh

import android.view.View

class RefreshController(@JvmField var hostView: View?) {
    @JvmField
    var progress: Float = 0f
}
