/*
 * Holds the views of a card with three ranked entries. Each entry has an avatar, a gift image, a
 * gift count and a nickname. First place also has a frame, and second and third each sit in their
 * own container. The card also has a background, a content text and a view-more row. All views
 * come in through the constructor, and nothing is looked up here.
 */
package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valdator.app.widget.corner.LitCornerImageView

/** The views of one screen, looked up by the screen itself and handed over here. */
class GiftGrabWinnersBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBackground: ImageView,
    @JvmField val no1Avatar: LitCornerImageView,
    @JvmField val no1Frame: ImageView,
    @JvmField val no1GiftIv: ImageView,
    @JvmField val no1GiftNumTv: TextView,
    @JvmField val no1Nickname: TextView,
    @JvmField val no2Avatar: LitCornerImageView,
    @JvmField val no2GiftIv: ImageView,
    @JvmField val no2GiftNumTv: TextView,
    @JvmField val no2Nickname: TextView,
    @JvmField val no2Layout: ConstraintLayout,
    @JvmField val no3Avatar: LitCornerImageView,
    @JvmField val no3GiftIv: ImageView,
    @JvmField val no3GiftNumTv: TextView,
    @JvmField val no3Nickname: TextView,
    @JvmField val no3Layout: ConstraintLayout,
    @JvmField val tvContent: TextView,
    @JvmField val viewMoreCl: ConstraintLayout,
    @JvmField val tvViewMore: TextView
) : ViewBinding {
    /**
     * Gives ViewBinding callers the ConstraintLayout the constructor took first.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
