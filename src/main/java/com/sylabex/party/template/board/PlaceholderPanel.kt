/*
 * Container panel that only shows the pad_placeholder layout and does nothing on show or attach.
 */
package com.sylabex.party.template.board

import android.view.LayoutInflater
import android.view.View
import com.sylabex.party.R
import app.party.container.ContainerItem

class PlaceholderPanel : ContainerItem() {
    private lateinit var rootView: View

    override fun createView(): View {
        // Inflates once; later calls return the same cached view.
        if (!this::rootView.isInitialized) {
            rootView =
                LayoutInflater.from(container.rootView.context).inflate(R.layout.pad_placeholder, parentView, false)
        }
        return rootView
    }

    override fun onShow() {
        // do nothing
    }

    override fun onAttached() {

    }
}
