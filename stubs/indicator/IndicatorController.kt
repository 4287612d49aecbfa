// The drawing state of a progress indicator: how far it has run (0..1) and the view it draws in.
package indicator

import android.view.View

class IndicatorController(@JvmField var hostView: View?) {
    @JvmField
    var progress: Float = 0f
}
