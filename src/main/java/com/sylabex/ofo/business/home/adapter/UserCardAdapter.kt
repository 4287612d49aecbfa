/*
 * Binds UserInfo request items to card views and wires up their decline, accept and open actions.
 * convert first resets the transforms that earlier card animations may have left on a recycled
 * holder. It then attaches new RequestAnimClickListener instances (type 0 for decline, 1 for
 * accept) and a SlideCallbackFunction, and gives the RequestCardView its parent, its buttons and
 * the RecyclerView. The companion animating flag is static and shared across instances, and
 * AnimationEndCallback clears it when a type 0 or 1 card animation ends.
 */
package com.sylabex.ofo.business.home.adapter

import action.UserActionDispatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.request.AcceptRequestListener
import com.sylabex.ofo.business.home.request.RequestCardView
import com.sylabex.ofo.business.login.entity.UserInfo
import image.ImageUtils
import kotlin.jvm.internal.s_2
import ui.friends.ClickCallback as UserActionListener

/**
 * Adapter for the request list, each item shown in a RequestCardView.
 */
class UserCardAdapter(
    declineClickListener: MultiCallbackAdapter,
    receiveClickListener: AcceptRequestListener,
    itemClickListener: io.sentry.hints.i_2
) : BaseQuickAdapter<UserInfo, BaseViewHolder>(
    com.ofo.bilin.R.layout.layout_request_card,
    null
) {
    /**
     * Listeners are stored under the UserActionListener type. MultiActionFunction0 kind 0 also
     * reads itemListener.
     */
    val declineListener: UserActionListener = declineClickListener
    val receiveListener: UserActionListener = receiveClickListener
    val itemListener: UserActionListener = itemClickListener
    val smallSpacing = s_2.h(7f).toFloat()
    val largeSpacing = s_2.h(20f).toFloat()

    override fun convert(
        holder: BaseViewHolder,
        item: UserInfo
    ) {
        val declineBtn = holder.getView<FrameLayout>(com.ofo.bilin.R.id.btn_decline)
        val acceptBtn = holder.getView<LinearLayout>(com.ofo.bilin.R.id.btn_receive)

        val cardView = holder.itemView

        // Holders are recycled, so a card that was swiped, faded or rotated would otherwise show
        // up offset or faded for the new item.
        declineBtn.setTranslationX(0f)
        declineBtn.setAlpha(1f)
        acceptBtn.setAlpha(1f)
        acceptBtn.setScaleX(1f)
        acceptBtn.setScaleY(1f)
        acceptBtn.setTranslationX(0f)
        cardView.setRotation(0f)
        cardView.setTranslationX(0f)
        cardView.setTranslationY(0f)
        cardView.setAlpha(1f)

        // A new listener is created on every bind so it captures the current holder and item, not
        // those of a previous binding.
        declineBtn.setOnClickListener(RequestAnimClickListener(this, holder, declineBtn, acceptBtn, item, 0))
        acceptBtn.setOnClickListener(RequestAnimClickListener(this, holder, declineBtn, acceptBtn, item, 1))

        val genderView = holder.getView<GenderView>(com.ofo.bilin.R.id.genderView)
        genderView.setVisibility(View.VISIBLE)
        genderView.setGender(item)

        val requestCardView = holder.getView<RequestCardView>(com.ofo.bilin.R.id.requestCardView)
        requestCardView.onCardDisappear = (SlideCallbackFunction(0, this, item))
        // Tapping the card body sends the item to itemListener, the same dispatch
        // MultiActionFunction0 kind 0 performs.
        requestCardView.setOnClickListener { UserActionDispatcher.dispatch(itemListener, item) }
        requestCardView.parentView = (holder.itemView)
        requestCardView.declineButton = (declineBtn)
        requestCardView.receiveButton = (acceptBtn)
        requestCardView.recyclerView = (recyclerView)

        ImageUtils.loadRoundedImage(
            holder.getView<ImageView>(com.ofo.bilin.R.id.userImg),
            item.avatar,
            s_2.h(8f)
        )

        val tvDesc = holder.getView<TextView>(com.ofo.bilin.R.id.specialTagTxt)
        val specialTagTxt = item.special_tag
        // The tag is shown only when special_tag is neither null nor empty.
        val hasSpecialTag = specialTagTxt != null && specialTagTxt.isNotEmpty()
        tvDesc.setVisibility(if (hasSpecialTag) View.VISIBLE else View.GONE)

        val verifyImg = holder.getView<ImageView>(com.ofo.bilin.R.id.verifyImg)
        verifyImg.setVisibility(
            if (item.certified == true) View.VISIBLE else View.GONE
        )
        // With the tag visible, the badge is centred on it by pinning both its top and bottom to
        // the tag. Otherwise it is top-aligned to desc, its bottom constraint is cleared (-1,
        // ConstraintLayout's unset value), and it gets a different start margin.
        val navParams = verifyImg.getLayoutParams() as ConstraintLayout.LayoutParams
        if (tvDesc.getVisibility() == View.VISIBLE) {
            navParams.topToTop = com.ofo.bilin.R.id.specialTagTxt
            navParams.bottomToBottom = com.ofo.bilin.R.id.specialTagTxt
            navParams.marginStart = s_2.h(6f)
        } else {
            navParams.topToTop = com.ofo.bilin.R.id.desc
            navParams.bottomToBottom = -1
            navParams.marginStart = s_2.h(10f)
        }
        verifyImg.setLayoutParams(navParams)

        val onlineDot = holder.getView<View>(com.ofo.bilin.R.id.onlineDot)
        onlineDot.setVisibility(
            if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
        )

        val genderParams = genderView.layoutParams as LinearLayout.LayoutParams
        genderParams.marginStart = if (item.online_status.isNullOrEmpty()) 0 else s_2.h(4f)
        genderView.layoutParams = genderParams

        holder.getView<TextView>(com.ofo.bilin.R.id.onlineStatusTxt).text = item.online_status

        // countryCityLookText is read with no null check. An empty value hides the city icon and
        // removes ivCountry's bottom margin.
        val cityCountry = item.countryCityLookText
        holder.getView<View>(com.ofo.bilin.R.id.cityCountryImg).setVisibility(
            if (cityCountry.length > 0) View.VISIBLE else View.GONE
        )

        val ivCountry = holder.getView<View>(com.ofo.bilin.R.id.ivCountry)
        val countryParams = ivCountry.layoutParams as ConstraintLayout.LayoutParams
        countryParams.bottomMargin = if (cityCountry.length > 0) s_2.h(4f) else 0
        ivCountry.layoutParams = countryParams

        holder.getView<TextView>(com.ofo.bilin.R.id.cityCountryTxt).text = cityCountry
        // The tag text is set even when the view is gone, so it is always current when the item
        // has a tag.
        holder.getView<TextView>(com.ofo.bilin.R.id.specialTagTxt).text = item.special_tag
    }

    /**
     * Sizes each card once, when its holder is created, not on every bind.
     */
    override fun onItemViewHolderCreated(
        viewHolder: BaseViewHolder,
        viewType: Int
    ) {
        val context = viewHolder.itemView.context
        val screenWidth = DensityUtils.screenWidth(context) - DensityUtils.dp(context, 42f)
        val cardWidth = screenWidth / 2
        // For example, if screen width minus 42 dp is 600 px, cardWidth is 300, and 300 divided by
        // the ratio is about 398.8, which truncates to 398.
        val cardHeight = (cardWidth / 0.7522522522522522).toInt()
        viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(cardWidth, cardHeight)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    companion object {
        @JvmField
        var animating = false
    }
}
