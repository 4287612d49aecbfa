package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemFrameContainerBinding

@AndroidEntryPoint
class FamilyActivity : Hilt_FamilyActivity<ItemFrameContainerBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ItemFrameContainerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only add the home fragment on a fresh start; after recreation the fragment manager
        // restores it, and replacing it would discard that state.
        if (savedInstanceState == null)
            supportFragmentManager.run {
                beginTransaction().replace(binding.contentFrame.id, HomeFamilyFragment())
                    .commit()
            }
    }
}
