/*
 * Handles drag reordering of a photo grid for an ItemTouchHelper, where a drag starts only on an
 * explicit startDrag call. onSelectedChanged lifts the picked cell and records the fileId of the
 * first item as an anchor. onMove moves items inside the data list between slot 1 and the first
 * empty slot, and dims the first two visible cells that match the anchor. clearView undoes the
 * lift and dimming, compares the new fileId order with the user's saved photos, and sends one
 * profile update if they differ. The three drag fields are shared across these callbacks and are
 * reset in clearView.
 */
package app.photo

import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.profile.fragment.OnUpdatePhotoListener
import java.util.Collections

class PhotoDragCallback(
    private val recyclerView: RecyclerView,
    private val adapter: MultiItemAdapter,
    var data: MutableList<UploadPictureBean>,
    private val updatePhotoListener: OnUpdatePhotoListener,

) : ItemTouchHelper.Callback() {

    private val dataCopy = data
    /**
     * draggedView and adjacentView hold the cells dimmed to 0.4 alpha during a drag, so that
     * clearView can restore them.
     */
    private var draggedView:View? = null
    private var adjacentView:View? = null
    /**
     * fileId of data[0], captured when a drag starts and cleared in clearView. Cells whose bean
     * has this id or a null id are dimmed.
     */
    private var anchorFileId:String? = null
    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: MutableList<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): RecyclerView.ViewHolder {
        // A single candidate is returned directly, and several candidates go to the default
        // distance-based choice.
        try {
            return if (dropTargets.size == 1) {
                dropTargets.get(0)
            } else {
                super.chooseDropTarget(selected, dropTargets, curX, curY)
            }
        } catch (e: Exception) {
            // If the default choice throws, the method falls back to the sole target, or else to
            // the dragged holder, which leaves the items in place.
            return if (dropTargets.size == 1) {
                dropTargets.get(0)
            } else {
                selected
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * Long press never starts a drag here, so a drag begins only through an explicit startDrag
     * call.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,

        ): Int {
        // All four directions are allowed so that cells can cross grid rows. Swipe flags are zero,
        // so swiping is disabled.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val swipeFlags = 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Items can only be moved up to the first empty photo slot after the first one
        var size = 1
        // size becomes the index of the first empty fileId after slot 0. It is 6 when no later
        // slot is empty and stays 1 for an empty list. For example, ids in slots 0 to 3 with slot
        // 4 empty give a size of 4.
        for (index in data.indices) {
            if (index > 0 && TextUtils.isEmpty(data[index].filedId)) {
                size = index
                break
            }
            size = 6
        }
        // Slot 0 is fixed, and neither end may reach the empty-slot boundary. Returning false
        // leaves both the data and the adapter untouched.
        if (fromPosition <= 0 || toPosition <= 0 ||fromPosition >= size||toPosition >= size) {
            return false
        }
        // Adjacent swaps carry the dragged item to its target and shift the items in between by
        // one. For example, moving 1 to 3 swaps (1,2) and then (2,3).
        if (fromPosition < toPosition) {
            var i = fromPosition
            while (i < toPosition) {
                Collections.swap(data, i, i + 1)
                i++;
            }
        } else if (toPosition + 1 <= fromPosition) {
            var i = fromPosition
            while (i >= toPosition + 1) {
                Collections.swap(data, i, i - 1)
                i--;
            }
        }

        // Reports a single move so that the RecyclerView animation matches the reordered data.
        adapter.notifyItemMoved(fromPosition, toPosition)

        // Dims the first two laid-out children whose bean tag has the anchor fileId or a null one.
        val view0 = recyclerView.getChildAt(0)
        var view1 :View?= null
        if(recyclerView.childCount>1) {
            view1 = recyclerView.getChildAt(1)
        }
        if (TextUtils.equals((view0.tag as UploadPictureBean).filedId, anchorFileId) || TextUtils.equals((view0.tag as UploadPictureBean).filedId, null)) {
            draggedView = view0
            view0.alpha = 0.4f
        }
        if (TextUtils.equals((view1?.tag as UploadPictureBean).filedId, anchorFileId) || TextUtils.equals((view1?.tag as UploadPictureBean).filedId, null)) {
            adjacentView = view1
            view1?.alpha = 0.4f
        }
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state is a drag here, because swiping is disabled.
        if (actionState!= ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder != null) {
                // Lifts the picked cell to 1.15 scale over 100 ms, slightly fades it, and hides
                // its drag handle.
                ViewCompat.animate(viewHolder.itemView).setDuration(100).scaleX(1.15f).scaleY(1.15f).start()
                viewHolder.itemView.alpha = 0.9f
                viewHolder.itemView.findViewById<View>(R.id.iv_drag).visibility = View.GONE
            }
            anchorFileId = (data[0] as UploadPictureBean).filedId
            val view0 = recyclerView.getChildAt(0)
            var view1 :View?= null
            if(recyclerView.childCount>1) {
                view1 = recyclerView.getChildAt(1)
            }
            // The identity check skips a cell that is already dimmed, and the is-check guards the
            // cast.
            if (draggedView!=view0 && view0.tag is UploadPictureBean && (TextUtils.equals((view0.tag as UploadPictureBean).filedId, anchorFileId) || TextUtils.equals((view0.tag as UploadPictureBean).filedId, null))) {
                draggedView = view0
                view0.alpha = 0.4f
            }
            if (adjacentView!=view1 && view1?.tag is UploadPictureBean && (TextUtils.equals((view1?.tag as UploadPictureBean).filedId, anchorFileId) || TextUtils.equals((view1?.tag as UploadPictureBean).filedId, null))) {
                adjacentView = view1
                view1?.alpha = 0.4f
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Undoes the lift from onSelectedChanged before the base class resets its own state.
        ViewCompat.animate(viewHolder.itemView).setDuration(100).scaleX(1f).scaleY(1f).start()
        viewHolder.itemView.findViewById<View>(R.id.iv_drag).visibility = View.VISIBLE
        viewHolder.itemView.alpha = 1f
        super.clearView(recyclerView, viewHolder)
        // Builds the new order from the fragment's photo beans, skipping empty slots.
        val currentSort = mutableListOf<String>()
        val fragment = updatePhotoListener.fragment
        for (photoBean in fragment.photoBeans) {
            //根据fileId判断列表排序是否变化
            if (!photoBean.filedId.isNullOrEmpty()) {
                currentSort.add(photoBean.filedId!!)
            }
        }

        // Walks the new order against the saved photos. The first differing position sends one
        // update with the whole new order. For example, saved [a,b,c] and new [a,c,b] differ at
        // index 1.
        var index = 0
        for (fileId in currentSort) {
            // Stopping at the end of the saved list means that extra trailing ids alone send no
            // update.
            if (index >= LoginModel.currentUser.photos.size) {
                break
            }
            if (fileId == LoginModel.currentUser.photos[index]) {
                index++
                continue
            }
            fragment.showLoadingDialog()
            fragment.loginViewModel.updateUserInfo(
                mapOf("photos" to currentSort.toMutableList()),
                false,
                "personal"
            )
            break
        }
        // Clears the anchor and restores full opacity on the dimmed cells, so the next drag starts
        // fresh.
        anchorFileId = null
        draggedView?.alpha = 1f
        adjacentView?.alpha = 1f
        draggedView = null
        adjacentView = null
    }

}
