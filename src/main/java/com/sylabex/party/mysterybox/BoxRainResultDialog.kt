package com.sylabex.party.mysterybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.VariantViewBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.view.MaxLimitRecyclerView
import java.io.Serializable
import kotlin.jvm.internal.s_2
import views.ViewLookup

class BoxRainResultDialog : BaseDialogFragment() {
    lateinit var binding: VariantViewBinding
    var claimedAdapter: BoxRecordAdapter? = null
    var unclaimedAdapter: BoxRecordAdapter? = null
    lateinit var data: BoxRainResultInfo
    var totalResourceNum: Int = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2131951904)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without a parent; the dialog window supplies the layout parameters.
        val inflate: View = layoutInflater.inflate(2131558618, null as ViewGroup?, false)
        // Id of the first required view that could not be found
        var missingId = 2131362336
        // Each required view is checked in turn and missingId names the one being checked. The
        // first missing view throws a NullPointerException with its resource name instead of
        // returning a partial binding.
        val container = ViewLookup.findChildViewById(2131362336, inflate) as ConstraintLayout?
        if (container != null) {
            missingId = 2131363456
            val coverImage = ViewLookup.findChildViewById(2131363456, inflate) as ImageView?
            if (coverImage != null) {
                missingId = 2131363753
                val fenceLeft = ViewLookup.findChildViewById(2131363753, inflate) as ImageView?
                if (fenceLeft != null) {
                    missingId = 2131363754
                    val fenceRight = ViewLookup.findChildViewById(2131363754, inflate) as ImageView?
                    if (fenceRight != null) {
                        missingId = 2131364411
                        val scrollView = ViewLookup.findChildViewById(2131364411, inflate) as NestedScrollView?
                        if (scrollView != null) {
                            missingId = 2131365141
                            val claimedList = ViewLookup.findChildViewById(2131365141, inflate) as MaxLimitRecyclerView?
                            if (claimedList != null) {
                                missingId = 2131365164
                                val unclaimedList = ViewLookup.findChildViewById(2131365164, inflate) as MaxLimitRecyclerView?
                                if (unclaimedList != null) {
                                    missingId = 2131366138
                                    val titleText = ViewLookup.findChildViewById(2131366138, inflate) as TextView?
                                    if (titleText != null) {
                                        missingId = 2131366155
                                        val unclaimedText = ViewLookup.findChildViewById(2131366155, inflate) as TextView?
                                        if (unclaimedText != null) {
                                            this.binding = VariantViewBinding(inflate as ConstraintLayout, container, coverImage, fenceLeft, fenceRight, scrollView, claimedList, unclaimedList, titleText, unclaimedText)
                                            return this.binding.getRootLayout()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val serializable: Serializable? = arguments?.getSerializable("data")
        this.data = if (serializable is BoxRainResultInfo) serializable else null ?: return
        // An absent key counts as 0, so the title then reads a total of 0.
        this.totalResourceNum = arguments?.getInt("total_resource_num", 0) ?: 0
        // The claimed list uses bottomBar and the unclaimed list uses rvUnclaimed. Both get the
        // same max height, so a long result list scrolls inside its own area.
        this.binding.bottomBar.setMaxHeight(s_2.h(420.0f))
        // Type 0 matches the BoxClaimedModel items from data.claimed. Type 1 below matches
        // data.unclaimed.
        val addItemDecorations: BoxRecordAdapter = BoxRecordAdapter(0)
        this.claimedAdapter = addItemDecorations
        this.binding.bottomBar.setAdapter(addItemDecorations)
        this.binding.bottomBar.setLayoutManager(LinearLayoutManager(requireContext()))
        val boxRecordAdapter: BoxRecordAdapter? = this.claimedAdapter
        boxRecordAdapter?.setNewInstance(this.data.claimed.toMutableList<Any>())
        val addItemDecorations2: BoxRecordAdapter = BoxRecordAdapter(1)
        this.unclaimedAdapter = addItemDecorations2
        this.binding.rvUnclaimed.setMaxHeight(s_2.h(420.0f))
        this.binding.rvUnclaimed.setAdapter(addItemDecorations2)
        // Unclaimed boxes lay out in a 4-column grid and claimed ones in a single column.
        this.binding.rvUnclaimed.setLayoutManager(GridLayoutManager(requireContext(), 4))
        val boxRecordAdapter2: BoxRecordAdapter? = this.unclaimedAdapter
        boxRecordAdapter2?.setNewInstance(this.data.unclaimed.toMutableList<Any>())
        // The title gets the claimed count and the total, e.g. 3 claimed out of 10 gives the
        // arguments (3, 10).
        this.binding.titleText.text = getString(2131886995, this.data.claimed.size, this.totalResourceNum)
        // Kind 2 of MysteryBoxClickListener dismisses this dialog.
        this.binding.coverImage.setOnClickListener(MysteryBoxClickListener(this, 2))
        // The unclaimed label and both fence images hide together when there is nothing unclaimed.
        this.binding.tvUnclaimed.setVisibility(if (!this.data.unclaimed.isEmpty()) 0 else 8)
        this.binding.ivUnclaimedFenceLeft.setVisibility(if (!this.data.unclaimed.isEmpty()) 0 else 8)
        this.binding.ivUnclaimedFenceRight.setVisibility(if (this.data.unclaimed.isEmpty()) 8 else 0)
    }
}

// The views onCreateView looks up, under the names this dialog reads them by (VariantViewBinding's
// layoutVariant 1 keeps them in its generic fields).
private val VariantViewBinding.coverImage get() = ivActRatio as ImageView
private val VariantViewBinding.ivUnclaimedFenceLeft get() = vAvatar as ImageView
private val VariantViewBinding.ivUnclaimedFenceRight get() = llRatio as ImageView
private val VariantViewBinding.bottomBar get() = llTxtContent as MaxLimitRecyclerView
private val VariantViewBinding.rvUnclaimed get() = llContent as MaxLimitRecyclerView
private val VariantViewBinding.titleText get() = tvNickName
private val VariantViewBinding.tvUnclaimed get() = tvActName as TextView
