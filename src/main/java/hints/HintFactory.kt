package hints

import io.sentry.Hint
import io.sentry.util.HintUtils

/** Builds the Sentry Hint that carries one typed hint object (Sentry's type-check hint). */
object HintFactory {
    @JvmStatic
    fun create(hint: Any): Hint = HintUtils.createWithTypeCheckHint(hint)
}
