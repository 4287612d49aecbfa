/*
 * Shows one family's page inside MineFamilyFragment. openFamilyDetail packs a Family and a source
 * string into the intent. onCreate unpacks them and passes them to the fragment as arguments, with
 * the back flag set to true.
 */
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
     * Read once, on first access. A missing extra becomes an empty string.
     */
    private val sourceLazy =
        lazy { intent?.getStringExtra("source") ?: "" }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        FrameBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val family = intent.getSerializableExtra("key") as? Family
        // Without a Family extra there is nothing to show, so the activity closes before adding
        // any fragment.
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

    companion object {
        /** Opens a family's page; source is reported as where it was opened from. */
        @JvmStatic
        fun openFamilyDetail(context: android.content.Context, family: Family, source: String) {
            val intent = android.content.Intent(context, FamilyDetailActivity::class.java)
                .putExtra("key", family as java.io.Serializable)
                .putExtra("source", source)
            // A context that is not an Activity has no task to join, so starting an activity from
            // it needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
