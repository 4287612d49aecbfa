/*
 * Builds the debug screen's views in code with no layout file: createBinding makes a vertical
 * LinearLayout holding one button, wires its click and hands both to the base activity inside
 * Binding.
 */
package com.sylabex.debug

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import io.sentry.Sentry

/** Debug screen: its button sends a test message to Sentry, to check crash reporting is wired. */
class SentryTestActivity : Hilt_SentryTestActivity<SentryTestActivity.Binding>() {

    class Binding(val root: LinearLayout, val sendButton: Button) : ViewBinding {
        override fun getRoot(): View = root
    }

    override fun createBinding(inflater: LayoutInflater): Binding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val button = Button(this).apply { text = "Send Sentry test event" }
        root.addView(button)
        // Each tap captures one message event; the listener keeps no state between taps.
        button.setOnClickListener { Sentry.captureMessage("Sentry test event") }
        return Binding(root, button)
    }
}
