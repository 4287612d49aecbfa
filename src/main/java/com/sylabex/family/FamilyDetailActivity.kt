package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FrameBinding

@AndroidEntryPoint
class FamilyDetailActivity : Hilt_FamilyDetailActivity<FrameBinding>() {
    /**
     * Read lazily on first use in onCreate, because intent is not yet set while the activity is
     * constructed.
     */
    private val sourceLazy =
        lazy { intent?.getStringExtra("source") ?: "" }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        FrameBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a Family under "key" there is nothing to show, so the screen closes before any
        // fragment is added.
        val family = intent.getSerializableExtra("key") as? Family
        if (family == null) {
            finish()
            return
        }

        supportFragmentManager.run {
            // 2131363065: id of the fragment container inside FrameBinding
            beginTransaction().replace(
                2131363065, MineFamilyFragment().apply {
                    arguments = bundleOf("family" to family, "key_back" to true, "key_source" to sourceLazy.value)
                }).commit()
        }
    }
}
