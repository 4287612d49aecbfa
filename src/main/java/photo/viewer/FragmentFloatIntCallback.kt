/*
 * Carries a PhotoViewContainer and shared float and int Ref cells as a FragmentCallback; it
 * declares no methods.
 */
package photo.viewer

import listeners.FragmentCallback
import kotlin.jvm.internal.Ref

public class FragmentFloatIntCallback(@JvmField val fragment: PhotoViewContainer, @JvmField val alpha: Ref.FloatRef, @JvmField val backgroundAlpha: Ref.IntRef) :  FragmentCallback{
}
