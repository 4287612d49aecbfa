package photo.viewer

import listeners.FragmentCallback
import kotlin.jvm.internal.Ref

/**
 * Ref wrappers let this callback share mutable float and int values with the code that created it,
 * alongside the fragment.
 */
public class FragmentFloatIntCallback(private val fragment: PhotoViewContainer, private val float: Ref.FloatRef, private val int: Ref.IntRef) :  FragmentCallback{
}
