/*
 * Bottom-sheet dialog listing languages taken from its arguments bundle. Callers must use the
 * companion keys: DATA for the list, DEFAULT for the preselected item and DARK for the theme flag.
 * All three are read lazily, first inside onViewCreated. The view marks the matching item
 * selected, copies the list into a MultiItemAdapter and routes item clicks through
 * ItemClickDispatcher.
 */
package com.sylabex.ofo.business.login.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerListBinding
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.party.entity.LanguageListItem
import tracker.ActivityTracker

class SelectLanguageDialog : BaseBottomSheetDialog() {
    private var binding: RecyclerListBinding? = null
    var onLanguageSelected: ((LanguageListItem) -> Unit)? = null
    /**
     * A missing bundle, or a value that is not a List, gives an empty list, which makes
     * onViewCreated dismiss the dialog.
     */
    private val languageList by lazy {
        arguments?.getSerializable(DATA) as? List<LanguageListItem> ?: mutableListOf()
    }

    private val defaultLanguage by lazy {
        arguments?.getSerializable(DEFAULT) as? LanguageListItem
    }

    private val darkMode by lazy {
        arguments?.getBoolean(DARK) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = RecyclerListBinding.inflate(inflater)
        binding = inflated
        return inflated.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses and returns before the binding is touched, so an empty list never builds the
        // adapter.
        if (languageList.isEmpty()) {
            dismiss()
            return
        }
        // Setting the root as selected lets selected-state resources on it follow dark mode.
        binding!!.rootLayout.isSelected = (darkMode)
        if (darkMode) {
            val normalTextColor = Color.parseColor("#ffffffff")
            binding!!.countText.setTextColor(normalTextColor)
        }
        // Example: with items en and fr and no DEFAULT, en is selected and fr is not. If no code
        // matches, nothing is selected, and duplicate codes are all selected.
        languageList.forEach { it.selected = (it.code == (defaultLanguage?.code ?: "en")) }
        binding!!.listView.apply {
            layoutManager = LinearLayoutManager(this.context ?: ActivityTracker.currentContext()!!, LinearLayoutManager.VERTICAL, false)
            val adapter = MultiItemAdapter(this@SelectLanguageDialog, 9)
            // toMutableList copies the list but keeps the same item objects, so the selected flags
            // set above reach the adapter.
            adapter.C(languageList.toMutableList<Any>())
            adapter.o = ItemClickDispatcher(3, this@SelectLanguageDialog, adapter)
            this.adapter = adapter
        }
    }

    companion object {
        const val DATA = "data"
        const val DEFAULT = "default"
        const val DARK = "dark"
    }
}
