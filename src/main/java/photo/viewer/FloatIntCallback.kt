package photo.viewer

import listeners.FloatIntListener
import kotlin.jvm.internal.Ref

/**
 * Ref wrappers let this callback share the photo's alpha (float) and its background's alpha (int)
 * with the code that created it.
 */
public class FloatIntCallback(@JvmField val alpha: Ref.FloatRef, @JvmField val backgroundAlpha: Ref.IntRef) : FloatIntListener {
}
