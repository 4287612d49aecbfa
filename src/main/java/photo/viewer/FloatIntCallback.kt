package photo.viewer

import listeners.FloatIntListener
import kotlin.jvm.internal.Ref

/**
 * Ref wrappers let this callback share mutable float and int values with the code that created it.
 */
public class FloatIntCallback(private val float: Ref.FloatRef,private val int: Ref.IntRef) : FloatIntListener {
}
