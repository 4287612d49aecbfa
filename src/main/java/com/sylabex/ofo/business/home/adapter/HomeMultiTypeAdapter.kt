/*
 * Binds one of three list styles in a single adapter: request cards built from UserInfo, avatar
 * animations and sound effects. The style is chosen once by the constructor that runs and is
 * stored in viewType. Both convert and onItemViewHolderCreated branch on that stored mode rather
 * than on a per-item view type, so every item of one instance is cast to the same entity class.
 * selectedPosition is the state shared by the avatar and sound modes: the row at that adapter
 * position plays its animation while the others show a thumbnail, and -1 means no row is selected.
 * A change to selectedPosition only shows once the affected rows are bound again.
 */
package com.sylabex.ofo.business.home.adapter

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelper
import app.context.AppHelper
import app.dispatch.MultiDispatchCallback
import app.dispatch.ActionRunnable
import image.loadImageSimple
import image.loadRoundedImage
import app.ui.binding.ImageTextBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.business.chat.dialog.DialogCompat
import com.sylabex.ofo.business.home.request.RequestFragmentListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.dialog.animation.AnimEndCallback
import com.sylabex.party.dialog.animation.AnimatedDrawableTarget
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.HomeAvatarAnimEndCallback
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import com.sylabex.party.dialog.animation.UnderAvatarAnimDialog
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.view.SoundEffect
import com.sylabex.party.view.SoundEffectView
import java.io.IOException
import org.libpag.PAGFile
import org.libpag.PAGView

class HomeMultiTypeAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    /**
     * Mode values compared only against the stored viewType, which the chosen constructor sets.
     */
    companion object {
        const val VIEW_TYPE_USER = 0
        const val VIEW_TYPE_AVATAR_ANIM = 1
        const val VIEW_TYPE_SOUND_EFFECT = 2
    }

    /**
     * Fixed by the constructor and never changed afterwards, so one adapter instance renders only
     * one kind of row.
     */
    private val viewType: Int

    /**
     * Typed Any because each mode stores something different here: the RequestFragmentListener in
     * user mode, an ActionRunnable in avatar mode, and a Handler on the constructing thread's
     * looper in sound mode.
     */
    val slideListener: Any

    /**
     * Holds the item click listener in user mode and the owning UnderAvatarAnimDialog or
     * SoundEffectView in the other two modes.
     */
    val clickListener: Any

    /**
     * Adapter position of the highlighted row, compared with absoluteAdapterPosition on every
     * bind; avatar and sound modes start at -1, meaning nothing is selected.
     */
    var selectedPosition: Int

    /**
     * Request-card mode with the rec_home_card layout; here selectedPosition starts at 2 rather
     * than -1.
     */
    constructor(
        mSlipListener: RequestFragmentListener,
        itemClickListener: io.sentry.hints.i_2
    ) : super(R.layout.rec_home_card) {
        viewType = VIEW_TYPE_USER
        this.slideListener = mSlipListener
        this.clickListener = itemClickListener
        this.selectedPosition = 2
    }

    /**
     * Avatar-animation mode, where item clicks go through an ItemClickDispatcher that is given
     * this adapter and the dialog.
     */
    constructor(dialog: UnderAvatarAnimDialog) : super(R.layout.item_avatar_anim) {
        viewType = VIEW_TYPE_AVATAR_ANIM
        this.clickListener = dialog
        this.selectedPosition = -1
        setOnItemClickListener(ItemClickDispatcher(11, this, dialog))
        this.slideListener = ActionRunnable(this, 16)
    }

    constructor(dialog: SoundEffectView) : super(R.layout.item_sound_effect) {
        viewType = VIEW_TYPE_SOUND_EFFECT
        this.clickListener = dialog
        this.selectedPosition = -1
        // Looper.myLooper() returns null on a thread without a looper, so this constructor must
        // run on a looper thread, such as the main thread, or it throws.
        this.slideListener = Handler(Looper.myLooper()!!)
        setOnItemClickListener(MultiDispatchCallback(this, 1))
    }

    /**
     * An item of the wrong class for the current mode fails here with a ClassCastException, and
     * any viewType other than 0 or 1 falls through to sound effects.
     */
    override fun convert(holder: BaseViewHolder, item: Any) = when (viewType) {
        VIEW_TYPE_USER -> convertUserItem(holder, item as UserInfo)
        VIEW_TYPE_AVATAR_ANIM -> convertAvatarAnim(holder, item as AvatarAnim)
        else -> convertSoundEffect(holder, item as SoundEffect)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        when (this.viewType) {
            VIEW_TYPE_USER -> {
                val context = viewHolder.itemView.context
                // Sizes each card for two columns, for example a 1080 px screen where 18 dp is 54
                // px gives (1080 - 54) / 2 = 513 px per card.
                val width = (DensityUtils.screenWidth(context) - DensityUtils.dpToPx(context, 18.0f)) / 2
                val layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
                viewHolder.itemView.layoutParams = layoutParams
            }
            else -> super.onItemViewHolderCreated(viewHolder, viewType)
        }
    }

    private fun convertUserItem(holder: BaseViewHolder, item: UserInfo) {
        val slideVideo = holder.getView<PAGView>(R.id.slide_video)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val name = holder.getView<TextView>(R.id.name)

        // RIGHT and LEFT are marker user ids that turn the card into an animated swipe hint
        // instead of a profile.
        if (item.user_id == "RIGHT" || item.user_id == "LEFT") {
            tvState.visibility = View.GONE
            val pagFile = if (item.user_id == "RIGHT") {
                name.text = AppHelper.getApplication().getString(R.string.slide_show_right)
                PAGFile.Load(AppHelper.getApplication().assets, "slide_right.pag")
            } else {
                name.text = AppHelper.getApplication().getString(R.string.slide_show_left)
                PAGFile.Load(AppHelper.getApplication().assets, "slide_left.pag")
            }
            slideVideo.visibility = View.VISIBLE
            slideVideo.setComposition(pagFile)
            slideVideo.setRepeatCount(0)
            slideVideo.setScaleMode(2)
            // prefer_meet "boy" picks the boy picture and "girl" the girl picture; any other value
            // falls back to the current user's own sex, so isGirl() true gives the boy picture and
            // false the girl picture.
            val sex = LoginModel.currentUser.prefer_meet
            val placeholder = if (sex == "boy" || (sex != "girl" && LoginModel.currentUser.isGirl())) {
                R.drawable.pic_slide_show_boy
            } else {
                R.drawable.pic_slide_show_girl
            }
            holder.getView<ImageView>(R.id.headView).setImageResource(placeholder)
            slideVideo.play()
        } else {
            // The swipe animation is hidden on profile cards because this holder may have shown a
            // hint card before.
            slideVideo.visibility = View.GONE
            loadRoundedImage(holder.getView<ImageView>(R.id.headView), item.avatar, DensityUtils.dpToPx(context, 8.0f))
            val colorNickname = item.nickname ?: ""
            // The spans below assume the built text starts with the nickname: for nickname "Ann"
            // the first span styles characters 0 to 3 as regular, and the second styles from 3 to
            // the end, covering separator and age, as medium.
            val colorInfo = CommonHelper.newBuilderPair(colorNickname, "  |  ").append(item.age).toString()
            val spannable = SpannableString(colorInfo)
            spannable.setSpan(
                TextAppearanceSpan(AppHelper.getApplication(), R.style.regular_white_14_100),
                0,
                colorNickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                TextAppearanceSpan(AppHelper.getApplication(), R.style.medium_white_14_100),
                colorNickname.length,
                colorInfo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            name.setText(spannable, TextView.BufferType.SPANNABLE)
            // A new listener is set on each bind because holders are reused for other items.
            holder.itemView.setOnClickListener(com.chad.library.adapter.base.d_2(9, this, item))
            tvState.text = item.online_status
            tvState.visibility = if (!item.online_status.isNullOrEmpty()) View.VISIBLE else View.GONE

            holder.getView<View>(R.id.maskView).visibility = if (item.superlike?.is_superlike == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The comment bubble needs both a superlike and a non-empty leave_message, while the
            // mask above needs only the superlike.
            holder.getView<View>(R.id.llCommentView).visibility = if (item.superlike?.is_superlike == true
                && item.superlike?.leave_message?.isNotEmpty() == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.getView<ImageView>(R.id.audioIcon).visibility = View.INVISIBLE
        }
    }

    private fun convertAvatarAnim(viewHolder: BaseViewHolder, avatarAnim: AvatarAnim) {
        val view = viewHolder.itemView
        val avatar = view.findViewById<ImageView>(R.id.avatar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
        val title = view.findViewById<TextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val binding = ImageTextBinding(view as ConstraintLayout, avatar, title, 1)
        title.text = avatarAnim.name
        // Only the selected row plays its animation, and each bind of that row picks a fresh
        // resultIndex from getRandomIndex.
        if (selectedPosition == viewHolder.absoluteAdapterPosition) {
            avatarAnim.fillLocal()
            avatarAnim.resultIndex = avatarAnim.getRandomIndex(avatarAnim.expression_name)
            val animEndCallback = HomeAvatarAnimEndCallback(this, avatarAnim, binding)
            val fileId = AvatarAnimHelper.getFileId(avatarAnim)
            val localFile = DataPreLoader.instance.getLocalFile(fileId)
            // The preferred path decodes the preloaded local file with ImageDecoder when
            // DataPreLoader reports that animated decoding is supported.
            if (DataPreLoader.isAnimatedDecodeSupported() && localFile != null) {
                val createSource = ImageDecoder.createSource(localFile)
                val drawable: Drawable
                try {
                    drawable = ImageDecoder.decodeDrawable(createSource)
                } catch (e: IOException) {
                    val message = "decodeDrawable error: ${e.message}"
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.log(3, 2, "UnderAvatarAnimDialog", message)
                    }
                    // The alpha is set here as well because the method returns early; inside this
                    // branch the row is the selected one, so it always becomes 1.0.
                    view.alpha = if (selectedPosition != -1 && selectedPosition != viewHolder.absoluteAdapterPosition) {
                        0.3f
                    } else {
                        1.0f
                    }
                    return
                }
                avatar.setImageDrawable(drawable)
                if (drawable is AnimatedImageDrawable) {
                    // Plays once and reports the end through an AnimEndCallback that wraps the
                    // HomeAvatarAnimEndCallback.
                    DialogCompat.setNoRepeat(drawable)
                    drawable.registerAnimationCallback(AnimEndCallback(animEndCallback, 1))
                    drawable.start()
                } else {
                    val message = "drawable is not AnimatedImageDrawable"
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.log(3, 2, "UnderAvatarAnimDialog", message)
                    }
                }
            } else {
                // The fallback clears any earlier request on this view, then loads the local file
                // if there is one or else the remote file for fileId. It skips the memory cache
                // and loads into a target that receives the same end callback.
                Glide.with(avatar).clear(avatar)
                Glide.with(avatar)
                    .`as`(Any::class.java)
                    .load(localFile ?: "https://api.example/api/sns/v1/app/simage/$fileId")
                    .skipMemoryCache(true)
                    .into(AnimatedDrawableTarget(avatar, animEndCallback, 1))
            }
        } else {
            // Unselected rows show only the static thumbnail.
            loadImageSimple(avatarAnim.thumbnail, avatar)
        }
        // Dims every row except the selected one: with selectedPosition 3, row 3 gets 1.0 and
        // every other row 0.3, and with -1 all rows get 1.0.
        view.alpha = if (selectedPosition != -1 && selectedPosition != viewHolder.absoluteAdapterPosition) {
            0.3f
        } else {
            1.0f
        }
    }

    private fun convertSoundEffect(viewHolder: BaseViewHolder, soundEffect: SoundEffect) {
        // Selection is worked out from the position on each bind, so only the row at
        // selectedPosition plays.
        val isSelected = selectedPosition == viewHolder.absoluteAdapterPosition

        viewHolder.setText(R.id.tv_effect_name, soundEffect.party_sound_effect_name)
        // ViewGroup.setSelected passes the state down to child views, so the avatar image checked
        // below follows the row's selection.
        viewHolder.itemView.isSelected = isSelected
        val imageView = viewHolder.getView<ImageView>(R.id.avatar)

        if (imageView.isSelected) {
            val dpToPx = kotlin.jvm.internal.s_2.h(2.0f)
            imageView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx)
            // The animation resource replaces the thumbnail and is started if it inflated as an
            // AnimationDrawable.
            imageView.setImageResource(R.drawable.animation_sound)
            val drawable = imageView.drawable
            (drawable as? AnimationDrawable)?.start()
        } else {
            // Padding is reset on unselected rows because a recycled holder may still carry the
            // padding from a selected row.
            val dpToPx2 = kotlin.jvm.internal.s_2.h(0.0f)
            imageView.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2)
            loadImageSimple(soundEffect.thumbnail, imageView)
        }
    }
}
