package app.accessibility

import androidx.core.view.AccessibilityDelegateCompat

/**
 * Accessibility delegates picked by [mode]. Mode 1 is set on texts whose links are tapped through
 * LinkMovementMethod (app.image.applyAccessibilityDelegate): having a compat delegate at all makes
 * androidx expose the text's clickable spans to accessibility services, so the links can be
 * reached and activated there; the mode adds nothing beyond that.
 */
class AccessibilityDelegateVariant(@JvmField val mode: Int) : AccessibilityDelegateCompat()
