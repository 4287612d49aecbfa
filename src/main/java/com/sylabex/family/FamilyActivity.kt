/*
 * Hosts the family home screen. Its view tree is built in code instead of being inflated from XML.
 * On a first launch, the home fragment is placed into the inner frame.
 */
package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemFrameContainerBinding

@AndroidEntryPoint
class FamilyActivity : Hilt_FamilyActivity<ItemFrameContainerBinding>() {
    /** A full-screen frame whose one child frame holds the family home fragment. */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val root = android.widget.FrameLayout(layoutInflater.context)
        val contentFrame = android.widget.FrameLayout(layoutInflater.context)
        // The generated id lets the fragment transaction target this frame.
        contentFrame.id = android.view.View.generateViewId()
        root.addView(
            contentFrame,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Both frames fill the screen, so the fragment gets the whole window.
        return ItemFrameContainerBinding(root, contentFrame)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a first launch. After recreation, the fragment manager brings back the
        // existing fragment, and a second replace would throw away its restored state.
        if (savedInstanceState == null)
            supportFragmentManager.run {
                beginTransaction().replace(binding.contentFrame.id, HomeFamilyFragment())
                    .commit()
            }
    }
}
