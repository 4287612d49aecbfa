/*
 * Bottom sheet that shows the themes passed in its arguments as a non-scrolling two-column grid,
 * with the given theme, or else the first one, marked selected. onCreateView inflates the layout
 * and builds the binding, which onViewCreated then requires. Clicking a theme posts a
 * ThemeSelectedEvent on the default EventDispatcher and closes the sheet.
 */
package com.sylabex.party.roomtheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListLayoutBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.party.entity.PartyThemeInfo
import events.EventDispatcher
import ui.grid.GridSpacingDecoration
import views.ViewFinder

class SelectRoomThemeDialog : BaseBottomSheetDialog() {
        companion object{
            const val NONE=0
        }
    /**
     * Read once from the "k" argument. A missing value or one that is not a list gives an empty
     * list, so the grid is empty instead of failing.
     */
    private val partyThemeList: List<PartyThemeInfo> by lazy {
        arguments?.getSerializable("k") as? List<PartyThemeInfo> ?: ArrayList()
    }

    /**
     *
     * 为null时默认选中第一个主题
     */
    private val selectedThemeInfo: PartyThemeInfo? by lazy {
        // Read once from "k-selected". A missing value or one of another type becomes null.
        arguments?.getSerializable("k-selected") as? PartyThemeInfo
    }


    private var binding: ListLayoutBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogTheme2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.list_layout, null, false)
        // id of the first required child that is missing
        var missingId = R.id.feedback_btn
        // Required children are checked in a fixed order, and each one found moves missingId to
        // the next. The thrown error therefore names the first child that is absent.
        val feedbackBtn = ViewFinder.findChildViewById(R.id.feedback_btn, v) as TextView?
        if (feedbackBtn != null) {
            missingId = R.id.list_view
            val listView = ViewFinder.findChildViewById(R.id.list_view, v) as RecyclerView?
            if (listView != null) {
                missingId = R.id.title_text
                if ((ViewFinder.findChildViewById(R.id.title_text, v) as TextView?) != null) {
                    // The binding is assigned only when all three children exist; otherwise the
                    // method throws and binding stays null.
                    val root = v as ConstraintLayout
                    binding = ListLayoutBinding(root, feedbackBtn, listView, 4)
                    return root
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set the binding; it is null only if that method threw.
        binding!!.run {
            titleText.setOnClickListener(DebouncedClickListener(titleText, this@SelectRoomThemeDialog, 17))
            listView.run {
                // Skips setup when the list already has an adapter, so the spacing decoration is
                // not added a second time.
                if (adapter != null) {
                    return@run
                }
                // Two spans match the adapter's half-width cells. Scrolling is disabled in both
                // directions, so the grid itself never scrolls.
                layoutManager = object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                addItemDecoration(GridSpacingDecoration(2, DensityUtils.dp2px(context, 10f), DensityUtils.dp2px(context, 10f)))
                adapter = BaseRoomThemeAdapter(R.layout.party_theme_item)
                    .apply {
                        // Posts the chosen theme as an event first, then dismisses the sheet.
                        this.onThemeClick={
                            EventDispatcher.getDefault().post(ThemeSelectedEvent(it))
                            dismiss()
                        }
                    }
                    .apply {
                        // With no selected theme, only index 0 is flagged; otherwise items are
                        // flagged by matching id, which can flag none or several. For example, ids
                        // [3, 5, 8] with selected id 5 give [false, true, false], and with no
                        // selected theme they give [true, false, false].
                        this.C(partyThemeList.mapIndexed { index, partyThemeInfo->
                            PartyThemeInfoItem(partyThemeInfo,
                                if (selectedThemeInfo==null){
                                    index==0
                                }else {
                                    partyThemeInfo.id == selectedThemeInfo!!.id
                                }
                            )

                        }.toMutableList())

                    }
            }
        }
    }



}
