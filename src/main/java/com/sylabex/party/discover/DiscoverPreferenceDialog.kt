/*
 * Shows a bottom-sheet dialog where the user picks discover filters by gender, country, language
 * and tag, each in its own chip list. It reads two values from its fragment arguments: the
 * available options under "key" and the current choices under "params". Each list's adapter is
 * built lazily from both, so that only options found in params start selected. onCreateView looks
 * up the sheet's child views into a DiscoverPreferenceViews holder. onViewCreated then wires that
 * holder to the adapters and to the reset and confirm listeners.
 */
package com.sylabex.party.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import views.ViewFinder

class DiscoverPreferenceDialog : BaseBottomSheetDialog() {

    companion object {
        /**
         * Passed as the style argument of setStyle in onCreate.
         */
        const val DEFAULT_MODE = 0

    }

    /**
     * Assigned in onCreateView, which either sets it or throws, and cleared in onDestroyView, so
     * it is non-null only while the view exists.
     */
    var binding: DiscoverPreferenceViews? = null

    /**
     * Null when the "key" argument is absent or is not a RecUserFilterPreference. onViewCreated
     * dismisses in that case before any adapter lazy runs, which is why those lazies can use !! on
     * this value.
     */
    val preferenceLazy = lazy {
        arguments?.getSerializable("key") as? RecUserFilterPreference
    }

    /**
     * Falls back to an empty map when "params" is absent or of another type. With an empty map
     * every section starts with only its "All" item selected.
     */
    val paramsLazy = lazy {
        arguments?.getSerializable("params") as? MutableMap<String, Any?> ?: mutableMapOf()
    }

    /**
     * "All" is selected when gender is null or empty, "Male" when it equals "boy", and "Female"
     * when it equals "girl". For example, a gender of "girl" selects only Female. Male and Female
     * keep the default empty id.
     */
    val genderAdapterLazy = lazy{
        val preferenceGender = paramsLazy.value["gender"] as? String
        GenderPreferenceAdapter().apply {
            B(
                listOf(
                    PreferenceItem("All", "All", preferenceGender.isNullOrEmpty()),
                    PreferenceItem(text = "Male", selected = "boy".equals(preferenceGender)),
                    PreferenceItem(text = "Female", selected = "girl".equals(preferenceGender)),
                )
            )
        }
    }
    /**
     * Each country item is selected when its v_country appears in v_countries. "All" is inserted
     * at index 0 and is selected only when that list is empty. If countries is null, the whole
     * chain yields null and B receives null.
     */
    val countryAdapterLazy = lazy{
        val preferenceCountry = paramsLazy.value["v_countries"] as? List<Any> ?: listOf()
        ChoicePreferenceAdapter().apply {

            B(
                preferenceLazy.value!!.countries?.map {
                    PreferenceItem(it.v_country, it.v_country_emoji + " " + it.v_country, preferenceCountry.contains(it.v_country))
                }?.toMutableList()?.also {
                    it.add(0, PreferenceItem("All", "All", preferenceCountry.isEmpty()))
                }
            )
        }
    }
    /**
     * Follows the country pattern, matching each language by its code against selected_langs.
     */
    val languageAdapterLazy = lazy{
        val preferenceLangs = paramsLazy.value["selected_langs"] as? List<Any> ?: listOf()
        ChoicePreferenceAdapter().apply {
            B(
                preferenceLazy.value!!.langList?.map {
                    PreferenceItem(it.code, it.name, preferenceLangs.contains(it.code))
                }?.toMutableList()?.also {
                    it.add(0, PreferenceItem("All", "All", preferenceLangs.isEmpty()))
                }
            )
        }
    }
    /**
     * Follows the country pattern, matching each tag by its tagId against user_tags.
     */
    val tagsAdapterLazy = lazy{
        val preferenceTags = paramsLazy.value["user_tags"] as? List<Any> ?: listOf()
        ChoicePreferenceAdapter().apply {
            B(
                preferenceLazy.value!!.tags?.map {
                    PreferenceItem(it.tagId, it.tagName, preferenceTags.contains(it.tagId))
                }?.toMutableList()?.also {
                    it.add(0, PreferenceItem("All", "All", preferenceTags.isEmpty()))
                }
            )
        }
    }

    /**
     * An inner class, so each item holds a reference to its dialog. Only selected is mutable; id
     * and text are fixed at construction.
     */
    inner class PreferenceItem(
        val id: String = "",
        val text: String,
        var selected: Boolean,
    ) : BaseBean


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates its dialog, so setStyle has to run
        // here, before that happens.
        setStyle(DEFAULT_MODE, R.style.Dialog_Transparent_Full_Screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root gets no layout params from the container.
        val view = inflater.inflate(R.layout.profile_editor_activity, null, false)
        // Id of the child view looked up next; reported when that view is missing
        var missingId = 2131362554
        // Each lookup sets missingId before it runs. When a view is missing, return@run leaves the
        // block with that id still set. When every view is found, the method returns from inside
        // the block, so the throw below is skipped.
        run {
            val confirmBtn = ViewFinder.findChildViewById(2131362554, view) as TextView? ?: return@run
            missingId = 2131362602
            val countryList = ViewFinder.findChildViewById(2131362602, view) as RecyclerView? ?: return@run
            missingId = 2131363087
            val genderList = ViewFinder.findChildViewById(2131363087, view) as RecyclerView? ?: return@run
            missingId = 2131363802
            val languageList = ViewFinder.findChildViewById(2131363802, view) as RecyclerView? ?: return@run
            missingId = 2131364411
            val scrollView = ViewFinder.findChildViewById(2131364411, view) as NestedScrollView? ?: return@run
            missingId = 2131365016
            val resetBtn = ViewFinder.findChildViewById(2131365016, view) as TextView? ?: return@run
            missingId = 2131365510
            val tagsList = ViewFinder.findChildViewById(2131365510, view) as RecyclerView? ?: return@run
            missingId = 2131365590
            val headerView = ViewFinder.findChildViewById(2131365590, view) as TextView? ?: return@run
            val holder = DiscoverPreferenceViews(
                view as ConstraintLayout,
                confirmBtn,
                countryList,
                genderList,
                languageList,
                scrollView,
                resetBtn,
                tagsList,
                headerView
            )
            binding = holder
            return holder.root
        }
        // Reached only when a lookup returned null. The message names the resource of the view
        // that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder stops the fragment from keeping the destroyed views alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before binding and the adapters are touched, because the adapter lazies
        // dereference this value with !!.
        if (preferenceLazy.value == null) {
            dismiss()
            return
        }

        binding!!.apply {
            // The four chip lists use a flexbox layout that fills rows from the start and wraps
            // onto new rows.
            listOf(
                nameView,
                avatarView,
                iconView,
                contentView
            ).forEach { recyclerView ->
                recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.FLEX_START
                }
            }

            // Field names do not match their content. The first read of each lazy builds its
            // adapter here.
            nameView.adapter = genderAdapterLazy.value
            avatarView.adapter = countryAdapterLazy.value
            iconView.adapter = languageAdapterLazy.value
            contentView.adapter = tagsAdapterLazy.value

            // Reset and confirm share one listener type, told apart by the last argument
            resetBtn.setOnClickListener(PreferenceClickListener(resetBtn, this@DiscoverPreferenceDialog, 0))
            confirmBtn.setOnClickListener(PreferenceClickListener(confirmBtn, this@DiscoverPreferenceDialog, 1))
        }


    }

}

/** The views of the discover-preference sheet (its first-commit lookups, in their order). */
class DiscoverPreferenceViews(
    val root: ConstraintLayout,
    val confirmBtn: TextView,
    /** Country chips. */
    val avatarView: RecyclerView,
    /** Gender chips. */
    val nameView: RecyclerView,
    /** Language chips. */
    val iconView: RecyclerView,
    val scrollView: NestedScrollView,
    val resetBtn: TextView,
    /** Tag chips. */
    val contentView: RecyclerView,
    val headerView: TextView,
)
