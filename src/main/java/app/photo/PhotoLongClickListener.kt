/*
 * Handles a long press on one photo cell. The first slot only shows a drag tip toast. A cell whose
 * bean has a fileId gives haptic feedback and starts a drag through the fragment's
 * ItemTouchHelper. An empty cell does nothing.
 */
package app.photo

import android.view.HapticFeedbackConstants
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.profile.fragment.OnUpdatePhotoListener
import com.sylabex.party.ranking.ToastUtils

class PhotoLongClickListener(
    private val adapter: MultiItemAdapter,
    private val position: Int,
    private val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {

        // The adapter's host must implement OnUpdatePhotoListener, or this cast throws.
        val updatePhotoListener = adapter.host as OnUpdatePhotoListener

        when {
            position == 0 -> {
                ToastUtils.show(updatePhotoListener.fragment.getString(R.string.ofo_long_press_drag_tip), 0, 3)
            }
            !(updatePhotoListener.fragment.photoBeans[position] as UploadPictureBean).filedId.isNullOrEmpty() -> {
                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration play even when haptic feedback is
                // turned off system-wide.
                holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                updatePhotoListener.fragment.itemTouchHelper?.startDrag(holder)
            }
        }
        // Returning true consumes the press in every branch, so no click follows.
        return true
    }
}
