/*
 * Groups the activity, the dot-group Ref, the container, its parent and the list of views, so that
 * UiRunnable kind 0 can clear and detach the viewer.
 */
package photo.viewer

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

public class ViewerHolder(
    public val activity: AppCompatActivity,
    public val dotGroup: Ref.ObjectRef<*>,
    public val container: FrameLayout,
    public val parent: ViewGroup,
    public val views: MutableList<Any>
) {
}
